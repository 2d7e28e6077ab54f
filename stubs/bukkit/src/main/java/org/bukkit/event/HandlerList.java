// Stand-in for Bukkit's HandlerList: takes registered listeners off the server.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HandlerList {
	public static void unregisterAll(Listener listener) {
		Bukkit.getPluginManager().unregister(listener);
	}

	public static void unregisterAll(Plugin plugin) {
		Bukkit.getPluginManager().unregister(plugin);
	}
}
