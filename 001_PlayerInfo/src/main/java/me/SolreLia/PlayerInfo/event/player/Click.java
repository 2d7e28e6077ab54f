/*
 * Opens a Menu for a player who right-clicks another player, passing along the clicked player's
 * name; clicks on any other entity are ignored.
 */
package me.SolreLia.PlayerInfo.event.player;

import me.SolreLia.PlayerInfo.Main;
import me.SolreLia.PlayerInfo.event.menu.Menu;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Click implements Listener {

	Main plugin;
	ConfigurationSection config, controlPanel;
	Object[] menuList;

	public Click(Main pl) {
		plugin = pl;
		config = plugin.getConfig();
	}

	@EventHandler
	public void clickedPlayer(PlayerInteractEntityEvent e) {
		if (!(e.getRightClicked() instanceof Player))
			return;
		// The Menu receives the viewer and the target's name, and no reference to it is kept here.
		new Menu(plugin, e.getPlayer(), e.getRightClicked().getName());
	}

}
