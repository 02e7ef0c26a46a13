// Stand-in for the Bukkit API: the enchantment the plug-in uses.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment WATER_WORKER = new Enchantment("WATER_WORKER");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
