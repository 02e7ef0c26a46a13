/*
 * Runs a list of voucher action lines for one player. Each line holds a key and a value split at
 * the first space. The key is looked up in the shared actionTypes map, which registerAction fills,
 * and the instruction it maps to decides what happens with the value once the player placeholders
 * are filled in. A DELAY instruction stops the loop and schedules the remaining lines on the
 * Bukkit scheduler, so those lines run through a later call to executeActions.
 */
package io.brivatec.rankvouchers;

import com.vk2gpz.tokenenchant.TokenEnchant;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class VoucherActions {

    /**
     * Maps a configured key (the first word of an action line) to an instruction name. Keys must
     * match exactly, while the case of the instruction name is ignored when it runs.
     */
    static HashMap<String, String> actionTypes = new HashMap<>();

    //Hook into vault
    public static void hookVault() {
        // Economy setup runs only when a plugin named Vault is loaded. VAULT_GIVE and VAULT_REMOVE
        // read VaultHook.economy, which this call sets up.
        Plugin vault = Bukkit.getServer().getPluginManager().getPlugin("Vault");
        if (vault != null) {
            VaultHook.setupEconomy();
        }
    }

    public static TokenEnchant getTokenEnchant() {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("TokenEnchant");
        // Returns null when TokenEnchant is absent or the plugin under that name is another class,
        // so the TE actions are skipped rather than cast.
        if (plugin == null || !(plugin instanceof TokenEnchant)) {
            return null;
        }

        return (TokenEnchant) plugin;
    }

    //Translate color codes
    static String colorize(String message) {
        // A '&' followed by a code character becomes a Minecraft color or format code, so "&bHi"
        // shows "Hi" in aqua.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    /**
     * Registering the same type again replaces the earlier instruction.
     */
    public static void registerAction(String type, String instruction) {
        actionTypes.put(type, instruction);
    }

    public static void executeActions(Player player, List<String> actions) {

        //Hook into vault
        hookVault();

        // Lines run in list order. A line whose key has no registered instruction is passed over
        // without effect.
        for (String action : actions) {
            // The limit of 2 splits only at the first space, so the value keeps its own spaces:
            // "tell &aHi there" gives key "tell" and value "&aHi there".
            String[] split = action.split(" ", 2);
            String type = split[0];

            // Placeholders take the player's block coordinates and name at the moment this line
            // runs, so lines after a DELAY see where the player is at that later time.
            String value = split[1]
                    .replace("%x%", "" + player.getLocation().getBlockX())
                    .replace("%y%", "" + player.getLocation().getBlockY())
                    .replace("%z%", "" + player.getLocation().getBlockZ())
                    .replace("%player%", player.getName());

            if (actionTypes.containsKey(type)) {

                //Ensure action type is upper case
                String actionType = actionTypes.get(type).toUpperCase();

                // These are separate ifs, but an instruction name can equal only one of them, so
                // at most one branch acts on each line.
                if (actionType.equals("CONSOLE_COMMAND")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), value);
                }

                if (actionType.equals("PLAYER_COMMAND")) {
                    Bukkit.dispatchCommand(player, value);
                }

                if (actionType.equals("TELL_PLAYER")) {
                    player.sendMessage(colorize(value));
                }

                if (actionType.equals("BROADCAST")) {
                    Bukkit.broadcastMessage(colorize(value));
                }

                if (actionType.equals("PLAYER_TITLE")) {
                    if (value.contains(";")) {
                        // Text after a second ';' is dropped.
                        // The limit of -1 keeps an empty subtitle after a trailing ';'.
                        String[] parts = value.split(";", -1);
                        player.sendTitle(colorize(parts[0]), colorize(parts[1]));
                    } else {
                        player.sendTitle(colorize(value), "");
                    }
                }

                if (actionType.equals("PLAY_SOUND")) {
                    // Sound.valueOf needs the exact enum constant name, for example a value
                    // written in upper case with underscores.
                    Sound soundType = Sound.valueOf(value);
                    player.playSound(player.getLocation(), soundType, 1.0F, 1.0F);
                }

                if (actionType.equals("CENTER_TELL_PLAYER")) {
                    CenteredMessages.sendCenteredMessage(player, value);
                }

                if (actionType.equals("CENTER_BROADCAST")) {
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        CenteredMessages.sendCenteredMessage(p, value);
                    }
                }

                if (actionType.equals("VAULT_GIVE")) {
                    // The value is parsed as a whole number, so "500" deposits 500.
                    VaultHook.economy.depositPlayer(player,  Integer.valueOf(value));
                }

                if (actionType.equals("VAULT_REMOVE")) {
                    VaultHook.economy.withdrawPlayer(player,  Integer.valueOf(value));
                }

                // getTokenEnchant is looked up again on each use instead of being held in a field.
                if (actionType.equals("TE_GIVE") && getTokenEnchant() != null) {
                    getTokenEnchant().addTokens(player, Integer.valueOf(value));
                }

                if (actionType.equals("TE_REMOVE") && getTokenEnchant() != null) {
                    getTokenEnchant().removeTokens(player, Integer.valueOf(value));
                }

                if (actionType.equals("DELAY")) {
                    // The lines after the delay run that many ticks later. This is the first delay
                    // of the list, so indexOf finds this line.
                    List<String> rest = actions.subList(actions.indexOf(action) + 1, actions.size());
                    // The delay is in server ticks, parsed as a long, so 20 waits about one second
                    // at the normal tick rate. The lambda captures the same player and the sublist
                    // of the remaining lines. Returning next ends this call, so those lines run
                    // only through the scheduled task.
                    Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> executeActions(player, rest), Long.valueOf(value));
                    return;
                }


            }

        }
    }

}
