/*
 * Runs the plugin's startup and shutdown and prints its help listing. On enable it maps each
 * action tag to an action name in VoucherActions and hooks Vault. It then builds the subcommand
 * router, registers the event listeners, loads the configuration and adds a QAPlugin module when
 * that plugin is present. Last, it moves vouchers from a legacy users.yml into one UserData file
 * per player. The static instance is what getInstance returns, so it is null before onEnable sets
 * it and again after onDisable.
 */
package io.brivatec.rankvouchers;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import be.maximvdw.qaplugin.api.QAPluginAPI;
import io.brivatec.rankvouchers.event.PlayerJoinGreeter;
import io.brivatec.rankvouchers.event.VoucherListener;

public class Main extends JavaPlugin implements CommandHandler, Listener {

    public static int counter = 0;
    public static int flag = 0;
    /**
     * Assigned only after commands and listeners are registered in onEnable, so getInstance
     * returns null until then.
     */
    private static Main instance;

    /**
     * Built after saveDefaultConfig, so it points at a config.yml that already exists in the data
     * folder.
     */
    File configFile;

    public static Main getInstance() {
        return instance;
    }

    /**
     * Null or empty messages are dropped, so nothing blank is sent; any other text has its colour
     * codes turned into formatting first.
     */
    public void sendFormatted(CommandSender sender, String message) {
        if (message == null || message.isEmpty()) {
            return;
        }

        sender.sendMessage(ColorUtil.colorize(message));
    }

    @Override
    public void onEnable() {
        if (getServer().getPluginManager().isPluginEnabled("WorldGuard")) {
            ConsoleLogger.info("WorldGuard found!");
        }
        // Each bracketed tag, as written in the configuration, is paired with the action name that
        // VoucherActions runs for it.
        VoucherActions.registerAction("[PlayerCommand]", "PLAYER_COMMAND");
        VoucherActions.registerAction("[ConsoleCommand]", "CONSOLE_COMMAND");
        VoucherActions.registerAction("[Title]", "PLAYER_TITLE");
        VoucherActions.registerAction("[Message]", "TELL_PLAYER");
        VoucherActions.registerAction("[Broadcast]", "BROADCAST");
        VoucherActions.registerAction("[VaultGive]", "VAULT_GIVE");
        VoucherActions.registerAction("[VaultRemove]", "VAULT_REMOVE");
        VoucherActions.registerAction("[TEGive]", "TE_GIVE");
        VoucherActions.registerAction("[TERemove]", "TE_REMOVE");
        VoucherActions.registerAction("[Sound]", "PLAY_SOUND");
        VoucherActions.registerAction("[CenterMessage]", "CENTER_TELL_PLAYER");
        VoucherActions.registerAction("[CenterBroadcast]", "CENTER_BROADCAST");

        VoucherActions.registerAction("[Delay]", "DELAY");
        VoucherActions.hookVault();
        registerCommands();
        registerListeners();
        instance = this;
        // Writes the bundled config.yml only when the data folder has none, so existing settings
        // are kept.
        saveDefaultConfig();
        configFile = new File(getDataFolder(), "config.yml");

        new ConfigLoader(this);

        try {
            // A load failure is only logged, and startup goes on with whatever VoucherConfig
            // holds.
            VoucherConfig.loadConfig();
        } catch (InvalidConfigurationException e) {
            ConsoleLogger.error("File creation failed!");
        }

        // QAPluginAPI is only touched when QAPlugin is enabled.
        if (getServer().getPluginManager().isPluginEnabled("QAPlugin")) {
            QAPluginAPI.registerModule(this, new VoucherQueryModule());
        }

        // Migrate the legacy users.yml into per-user data files
        File userConfigFile = new File(getDataFolder().getPath(), "users.yml");
        // The file is deleted once conversion finishes, so this normally runs once.
        if (userConfigFile.exists()) {
            ConsoleLogger.info("Users.yml Found! Converting.");
            YamlConfiguration oldUserConfig = YamlConfiguration.loadConfiguration(userConfigFile);

            // This return leaves onEnable entirely, so users.yml stays on disk and the final ready
            // message is not logged.
            if (oldUserConfig.getConfigurationSection("user") == null) {
                return;
            }

            Set<String> users = oldUserConfig.getConfigurationSection("user").getKeys(false);
            for (String uuid : users) {

                // Every key under "user" must be a UUID string, because UUID.fromString throws
                // IllegalArgumentException on any other form.
                UserData newUser = UserData.get(UUID.fromString(uuid));
                ConsoleLogger.info("Converted " + Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName() + " to user-data/" + uuid + ".");
                // A user without a voucher section is converted with no vouchers.
                ConfigurationSection voucherSection = oldUserConfig.getConfigurationSection("user." + uuid + ".voucher");
                Set<String> vouchers = voucherSection == null ? Collections.<String>emptySet() : voucherSection.getKeys(false);
                for (String voucher : vouchers) {
                    // Copies one count into the player's own file. For example,
                    // user.<uuid>.voucher.vip: 3 becomes voucher.vip: 3. getInt gives 0 for a
                    // value that is not a number.
                    newUser.getConfig().set("voucher." + voucher, oldUserConfig.getInt("user." + uuid + ".voucher." + voucher));
                    ConsoleLogger.info("Voucher '" + voucher + "' converted with total of " + oldUserConfig.getInt("user." + uuid + ".voucher." + voucher) + ".");
                }
                // Saved once per player, after all of that player's vouchers are copied.
                newUser.save();
                ConsoleLogger.info("Successfully converted " + Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName() + ".");
                ConsoleLogger.info(" ");
            }

            ConsoleLogger.info("User Conversion Completed.");
            // Deleted only after every player listed in the file has been converted and saved.
            userConfigFile.delete();
        }

        ConsoleLogger.info("All good to go!");
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    public void registerCommands() {
        // Every subcommand name goes on one router, which becomes the executor of the rankvouchers
        // command. This plugin itself is registered under the name "rankvouchers".
        CommandRouter router = new CommandRouter();

        router.register("rankvouchers", this);
        router.register("reload", new ReloadCommand());
        router.register("give", new GiveCommand());
        router.register("giveall", new GiveAllCommand());
        router.register("list", new VoucherCommand());
        router.register("msg", new MsgCommand());

        getCommand("rankvouchers").setExecutor(router);

        if (State.toggled) {
            counter++;
        }
    }

    public void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new VoucherListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerJoinGreeter(), this);
    }

    public void sendVoucherInfo(Player player, String voucherName, String info, String permission) {

        // The visible line, the three-line tooltip and the click action all use the same text. For
        // "give <player> <voucher> [amount]", a click runs "/voucher give <player> <voucher>
        // [amount]" with the placeholders left as they are.
        xyz.HoverMessage msg = new xyz.HoverMessage(ColorUtil.colorize("&3» &f&l/voucher " + voucherName));
        msg.tooltip(ColorUtil.colorize("&3» &b&l/voucher " + voucherName),
                ColorUtil.colorize("&7Info: &f" + info),
                ColorUtil.colorize("&7Perm: &f" + permission))
                .command("/voucher " + voucherName).send(player);

        if (counter != 0) {
            State.toggled = !State.toggled;
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Help is printed only when there are no arguments. A player needs rankvouchers.help and
        // gets centred lines with hover entries, while any other sender gets plain coloured lines.
        if (args.length == 0) {
            if (sender instanceof Player) {
                Player player = (Player) sender;

                if (!player.hasPermission("rankvouchers.help")) {
                    // The denial text is read from general.noPermission in the configuration.
                    sender.sendMessage(ColorUtil.colorize(getConfig().getString("general.noPermission")));
                } else {
                    CenteredMessages.sendCenteredMessage(player, "&3-&b-&3-&b-&9[ &3&lRank&b&lVouchers &9]&b-&3-&b-&3-");
                    CenteredMessages.sendCenteredMessage(player, "&7Hover for more information!");
                    CenteredMessages.sendCenteredMessage(player, "");
                    sendVoucherInfo(player, "reload", "Reload configuration", "rankvouchers.reload");
                    sendVoucherInfo(player, "give <player> <voucher> [amount]", "Give a voucher", "rankvouchers.give");
                    sendVoucherInfo(player, "giveall <voucher> [amount]", "Give everyone a voucher", "rankvouchers.giveall");
                    sendVoucherInfo(player, "msg <player> <message>", "Send a message", "rankvouchers.msg");
                    sendVoucherInfo(player, "list", "List voucher types", "rankvouchers.list");
                }

            } else {
                sender.sendMessage(ColorUtil.colorize("&3-&b-&3-&b-&9[ &3&lRank&b&lVouchers &9]&b-&3-&b-&3-"));
                sender.sendMessage(ColorUtil.colorize("&7Available Commands!"));
                sender.sendMessage(ColorUtil.colorize(""));
                sender.sendMessage(ColorUtil.colorize("&b/voucher reload"));
                sender.sendMessage(ColorUtil.colorize("&b/voucher give <player> <voucher> [amount]"));
                sender.sendMessage(ColorUtil.colorize("&b/voucher giveall <voucher> [amount]"));
                sender.sendMessage(ColorUtil.colorize("&b/voucher msg <player> <msg>"));
                sender.sendMessage(ColorUtil.colorize("&b/voucher list"));
                sender.sendMessage(ColorUtil.colorize(""));
            }
            // Both paths return false, with or without arguments.
            return false;
        }
        return false;
    }

}
