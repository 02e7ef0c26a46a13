package io.brivatec.rankvouchers;

import java.util.logging.Level;

import org.json.simple.JSONObject;

class StatsSubmitTask implements Runnable {
	final ConfigLoader plugin;
	final JSONObject statsData;
	
	StatsSubmitTask(ConfigLoader plugin, JSONObject statsData) {
		this.plugin = plugin;
		this.statsData = statsData;
	}
	
	@Override
	public void run() {
		try {
			ConfigLoader.sendStats(statsData);
		} catch (Exception e) {
			// Submission failures are swallowed so the task never throws; they are logged only in
			// debug mode.
			if(ConfigLoader.isDebug())
				ConfigLoader.getPlugin(plugin).getLogger()
						.log(Level.WARNING, "Could not submit plugin stats of " + ConfigLoader.getPlugin(plugin).getName(), e);
		}
	}
}
