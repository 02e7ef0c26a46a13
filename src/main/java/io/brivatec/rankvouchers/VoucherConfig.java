/*
 * Loads config.yml from the plugin's data folder into a static YamlConfiguration, first copying
 * the bundled default if the file is absent.
 */
package io.brivatec.rankvouchers;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class VoucherConfig {
	
	// Handles the loading of configuration
	
	private static File configFile;
	private static FileConfiguration config;
		
	public static void loadConfig() throws InvalidConfigurationException {
		int flag = Main.flag;
		configFile = new File(Main.getInstance().getDataFolder(), "config.yml");
	    if (!configFile.exists()||flag!=0) {
	        configFile.getParentFile().mkdirs();
	        // With replace false, an existing file is never overwritten.
	        Main.getInstance().saveResource("config.yml", false);
	    }
	    config = new YamlConfiguration();
        try {
			// Malformed YAML throws InvalidConfigurationException to the caller, while an
			// IOException leaves the config empty.
			config.load(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
