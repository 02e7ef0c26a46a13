/*
 * Keeps the economy that Vault registers, or null when setupEconomy finds no provider.
 */
package io.brivatec.rankvouchers;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;

public class VaultHook {

	public static Economy economy;

	//Get the economy Vault serves
	public static void setupEconomy() {
		economy = Bukkit.getServicesManager().load(Economy.class);
	}
}
