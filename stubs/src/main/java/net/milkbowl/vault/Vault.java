// Stand-in for the Vault plug-in: registers an in-memory economy that keeps each player's balance
// and prints every change as "[name] balance: ...".
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class Vault extends JavaPlugin {

	@Override
	public void onEnable() {
		// Registers an in-memory economy at Normal priority; the real Vault plug-in holds no
		// economy itself and needs another plug-in to register one.
		getServer().getServicesManager().register(Economy.class, new Economy() {
			private final Map<UUID, Double> balances = new HashMap<>();

			@Override
			public void depositPlayer(OfflinePlayer player, double amount) {
				change(player, amount);
			}

			@Override
			public void withdrawPlayer(OfflinePlayer player, double amount) {
				change(player, -amount);
			}

			private void change(OfflinePlayer player, double amount) {
				double balance = balances.merge(player.getUniqueId(), amount, Double::sum);
				StandInServer.print("[" + player.getName() + "] balance: " + (amount < 0 ? "" : "+") + amount + " = " + balance);
			}
		}, this, ServicePriority.Normal);
	}
}
