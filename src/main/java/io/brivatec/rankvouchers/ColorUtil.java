/*
 * Turns & colour codes in config text into the section-sign codes chat shows, so "&6Gold" becomes
 * "§6Gold".
 */
package io.brivatec.rankvouchers;

import org.bukkit.ChatColor;

public class ColorUtil {

	//Translate & color codes
	public static String colorize(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
