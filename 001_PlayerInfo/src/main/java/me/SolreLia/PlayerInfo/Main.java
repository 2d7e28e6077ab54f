/*
 * Plugin entry point. On enable it notes which optional plugins are present, writes the default
 * config.yml and menu.yml if they are missing, registers the click listeners and loads menu.yml
 * into one shared YamlConfiguration. Commands go through onCommand, which checks the use
 * permission before handing off to Commands. Listeners and menus fetch messages, permissions and
 * the menu through the getters, so reload replaces those objects and re-registers the listeners to
 * hand them the new ones.
 */
package me.SolreLia.PlayerInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import me.SolreLia.PlayerInfo.event.click.Menu;
import me.SolreLia.PlayerInfo.event.click.Players;
import me.SolreLia.PlayerInfo.text.Messages;
import me.SolreLia.PlayerInfo.text.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	FileConfiguration config;
	
	//Dependencies
	public boolean PlaceholderAPI = false;
	public boolean AdminPlayerMenu = false;
	
	//Yamls
	Messages messages = new Messages(this);
	Permissions permissions = new Permissions(this);
	YamlConfiguration menu = new YamlConfiguration();
	File menuFile = null;
	
	@Override
	public void onEnable() {
		// Listeners are registered before menu.yml is loaded. This works because they hold the
		// same menu object that loadYamls later fills in place.
		registerDependencies();
		registerConfig();
		registerEvents();
		//Yamls:
		menuFile = new File(getDataFolder(), "menu.yml");
		registerMenu();
		loadYamls();
	}

	/**
	 * These flags are checked only here at enable, and reload does not check them again.
	 */
	private void registerDependencies() {
		//Placeholders
		if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			PlaceholderAPI = true;
		}
		if (Bukkit.getPluginManager().isPluginEnabled("AdminPlayerMenu")) {
			AdminPlayerMenu = true;
		}
	}

	private void registerConfig() {
		config = getConfig();
		config.options().copyDefaults(true);
		saveDefaultConfig();
	}

	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Players(this), this);
		pm.registerEvents(new Menu(this), this);
		pm.registerEvents(this, this);
	}
	
	public boolean onCommand(CommandSender sendi, Command cmd, String label, String[] args) {
		if (!permissions.getUse(sendi)) {
			sendi.sendMessage(messages.getNoPermission());
			// Returning false makes Bukkit show the command's usage text after the no-permission
			// message.
			return false;
		}
		new Commands(this).CommandExecuted(sendi, cmd, label, args);
		return true;
	}

	public Messages getMessages() {
		return messages;
	}
	
	//Menu file
	private void registerMenu() {
		if (!menuFile.exists()) {
			saveResource("menu.yml", false);
		}
	}
	/**
	 * Read errors are only printed, and the plugin carries on.
	 */
	public void loadYamls() {
		try {
			menu.load(menuFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	public void saveYamls() {
		try {
			menu.save(menuFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public YamlConfiguration getMenu() {
		return menu;
	}
	public Permissions getPermissions() {
		return permissions;
	}

	public void reload() {
		reloadConfig();
		loadYamls();
		messages = new Messages(this);
		permissions = new Permissions(this);
		// Removes every listener of this plugin, Main included, so the old listeners holding the
		// replaced Messages and Permissions stop firing. registerEvents then adds fresh ones.
		HandlerList.unregisterAll((Plugin) this);
		registerEvents();
	}
	
}
