/*
 * Refuses senders without rankvouchers.reload. For the others it reloads the plugin config, then
 * the voucher settings, then runs a ReloadTask, and answers with general.reload.
 */
package io.brivatec.rankvouchers;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;

/**
 * Handles "reload": re-reads config.yml and the stats settings.
 */
public class ReloadCommand implements CommandHandler {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Main main = Main.getInstance();
		if (!sender.hasPermission("rankvouchers.reload")) {
			main.sendFormatted(sender, main.getConfig().getString("general.noPermission"));
			// Returning true keeps Bukkit from also printing the command's usage text.
			return true;
		}

		main.reloadConfig();
		try {
			VoucherConfig.loadConfig();
		} catch (InvalidConfigurationException e) {
			ConsoleLogger.error("Could not read config.yml: " + e.getMessage());
		}
		new ReloadTask(main).run();

		main.sendFormatted(sender, main.getConfig().getString("general.reload"));
		return true;
	}
}
