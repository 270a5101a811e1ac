package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the health-services server: one handler per call the app makes, working on an
 * in-memory store seeded from data.json beside this file. Every answer is
 * {"code": 0 | error, "message": "...", fields...}; code 104 means the session expired.
 * Run alone: java -cp ... server.StubServer [port] (default 8090).
 */
public final class StubServer {
	/** A call's work: reads the request, answers the fields of the response. */
	public interface Call {
		JsonObject handle(Store store, Store.Session session, JsonObject request);
	}

	/** A refusal: the app shows the message. */
	public static final class Fail extends RuntimeException {
		final int code;

		public Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static final Map<String, Call> CALLS = new HashMap<String, Call>();
	private static HttpServer http;
	static Store store;

	static void register(String name, Call call) {
		if (CALLS.put(name, call) != null) {
			throw new IllegalStateException("call registered twice: " + name);
		}
	}

	/**
	 * Starts on 127.0.0.1 (0 = any free port) and returns the port. Each call starts from the seed
	 * data again, so every test finds the same store.
	 */
	public static synchronized int start(int port) throws IOException {
		store = Store.load();
		if (http != null) {
			return http.getAddress().getPort();
		}
		if (CALLS.isEmpty()) {
			Calls.registerAll();
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", StubServer::serve);
		http.createContext("/files/", StubServer::file);
		http.createContext("/news/", StubServer::article);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		return http.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		JsonObject answer;
		try {
			JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
			JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
			Call call = CALLS.get(name);
			if (call == null) {
				throw new Fail(404, "未知的请求：" + name);
			}
			synchronized (store) {
				Store.Session session = store.session(exchange.getRequestHeaders().getFirst("sessionId"));
				answer = call.handle(store, session, request);
			}
			answer.addProperty("code", 0);
			if (!answer.has("message")) {
				answer.addProperty("message", "成功");
			}
		} catch (Fail f) {
			answer = new JsonObject();
			answer.addProperty("code", f.code);
			answer.addProperty("message", f.getMessage());
		} catch (RuntimeException e) {
			answer = new JsonObject();
			answer.addProperty("code", 500);
			answer.addProperty("message", "服务器错误：" + e);
		}
		System.out.println("[server] " + name + " -> " + answer.get("code"));
		byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Answers GET /files/<name> with a file uploaded earlier, or 404. */
	private static void file(HttpExchange exchange) throws IOException {
		byte[] bytes;
		synchronized (store) {
			bytes = store.files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
		}
		reply(exchange, bytes);
	}

	/** Answers GET /news/<page> with the page of the article stored at that address, or 404. */
	private static void article(HttpExchange exchange) throws IOException {
		String page;
		synchronized (store) {
			page = Calls.article(store, exchange.getRequestURI().getPath().substring(1));
		}
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		reply(exchange, page == null ? null : page.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (bytes != null) {
				out.write(bytes);
			}
		}
	}

	/** The address at which this server serves the path. */
	static String url(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
	}

	/** The address at which the file of this name is served. */
	static String fileUrl(String name) {
		return url("files/" + name);
	}

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("[server] listening on http://127.0.0.1:" + port + "/");
	}
}
