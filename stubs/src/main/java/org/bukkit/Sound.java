// Stand-in for the Bukkit API: the sounds the default config uses.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP
}
