// Replacement for the cross-promotion ad server, which can't be had here. It answers
// /api/a.php?cid=C, by GET or POST, with the JSON array of apps kept in DATA/C.json, and /img/NAME
// with the image file DATA/NAME. It listens on a free loopback port; start() points this JVM's HTTP
// connections at it as their proxy, so the app's own URLs reach it and no address is written in
// the app.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdServer {
	public static final File DATA = new File("stubs/adserver-data");

	private final HttpServer server;

	private AdServer(File data) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> answer(exchange, data));
		server.start();
	}

	/** Starts a server on DATA and sends this JVM's HTTP requests to it. */
	public static AdServer start() throws IOException {
		AdServer adServer = new AdServer(DATA);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(adServer.server.getAddress().getPort()));
		return adServer;
	}

	public void stop() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange, File data) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		File file = null;
		String type = "image/png";
		if (path.equals("/api/a.php") && query != null) {
			for (String param : query.split("&")) {
				if (param.startsWith("cid=")) {
					file = new File(data, new File(param.substring(4)).getName() + ".json");
					type = "application/json; charset=utf-8";
				}
			}
		} else if (path.startsWith("/img/")) {
			file = new File(data, new File(path).getName());
		}
		if (file == null || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
