// Stand-in for the Bukkit API: only the members the plug-in calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ServicesManager getServicesManager();

	Player getPlayer(String name);

	OfflinePlayer getOfflinePlayer(UUID id);

	OfflinePlayer getOfflinePlayer(String name);

	/**
	 * Bukkit declares this as Collection<? extends Player>; here it is Collection<Player>.
	 */
	Collection<Player> getOnlinePlayers();

	boolean dispatchCommand(CommandSender sender, String commandLine);

	CommandSender getConsoleSender();

	int broadcastMessage(String message);

	PluginCommand getPluginCommand(String name);
}
