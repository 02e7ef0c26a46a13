// Stand-in for the Bukkit API: only the members the plug-in calls.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
