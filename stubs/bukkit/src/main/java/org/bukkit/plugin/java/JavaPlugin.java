// Stand-in for Bukkit's JavaPlugin: a plug-in's name, data folder, config.yml and the files bundled in its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static String nextName;
	private static URL nextJar;
	private static File nextDataFolder;

	private final String name = nextName;
	private final URL jar = nextJar;
	private final File dataFolder = nextDataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/**
	 * Constructs a main class with its name, jar and data folder already set, so that its own
	 * field initialisers may read its config.
	 */
	public static JavaPlugin create(Class<?> main, String name, URL jar, File dataFolder) throws ReflectiveOperationException {
		nextName = name;
		nextJar = jar;
		nextDataFolder = dataFolder;
		return (JavaPlugin) main.getDeclaredConstructor().newInstance();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Setting false only clears the flag, whereas Bukkit's JavaPlugin calls onDisable, which
		// this stub lacks.
		if (enabled)
			onEnable();
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/**
	 * Reads config.yml from the data folder anew, with the jar's config.yml for the keys it lacks.
	 */
	public void reloadConfig() {
		config = new YamlConfiguration();
		File file = new File(dataFolder, "config.yml");
		try (InputStream bundled = getResource("config.yml")) {
			if (file.exists())
				config.load(file);
			if (bundled != null) {
				YamlConfiguration defaults = new YamlConfiguration();
				defaults.load(new InputStreamReader(bundled, StandardCharsets.UTF_8));
				config.setDefaults(defaults);
			}
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		// Bukkit logs a warning when the file exists and replace is false, but this stub returns
		// silently.
		if (file.exists() && !replace)
			return;
		file.getParentFile().mkdirs();
		try (InputStream in = getResource(resourcePath)) {
			if (in == null)
				throw new IllegalArgumentException(resourcePath + " is not in the jar of " + name);
			Files.write(file.toPath(), in.readAllBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public InputStream getResource(String filename) {
		try {
			return new URL(jar, filename).openStream();
		} catch (IOException e) {
			return null;
		}
	}
}
