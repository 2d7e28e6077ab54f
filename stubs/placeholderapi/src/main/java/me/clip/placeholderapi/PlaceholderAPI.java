// Stand-in for the PlaceholderAPI plug-in: fills %player_name% with the name of the player given.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {
	public static String setPlaceholders(Player player, String text) {
		return player == null ? text : text.replace("%player_name%", player.getName());
	}
}
