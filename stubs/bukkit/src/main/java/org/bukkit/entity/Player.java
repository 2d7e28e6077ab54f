// Stand-in for Bukkit's Player: an online player with permissions, a sneaking state and inventories.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender implements Entity {
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory;
	private Inventory openInventory;
	private boolean op;
	private boolean sneaking;

	public Player(String name) {
		super(name);
		inventory = new Inventory(36, name + "'s inventory");
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Gives null until an inventory is opened, whereas Bukkit returns a view of the player's own
	 * inventory when nothing else is open.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("[" + getName() + " opens] " + inventory);
	}
}
