// Stand-in for Bukkit's PluginManager: loads plug-ins from their plugin.yml, enables them and delivers events.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Listener listener, Plugin plugin, Method method) {}

	/**
	 * One loader for all plug-ins, so that the classes of one plug-in are seen by the others.
	 */
	private static class Loader extends URLClassLoader {
		Loader() {
			super(new URL[0], PluginManager.class.getClassLoader());
		}

		void add(URL url) {
			addURL(url);
		}
	}

	private final File folder;
	private final Loader loader = new Loader();
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, List<String>> softDepends = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(File folder) {
		this.folder = folder;
	}

	/**
	 * Loads a plug-in jar, or a folder laid out like one, and constructs its main class.
	 */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URL jar = file.isDirectory() ? file.toURI().toURL() : new URL("jar:" + file.toURI() + "!/");
		YamlConfiguration description = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new URL(jar, "plugin.yml").openStream(), StandardCharsets.UTF_8)) {
			description.load(reader);
		}
		loader.add(file.toURI().toURL());
		String name = description.getString("name");
		JavaPlugin plugin = JavaPlugin.create(loader.loadClass(description.getString("main")), name, jar, new File(folder, name));
		plugins.put(name, plugin);
		softDepends.put(name, description.getStringList("softdepend"));
		ConfigurationSection section = description.getConfigurationSection("commands");
		if (section != null)
			for (String command : section.getKeys(false))
				commands.put(command.toLowerCase(), new Command(command, section.getString(command + ".usage"), plugin));
		return plugin;
	}

	public void enablePlugins() {
		Set<String> seen = new HashSet<>();
		for (String name : plugins.keySet())
			enable(name, seen);
	}

	private void enable(String name, Set<String> seen) {
		// Only the softdepend lists order the enabling here, whereas Bukkit also reads depend and
		// loadbefore from plugin.yml.
		if (!plugins.containsKey(name) || !seen.add(name))
			return;
		for (String softDepend : softDepends.get(name))
			enable(softDepend, seen);
		try {
			plugins.get(name).setEnabled(true);
			System.out.println("[Server] Enabled " + name);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public boolean isPluginEnabled(String name) {
		return plugins.containsKey(name) && plugins.get(name).isEnabled();
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Command getCommand(String label) {
		return commands.get(label.toLowerCase());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.add(new Handler(listener, plugin, method));
	}

	/**
	 * Takes off the handlers of one listener or of all those of a plug-in.
	 */
	public void unregister(Object owner) {
		handlers.removeIf(handler -> handler.listener() == owner || handler.plugin() == owner);
	}

	/**
	 * Handlers run in the order they were registered, and the EventHandler priority and
	 * ignoreCancelled settings are never read, unlike Bukkit, which sorts handlers by priority and
	 * skips cancelled events where asked.
	 */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (!handler.method().getParameterTypes()[0].isInstance(event))
				continue;
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
