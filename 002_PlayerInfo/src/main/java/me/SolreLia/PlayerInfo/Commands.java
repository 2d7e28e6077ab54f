/*
 * Routes the plugin's single command by its one argument. "reload" and "help" are handled here,
 * and any other word is taken as a player name that opens that player's info menu for the sender.
 * Main builds a new Commands for each command, so the messages and permissions read in the
 * constructor are always the current ones after a reload.
 */
package me.SolreLia.PlayerInfo;

import me.SolreLia.PlayerInfo.event.menu.Menu;
import me.SolreLia.PlayerInfo.references.Messages;
import me.SolreLia.PlayerInfo.references.Permissions;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Commands {
	
	Main plugin;
	ConfigurationSection config;
	Messages text;
	Permissions perms;
		
    public Commands(Main pl) {
    	plugin = pl;
    	config = plugin.getConfig();
    	text = plugin.getMessages();
    	perms = plugin.getPermissions();
    }
    
    /**
     * Exactly one argument is accepted, and none or several fall through to the invalid-argument
     * message. A name argument needs a player sender and the use permission before the menu opens.
     */
    public void CommandExecuted(CommandSender sendi, String label, String[] args) {
    	if(args.length == 1) {
    		if(args[0].equalsIgnoreCase("reload")) {
    			if(perm(perms.getReload(sendi), sendi))
    				plugin.reload(sendi);
    		} else if(args[0].equalsIgnoreCase("help")) {
    			help(sendi, label);
    		} else {
    			if(arePlayer(sendi)) {
    				if(perm(perms.getUse(sendi), sendi)) 
    					new Menu(plugin).createMenu((Player) sendi, args[0]);
    			}
    		}
    	} else 
    		invalid(sendi, label);
    }
    
    private void invalid(CommandSender sendi, String label) {
		sendi.sendMessage(text.colorPre("&cInvalid argument! Try '&f/" + label + " help&c'"));
    }
    
    private boolean arePlayer(CommandSender sendi) {
    	if(!(sendi instanceof Player)) {
    		sendi.sendMessage(text.colorPre("You must be a player to execute this command!"));
    		return false;
    	}
    	return true;
    }
    
    /**
     * Sends the no-permission message itself, so callers only need to test the result.
     */
    private boolean perm(Boolean perm, CommandSender sendi) {
    	if(!perm) {
    		sendi.sendMessage(text.getNoPermission());
    		return false;
    	}
    	return true;
    }
    
    private void help(CommandSender sendi, String label) {
    	String msg;
    	msg = text.color("&e&m------&r &6&lPlayerInfo &8| &7Help &e&m------");
    	sendi.sendMessage(msg);
    	msg = text.color(" &7- &e/" + label + " <player> &7: Opens players Info Menu!");
    	sendi.sendMessage(msg);
    	// The reload line is listed only for senders who may reload.
    	if(perms.getReload(sendi)) {
    		msg = text.color(" &7- &e/" + label + " reload&7: Reloads the config!");
        	sendi.sendMessage(msg);
    	}
    }
}
