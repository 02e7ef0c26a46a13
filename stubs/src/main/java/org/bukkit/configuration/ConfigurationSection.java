// Stand-in for the Bukkit API: a section of a configuration, addressed by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> values = new LinkedHashMap<>();

	/** The keys directly under this section; deep listing is not needed by the plug-in. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return values.get(path);
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				values.remove(path);
			} else {
				values.put(path, value);
			}
			return;
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		if (child == null) {
			child = createSection(path.substring(0, dot));
		}
		child.set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object element : (List<?>) value) {
				// Every element is kept here, a null as the text "null"; Bukkit keeps only strings
				// and primitive wrappers.
				list.add(String.valueOf(element));
			}
		}
		return list;
	}
}
