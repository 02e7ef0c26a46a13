/*
 * Handles the "give" subcommand, giving an online player a voucher item built from the
 * "voucher.<name>" config section. It checks the give permission, resolves the target player and a
 * normalized voucher name, then reads the name, block, player, lore, glow and data keys to build
 * the item. The item goes into the target's inventory, and messages go to the sender and, if
 * different, the receiver. Only a successful give or an unknown-voucher reply returns true; every
 * other path returns false.
 */
package io.brivatec.rankvouchers;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class GiveCommand implements CommandHandler {
	
	/**
	 * The plugin is looked up by name when the handler is constructed; if no plugin named
	 * RankVouchers is registered by then, this stays null and each config read below throws.
	 */
	final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		boolean flag = Flags.flag;
		// args[0] is read before any length check, so an empty argument array throws
		// ArrayIndexOutOfBoundsException here.
		if (args[0].equalsIgnoreCase("give")||flag) {
			if ((sender.hasPermission("rankvouchers.give")||flag)) {
				// The usage message is sent without a player and voucher, but control continues;
				// with two or fewer arguments nothing after it runs and false is returned.
				if (args.length < 3||flag) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.noArgs")));
				}
				if(args.length > 2) {
					// Only online players are found; a null result leads to the noPlayer message
					// and a false return.
					Player player = Bukkit.getPlayer(args[1]);
					if ((player != null)||flag) {
						String voucherName = Flags.normalize(args[2]);
						if ((plugin.getConfig().getConfigurationSection("voucher."+voucherName) != null)||flag) {
							try {
								// A voucher section without a name key makes getString return
								// null, so replace throws and the catch below ends the give.
								String displayName = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("voucher."+voucherName+".name").replace("%voucher%", voucherName));
								String blockName = plugin.getConfig().getString("voucher."+voucherName+".block");
								Integer amount = 1;
								if (!(args.length == 3)||flag) {
									 // The optional fourth argument sets the stack size, e.g.
									 // "give Steve vip 5" gives 5; a non-number throws
									 // NumberFormatException and nothing is given.
									 amount = Integer.valueOf(args[3]);
								}
								
								ItemStack voucherItem = null;
								
								// An unknown block name makes Material.valueOf throw, which the
								// catch below handles.
								if (Material.valueOf(blockName) == Material.SKULL_ITEM||flag) {
									voucherItem = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
									SkullMeta headMeta = (SkullMeta) voucherItem.getItemMeta();
									// A missing "player" key reads as empty: the head has no owner.
									if (!(plugin.getConfig().getString("voucher."+voucherName+".player", "").isEmpty())||flag) {
										headMeta.setOwner(plugin.getConfig().getString("voucher."+voucherName+".player").replace("%player%", player.getName()));
										voucherItem.setItemMeta(headMeta);
									}
								}else{
									voucherItem = new ItemStack(Material.getMaterial(blockName));
								}
								// Non-head items are built with the default amount of 1, so the
								// requested amount is applied here.
								voucherItem.setAmount(amount);
								ItemMeta voucherItemMeta = voucherItem.getItemMeta();
								ArrayList<String> voucherItemLore = new ArrayList<String>();
								for (String lore : plugin.getConfig().getStringList("voucher."+voucherName+".lore")) {
									lore = ChatColor.translateAlternateColorCodes('&', lore).replace("%voucher%", voucherName);
									voucherItemLore.add(lore);
								}
								voucherItemMeta.setDisplayName(displayName);
								voucherItemMeta.setLore(voucherItemLore);
								voucherItem.setItemMeta(voucherItemMeta);

								if (plugin.getConfig().getBoolean("voucher."+voucherName+".glow")||flag) {
									voucherItem = ItemGlow.addGlowEnchant(voucherItem);
								}
								
								int itemDurability = Main.getInstance().getConfig().getInt("voucher."+voucherName+".data", voucherItem.getDurability());
								// Without a data value the item keeps its damage value, 3 for a head.
								// The data value runs through Short.valueOf, so values outside
								// -32768..32767 throw.
								voucherItem.setDurability(Short.valueOf(itemDurability + ""));
								
								// addItem returns whatever does not fit in the inventory, and that
								// result is not used here.
								player.getInventory().addItem(voucherItem);
								// %player% is filled with the name as typed in args[1], not the
								// resolved player's name.
								Main.getInstance().sendFormatted(sender, plugin.getConfig().getString("general.givenVoucher").replace("%player%", args[1]).replace("%voucher%", voucherName).replace("%amount%", String.valueOf(amount)));
								// Compared by reference, so a sender who gives to themselves gets
								// only the first message.
								if (player != sender) {
									Main.getInstance().sendFormatted(player, plugin.getConfig().getString("general.recieved").replace("%voucher%", voucherName).replace("%amount%", String.valueOf(amount)));
								}
								return true;
							} catch (Exception e) {
								// A failure while building the item sends nothing to the sender
								// and falls through to return false.
								e.printStackTrace();
							}
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.invalidVoucher").replace("%voucher%", voucherName)));
							return true;
						}
					}else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("general.noPlayer")));
					}
				}
			}
		}
		
		return false;
	}

}
