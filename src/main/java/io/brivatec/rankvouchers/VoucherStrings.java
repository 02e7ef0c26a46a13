package io.brivatec.rankvouchers;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Static helpers for "item,index" strings; extractValue reads back what appendIndex writes.
 */
public class VoucherStrings {

    final static Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("RankVouchers");

    //Append an index to the item, or return an empty string if there is no item
    public static String appendIndex(String item, int index) {
        if (item == null) return "";
        return item + "," + index;
    }

    public static String extractValue(String currentItem) {
        if (currentItem == null) {
            return null;
        }

        String trimmed = currentItem.trim();

        if (trimmed == "") {
            return null;
        }

        // Exactly one comma is accepted: "sword,3" gives "3", while "a,b,c" yields null.
        String[] split = currentItem.split(",");

        if (split.length != 2) return null;

        return split[1];
    }

}
