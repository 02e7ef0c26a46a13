// Stand-in for the Bukkit API: the meta of a skull item, with the head's owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		// Always true here; a server gives false for names over 16 characters.
		return true;
	}

	@Override
	public SkullMeta clone() {
		return (SkullMeta) super.clone();
	}

	@Override
	public String toString() {
		return super.toString() + " owner " + owner;
	}
}
