// Stand-in for the Bukkit API: the item flags the plug-in uses.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
