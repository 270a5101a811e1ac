package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in server's data: named tables of JSON records, seeded from data.json, changed by the
 * calls; and the sessions handed out at login.
 */
public final class Store {
	/** Who a session belongs to; user is null for a request without a valid session. */
	public static final class Session {
		final String id;
		final JsonObject user;

		Session(String id, JsonObject user) {
			this.id = id;
			this.user = user;
		}

		/** The signed-in user; an expired or missing session is refused with code 104. */
		JsonObject user() {
			if (user == null) {
				throw new StubServer.Fail(104, "session已过期!");
			}
			return user;
		}
	}

	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();
	/** Validate codes sent, by phone number. */
	final Map<String, String> codes = new HashMap<String, String>();
	/** Files uploaded, by name; StubServer serves them under /files/. */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private int nextId = 1000;

	static Store load() {
		Store store = new Store();
		for (String file : Calls.DATA) {
			InputStream in = Store.class.getResourceAsStream(file);
			JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> table : data.entrySet()) {
				List<JsonObject> rows = store.table(table.getKey());
				for (JsonElement row : table.getValue().getAsJsonArray()) {
					rows.add(row.getAsJsonObject());
				}
			}
		}
		return store;
	}

	List<JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<JsonObject>());
	}

	List<JsonObject> find(String table, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject row : table(table)) {
			if (test.test(row)) {
				out.add(row);
			}
		}
		return out;
	}

	JsonObject first(String table, Predicate<JsonObject> test) {
		List<JsonObject> rows = find(table, test);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Adds a record under a new id (field idField) and returns it. */
	JsonObject insert(String table, String idField, JsonObject row) {
		row.addProperty(idField, String.valueOf(nextId++));
		table(table).add(row);
		return row;
	}

	String newSession(JsonObject user) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, user);
		return id;
	}

	Session session(String id) {
		return new Session(id, id == null ? null : sessions.get(id));
	}

	/** The page'th slice (from 0) of size rows, as a JSON array. */
	static JsonArray page(List<JsonObject> rows, int page, int size) {
		JsonArray out = new JsonArray();
		for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	/** A request field as text, "" when absent. */
	static String text(JsonObject request, String field) {
		JsonElement e = request.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int number(JsonObject request, String field, int fallback) {
		try {
			return Integer.parseInt(text(request, field).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
