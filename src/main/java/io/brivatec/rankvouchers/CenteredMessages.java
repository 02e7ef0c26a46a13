/*
 * Centers a chat line for a player by summing estimated pixel widths of its visible characters
 * (bold ones use a wider width) and prepending spaces. Colour codes are translated from '&' first,
 * so code characters are skipped rather than measured.
 */
package io.brivatec.rankvouchers;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CenteredMessages {
    /**
     * Pixel column taken as the chat centre; the padding is this minus half the message width.
     */
    private static final int CENTER_WIDTH = 154;

    public static void sendCenteredMessage(Player player, String s) {
        // An empty or null message skips measurement and sends a blank line.
        if (s == null || s.equals("")) {
            player.sendMessage("");
            return;
        }

        s = ChatColor.translateAlternateColorCodes('&', s);
        boolean isBold = false;
        boolean checkColor = false;
        int messagePxSize = 0;
        for (char c : s.toCharArray()) {
            // '§' starts a color/format code; the next char is the code itself
            if (c == '§') {
                checkColor = true;
                continue;
            }
            if (checkColor) {
                checkColor = false;
                if (c == 'l' || c == 'L') {
                    isBold = true;
                    continue;
                }
                // Any other code clears bold, so a colour after bold measures at normal width
                // again.
                isBold = false;
            } else {
                CharWidth charWidth = CharWidth.forChar(c);
                messagePxSize += isBold ? charWidth.getBoldWidth() : charWidth.getWidth();
                // One extra pixel per character for the gap between glyphs.
                messagePxSize++;
            }
        }
        // Example: a 100 px message gives 154 - 50 = 104 px of padding; integer division drops odd
        // halves.
        int toCompensate = CenteredMessages.CENTER_WIDTH - messagePxSize / 2;
        int spacePx = CharWidth.SPACE.getWidth() + 1;
        int compensated = 0;
        StringBuilder sb = new StringBuilder();
        // Appends whole spaces until the padding is reached, so it may overshoot by less than one
        // space width.
        while (compensated < toCompensate) {
            sb.append(" ");
            compensated += spacePx;
        }
        player.sendMessage(sb.toString() + s);
    }
}
