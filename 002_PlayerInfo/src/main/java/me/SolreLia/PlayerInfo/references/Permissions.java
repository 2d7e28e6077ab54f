/*
 * Checks whether a command sender has the use or reload permission.
 */
package me.SolreLia.PlayerInfo.references;

import me.SolreLia.PlayerInfo.Main;

import org.bukkit.command.CommandSender;

public class Permissions {
	Main plugin;
	CommandSender sendi;
	
	public Permissions(Main pl) {plugin = pl;}
	
	public boolean getUse(CommandSender sendi) {
		this.sendi = sendi;
		if (perm("playerinfo.use"))
			return true;
		else
			return false;
	}
	public boolean getReload(CommandSender sendi) {
		this.sendi = sendi;
		if (perm("playerinfo.reload"))
			return true;
		else
			return false;
	}
	/**
	 * Reads the sendi field, so each public method sets it first.
	 */
	private boolean perm(String permission) {return sendi.hasPermission(permission);}
}
