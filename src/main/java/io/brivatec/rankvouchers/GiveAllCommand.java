/*
 * Handles the "giveall" subcommand, which gives every online player a voucher item built from
 * plugin config. After the subcommand name and the permission are checked, the voucher name is
 * looked up under "voucher.<name>". Its block, name, lore, glow and data settings then shape one
 * ItemStack. A clone goes to each online player, with the skull owner rewritten per player when
 * set, and then the sender gets a summary and the server gets a broadcast.
 */
package io.brivatec.rankvouchers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class GiveAllCommand implements CommandHandler {

    /**
     * Resolved by plugin name when the handler is created; most config reads go through it, while
     * the data value and the summary message go through Main.getInstance().
     */
    final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The subcommand name is matched case-insensitively; any other name returns false with no
        // message.
        if(!args[0].equalsIgnoreCase("giveall")) {
            return false;
        }

        if(!sender.hasPermission("rankvouchers.giveall")){
            return false;
        }

        // With only the subcommand given, the noArgs message is sent, the block below is skipped
        // and the method ends by returning false.
        if(args.length < 2) {
            sender.sendMessage(ColorUtil.colorize(plugin.getConfig().getString("general.noArgs")));
        }

        // The voucher name is enough; the amount is optional.
        if(args.length > 1) {

            final String voucher = Flags.normalize(args[1]);

            // An unknown voucher has no config section; the sender is told, with %voucher% filled
            // in, and true is returned.
            if (plugin.getConfig().getConfigurationSection("voucher." + voucher) == null) {
                sender.sendMessage(ColorUtil.colorize(plugin.getConfig().getString("general.invalidVoucher")
                        .replace("%voucher%", voucher)));
                return true;
            }

            // Any exception in here ends with a console log and a false return, with no message to
            // the sender and nothing broadcast.
            try {

                String displayName = ColorUtil.colorize(plugin.getConfig().getString("voucher."  +  voucher  +  ".name")
                        .replace("%voucher%", voucher));


                String blockName = plugin.getConfig().getString("voucher." + voucher + ".block");
                int amount = 1;
                if(args.length == 1) {
                    amount = 1;
                } 
                // An amount in args[2] is parsed. A non-numeric value throws, is caught below, and
                // nothing is given.
                if (args.length > 2) {
                    // For example "giveall vip 3" gives args ["giveall", "vip", "3"], so amount is
                    // 3 and each player gets a stack of 3.
                    amount = Integer.valueOf(args[2]);
                }

                ItemStack item;

                // Material.valueOf throws for a block name that is not a Material constant, and
                // also when the block key is missing; either way the catch below handles it.
                if (Material.valueOf(blockName) == Material.SKULL_ITEM) {
                    // This durability is replaced later by the voucher's data value, if one is set.
                    item = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
                } else {
                    // This stack starts at size 1; setAmount below gives it the parsed amount.
                    item = new ItemStack(Material.getMaterial(blockName));
                }

                item.setAmount(amount);
                ItemMeta itemMeta = item.getItemMeta();


                if (plugin.getConfig().getBoolean("voucher."  +  voucher  +  ".glow"))  {
                    item = ItemGlow.addGlowEnchant(item);
                }
                List<String> loreStrings  = plugin.getConfig().getStringList("voucher."  +  voucher  +  ".lore");
                List<String>  lore = new ArrayList<>();

                for (String line : loreStrings) {
                    lore.add(ColorUtil.colorize(line).replace("%voucher%", voucher));
                }

                itemMeta.setDisplayName(displayName);
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);

                if (plugin.getConfig().getBoolean("voucher."  +  voucher  +  ".glow"))  {
                    item = ItemGlow.addGlowEnchant(item);
                }

                // With no data key, the default keeps the current durability, which is 3 for
                // skulls.
                int data = Main.getInstance().getConfig().getInt("voucher."  +  voucher  +  ".data", item.getDurability());

                // Going through a string, Short.valueOf throws NumberFormatException for values
                // outside -32768 to 32767, so such data gives nothing.
                item.setDurability(Short.valueOf(data + ""));

                // One ItemStack is shared by every player. The skull owner is rewritten before
                // each add, so each player's head names that player; each gets a copy, as addItem
                // may lower the amount of the stack it is handed.
                for (Player player : Bukkit.getOnlinePlayers()) {

                    // The owner is set only when the player key exists and is non-empty. The cast
                    // needs a skull item: with another block it throws on the first player, and no
                    // one receives the voucher.
                    if(plugin.getConfig().getString("voucher."  +  voucher  +  ".player") != null) {
                        if (!plugin.getConfig().getString("voucher."  +  voucher  +  ".player").isEmpty()) {
                            SkullMeta meta = (SkullMeta) item.getItemMeta();
                            meta.setOwner(plugin.getConfig().getString("voucher."  +  voucher  +  ".player")
                                    .replace("%player%", player.getName()));
                            item.setItemMeta(meta);
                        }
                    }
                    player.getInventory().addItem(item.clone());
                }

                // Counted after the loop; the amount reported is per player, not a total.
                int online = Bukkit.getServer().getOnlinePlayers().size();
                Main.getInstance().sendFormatted(sender, plugin.getConfig().getString("general.givenAllVoucher").replace("%voucher%", voucher).replace("%amount%", String.valueOf(amount)).replace("%online%", String.valueOf(online)));

                // The received message is colorized and sent to everyone online, with %voucher%
                // and %amount% filled in.
                Bukkit.broadcastMessage(ColorUtil.colorize(plugin.getConfig().getString("general.recieved").replace("%voucher%", voucher).replace("%amount%", String.valueOf(amount))));

                return true;

            } catch (Exception e) {
                ConsoleLogger.log("Error: " + e.getLocalizedMessage());
            }


        }
        return false;
    }
}
