package io.brivatec.rankvouchers.event;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import io.brivatec.rankvouchers.Main;

/**
 * Greets a joining player with general.joinMessage; an empty message greets no one.
 */
public class PlayerJoinGreeter implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		String message = Main.getInstance().getConfig().getString("general.joinMessage", "");
		// An empty message is still passed on; sendFormatted must skip it, as the join test
		// checks.
		Main.getInstance().sendFormatted(event.getPlayer(), message.replace("%player%", event.getPlayer().getName()));
	}
}
