// Stand-in for QAPlugin's API: a module that answers questions with responses picked at random.
package be.maximvdw.qaplugin.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public abstract class AIModule {
	private final String name;
	private final Map<String, List<String>> responses = new HashMap<>();
	private final Map<String, List<String>> errorResponses = new HashMap<>();

	public AIModule(String name, String author, String description) {
		this.name = name;
	}

	public abstract String getResponse(AIQuestionEvent event);

	public void addResponse(String key, String response) {
		responses.computeIfAbsent(key, k -> new ArrayList<>()).add(response);
	}

	public void addErrorResponse(String key, String response) {
		errorResponses.computeIfAbsent(key, k -> new ArrayList<>()).add(response);
	}

	public String getRandomResponse(String key, Map<String, String> variables, Player player) {
		return pick(responses.get(key), variables);
	}

	public String getRandomErrorResponse(String key, Map<String, String> variables, Player player) {
		return pick(errorResponses.get(key), variables);
	}

	/** One of the texts at random, each "${name}" filled from variables. */
	private static String pick(List<String> texts, Map<String, String> variables) {
		String text = texts.get(ThreadLocalRandom.current().nextInt(texts.size()));
		for (Map.Entry<String, String> variable : variables.entrySet()) {
			text = text.replace("${" + variable.getKey() + "}", variable.getValue());
		}
		return text;
	}

	public void warning(String message) {
		Logger.getLogger(name).warning(message);
	}
}
