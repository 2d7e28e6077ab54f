// Stand-in for Bukkit's Inventory: a titled set of item slots.
package org.bukkit.inventory;

/**
 * A concrete class, where Bukkit's Inventory is an interface.
 */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("'" + title + "' (" + items.length + " slots)");
		for (int slot = 0; slot < items.length; slot++)
			if (items[slot] != null)
				text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
		return text.toString();
	}
}
