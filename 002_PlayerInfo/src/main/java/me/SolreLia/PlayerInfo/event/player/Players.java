/*
 * Opens the info menu when one player hits or right-clicks another, depending on the
 * comma-separated Click.ClickType setting in config.yml. Hits count as left-clicks, and
 * right-clicks may instead require sneaking.
 */
package me.SolreLia.PlayerInfo.event.player;

import me.SolreLia.PlayerInfo.Main;
import me.SolreLia.PlayerInfo.event.menu.Menu;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Players implements Listener {
	
	Main plugin;
	ConfigurationSection config;
	ConfigurationSection controlPanel;
	Object[] menuList;
		
	public Players(Main pl) {
		plugin = pl;
		config = plugin.getConfig();
	}
	
	@EventHandler
	public void clickedPlayer(EntityDamageByEntityEvent e) {
		if(!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player))
			return; //Run when player hits player
		// Entries are compared without trimming, so with "left-click, right-click" only the first
		// entry matches.
		String[] list = config.getString("Click.ClickType").split(",");
		String type = null;
		for(String listOut : list) {
			if(listOut.equalsIgnoreCase("left-click"))
				type = "left";
		}
		// The hit event is not cancelled, so the damage still applies alongside the menu.
		if("left".equals(type))
			new Menu(plugin).createMenu((Player) e.getDamager(), e.getEntity().getName());
	}
	
	@EventHandler
	public void clickedPlayer(PlayerInteractEntityEvent e){
		if(!(e.getRightClicked() instanceof Player))
			return; //Run when player right-clicks another player
		String[] list = config.getString("Click.ClickType").split(",");
		String type = null;
		// Later entries override earlier ones. With "right-click,shift-right-click" the type ends
		// as shiftright, so only sneaking players open the menu.
		for(String listOut : list) {
			if(listOut.equalsIgnoreCase("right-click"))
				type = "right";
			if(listOut.equalsIgnoreCase("shift-right-click"))
				type = "shiftright";
		}
		if("right".equals(type)) {
			new Menu(plugin).createMenu(e.getPlayer(), e.getRightClicked().getName());
		} else if("shiftright".equals(type)) {
			if(e.getPlayer().isSneaking())
				new Menu(plugin).createMenu(e.getPlayer(), e.getRightClicked().getName());
		}
	}

}
