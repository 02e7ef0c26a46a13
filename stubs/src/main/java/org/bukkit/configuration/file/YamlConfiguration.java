// Stand-in for the Bukkit API: YAML configuration through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives an empty configuration; an unreadable one is logged and gives one too. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				config.load(file);
			} catch (Exception e) {
				Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + file, e);
			}
		}
		return config;
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object root;
		try {
			root = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Invalid YAML", e);
		}
		if (root != null && !(root instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a map", null);
		}
		values.clear();
		if (root != null) {
			read(this, (Map<?, ?>) root);
		}
	}

	private static void read(ConfigurationSection section, Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map) {
				read(section.createSection(key), (Map<?, ?>) entry.getValue());
			} else {
				section.set(key, entry.getValue());
			}
		}
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(write(this));
	}

	private static Map<String, Object> write(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			map.put(key, value instanceof ConfigurationSection ? write((ConfigurationSection) value) : value);
		}
		return map;
	}
}
