/*
 * Builds one JSON chat component for one player. It carries a show_text hover whose value joins
 * the tooltip lines with newlines, and a run_command click. The console then runs tellraw with
 * that JSON for the player. tooltip and command return this, so the calls chain before send.
 */
package xyz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

/**
 * One chat line whose hover shows tooltip lines and whose click runs a command, sent as JSON text
 * through the server's tellraw command.
 */
public class HoverMessage {

	private final String text;
	private final List<String> tooltip = new ArrayList<>();
	private String command;

	public HoverMessage(String text) {
		this.text = text;
	}

	public HoverMessage tooltip(String... lines) {
		Collections.addAll(tooltip, lines);
		return this;
	}

	public HoverMessage command(String command) {
		this.command = command;
		return this;
	}

	@SuppressWarnings("unchecked")
	public void send(Player player) {
		JSONObject hover = new JSONObject();
		hover.put("action", "show_text");
		// Lines "a" and "b" give the hover value "a\nb"; with no lines the value is empty.
		hover.put("value", String.join("\n", tooltip));
		JSONObject click = new JSONObject();
		click.put("action", "run_command");
		click.put("value", command);
		JSONObject message = new JSONObject();
		message.put("text", text);
		message.put("hoverEvent", hover);
		message.put("clickEvent", click);
		// tellraw addresses the player by name, and the console sender runs it.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + message.toJSONString());
	}
}
