package io.brivatec.rankvouchers;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * A subcommand of /rankvouchers; the CommandRouter hands it the whole argument array.
 */
public interface CommandHandler {

	/**
	 * args may be empty when a bare command was routed here.
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
