/*
 * Answers whether a command sender holds the plugin's use or reload permission node.
 */
package me.SolreLia.PlayerInfo.text;

import me.SolreLia.PlayerInfo.Main;

import org.bukkit.command.CommandSender;

public class Permissions {
	Main plugin;
	CommandSender sendi;
	
	public Permissions(Main pl) {
		plugin  = pl;
	}
	
	public boolean getUse(CommandSender sendi) {
		// The sender is stored in the field that perm reads, so this assignment must come before
		// perm is called.
		this.sendi = sendi;
		if (perm("playerinfo.use"))
			return true;
		return false;
	}
	
	public boolean getReload(CommandSender sendi) {
		this.sendi = sendi;
		if (perm("playerinfo.reload"))
			return true;
		return false;
	}
	
	private boolean perm(String permission) {
		return sendi.hasPermission(permission);
	}
}
