/*
 * Stand-in for the game's hall-of-fame server at scores.example. It listens on 127.0.0.1, keeps the
 * submitted scores in memory, and answers showscore.asp with the best scores of the asked game as
 * "name~~score~~" pairs. start() points this JVM's HTTP proxy at it, so the game's own URLs reach it.
 */
package example.scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HallOfFame {
	/** Every submitted score, each with the query's fields (game, name, score, email, ...). */
	public final List<Map<String, String>> scores = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private HttpServer server;

	public HallOfFame start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String path = exchange.getRequestURI().getPath(), reply;
		int status = 200;
		if (path.endsWith("/submitscore.asp")) {
			scores.add(query);
			reply = "OK";
		} else if (path.endsWith("/showscore.asp")) {
			reply = best(query.get("game"), Integer.parseInt(query.getOrDefault("top", "10")));
		} else {
			status = 404;
			reply = "";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String best(String game, int top) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		synchronized (scores) {
			for (Map<String, String> s : scores)
				if (s.get("game").equals(game))
					list.add(s);
		}
		list.sort((a, b) -> Integer.parseInt(b.get("score")) - Integer.parseInt(a.get("score")));
		StringBuilder reply = new StringBuilder();
		for (Map<String, String> s : list.subList(0, Math.min(top, list.size())))
			reply.append(s.get("name")).append("~~").append(s.get("score")).append("~~");
		return reply.toString();
	}
}
