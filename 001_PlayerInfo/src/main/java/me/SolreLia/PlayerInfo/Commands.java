/*
 * Routes the plugin's command after Main has checked the use permission. "reload" and "help" are
 * handled here, and any other first argument from a player is taken as a player name and opens
 * that player's info menu. Messages, permissions and config are read from the plugin when each
 * instance is built, and Main builds a new one for every command.
 */
package me.SolreLia.PlayerInfo;

import me.SolreLia.PlayerInfo.event.menu.Menu;
import me.SolreLia.PlayerInfo.text.Messages;
import me.SolreLia.PlayerInfo.text.Permissions;

import org.bukkit.command.Command;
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
	 * Only the first argument is read, and a non-player sender who names a player gets no reply.
	 */
	public void CommandExecuted(CommandSender sendi, Command cmd, String label, String[] args) {
		if (args.length != 0) {
			if (args[0].equalsIgnoreCase("reload"))
				reload(sendi);
			else if (args[0].equalsIgnoreCase("help"))
				help(sendi, cmd);
			else if (sendi instanceof Player)
				new Menu(plugin, (Player) sendi, args[0]);
		}
		else {
			String msg = text.color(text.getPrefix() + "&cInvalid argument! Try '&f/" + cmd.getName() + " help&c'");
			sendi.sendMessage(msg);
		}
			
	}

	private void reload(CommandSender sendi) {
		if (perms.getReload(sendi)) {
			//Reload
			sendi.sendMessage(text.getReload());
			// The reply is sent first, using the current Messages, then config.yml and menu.yml are reread.
			plugin.reload();
		} else sendi.sendMessage(text.getNoPermission());
	}

	private void help(CommandSender sendi, Command cmd) {
		//general help for commands
		String msg = text.color("&e&m------&r &6&lPlayerInfo &8| &7Help &e&m------");
		sendi.sendMessage(msg);
		msg = text.color(" &7- &e/" + cmd.getName() + " <player> &7: Opens players Info Menu!");
		sendi.sendMessage(msg);
		// The reload line is listed only to senders who are allowed to use it.
		if (perms.getReload(sendi)) {
			msg = text.color(" &7- &e/" + cmd.getName() + " reload&7: Reloads the config!");
			sendi.sendMessage(msg);
		}
	}
	
}
