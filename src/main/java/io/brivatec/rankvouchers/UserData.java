package io.brivatec.rankvouchers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One player's data, kept in user-data/<uuid>.yml in the data folder. The "voucher" section holds
 * how many of each voucher the player has redeemed.
 */
public class UserData {

	private final File file;
	private final FileConfiguration config;

	private UserData(UUID uuid) {
		file = new File(Main.getInstance().getDataFolder(), "user-data/" + uuid + ".yml");
		config = YamlConfiguration.loadConfiguration(file);
		// A player with no file yet reads an empty section, not null
		if (config.getConfigurationSection("voucher") == null) {
			config.createSection("voucher");
		}
	}

	/**
	 * Each call reads the file again, so two instances for one player do not see each other's
	 * unsaved changes. The last save wins.
	 */
	public static UserData get(UUID uuid) {
		return new UserData(uuid);
	}

	public static UserData get(OfflinePlayer player) {
		return get(player.getUniqueId());
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * A failed save is only logged, so the caller cannot tell that it failed.
	 */
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			ConsoleLogger.error("Could not save " + file + ": " + e.getMessage());
		}
	}
}
