// Stand-in for the Bukkit API: a world; the stand-in server has one.
package org.bukkit;

public class World {
}
