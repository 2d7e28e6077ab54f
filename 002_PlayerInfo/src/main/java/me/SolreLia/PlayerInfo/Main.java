/*
 * Plugin entry point. On enable it notes which optional plugins are present, writes the default
 * config, registers the listeners, and copies then loads menu.yml. It hands the shared config,
 * menu, messages and permissions to the command, menu and listener classes. Those classes copy
 * these references in their constructors, so reload rebuilds them to pick up fresh values.
 */
package me.SolreLia.PlayerInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import me.SolreLia.PlayerInfo.event.player.Click;
import me.SolreLia.PlayerInfo.event.player.Players;
import me.SolreLia.PlayerInfo.references.Messages;
import me.SolreLia.PlayerInfo.references.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	FileConfiguration config;
	/**
	 * These flags are set only in registerDependencies. Menu checks PlaceholderAPI before
	 * expanding lore placeholders, and Click checks AdminPlayerMenu before dispatching its search
	 * command.
	 */
	public boolean PlaceholderAPI = false;
	public boolean AdminPlayerMenu = false;
	
	Messages messages = new Messages(this);
	Permissions permissions = new Permissions(this);
	YamlConfiguration menu = new YamlConfiguration();
	File menuFile = null;
	
	Click clickListen = new Click(this);
	Players playerListen = new Players(this);
	
	@Override
	public void onEnable() {
		registerDependencies();
		registerConfig();
		registerEvents();
		
		// menuFile must be set before registerMenu and loadYamls, which both read it.
		menuFile = new File(getDataFolder(), "menu.yml");
		registerMenu();
		
		loadYamls();
	}

	private void registerDependencies() {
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
	    pm.registerEvents(playerListen, this);
	    pm.registerEvents(clickListen, this);
	    pm.registerEvents(this, this);
	}

	public boolean onCommand(CommandSender sendi, Command cmd, String label, String[] args){	
		// Senders without the use permission are turned away before any argument is read, and
		// returning false also lets Bukkit show the command's usage text.
		if(!permissions.getUse(sendi)) {
			sendi.sendMessage(messages.getNoPermission());
			return false;
		}
		new Commands(this).CommandExecuted(sendi, label, args);
		return true;
	}
	
	public Messages getMessages() {
		return messages;
	}
	
	 private void registerMenu() {
	       if (!menuFile.exists()) {
	         saveResource("menu.yml", false);
	      }
	 }
	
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
			} catch (FileNotFoundException e){
				e.printStackTrace();
			} catch (IOException e){
				e.printStackTrace();
			}
	}
	  
	public YamlConfiguration getMenu() {
		return menu;
	}
	
	public Permissions getPermissions() {
		return permissions;
	}

	/**
	 * Listeners are unregistered and rebuilt so their cached config and message references are
	 * replaced, and the sender's confirmation comes from the new Messages.
	 */
	public void reload(CommandSender sendi) {
		reloadConfig();
		loadYamls();
		messages  = new Messages(this);
		permissions = new Permissions(this);
		HandlerList.unregisterAll(clickListen);
		HandlerList.unregisterAll(playerListen);
		clickListen = new Click(this);
		playerListen = new Players(this);
		registerEvents();
		sendi.sendMessage(messages.getReload());
	}
	
}
