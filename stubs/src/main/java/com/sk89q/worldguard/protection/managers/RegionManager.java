// Stand-in for WorldGuard 6's region manager: cuboid regions by id.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.Vector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegionManager {
	private final Map<String, Vector[]> regions = new LinkedHashMap<>();

	/** Stand-in: a cuboid region between two corner blocks, both included. */
	public void addRegion(String id, Vector a, Vector b) {
		regions.put(id.toLowerCase(), new Vector[] {new Vector(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z)),
				new Vector(Math.max(a.x, b.x) + 1, Math.max(a.y, b.y) + 1, Math.max(a.z, b.z) + 1)});
	}

	/** The ids of the regions that hold the point. */
	public List<String> getApplicableRegionsIDs(Vector point) {
		List<String> ids = new ArrayList<>();
		for (Map.Entry<String, Vector[]> region : regions.entrySet()) {
			Vector min = region.getValue()[0];
			Vector end = region.getValue()[1];
			if (point.x >= min.x && point.x < end.x && point.y >= min.y && point.y < end.y && point.z >= min.z && point.z < end.z) {
				ids.add(region.getKey());
			}
		}
		return ids;
	}
}
