// Stand-in for the Bukkit API: an item stack; its meta is handed out and taken in as copies.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the meta; skull items carry a SkullMeta. */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// Always true here; Bukkit returns false when the meta cannot apply to the material.
		return true;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		// Kept apart from the meta here, whereas Bukkit stores enchantments in the item's meta.
		enchantments.put(enchantment, level);
	}

	/** Same item but for the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && describe().equals(other.describe());
	}

	private String describe() {
		return type + ":" + durability + (meta == null ? "" : " " + meta) + (enchantments.isEmpty() ? "" : " enchanted " + enchantments);
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.meta = meta == null ? null : meta.clone();
			copy.enchantments = new LinkedHashMap<>(enchantments);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return amount + " x " + describe();
	}
}
