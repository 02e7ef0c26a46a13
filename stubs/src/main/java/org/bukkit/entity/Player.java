// Stand-in for the Bukkit API: a player on the stand-in server. What the player receives is
// printed as "[name] ...".
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

import standin.StandInServer;

public class Player implements CommandSender, OfflinePlayer {
	private final String name;
	private final UUID id;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Location location;

	public Player(String name, UUID id, Location location, Set<String> permissions) {
		this.name = name;
		this.id = id;
		this.location = location;
		this.permissions = new HashSet<>(permissions);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	/** True for a permission given at join, or for any with "*". */
	@Override
	public boolean hasPermission(String permission) {
		// Here "*" grants every permission; Bukkit itself gives "*" no special meaning.
		return permissions.contains(permission) || permissions.contains("*");
	}

	@Override
	public void sendMessage(String message) {
		receive(message);
	}

	public void sendTitle(String title, String subtitle) {
		receive("title: " + title + " | " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound: " + sound);
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** Stand-in: prints what this player gets. */
	public void receive(String text) {
		StandInServer.print("[" + name + "] " + text);
	}
}
