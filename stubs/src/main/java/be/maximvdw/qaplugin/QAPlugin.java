// Stand-in for the QAPlugin plug-in: answers the console line "ask <player> <question>" through
// the uploaded intents and the registered modules, and sends the answer to that player.
package be.maximvdw.qaplugin;

import be.maximvdw.qaplugin.api.AIModule;
import be.maximvdw.qaplugin.api.AIQuestionEvent;
import be.maximvdw.qaplugin.api.ai.Intent;
import be.maximvdw.qaplugin.api.ai.IntentResponse;
import be.maximvdw.qaplugin.api.ai.IntentTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class QAPlugin extends JavaPlugin {
	public final List<Intent> intents = new ArrayList<>();
	public final List<AIModule> modules = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = args.length < 2 ? null : Bukkit.getPlayer(args[0]);
		if (player == null) {
			sender.sendMessage("Usage: ask <online player> <question>");
			return false;
		}
		String question = String.join(" ", args).substring(args[0].length() + 1);
		for (Intent intent : intents) {
			for (IntentTemplate template : intent.templates) {
				Map<String, String> captured = match(template, question);
				for (IntentResponse response : captured == null ? new ArrayList<IntentResponse>() : intent.responses) {
					if (modules.contains(response.action)) {
						Map<String, String> parameters = new HashMap<>();
						for (IntentResponse.ResponseParameter parameter : response.parameters) {
							String value = parameter.value.startsWith("$") ? captured.get(parameter.value.substring(1)) : parameter.value;
							if (value != null) {
								parameters.put(parameter.name, value);
							}
						}
						player.sendMessage(response.action.getResponse(new AIQuestionEvent(player, parameters)));
						return true;
					}
				}
			}
		}
		getLogger().info("No module answers: " + question);
		return true;
	}

	/** Text parts match as they are, @sys.any parts capture under their alias, case ignored; null if no match. */
	private static Map<String, String> match(IntentTemplate template, String question) {
		StringBuilder regex = new StringBuilder();
		List<String> aliases = new ArrayList<>();
		for (IntentTemplate.TemplatePart part : template.parts) {
			if ("@sys.any".equals(part.meta)) {
				regex.append("(.+?)");
				aliases.add(part.alias);
			} else {
				regex.append(Pattern.quote(part.text));
			}
		}
		Matcher matcher = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(question.trim());
		if (!matcher.matches()) {
			return null;
		}
		Map<String, String> captured = new HashMap<>();
		for (int i = 0; i < aliases.size(); i++) {
			captured.put(aliases.get(i), matcher.group(i + 1));
		}
		return captured;
	}
}
