/*
 * Static helpers that read one player's voucher counts from UserData and build voucher items
 * through VoucherItems.
 */
package io.brivatec.rankvouchers;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RankVouchersAPI {
    /**
     * Adds up every count under "voucher". For example, vip: 2 and mvp: 3 give 5.
     */
    public static Integer getTotalCount(OfflinePlayer player) {
        Integer total = 0;
        UserData userData = UserData.get(player);
        for (String key : userData.getConfig().getConfigurationSection("voucher").getKeys(false)) {
            total += userData.getConfig().getInt("voucher." + key);
        }
        return total;
    }

    public static Integer getVoucherCount(Player player, String voucherName) {
        UserData userData = UserData.get(player);
        // A voucher with no entry for this player reads as 0.
        return userData.getConfig().getInt("voucher." + voucherName);
    }

    public static ItemStack getItemStack(String voucherName) {
        return VoucherItems.createVoucherItem(voucherName);
    }
}
