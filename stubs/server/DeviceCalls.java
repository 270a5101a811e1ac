package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Base64;
import java.util.List;

import static server.Store.text;

/**
 * The calls of the devices and the fetal-heart monitor (I); their seed data is device.json.
 * Table deviceBindings holds the devices each user bound (owner "phone", id ID, the fields of
 * JkxQueryBindResponse: the resident's NAME, SEX, AGE, SFCODE, MOBILE and the RECEIVE_NAME of
 * who receives the readings; TYPE "1" glucose meter, "2" blood-pressure meter). Table
 * heartRecords holds the fetal-heart recordings (owner "phone", the fields of
 * JkxQueryHeartDetectResponse; MEMBER_ID is a family member's id or the user's residentId); a
 * record counts as sent once SignCalls' sendToDoctor has filed it in doctorRecords. device.json
 * also seeds a pregnant user, 13800000008, signed with team 1.
 */
final class DeviceCalls {
	static void register() {
		// The user's bindings, newest first, of one device type ("" all), by name or device number.
		StubServer.register("queryBindList", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			String type = text(req, "deviceType");
			String key = text(req, "condition") + text(req, "keyword");
			List<JsonObject> rows = store.find("deviceBindings", b -> phone.equals(text(b, "phone"))
					&& (type.isEmpty() || type.equals(text(b, "TYPE")))
					&& (text(b, "NAME").contains(key) || text(b, "DEVICE_ID").contains(key)));
			rows.sort((a, b) -> text(b, "TIME").compareTo(text(a, "TIME")));
			JsonObject answer = Calls.paged(rows, req);
			answer.addProperty("mCount", String.valueOf(rows.size()));
			return answer;
		});
		// A scanned device: STATUS "0" when the user has not bound it, else the binding.
		StubServer.register("getBindDeviceInfo", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			String device = text(req, "deviceId");
			JsonObject binding = store.first("deviceBindings", b -> phone.equals(text(b, "phone")) && device.equals(text(b, "DEVICE_ID")));
			JsonObject answer = binding == null ? new JsonObject() : binding.deepCopy();
			answer.addProperty("STATUS", binding == null ? "0" : "1");
			if (binding != null) {
				answer.add("SALUATION_NAME", binding.get("RECEIVE_NAME"));
			}
			return answer;
		});
		// Binds a device to a resident (the user or a family member) with who receives its readings.
		StubServer.register("bindDevice", (store, session, req) -> {
			JsonObject user = session.user();
			String device = text(req, "deviceId");
			if (store.first("deviceBindings", b -> device.equals(text(b, "DEVICE_ID"))) != null) {
				throw new StubServer.Fail(1, "该设备已被绑定");
			}
			JsonObject resident = person(store, user, text(req, "residentId"));
			JsonObject binding = new JsonObject();
			binding.add("phone", user.get("phone"));
			binding.addProperty("TYPE", text(req, "deviceType"));
			binding.addProperty("DEVICE_ID", device);
			binding.add("NAME", resident.get("MEMBER_NAME"));
			binding.add("SEX", resident.get("GENDER"));
			binding.add("AGE", resident.get("AGE"));
			binding.add("SFCODE", resident.get("SFCODE"));
			binding.add("MOBILE", resident.get("MOBILE"));
			binding.add("RECEIVE_NAME", person(store, user, text(req, "recipientId")).get("MEMBER_NAME"));
			binding.addProperty("URL", "");
			binding.addProperty("TIME", LocalDate.now().toString());
			store.insert("deviceBindings", "ID", binding);
			return result(true);
		});
		StubServer.register("requestCancelBind", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			String id = text(req, "id");
			return result(store.table("deviceBindings").removeIf(b -> phone.equals(text(b, "phone")) && id.equals(text(b, "ID"))));
		});
		// A member's recordings (the user's own when memberId is empty), newest first, in PAGE.
		StubServer.register("queryRecordList", (store, session, req) -> {
			JsonObject user = session.user();
			String member = text(req, "memberId").isEmpty() ? text(user, "residentId") : text(req, "memberId");
			List<JsonObject> rows = store.find("heartRecords", r -> text(user, "phone").equals(text(r, "phone"))
					&& member.equals(text(r, "MEMBER_ID")));
			rows.sort((a, b) -> text(b, "MONITORING_TIME").compareTo(text(a, "MONITORING_TIME")));
			for (int i = 0; i < rows.size(); i++) {
				JsonObject row = rows.get(i).deepCopy();
				String id = text(row, "ID");
				row.addProperty("SEND_STATUS", store.first("doctorRecords", d -> id.equals(text(d, "RECORD_ID"))) == null ? "0" : "1");
				rows.set(i, row);
			}
			return Calls.paged(rows, req, "PAGE");
		});
		// A finished recording: the heart rates, movements and details, with the chart's picture
		// (IMG) and the sound (MP3), each in Base64.
		StubServer.register("submitSignature", (store, session, req) -> {
			JsonObject user = session.user();
			String member = text(req, "userId");
			JsonObject record = new JsonObject();
			record.add("phone", user.get("phone"));
			record.addProperty("MEMBER_ID", member.isEmpty() ? text(user, "residentId") : text(FamilyCalls.member(store, user, member), "ID"));
			record.addProperty("TYPE", text(req, "mode"));
			record.addProperty("MONITORING_STR", text(req, "moveLog"));
			record.addProperty("MONITORING_DURATION", text(req, "duration"));
			record.addProperty("FETALMOVEMENT_NUM", text(req, "moveTimes"));
			record.addProperty("GESTATIONAL_WEEKS", text(req, "pickerValue"));
			record.addProperty("MONITORING_TIME", text(req, "startTime"));
			store.insert("heartRecords", "ID", record);
			for (String[] file : new String[][] {{"IMG", ".png"}, {"MP3", ".mp3"}}) {
				String name = "heart-" + text(record, "ID") + file[1];
				store.files.put(name, Base64.getDecoder().decode(text(req, file[0])));
				record.addProperty(file[0], StubServer.fileUrl(name));
			}
			return result(true);
		});
	}

	/** The user (by residentId) or one of the user's family members, in the members' field names. */
	private static JsonObject person(Store store, JsonObject user, String id) {
		if (!id.equals(text(user, "residentId"))) {
			return FamilyCalls.member(store, user, id);
		}
		JsonObject me = new JsonObject();
		me.add("MEMBER_NAME", user.get("realName"));
		me.add("GENDER", user.get("sex"));
		me.add("AGE", user.get("age"));
		me.add("SFCODE", user.get("idNumber"));
		me.add("MOBILE", user.get("phone"));
		return me;
	}

	private static JsonObject result(boolean done) {
		JsonObject answer = new JsonObject();
		answer.addProperty("RESULT", done ? "1" : "0");
		return answer;
	}
}
