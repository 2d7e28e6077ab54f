// Stand-in for Bukkit's YamlConfiguration: a configuration written in YAML, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public void load(Reader reader) throws InvalidConfigurationException {
		Object root;
		try {
			root = new Yaml().load(reader);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Invalid YAML", e);
		}
		if (root != null && !(root instanceof Map))
			throw new InvalidConfigurationException("The top level is not a map", null);
		values.clear();
		if (root != null)
			values.putAll(withStringKeys((Map<?, ?>) root));
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(values);
	}

	private static Map<String, Object> withStringKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		// Nested maps stay plain maps here, where Bukkit's load turns each into a configuration
		// section.
		map.forEach((key, value) -> result.put(String.valueOf(key), value instanceof Map<?, ?> inner ? withStringKeys(inner) : value));
		return result;
	}
}
