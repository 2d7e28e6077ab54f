package me.SolreLia.PlayerInfo.event.click;

import java.util.regex.Pattern;

import me.SolreLia.PlayerInfo.Main;
import me.SolreLia.PlayerInfo.text.Messages;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles clicks inside the info menu. It recognises the menu by title only.
 */
public class Menu implements Listener {

	Main plugin;
	ConfigurationSection config;
	ConfigurationSection controlPanel;
	Object[] menuList;
	YamlConfiguration menu;
	Messages text;

	public Menu(Main pl) {
		plugin = pl;
		config = plugin.getConfig();
		menu = plugin.getMenu();
		text = plugin.getMessages();
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		String title = e.getInventory().getTitle();
		if (!(e.getWhoClicked() instanceof Player))
			return;
		String menuConf = text.color(config.getString("Menu.Title"));
		// Any inventory whose title matches the coloured Menu.Title, with any name for %player%,
		// is treated as the menu.
		if (!title.matches(Pattern.quote(menuConf).replace("%player%", "\\E.*\\Q")))
			return;
		// Every click in the menu is cancelled, so items cannot be moved out.
		e.setCancelled(true);
		//Init
		controlPanel = menu.getConfigurationSection("InfoMenu");
		menuList = controlPanel.getKeys(false).toArray();
		//Data
		AdminPlayerMenu(e);//AdminPlayer menu
	}

	private void AdminPlayerMenu(InventoryClickEvent e) {
		if (plugin.AdminPlayerMenu) { //AdminPlayerMenu exists and used
			for (Object item : menuList) { 
				// Runs only for a flagged entry in the clicked slot. Its uncoloured display name is
				// passed as the player name.
				if (controlPanel.getBoolean(item + ".AdminPlayerMenu") && controlPanel.getInt(item + ".Slot") == e.getRawSlot() + 1) {//get item
					String playerName = text.strip(e.getInventory().getItem(e.getRawSlot()).getItemMeta().getDisplayName());
					Bukkit.dispatchCommand(e.getWhoClicked(), "admin search " + playerName);
				}
			}
		}
	}
	
}
