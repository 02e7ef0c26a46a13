package io.brivatec.rankvouchers;

import java.util.logging.Logger;

/**
 * Writes to the server log under the plugin's name; usable before the plugin is enabled.
 */
public class ConsoleLogger {

	/**
	 * The logger has a fixed name, so it needs no Plugin instance.
	 */
	private static final Logger LOGGER = Logger.getLogger("RankVouchers");

	public static void info(String message) {
		LOGGER.info(message);
	}

	public static void error(String message) {
		LOGGER.severe(message);
	}

	/**
	 * This writes at WARNING level, not INFO.
	 */
	public static void log(String message) {
		LOGGER.warning(message);
	}
}
