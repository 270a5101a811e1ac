package server;

import com.google.gson.JsonObject;

import java.util.Base64;

import static server.Store.text;

/**
 * The calls of the health file and records (F1); their seed data is records.json. Table
 * "healthRecords" holds the user's records (owner "phone", id WCH_ID, fields of
 * JkxQueryBrChildResponse); ARCHIVES_IMG joins the addresses of a record's images with '#'.
 */
final class RecordCalls {
	static void register() {
		// A health-file entry with its images, Base64 under IMG1, IMG2, ...
		StubServer.register("uploadImages", (store, session, req) -> {
			JsonObject record = new JsonObject();
			record.addProperty("phone", text(session.user(), "phone"));
			record.addProperty("ARCHIVES_TYPE", "2");
			record.addProperty("ARCHIVES_NAME", text(req, "title"));
			record.addProperty("ARCHIVES_DATE", text(req, "date"));
			record.addProperty("ARCHIVES_CONTENT", text(req, "content"));
			record.addProperty("hospital", text(req, "hospital"));
			record.addProperty("department", text(req, "section"));
			store.insert("healthRecords", "WCH_ID", record);
			StringBuilder images = new StringBuilder();
			for (int i = 1; req.has("IMG" + i); i++) {
				String name = "health-" + text(record, "WCH_ID") + "-" + i + ".png";
				store.files.put(name, Base64.getDecoder().decode(text(req, "IMG" + i)));
				images.append(i == 1 ? "" : "#").append(StubServer.fileUrl(name));
			}
			record.addProperty("ARCHIVES_IMG", images.toString());
			return new JsonObject();
		});
	}
}
