/*
 * Runnable that submits a prepared JSON stats payload through ConfigLoader.sendStats, keeping the
 * loader only to reach the plugin's logger and name.
 */
package io.brivatec.rankvouchers;

import java.util.logging.Level;

import org.json.simple.JSONObject;

class StatsSubmitTask implements Runnable {
	final ConfigLoader loader;
	final JSONObject statsData;
	
	StatsSubmitTask(ConfigLoader loader, JSONObject statsData) {
		this.loader = loader;
		this.statsData = statsData;
	}
	
	@Override
	public void run() {
		try {
			ConfigLoader.sendStats(statsData);
		} catch (Exception e) {
			// Failures never propagate; they are logged only in debug mode.
			if(ConfigLoader.isDebug())
				ConfigLoader.getPlugin(loader).getLogger()
						.log(Level.WARNING, "Could not submit plugin stats of " + ConfigLoader.getPlugin(loader).getName(), e);
		}
	}
}
