// Stand-in for Bukkit's HandlerList: takes registered listeners off the server.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
	public static void unregisterAll() {
		Bukkit.getPluginManager().unregister(null);
	}

	public static void unregisterAll(Listener listener) {
		Bukkit.getPluginManager().unregister(listener);
	}
}
