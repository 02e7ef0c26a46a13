/*
 * Turns per-voucher counts that a subclass puts into a map into JSON of the form {"values":
 * {serializedKey: count}}. Each VoucherKey becomes a JSON key through its serialize method. Zero
 * counts are left out, and null is returned when no count remains.
 */
package io.brivatec.rankvouchers;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public abstract class KeyCountMapJson extends State {

    public KeyCountMapJson(String name) {
        super(name);
    }

    public abstract HashMap<VoucherKey, Integer> fill(HashMap<VoucherKey, Integer> map);

    @Override
    protected JSONObject toJson() {
        JSONObject data = new JSONObject();
        JSONObject values = new JSONObject();

        HashMap<VoucherKey, Integer> fill = fill(new HashMap<>());
        if (fill == null || fill.isEmpty()) {
            return null;
        }

        // Stays true unless at least one entry has a non-zero count
        boolean allSkipped = true;

        for (Map.Entry<VoucherKey, Integer> entry : fill.entrySet()) {
            // Only zero is skipped, so negative counts are written out.
            if (entry.getValue() == 0) continue;
            allSkipped = false;

            values.put(entry.getKey().serialize(), entry.getValue());
        }
        // For example {k1: 2, k2: 0} gives {"values": {k1.serialize(): 2}}; if every count is zero
        // the result is null.
        if (allSkipped) return null;
        data.put("values", values);
        return data;
    }

}
