/*
 * Reads chat texts from the plugin config's "Messages" section and returns them with '&' codes
 * turned into chat colors, so "&cHi" comes back as red "Hi".
 */
package me.SolreLia.PlayerInfo.text;

import me.SolreLia.PlayerInfo.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.ConfigurationSection;

public class Messages {
	Main plugin;
	ConfigurationSection msg;
	
	public Messages(Main pl) {
		plugin = pl;
		// The section is fetched once here; every getter below reads this stored reference.
		this.msg = plugin.getConfig().getConfigurationSection("Messages");
	}
	
	public String getReload() {return color(msg.getString("Reload"));}
	public String getNoPermission() {return color(msg.getString("NoPermission"));}
	public String getPrefix() {return color(msg.getString("Prefix"));}
	public String color(String text) {return ChatColor.translateAlternateColorCodes('&', text);}
	public String strip(String text) {return ChatColor.stripColor(text);}
	
}
