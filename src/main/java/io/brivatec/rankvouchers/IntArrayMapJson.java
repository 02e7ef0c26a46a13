/*
 * Turns state that a subclass puts into a map of string keys to int arrays into JSON of the form
 * {"values": {key: [ints]}}. fill gets a fresh empty map on each toJson call. Keys with empty
 * arrays are left out, and null is returned when nothing is left to write.
 */
package io.brivatec.rankvouchers;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public abstract class IntArrayMapJson extends State {

    public IntArrayMapJson(String name) {
        super(name);
    }

    public abstract HashMap<String, int[]> fill(HashMap<String, int[]> map);

    @Override
    protected JSONObject toJson() {
        JSONObject data = new JSONObject();
        JSONObject values = new JSONObject();

        HashMap<String, int[]> fill = fill(new HashMap<>());
        // A null or empty map from the subclass means there is nothing to store, so no object is
        // built.
        if (fill == null || fill.isEmpty()) {
            return null;
        }

        // Stays true unless at least one entry has values
        boolean allSkipped = true;

        for (Map.Entry<String, int[]> entry : fill.entrySet()) {
            if (entry.getValue().length == 0) continue;
            allSkipped = false;

            JSONArray value = new JSONArray();

            for (int val : entry.getValue()) {
                value.add(val);
            }
            values.put(entry.getKey(), value);
        }
        // For example {"a": [1, 2], "b": []} gives {"values": {"a": [1, 2]}}, while {"b": []}
        // alone gives null.
        if (allSkipped) return null;
        data.put("values", values);
        return data;
    }

}
