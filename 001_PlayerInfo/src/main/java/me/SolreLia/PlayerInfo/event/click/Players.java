/*
 * Opens the info menu when a player hits or right-clicks another player. Which gestures count
 * comes from the comma-separated Click.ClickType setting, read again on every event. The opened
 * menu checks the clicker's use permission itself.
 */
package me.SolreLia.PlayerInfo.event.click;

import me.SolreLia.PlayerInfo.Main;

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
		if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player))
			return;
		// Entries are matched case-insensitively against the exact text between commas.
		String[] list = config.getString("Click.ClickType").split(",");
		String type = null;
		for (String listOut : list) {
			if (listOut.equalsIgnoreCase("left-click")) type = "left";
		}
		// The hit itself goes ahead, and the menu opens alongside it.
		if ("left".equals(type)) {
			new me.SolreLia.PlayerInfo.event.menu.Menu(plugin, (Player) e.getDamager(), e.getEntity().getName());
		} else return;
	}
	
	@EventHandler
	public void clickedPlayer(PlayerInteractEntityEvent e) {
		if (!(e.getRightClicked() instanceof Player)) return;
		String[] list = config.getString("Click.ClickType").split(",");
		String type = null;
		// If both right-click and shift-right-click are listed, the later entry wins. For example,
		// "right-click,shift-right-click" requires sneaking.
		for (String listOut : list) {
			if (listOut.equalsIgnoreCase("right-click")) type = "right";
			if (listOut.equalsIgnoreCase("shift-right-click")) type = "shiftright";
		}
		if ("right".equals(type)) {
			new me.SolreLia.PlayerInfo.event.menu.Menu(plugin, e.getPlayer(), e.getRightClicked().getName());
		} else if ("shiftright".equals(type)) {
			// Without sneaking, nothing opens.
			if (e.getPlayer().isSneaking()) {
				new me.SolreLia.PlayerInfo.event.menu.Menu(plugin, e.getPlayer(), e.getRightClicked().getName());
			}
		} else return;
	}
	
}
