// Stand-in for the Bukkit API: a player's 36 slots; the first is the one in hand.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class PlayerInventory {
	/**
	 * Every item stacks to 64 here; a server uses each item's own maximum stack size.
	 */
	private static final int MAX_STACK = 64;

	private final Player holder;
	private final ItemStack[] slots = new ItemStack[36];

	public PlayerInventory(Player holder) {
		this.holder = holder;
	}

	/**
	 * Adds copies, filling similar stacks and empty slots in order; what does not fit is returned. As
	 * on a server, a stack handed in is lowered by each part placed while some of it is still left.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			holder.receive("item: " + items[i]);
			int left = items[i].getAmount();
			for (int slot = 0; slot < slots.length && left > 0; slot++) {
				if (slots[slot] == null) {
					slots[slot] = items[i].clone();
					slots[slot].setAmount(0);
				} else if (!slots[slot].isSimilar(items[i])) {
					continue;
				}
				int added = Math.min(left, MAX_STACK - slots[slot].getAmount());
				slots[slot].setAmount(slots[slot].getAmount() + added);
				left -= added;
				if (left > 0) {
					items[i].setAmount(left);
				}
			}
			if (left > 0) {
				leftover.put(i, items[i]);
			}
		}
		return leftover;
	}

	public ItemStack getItemInMainHand() {
		return slots[0];
	}

	public void setItemInMainHand(ItemStack item) {
		slots[0] = item;
		holder.receive("hand: " + (item == null ? "empty" : item));
	}
}
