// Stand-in for Vault's economy API: only the members the plug-in calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	/**
	 * Deposit and withdraw return nothing here; Vault's return an EconomyResponse.
	 */
	void depositPlayer(OfflinePlayer player, double amount);

	void withdrawPlayer(OfflinePlayer player, double amount);
}
