// Stand-in for the Bukkit API: the base of a plug-in, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit gives each plug-in a PluginLogger that puts its name before messages; this returns the
 * shared logger of that name.
 */
public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private Server server;
	private String name;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/** Stand-in: called by the server when it loads the plug-in. */
	public final void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Stand-in: the server enables and disables plug-ins through this. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	@Override
	public void reloadConfig() {
		// Unlike Bukkit, no defaults are taken from the jar's own config.yml here.
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/** Copies a file of the plug-in's jar into its data folder; an existing one is kept unless replace. */
	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		if (file.exists() && !replace) {
			getLogger().warning("Could not save " + path + " to " + file + " because it already exists.");
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
			}
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			getLogger().severe("Could not save " + path + " to " + file + ": " + e);
		}
	}

	public PluginCommand getCommand(String name) {
		// Bukkit returns null when the command belongs to another plug-in; this returns it
		// regardless of owner.
		return server.getPluginCommand(name);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
