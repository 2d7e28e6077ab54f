// Stand-in for Bukkit's FileConfiguration: a configuration loaded from and saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {
	protected FileConfiguration() {
		super(new LinkedHashMap<>());
	}

	public abstract void load(Reader reader) throws IOException, InvalidConfigurationException;

	public abstract String saveToString();

	public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			load(reader);
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString());
	}

	/**
	 * Copies each key of the defaults that this configuration lacks, section by section.
	 */
	public void setDefaults(ConfigurationSection defaults) {
		for (String path : defaults.getKeys(true))
			if (get(path) == null && defaults.getConfigurationSection(path) == null)
				set(path, defaults.get(path));
	}

	/**
	 * Defaults are already copied in by setDefaults, so there is nothing left for this to switch.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy) {
		return this;
	}
}
