/*
 * Builds a chest inventory describing one named player and opens it for the clicker, if the
 * clicker holds the use permission. Each key under InfoMenu in menu.yml becomes one item with its
 * Slot, Item, Name and Lore. %player% is replaced in the title, names and lore, and lore also goes
 * through PlaceholderAPI when that plugin was found. The title comes from Menu.Title, which the
 * click listener matches to recognise this menu.
 */
package me.SolreLia.PlayerInfo.event.menu;

import java.util.List;

import me.SolreLia.PlayerInfo.Main;
import me.SolreLia.PlayerInfo.text.Messages;
import me.SolreLia.PlayerInfo.text.Permissions;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menu {

	Main plugin;
	ConfigurationSection config;
	String playerName;
	Messages text;
	Permissions perms;
	
	//Menu
	YamlConfiguration menu;
	
	public Menu(Main pl, Player clicker, String clickedPlayer) {
		plugin = pl;
		text = plugin.getMessages();
		config = plugin.getConfig();
		menu = plugin.getMenu();
		perms = plugin.getPermissions();
		
		// The use permission is checked here as well as in Main.onCommand, because the click
		// listeners open menus without going through the command.
		if (!perms.getUse(clicker)) {
			clicker.sendMessage(text.getNoPermission());
			return;
		}
		
		playerName = clickedPlayer;
		//Data
		String menuName = text.color(config.getString("Menu.Title"));
		menuName = menuName.replaceAll("%player%", playerName);
		
		//setup control panel
		ConfigurationSection controlPanel = menu.getConfigurationSection("InfoMenu");
		Object[] menuList = controlPanel.getKeys(false).toArray();
		
		// Slots in menu.yml are one-based. Each entry can grow the size by up to seven rows, until
		// the size exceeds that entry's index. For example, Slot 20 gives index 19, so the size
		// goes from 9 to 18 to 27.
		int rowSize = 9;
		for (Object currentValues : menuList) {
			ConfigurationSection section = menu.getConfigurationSection("InfoMenu." + currentValues);
			int currentSize = section.getInt("Slot") -1;
			for (int k = 0; k <= 6; k++) {
				if (currentSize >= rowSize)
					rowSize += 9;
			}
		}
		Inventory inv = Bukkit.getServer().createInventory(null,rowSize,menuName);
		for (Object currentValues : menuList) {
			ConfigurationSection section = menu.getConfigurationSection("InfoMenu." + currentValues);
			int slot = section.getInt("Slot")-1;
			String itemName = text.color(section.getString("Name").replaceAll("%player%", playerName));
			List<String> lore = section.getStringList("Lore");
			// Item is "NAME" or "NAME:data", e.g. "WOOL:14" gives WOOL with damage 14. Numeric values
			// are taken as item ids.
			String[] itemWithData = section.getString("Item").split(":");
			if (itemWithData.length == 1) {
				if (isNumeric(itemWithData[0])) {
					ItemStack item = createItem(Material.getMaterial(Integer.valueOf(itemWithData[0].trim())), itemName, 0, lore);
					inv.setItem(slot, item);
				} else {
					ItemStack item = createItem(Material.getMaterial(itemWithData[0].toUpperCase().trim()), itemName, 0, lore);
					inv.setItem(slot, item);
				}
			} else {
				if (isNumeric(itemWithData[0])) {
					ItemStack item = createItem(Material.getMaterial(Integer.valueOf(itemWithData[0].trim())), itemName, Integer.valueOf(itemWithData[1].trim()), lore);
					inv.setItem(slot, item);
				} else {
					ItemStack item = createItem(Material.getMaterial(itemWithData[0].toUpperCase().trim()), itemName, Integer.valueOf(itemWithData[1].trim()), lore);
					inv.setItem(slot, item);
				}
			}
		}
		show(clicker, inv);
	}
	
	private ItemStack createItem(ItemStack item, String name, int data, List<String> lore) {
		ItemMeta meta = item.getItemMeta();
		// Placeholders are filled in before colouring, so colour codes they return are translated
		// too. PlaceholderAPI gets the player looked up by the shown name.
		for (int i = 0; i <= lore.size()-1; i++) {
			lore.set(i, lore.get(i).replaceAll("%player%", playerName));
			if (plugin.PlaceholderAPI) {
				lore.set(i, PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(playerName), lore.get(i)));
			}
			lore.set(i, text.color(lore.get(i)));
		}
		meta.setLore(lore);
		// The data value is stored as the item's durability, cast to short.
		item.setDurability((short) data);
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Accepts any text Double.parseDouble can read, for example "35". Null input throws instead of
	 * returning false.
	 */
	private static boolean isNumeric(String value) {
	    try {
	        Double.parseDouble(value);
	    } catch (NumberFormatException nfe) {return false;}
	    return true;
	}
	
	private ItemStack createItem(Material item, String name, int data, List<String> lore) {
		return createItem(new ItemStack(item), name, data, lore);
	}
	
	private void show(Player p, Inventory inv){
		p.openInventory(inv);
	}
}
