/*
 * Provides a local HTTP server whose every path answers with the current body and status 200 and
 * records the request URI. waitFor pumps the Robolectric main looper so that work the SDK posts
 * back to the UI thread can finish.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** An HTTP server on this machine that answers the SDK's requests with body and keeps their paths. */
final class AdServer {

	/**
	 * The server thread adds to this list while the test thread reads it.
	 */
	final List<String> requests = new CopyOnWriteArrayList<String>();
	volatile byte[] body = "<div>ad</div>".getBytes();
	private final HttpServer server;

	AdServer() throws IOException {
		// Port 0 lets the system pick a free port, which url reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	private void answer(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		byte[] answer = body;
		// A length of -1 tells HttpServer that no body follows, so an empty body reaches the
		// client as an empty 200 answer, which the no-fill test relies on.
		exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	void stop() {
		server.stop(0);
	}

	/** Runs the UI thread's tasks until done holds, for at most five seconds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
