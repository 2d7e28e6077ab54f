/*
 * Builds and opens a chest inventory describing a target player, with one item per key under
 * InfoMenu in menu.yml. createMenu first sizes the inventory from the configured slots, then
 * builds each item from its Slot, Name, Item and Lore entries, replacing %player% with the
 * target's name. It finally opens the inventory and records it in Click.invs so the click listener
 * can recognize it as this menu.
 */
package me.SolreLia.PlayerInfo.event.menu;

import java.util.List;

import me.SolreLia.PlayerInfo.Main;
import me.SolreLia.PlayerInfo.event.player.Click;
import me.SolreLia.PlayerInfo.references.Messages;
import me.SolreLia.PlayerInfo.references.Permissions;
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
	YamlConfiguration menu;
		
    public Menu(Main pl) {
    	plugin = pl;
    	text = plugin.getMessages();
    	config = plugin.getConfig();
    	menu = plugin.getMenu();
    	perms = plugin.getPermissions();
    }
    
    public void createMenu(Player player, String clickedPlayer) {
    	this.playerName = clickedPlayer;
    	String menuName = text.color(config.getString("Menu.Title"));
    	menuName = menuName.replaceAll("%player%", playerName);
    	ConfigurationSection section;
    	Object[] menuList = menu.getConfigurationSection("InfoMenu").getKeys(false).toArray();
    	//Sizing the inventory in rows of 9, up to 6 rows
		int rowSize = 9;
		for(Object currentValues : menuList) {
			section = menu.getConfigurationSection("InfoMenu." 
					+ currentValues);
			// Slot values are 1-based, so each is lowered by one, and the size then grows by 9
			// while that index does not fit. For example, Slot 20 gives index 19, so the size goes
			// 9, 18, 27 and stops at 27, which is three rows.
			int currentSize = (section.getInt("Slot")-1);
		  		for (int row = 0; row < 6; row++)
		  			if (currentSize >= rowSize)
		  				rowSize += 9;
		  			else
		  				row = 6;
		}		  
		Inventory inv = Bukkit.getServer().createInventory(null, rowSize, menuName);
		//Filling Inventory
		for(Object currentValues : menuList) {
				section = menu.getConfigurationSection("InfoMenu." 
						+ currentValues);
				String[] itemWithData;
				int slot = (section.getInt("Slot")-1);
				String itemName = text.color(section.getString("Name").replaceAll("%player%", playerName));
				List<String> lore = section.getStringList("Lore");
				// Item is either "MATERIAL" or "MATERIAL:data", and the data part becomes the
				// durability. Names are upper-cased, while numeric values are taken as item ids.
				itemWithData = section.getString("Item").split(":");
				ItemStack item = null;
				if (itemWithData.length == 1) {
					if (isNumeric(itemWithData[0]))
						item = this.createItem(Material.getMaterial(Integer.valueOf(itemWithData[0].trim())), itemName, 0, lore);
					else
						item = this.createItem(Material.getMaterial(itemWithData[0].toUpperCase().trim()), itemName, 0, lore);
				}
				else {
					if (isNumeric(itemWithData[0]))
						item = this.createItem(Material.getMaterial(Integer.valueOf(itemWithData[0].trim())), itemName, Integer.valueOf(itemWithData[1].trim()), lore);
					else
						item = this.createItem(Material.getMaterial(itemWithData[0].toUpperCase().trim()), itemName, Integer.valueOf(itemWithData[1].trim()), lore);
				}
				inv.setItem(slot, item);
		}
		show(player, inv);
		// Recording the inventory lets Click compare later clicks against this exact instance, and
		// each new menu replaces the viewer's previous entry.
		Click.invs.put(player, inv);

    }
    
    private ItemStack createItem(ItemStack item, String name, int data, List<String> lore) {
    	ItemMeta meta = item.getItemMeta();
       // Each lore line gets %player% replaced first, then PlaceholderAPI expansion for the online
       // player of that name when that plugin is present. Colour codes come last, so codes
       // produced by placeholders are also translated.
       for(int i = 0; i <= lore.size()-1; i++) {
    		lore.set(i, lore.get(i).replaceAll("%player%", playerName));
    			if(plugin.PlaceholderAPI)
        			lore.set(i, PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(playerName), lore.get(i)));
        	lore.set(i, text.color(lore.get(i)));
        }
        meta.setLore(lore);
        // The data part of "MATERIAL:data" becomes the item's durability, and plain materials pass
        // 0.
        item.setDurability((short)data);
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
    
    private static boolean isNumeric(String str) {
    	try {
    		Double.parseDouble(str);
    	} catch (NumberFormatException nfe) {
    		return false;
    	}
    	return true;
    }
    
    private ItemStack createItem(Material item, String name, int data, List<String> lore){
        return createItem(new ItemStack(item), name, data, lore);
    }
    
    private void show(Player p, Inventory inv){
        p.openInventory(inv);
    }

}
