/*
 * Handles the voucher command. Only a single "list" argument from a sender with rankvouchers.list
 * is accepted; that case reloads the plugin config and sends the names under the voucher section
 * as one colored, comma-separated line. Any other use gets the configured no-permission message.
 */
package io.brivatec.rankvouchers;

import com.google.common.base.Joiner;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class VoucherCommand implements CommandHandler {

    /**
     * Resolved once, when the handler is constructed.
     */
    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");

    public String colorize(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        //Anything other than a permitted "list" gets the no-permission message
        if (args.length != 1 || !args[0].equalsIgnoreCase("list") || !sender.hasPermission("rankvouchers.list")) {
            sender.sendMessage(colorize(plugin.getConfig().getString("general.noPermission")));
            return false;
        }

        //Reload config before listing
        plugin.reloadConfig();

        sender.sendMessage("");
        sender.sendMessage(colorize("&3&lAvailable &b&lVouchers"));
        sender.sendMessage("");
        sender.sendMessage(colorize("&b") + this.getVoucherNames());
        sender.sendMessage("");

        return false;

    }


    //Get a list of voucher names and return them as a string
    public String getVoucherNames() {
        // getKeys(false) returns only the direct children of voucher, which are the voucher names
        // and not their settings.
        Set<String> voucherNames = plugin.getConfig().getConfigurationSection("voucher").getKeys(false);
        // The separator switches to gray for the comma and back to aqua for the next name, so vip
        // and mvp become aqua vip, a gray comma, then aqua mvp. The first aqua code is added by
        // the caller.
        return Joiner.on(ChatColor.translateAlternateColorCodes('&',"&7, &b")).join(voucherNames);
    }

}
