/*
 * Compares a right-clicked item's display name with each configured voucher's coloured name. On a
 * match it checks the player's permission and the voucher's region, then takes one item from the
 * main hand. It then adds one to the player's redeemed count in their user-data file and rolls the
 * voucher's rewards.
 */
package io.brivatec.rankvouchers.event;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import io.brivatec.rankvouchers.ColorUtil;
import io.brivatec.rankvouchers.Main;
import io.brivatec.rankvouchers.RewardRoller;
import io.brivatec.rankvouchers.UserData;
import io.brivatec.rankvouchers.VoucherItems;
import io.brivatec.rankvouchers.WorldGuardHook;

/**
 * Redeems a voucher on a right-click: the item is known by the display name VoucherItems gives it.
 */
public class VoucherListener implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		ItemStack item = event.getItem();
		// Only right-clicks with a named item can be vouchers; any other click passes through
		// untouched.
		if ((event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
				|| item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
			return;
		}
		Main main = Main.getInstance();
		FileConfiguration config = main.getConfig();
		for (String voucherName : config.getConfigurationSection("voucher").getKeys(false)) {
			// The configured name, with %voucher% replaced by the key and & codes coloured, must
			// equal the display name exactly; a name of "&6Gold" matches only "§6Gold".
			String displayName = ColorUtil.colorize(config.getString("voucher." + voucherName + ".name").replace("%voucher%", voucherName));
			if (!displayName.equals(item.getItemMeta().getDisplayName())) {
				continue;
			}
			// The click is cancelled as soon as a voucher matches, so the item's normal
			// right-click use is stopped even when the redeem is then refused.
			event.setCancelled(true);
			Player player = event.getPlayer();

			if (!VoucherItems.canUseVoucher(player, voucherName)) {
				main.sendFormatted(player, config.getString("general.noPermission"));
				return;
			}
			// An empty region means the voucher works anywhere
			String region = config.getString("voucher." + voucherName + ".region", "");
			// When WorldGuard is absent the region is not checked, so a voucher with a region set
			// still works anywhere.
			if (!region.isEmpty() && WorldGuardHook.getWorldGuard() != null && !WorldGuardHook.isInRegion(player, region)) {
				main.sendFormatted(player, config.getString("general.notInRegion"));
				return;
			}

			// Take one voucher from the stack in hand
			if (item.getAmount() > 1) {
				// A stack of 3 is put back as 2; a single item empties the main hand.
				item.setAmount(item.getAmount() - 1);
				player.getInventory().setItemInMainHand(item);
			} else {
				player.getInventory().setItemInMainHand(null);
			}

			UserData userData = UserData.get(player);
			// A missing count reads as 0, so the first redeem stores 1, the next 2. The file is
			// saved on each redeem.
			userData.getConfig().set("voucher." + voucherName, userData.getConfig().getInt("voucher." + voucherName) + 1);
			userData.save();

			// Rewards roll only after the item is taken and the count is saved.
			RewardRoller.rollRewards(player, voucherName);
			// Returning after the first matching name means one click redeems at most one voucher.
			return;
		}
	}
}
