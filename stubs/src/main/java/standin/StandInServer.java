// Stand-in for the game server: it loads the plug-ins, runs console lines and prints what players
// get. Not a game: players only join, run commands, right-click and move.
package standin;

import be.maximvdw.qaplugin.QAPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.vk2gpz.tokenenchant.TokenEnchant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.Vault;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final World world = new World();
	private final Handler log = new Handler() {
		@Override
		public void publish(LogRecord record) {
			print("[" + record.getLoggerName() + "] " + (record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ")
					+ record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/** A server whose run folder is folder (plug-in data in plugins/) and whose output goes to out. */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	/** Prints a line of the running server's output. */
	public static void print(String line) {
		((StandInServer) Bukkit.getServer()).out.println(line);
	}

	/** Loads the stand-in plug-ins and those whose plugin.yml is on the classpath, then enables them. */
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Bukkit.setServer(this);
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(log);
		load(new Vault(), "Vault");
		command("region", load(new WorldGuardPlugin(), "WorldGuard"));
		load(new TokenEnchant(), "TokenEnchant");
		command("ask", load(new QAPlugin(), "QAPlugin"));
		for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			Map<String, Object> description;
			try (InputStream in = url.openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = load((JavaPlugin) Class.forName((String) description.get("main")).newInstance(), (String) description.get("name"));
			Map<String, Map<String, List<String>>> declared = (Map<String, Map<String, List<String>>>) description.get("commands");
			for (String name : declared.keySet()) {
				PluginCommand command = command(name, plugin);
				for (String alias : declared.get(name).get("aliases")) {
					commands.put(alias.toLowerCase(), command);
				}
			}
		}
		// Enabled in the order load added them; unlike Bukkit, declared depend and softdepend
		// entries play no part in the order.
		for (Plugin plugin : pluginManager.getPlugins()) {
			plugin.getLogger().info("Enabling " + plugin.getName());
			((JavaPlugin) plugin).setEnabled(true);
		}
	}

	private JavaPlugin load(JavaPlugin plugin, String name) {
		plugin.init(this, name, new File(folder, "plugins/" + name));
		pluginManager.addPlugin(plugin);
		return plugin;
	}

	private PluginCommand command(String name, JavaPlugin plugin) {
		PluginCommand command = new PluginCommand(name, plugin);
		commands.put(name.toLowerCase(), command);
		return command;
	}

	/** Disables the plug-ins in reverse order and cancels their tasks. */
	public void stop() {
		List<Plugin> plugins = Arrays.asList(pluginManager.getPlugins());
		Collections.reverse(plugins);
		for (Plugin plugin : plugins) {
			plugin.getLogger().info("Disabling " + plugin.getName());
			((JavaPlugin) plugin).setEnabled(false);
			// Unlike Bukkit, which also unregisters a disabled plug-in's listeners and services,
			// only its tasks are removed; its handlers stay in the plug-in manager.
			scheduler.cancelTasks(plugin);
		}
		Logger.getLogger("").removeHandler(log);
	}

	/** Runs one console line; false for "stop". A failing line is logged and the server goes on. */
	public boolean console(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
				case "stop":
					return false;
				case "join":
					Player joined = new Player(words[1], offlineId(words[1]), new Location(world, 0, 64, 0), new HashSet<>(Arrays.asList(words).subList(2, words.length)));
					online.put(words[1].toLowerCase(), joined);
					print(words[1] + " joined the game");
					pluginManager.callEvent(new PlayerJoinEvent(joined));
					break;
				case "as":
					dispatchCommand(player(words[1]), line.trim().split(" +", 3)[2]);
					break;
				case "use":
					Player player = player(words[1]);
					pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItemInMainHand()));
					break;
				case "tp":
					player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
					break;
				default:
					dispatchCommand(console, line.trim());
			}
		} catch (RuntimeException e) {
			Logger.getLogger("Server").log(Level.SEVERE, "Could not run '" + line + "'", e);
		}
		return true;
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name + " is online");
		}
		return player;
	}

	// The id an offline-mode server gives a name
	private static UUID offlineId(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.replaceFirst("^/", "").split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// tellraw is handled here with no JSON parsing: everything after the target name goes
		// unchanged to that player's receive.
		if (words[0].equalsIgnoreCase("tellraw")) {
			player(args[0]).receive(commandLine.split(" ", 3)[2]);
			return true;
		}
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		// Unlike Bukkit, a false from the executor is ignored, no usage message is sent and no
		// command permission is checked first.
		command.getExecutor().onCommand(sender, command, words[0], args);
		return true;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	@Override
	public Player getPlayer(String name) {
		// Exact name only, ignoring case; Bukkit's getPlayer also falls back to an online player
		// whose name starts with the given text.
		return online.get(name.toLowerCase());
	}

	/** An online player, or one with no name: this server keeps no record of other players. */
	@Override
	public OfflinePlayer getOfflinePlayer(UUID id) {
		for (Player player : online.values()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return offlinePlayer(id, null);
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : offlinePlayer(offlineId(name), name);
	}

	private static OfflinePlayer offlinePlayer(UUID id, String name) {
		return new OfflinePlayer() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public UUID getUniqueId() {
				return id;
			}
		};
	}

	@Override
	public Collection<Player> getOnlinePlayers() {
		// A fresh copy, unlike Bukkit's unmodifiable live view of the online players.
		return new ArrayList<>(online.values());
	}

	@Override
	public CommandSender getConsoleSender() {
		return console;
	}

	@Override
	public int broadcastMessage(String message) {
		// Every online player gets the message; Bukkit sends it only to senders holding
		// bukkit.broadcast.user.
		for (Player player : online.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs in folder args[0] (default "run"): console lines from standard input, a tick every 50 ms. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "run"),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			try {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (java.io.IOException e) {
				Logger.getLogger("Server").warning("Console input failed: " + e);
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.currentTimeMillis() + 50;
		while (true) {
			String line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == null) {
				server.scheduler.tick();
				nextTick += 50;
			} else if (!line.trim().isEmpty() && !server.console(line)) {
				break;
			}
		}
		server.stop();
		System.exit(0);
	}
}
