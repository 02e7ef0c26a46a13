// Stand-in for the Bukkit API: only the members the stand-in plug-ins use.
package org.bukkit.plugin;

public enum ServicePriority {
	Normal
}
