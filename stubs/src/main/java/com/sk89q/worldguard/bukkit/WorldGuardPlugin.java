// Stand-in for the WorldGuard 6 plug-in: regions made with the console line
// "region <id> <x1> <y1> <z1> <x2> <y2> <z2>". The stand-in server has one world, so one manager.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final RegionManager regions = new RegionManager();

	public RegionManager getRegionManager(World world) {
		// The world is ignored here, so every world shares one manager; WorldGuard keeps a
		// separate manager per world.
		return regions;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length != 7) {
			sender.sendMessage("Usage: region <id> <x1> <y1> <z1> <x2> <y2> <z2>");
			return false;
		}
		double[] c = new double[6];
		for (int i = 0; i < 6; i++) {
			c[i] = Double.parseDouble(args[i + 1]);
		}
		regions.addRegion(args[0], new Vector(c[0], c[1], c[2]), new Vector(c[3], c[4], c[5]));
		sender.sendMessage("Region " + args[0] + " defined.");
		return true;
	}
}
