// Stand-in for a Bukkit server: its plug-ins, online players, inventories and typed commands.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager;
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(File folder) {
		pluginManager = new PluginManager(new File(folder, "plugins"));
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * The owner argument is ignored here, whereas Bukkit makes it the holder of the new inventory.
	 */
	public Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public Player join(String name) {
		Player player = new Player(name);
		players.put(name.toLowerCase(), player);
		return player;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = pluginManager.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command \"" + words[0] + "\".");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
