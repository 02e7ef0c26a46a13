// Stand-in for the Bukkit API: the materials the plug-in and its default config use.
package org.bukkit;

public enum Material {
	PAPER, SKULL_ITEM;

	/**
	 * Only the two listed names resolve here; Bukkit resolves every material name.
	 */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
