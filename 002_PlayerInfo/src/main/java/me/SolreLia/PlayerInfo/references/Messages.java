/*
 * Reads chat messages from the config's "Messages" section, puts the configured prefix in front
 * and turns '&' color codes into chat colors; it can also strip colors.
 */
package me.SolreLia.PlayerInfo.references;

import me.SolreLia.PlayerInfo.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.ConfigurationSection;

public class Messages {
	Main plugin;
	ConfigurationSection msg;
	
	public Messages(Main pl) {
		plugin = pl;
		msg = plugin.getConfig().getConfigurationSection("Messages");
	}
	
	public String getReload() {return colorPre(msg.getString("Reload"));}
	public String getNoPermission() {return colorPre(msg.getString("NoPermission"));}
	public String getPrefix() {return msg.getString("Prefix");}
	
	public String color(String text) {
		return  ChatColor.translateAlternateColorCodes('&', text);	
	}
	/**
	 * The prefix is added before coloring, so codes in the prefix, such as "&a", are translated
	 * too and carry into the text.
	 */
	public String colorPre(String text) {
		return color(getPrefix() + text);
	}
	public String strip(String text) {
		return ChatColor.stripColor(text);
	}

}
