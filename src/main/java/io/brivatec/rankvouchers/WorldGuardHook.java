/*
 * Finds the loaded WorldGuard plugin and tests whether a player stands in a region with a given
 * ID.
 */
package io.brivatec.rankvouchers;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WorldGuardHook {

    public static WorldGuardPlugin getWorldGuard() {
        Plugin worldGuard = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers").getServer().getPluginManager().getPlugin("WorldGuard");

        if (worldGuard == null || !(worldGuard instanceof WorldGuardPlugin)) {
            return null;
        }

        return (WorldGuardPlugin) worldGuard;
    }

    public static boolean isInRegion(Player player, String name) {
        // The point uses exact X and Z but the block Y. The IDs of regions that apply at that
        // point in the player's world are then searched for an exact match to name.
        Vector pt = new Vector(player.getLocation().getX(), player.getLocation().getBlockY(), player.getLocation().getZ());
        List<String> regionIds = getWorldGuard().getRegionManager(player.getLocation().getWorld()).getApplicableRegionsIDs(pt);
        return regionIds.contains(name);
    }

}
