// Stand-in for Bukkit's InvalidConfigurationException: a configuration file that is not valid.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
