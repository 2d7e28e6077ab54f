package me.SolreLia.PlayerInfo.event.player;

import java.util.HashMap;

import me.SolreLia.PlayerInfo.Main;
import me.SolreLia.PlayerInfo.references.Messages;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Cancels clicks inside the info menu. When AdminPlayerMenu is present, clicking an item flagged
 * for it runs the admin search command.
 */
public class Click implements Listener {
	
	Main plugin;
	ConfigurationSection config;
	ConfigurationSection controlPanel;
	Object[] menuList;
	YamlConfiguration menu;
	Messages text;
	/**
	 * Static, so it outlives listener instances replaced on reload. The key is the viewer, and the
	 * value is the menu last opened for them.
	 */
	public static HashMap<Player, Inventory> invs = new HashMap<Player, Inventory>();
	
	public Click(Main pl) {
		plugin = pl;
		config = plugin.getConfig();
		menu = plugin.getMenu();
		text = plugin.getMessages();
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) { 
		// Only clicks that pass validation are cancelled here. Clicks on empty slots and in the
		// player's own inventory are cancelled inside validClick.
		if(!validClick(e))
			return;
		else 
			e.setCancelled(true);

		// Re-read on each click so the menu contents loaded by reload are seen.
		controlPanel = menu.getConfigurationSection("InfoMenu");
		this.menuList = this.controlPanel.getKeys(false).toArray();
		AdminPlayerMenu(e);
	}
	
	private void AdminPlayerMenu(InventoryClickEvent e) {
		if(!plugin.AdminPlayerMenu) return;
		for (Object item : menuList) {
			if (controlPanel.getBoolean(item + ".AdminPlayerMenu"))
				if (controlPanel.getInt(item + ".Slot") == (e.getSlot()+1)) {
					// Colour codes are stripped so the command gets the plain text of the item's
					// name.
					String playerName = text.strip(e.getInventory().getItem(e.getRawSlot()).getItemMeta().getDisplayName());
					Bukkit.dispatchCommand(e.getWhoClicked(), "admin search " + playerName);
				}
			}
		}
	
	private boolean validClick(InventoryClickEvent e) {
		if(!(e.getWhoClicked() instanceof Player) || e.isCancelled())
				return false; //Not a player, or the click was already cancelled
		if(!e.getInventory().equals(invs.get(e.getWhoClicked())))
			return false; //Player clicked in the wrong Inventory
		try { e.getCurrentItem().getItemMeta().getDisplayName(); } catch(NullPointerException ex) {
			e.setCancelled(true);
			return false; //Prevents a NullPointerException if player clicks an "Air" item
		}
		// Clicks in the bottom inventory while the menu is open are cancelled too, so nothing
		// moves from there into the menu.
		if(!e.getClickedInventory().equals(invs.get(e.getWhoClicked()))) { 
			e.setCancelled(true);
			return false; //Player clicked their inventory
		}
		return true;
	}
}
