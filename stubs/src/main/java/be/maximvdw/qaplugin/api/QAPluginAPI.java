// Stand-in for QAPlugin's API: intents and modules, kept by the QAPlugin stand-in plug-in.
package be.maximvdw.qaplugin.api;

import be.maximvdw.qaplugin.QAPlugin;
import be.maximvdw.qaplugin.api.ai.Intent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public final class QAPluginAPI {

	private static QAPlugin plugin() {
		return (QAPlugin) Bukkit.getPluginManager().getPlugin("QAPlugin");
	}

	public static Intent findIntentByName(String name) {
		for (Intent intent : plugin().intents) {
			if (intent.getName().equals(name)) {
				return intent;
			}
		}
		return null;
	}

	public static boolean uploadIntent(Intent intent) {
		return plugin().intents.add(intent);
	}

	public static boolean registerModule(Plugin owner, AIModule module) {
		return plugin().modules.add(module);
	}
}
