package io.brivatec.rankvouchers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs the plugin in the stand-in server, in a new run folder for each test.
 */
public abstract class ServerTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	protected StandInServer server;

	@Before
	public void start() throws Exception {
		// Autoflush puts each print into the buffer at once.
		server = new StandInServer(folder.getRoot(), new PrintStream(printed, true, "UTF-8"));
		server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	protected void run(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
	}

	protected void ticks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Each call advances the scheduler by one tick, at 20 ticks a second.
			server.getScheduler().tick();
		}
	}

	// What the server printed since the last call
	protected String output() {
		String output = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		printed.reset();
		return output;
	}

	protected File dataFile(String path) {
		// The plugin's data folder lies under plugins/RankVouchers in the run folder.
		return new File(folder.getRoot(), "plugins/RankVouchers/" + path);
	}

	// Changes config.yml on disk, then reloads it
	protected void setConfig(String path, Object value) throws Exception {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile("config.yml"));
		config.set(path, value);
		config.save(dataFile("config.yml"));
		run("voucher reload");
		// Drops the reload reply so it does not show up in the test's next output().
		output();
	}
}
