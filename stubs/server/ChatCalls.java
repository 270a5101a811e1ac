package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Store.text;

/**
 * The calls of the chat and share (K); none is seeded. Table chatMessages: the chat
 * messages (msgId, from, to, msgTime in ms, content), by chat id: a resident's residentId, a
 * doctor's DOCTOR_ID (signDoctors). Sharing has no server call.
 */
final class ChatCalls {
	static void register() {
		// The chat service (the Easemob stand-in) hands over each message it carries.
		StubServer.register("easemob/messages", (store, session, req) -> {
			store.table("chatMessages").add(req);
			return new JsonObject();
		});
		// The user's consultations: one row per other side, its last message, newest first. The
		// answer class was made for a doctor's list of residents, so the other side (for a
		// resident, the doctor) fills the resident fields: mResidentId its chat id, and its name in
		// mResidentName and in mResidentMobile, which the page shows as the row's and the chat's
		// title (a doctor's phone is not given out).
		StubServer.register("loadConversations", (store, session, req) -> {
			String me = text(session.user(), "residentId");
			Map<String, JsonObject> last = new HashMap<String, JsonObject>();
			for (JsonObject m : store.find("chatMessages", m -> me.equals(text(m, "from")) || me.equals(text(m, "to")))) {
				String other = me.equals(text(m, "from")) ? text(m, "to") : text(m, "from");
				if (!last.containsKey(other) || time(m) >= time(last.get(other))) {
					last.put(other, m);
				}
			}
			List<Map.Entry<String, JsonObject>> chats = new ArrayList<Map.Entry<String, JsonObject>>(last.entrySet());
			chats.sort((a, b) -> Long.compare(time(b.getValue()), time(a.getValue())));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (Map.Entry<String, JsonObject> e : chats) {
				JsonObject doctor = store.first("signDoctors", d -> e.getKey().equals(text(d, "DOCTOR_ID")));
				String name = doctor == null ? e.getKey() : text(doctor, "DOCTOR_NAME");
				JsonObject row = new JsonObject();
				row.addProperty("mDoctorId", e.getKey());
				row.addProperty("mResidentId", e.getKey());
				row.addProperty("mResidentName", name);
				row.addProperty("mResidentMobile", name);
				row.addProperty("mResidentImage", doctor == null ? "" : text(doctor, "DOCTOR_IMG"));
				row.addProperty("mLastContent", text(e.getValue(), "content"));
				row.addProperty("mMsgCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time(e.getValue()))));
				rows.add(row);
			}
			return Calls.paged(rows, req);
		});
	}

	private static long time(JsonObject message) {
		return Long.parseLong(text(message, "msgTime"));
	}
}
