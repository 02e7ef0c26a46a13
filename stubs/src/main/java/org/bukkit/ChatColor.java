// Stand-in for the Bukkit API: only the members the plug-in calls.
package org.bukkit;

public final class ChatColor {
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	private ChatColor() {
	}

	/** Turns altColorChar followed by a colour or format code into the § form the client reads. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = '§';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
