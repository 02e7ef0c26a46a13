// Stand-in for QAPlugin's API: a question a player asked, with the parameters its intent captured.
package be.maximvdw.qaplugin.api;

import java.util.Map;

import org.bukkit.entity.Player;

public class AIQuestionEvent {
	private final Player player;
	private final Map<String, String> parameters;

	public AIQuestionEvent(Player player, Map<String, String> parameters) {
		this.player = player;
		this.parameters = parameters;
	}

	public Player getPlayer() {
		return player;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}
}
