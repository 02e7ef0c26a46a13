/*
 * Points stats.url at an HTTP listener on this machine and ticks the scheduler to the first
 * submission. One test checks the posted JSON body; the other has the listener answer 500 and
 * checks the debug warning.
 */
package io.brivatec.rankvouchers;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.After;
import org.junit.Test;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

public class StatsTest extends ServerTest {

	private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
	private HttpServer listener;

	// A stats listener on this machine that answers every submission with status
	private String listen(int status) throws Exception {
		// Port 0 lets the system pick a free port, which getAddress then reports.
		listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		listener.createContext("/", exchange -> {
			received.add(new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8));
			// A length of -1 sends the status with no response body.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		listener.start();
		return "http://127.0.0.1:" + listener.getAddress().getPort() + "/stats";
	}

	@After
	public void stopListener() {
		listener.stop(0);
	}

	@Test
	public void statsReachTheAddressSetOnReload() throws Exception {
		setConfig("stats.url", listen(200));
		run("join player1");
		// At 20 ticks a second, 600 ticks reach the first submission at 30 seconds.
		ticks(20 * 30);
		// The post runs on its own thread, so the test waits up to ten seconds for the body.
		JSONObject stats = (JSONObject) new JSONParser().parse(received.poll(10, TimeUnit.SECONDS));
		assertEquals("RankVouchers", stats.get("plugin"));
		// The JSON parser reads whole numbers as Long, so one player is 1L.
		assertEquals(1L, stats.get("players"));
	}

	@Test
	public void aRefusedSubmissionIsLoggedInDebug() throws Exception {
		setConfig("stats.debug", true);
		setConfig("stats.url", listen(500));
		ticks(20 * 30);
		received.poll(10, TimeUnit.SECONDS);
		// The warning is logged only after the response comes back, so a short pause lets it print
		// before output() is read.
		Thread.sleep(500);
		assertThat(output(), containsString("[RankVouchers] WARNING: Could not submit plugin stats of RankVouchers: java.io.IOException: Stats server answered 500"));
	}
}
