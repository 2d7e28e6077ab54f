// Stand-in for Bukkit's Plugin: the type a plug-in's listeners are registered and unregistered under.
package org.bukkit.plugin;

public interface Plugin {
}
