/*
 * Treats clicks in an inventory whose title equals the colour-translated Menu.Title setting as
 * menu clicks and cancels them. It then reloads the InfoMenu keys into controlPanel and menuList,
 * which AdminPlayerMenu reads, so both must be set before that call. With the plugin's
 * AdminPlayerMenu flag on, a flagged entry for the clicked slot makes the clicker run an admin
 * search on the item's uncoloured display name.
 */
package me.SolreLia.PlayerInfo.event.player;

import me.SolreLia.PlayerInfo.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ClickMenu implements Listener {

	Main plugin;
	ConfigurationSection config, controlPanel;
	Object[] menuList;

	public ClickMenu(Main pl) {
		plugin = pl;
		config = plugin.getConfig();
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		String title = e.getInventory().getTitle();
		if (!(e.getWhoClicked() instanceof Player))
			return;
		String menuConf = color(config.getString("Menu.Title"));
		if (title.equals(menuConf)) {
			e.setCancelled(true);
			controlPanel = plugin.getConfig().getConfigurationSection(
					"InfoMenu");
			menuList = controlPanel.getKeys(false).toArray();
			AdminPlayerMenu(e);
		} else
			return;
	}

	// Runs an admin search on the clicked item's name if its slot holds an entry flagged AdminPlayerMenu
	private void AdminPlayerMenu(InventoryClickEvent e) {
		if (plugin.AdminPlayerMenu) {
			// Raw slots below zero or in the player's own inventory are ignored.
			if (e.getRawSlot() < 0 || e.getRawSlot() >= e.getInventory().getSize())
				return;
			ItemStack clicked = e.getInventory().getItem(e.getRawSlot());
			if (clicked == null || !clicked.hasItemMeta()
					|| !clicked.getItemMeta().hasDisplayName())
				return;
			for (Object item : menuList) {
				if (controlPanel.getBoolean(item + ".AdminPlayerMenu")
						&& controlPanel.getInt(item + ".Slot") == e.getRawSlot() + 1) {
					String playerName = stripColor(clicked.getItemMeta()
							.getDisplayName());
					// No break follows, so each matching entry dispatches the command.
					Bukkit.dispatchCommand(e.getWhoClicked(),
							"admin search " + playerName);
				}
			}
		}
	}

	private String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}

	private String stripColor(String str) {
		return ChatColor.stripColor(str);
	}
}
