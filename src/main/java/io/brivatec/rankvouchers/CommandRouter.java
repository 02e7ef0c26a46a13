package io.brivatec.rankvouchers;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Hands a command to the handler registered under its first argument, any case, and a bare command
 * to the one registered under the command's own name.
 */
public class CommandRouter implements CommandExecutor {

	private final Map<String, CommandHandler> handlers = new HashMap<>();

	public void register(String name, CommandHandler handler) {
		// Keys are stored in lower case so that the lookup below matches any case the player
		// types.
		handlers.put(name.toLowerCase(), handler);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// A bare /voucher looks up the command's own name, "voucher"; an unknown subcommand
		// returns false.
		CommandHandler handler = handlers.get((args.length == 0 ? command.getName() : args[0]).toLowerCase());
		return handler != null && handler.onCommand(sender, command, label, args);
	}
}
