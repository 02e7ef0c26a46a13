// Stand-in for the TokenEnchant plug-in: keeps each player's tokens and prints every change as
// "[name] tokens: ...".
package com.vk2gpz.tokenenchant;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class TokenEnchant extends JavaPlugin {
	private final Map<UUID, Double> tokens = new HashMap<>();

	public void addTokens(OfflinePlayer player, double amount) {
		change(player, amount);
	}

	public void removeTokens(OfflinePlayer player, double amount) {
		change(player, -amount);
	}

	private void change(OfflinePlayer player, double amount) {
		double balance = tokens.merge(player.getUniqueId(), amount, Double::sum);
		StandInServer.print("[" + player.getName() + "] tokens: " + (amount < 0 ? "" : "+") + amount + " = " + balance);
	}
}
