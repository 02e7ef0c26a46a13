/*
 * Handles the "msg" subcommand, which sends colorized text built from the arguments after the
 * player name to one online player. The subcommand name, the permission, the argument count and
 * the target are checked in that order, each with its own early return.
 */
package io.brivatec.rankvouchers;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class MsgCommand implements CommandHandler {

    final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!args[0].equalsIgnoreCase("msg")) {
            return false;
        }
        if(!sender.hasPermission("rankvouchers.msg")) {
            return false;
        }

        // At least the subcommand, a player name and one word of text are needed.
        if (args.length < 3) {
            sender.sendMessage(ColorUtil.colorize(plugin.getConfig().getString("general.noArgs")));
            return false;
        }

        Player target = Bukkit.getPlayer(args[1]);
       

        // Bukkit.getPlayer finds only online players, so an offline name also gets the noPlayer
        // message.
        if (target == null) {
            sender.sendMessage(ColorUtil.colorize(plugin.getConfig().getString("general.noPlayer")));
            return false;
        }


            String joinedArgs = "";
            // Join the remaining arguments into one message
            for(int i = 2; i < args.length; i++) {
                // Each word gets a trailing space, so "msg Steve &aHi there" sends "&aHi there "
                // with a final space.
                joinedArgs += args[i] + " ";
            }



            target.sendMessage(ColorUtil.colorize(joinedArgs));

        // False is returned here as well, even after the message has been sent.
        return false;
    }

}
