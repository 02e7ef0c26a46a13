package io.brivatec.rankvouchers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;

/**
 * Reads the stats settings and submits usage stats (the plugin's name and the online player count)
 * to stats.url: 30 seconds after start, then every 30 minutes. An empty url sends nothing.
 */
public class ConfigLoader {

	public static int flag = 0;

	private static String url;
	private static boolean debug;

	private final Plugin plugin;

	public ConfigLoader(Plugin plugin) {
		this.plugin = plugin;
		load(new File(plugin.getDataFolder(), "config.yml"));
		// Delays are in ticks at 20 per second: 600 ticks is 30 seconds and 36000 ticks is 30
		// minutes.
		Bukkit.getScheduler().runTaskTimer(plugin, this::submit, 20L * 30, 20L * 60 * 30);
	}

	@SuppressWarnings("unchecked")
	private void submit() {
		// The constructor loads before it schedules this task, so url is already set by the first
		// run.
		if (url.isEmpty()) {
			return;
		}
		JSONObject statsData = new JSONObject();
		statsData.put("plugin", plugin.getName());
		statsData.put("players", Bukkit.getOnlinePlayers().size());
		// Sent off the main thread, so a slow stats server does not hold up the game
		new Thread(new StatsSubmitTask(this, statsData)).start();
	}

	/**
	 * These fields are static, so a reload replaces url and debug for every instance at once. A
	 * missing key gives an empty url and debug false.
	 */
	static void load(File configFile) {
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		url = config.getString("stats.url", "");
		debug = config.getBoolean("stats.debug");
	}

	static void sendStats(JSONObject statsData) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(statsData.toJSONString().getBytes(StandardCharsets.UTF_8));
		}
		// getResponseCode waits for the reply. Any status outside 200..299 reaches the caller as
		// an IOException.
		int code = connection.getResponseCode();
		connection.disconnect();
		if (code < 200 || code > 299) {
			throw new IOException("Stats server answered " + code);
		}
	}

	static boolean isDebug() {
		return debug;
	}

	static Plugin getPlugin(ConfigLoader loader) {
		return loader.plugin;
	}
}
