// Stand-in for Bukkit's InventoryClickEvent: a click in the open inventory (raw slots below its size) or in the player's own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final Inventory top;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(Player who, Inventory top, int rawSlot) {
		this.who = who;
		this.top = top;
		this.rawSlot = rawSlot;
	}

	public Inventory getInventory() {
		return top;
	}

	public Inventory getClickedInventory() {
		return rawSlot < 0 ? null : rawSlot < top.getSize() ? top : who.getInventory();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public int getSlot() {
		// Player-inventory slots count straight on here; Bukkit moves the hotbar to slots 0 to 8.
		return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
	}

	public ItemStack getCurrentItem() {
		Inventory clicked = getClickedInventory();
		return clicked == null ? null : clicked.getItem(getSlot());
	}

	public Player getWhoClicked() {
		return who;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
