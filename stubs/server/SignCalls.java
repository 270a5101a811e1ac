package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static server.Calls.result;
import static server.Store.text;

/**
 * The calls of the family-doctor signing (E1); their seed data is sign.json. Tables: agencies
 * (community health centres), signTeams (AUTO_ACCEPT "1": the team takes an application or a
 * cancellation at once, else it waits for the team), signDoctors, signs (one per application:
 * owner phone, team, the chosen doctor, STATUS, MEMBERS, HISTORY) and cancelReasons.
 * Sign status: 0 cancelled (解约), 1 signed, 2 waiting for the team, 3 application withdrawn,
 * 5 cancellation waiting for the team.
 */
final class SignCalls {
	/** The statuses of a signing in force or under way; a user has at most one. */
	private static final List<String> CURRENT = Arrays.asList("1", "2", "5");
	/** The statuses whose people count as signed. */
	private static final List<String> SIGNED = Arrays.asList("1", "5");
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	static void register() {
		// Community health centres of an area (and the areas under it), by keyword, nearest first.
		StubServer.register("getHospitalList", SignCalls::agencies);
		// Teams of an agency (teamName carries its id, or part of a team name) or of a doctor (teamCode
		// carries the doctor id).
		StubServer.register("queryDoctorTeams", (store, session, req) -> {
			String agency = text(req, "teamName");
			String doctor = text(req, "teamCode");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject team : store.table("signTeams")) {
				boolean byDoctor = !doctor.isEmpty() && store.first("signDoctors", d -> doctor.equals(text(d, "DOCTOR_ID"))
						&& text(d, "TEAM_ID").equals(text(team, "TEAM_ID"))) != null;
				if (byDoctor || doctor.isEmpty() && (agency.isEmpty() || agency.equals(text(team, "BASEAGENCY_ID"))
						|| text(team, "TEAM_NAME").contains(agency))) {
					rows.add(teamRow(store, team));
				}
			}
			return Calls.paged(rows, req);
		});
		// The doctors of a team (serviceId), leader first, with the user's sign status.
		StubServer.register("requestSignDoctorList", (store, session, req) -> {
			JsonObject sign = latestSign(store, session.user());
			String team = text(req, "serviceId");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject d : store.find("signDoctors", d -> team.isEmpty() || team.equals(text(d, "TEAM_ID")))) {
				rows.add(doctorRow(store, d, sign));
			}
			rows.sort(Comparator.comparing(d -> "1".equals(text(d, "IS_PRESIDE")) ? 0 : 1));
			return Calls.paged(rows, req);
		});
		// One doctor (recordId), or the doctor the user signed with.
		StubServer.register("querySignDoctor", (store, session, req) -> {
			JsonObject sign = latestSign(store, session.user());
			String id = text(req, "recordId").isEmpty() && sign != null ? text(sign, "DOCTOR_ID") : text(req, "recordId");
			JsonObject doctor = store.first("signDoctors", d -> id.equals(text(d, "DOCTOR_ID")));
			if (doctor == null) {
				throw new StubServer.Fail(1, "无签约数据！");
			}
			return doctorRow(store, doctor, sign);
		});
		StubServer.register("submitSign", SignCalls::submit);
		// The doctors of the team the user signed with (or applied to); the chosen one is marked.
		StubServer.register("querySignDoctors", (store, session, req) -> {
			JsonObject sign = currentSign(store, session.user());
			if (sign == null) {
				return new JsonObject();
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject d : store.find("signDoctors", d -> text(d, "TEAM_ID").equals(text(sign, "TEAM_ID")))) {
				rows.add(doctorRow(store, d, sign));
			}
			return Calls.paged(rows, req);
		});
		// The user's members in the current signing (with the team signRecordId names, if any), each
		// with its service bags, in PAGE; and the signing's status.
		StubServer.register("requestSignFriends", (store, session, req) -> {
			JsonObject sign = currentSign(store, session.user());
			String team = text(req, "signRecordId");
			JsonArray page = new JsonArray();
			if (sign != null && (team.isEmpty() || store.first("signTeams", t -> team.equals(text(t, "AC_CODE"))
					&& text(t, "TEAM_ID").equals(text(sign, "TEAM_ID"))) != null)) {
				for (JsonElement m : sign.getAsJsonArray("MEMBERS")) {
					page.add(friend(store, sign, m.getAsJsonObject()));
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("PAGE", page);
			answer.addProperty("SIGN_STATUS", sign == null ? "0" : text(sign, "STATUS"));
			return answer;
		});
		// The user and the family members one may switch the signed user to.
		StubServer.register("changeSignUser", (store, session, req) -> {
			JsonArray list = new JsonArray();
			for (JsonObject m : FamilyCalls.family(store, session.user())) {
				list.add(friendFields(m));
			}
			JsonObject answer = new JsonObject();
			answer.add("mList", list);
			return answer;
		});
		// The user's signings, newest first.
		StubServer.register("requestSignRecordList", (store, session, req) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject sign : signs(store, session.user())) {
				rows.add(recordRow(store, sign));
			}
			Collections.reverse(rows);
			return Calls.paged(rows, req, "PAGE");
		});
		// The steps of one signing, newest first, each with the signing's status.
		StubServer.register("getSignRecordDetailList", (store, session, req) -> {
			JsonObject sign = ownSign(store, session.user(), text(req, "signedId"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement h : sign.getAsJsonArray("HISTORY")) {
				JsonObject row = h.getAsJsonObject().deepCopy();
				row.add("SIGNED_ID", sign.get("SIGNED_ID"));
				row.add("DOCTOR_ID", sign.get("DOCTOR_ID"));
				row.add("SIGNED_STATUS", sign.get("STATUS"));
				rows.add(0, row);
			}
			return Calls.paged(rows, req, "PAGE");
		});
		// Withdraws an application (cancelType/operateType "1") or a cancellation ("2").
		StubServer.register("requestCancelSign", (store, session, req) -> {
			JsonObject sign = ownSign(store, session.user(), text(req, "signedId"));
			String type = text(req, "cancelType").isEmpty() ? text(req, "operateType") : text(req, "cancelType");
			if ("1".equals(type) && "2".equals(text(sign, "STATUS"))) {
				step(sign, "3", "撤销签约", "");
			} else if ("2".equals(type) && "5".equals(text(sign, "STATUS"))) {
				step(sign, "1", "撤销解约", "");
			} else {
				throw new StubServer.Fail(1, "该签约当前不能撤销");
			}
			return result();
		});
		// Applies to cancel a signing in force, with a reason (and a description).
		StubServer.register("cancelSign", (store, session, req) -> {
			JsonObject sign = ownSign(store, session.user(), text(req, "signedId"));
			if (!"1".equals(text(sign, "STATUS"))) {
				throw new StubServer.Fail(1, "只有已签约的才能申请解约");
			}
			String reasonId = text(req, "reasonId");
			JsonObject reason = store.first("cancelReasons", r -> reasonId.equals(text(r, "ID")));
			if (reason == null) {
				throw new StubServer.Fail(1, "请选择解约理由");
			}
			step(sign, "5", "申请解约", text(reason, "CONTENT"));
			last(sign).addProperty("REMARKS", text(req, "description"));
			if (autoAccepts(store, sign)) {
				step(sign, "0", "解约成功", "");
			}
			return result();
		});
		// The reasons one may give for cancelling.
		StubServer.register("submitDataRecord", (store, session, req) -> {
			JsonObject answer = new JsonObject();
			answer.add("mList", Store.page(store.table("cancelReasons"), 0, store.table("cancelReasons").size()));
			return answer;
		});
		// Switches whether the family doctor may read a member's (or the user's) health records.
		StubServer.register("authorizeDoctor", (store, session, req) -> {
			JsonObject user = session.user();
			String id = text(req, "memberId");
			JsonObject member = id.equals(text(user, "residentId")) ? user : FamilyCalls.member(store, user, id);
			member.addProperty("H_RECORD_SWITCH", "1".equals(text(req, "recordSwitch")) ? "1" : "0");
			return result();
		});
		// Sends a record to one of the user's signed doctors.
		StubServer.register("sendToDoctor", (store, session, req) -> {
			JsonObject sign = currentSign(store, session.user());
			String doctor = text(req, "doctorId");
			if (sign == null || store.first("signDoctors", d -> doctor.equals(text(d, "DOCTOR_ID"))
					&& text(d, "TEAM_ID").equals(text(sign, "TEAM_ID"))) == null) {
				throw new StubServer.Fail(1, "只能发送给您的签约医生");
			}
			JsonObject sent = new JsonObject();
			sent.add("phone", session.user().get("phone"));
			sent.addProperty("DOCTOR_ID", doctor);
			sent.addProperty("RECORD_ID", text(req, "recordId"));
			sent.addProperty("RECORD_TYPE", text(req, "recordType"));
			sent.addProperty("MEMBER_ID", text(req, "memberId"));
			sent.addProperty("CTIME", LocalDateTime.now().format(TIME));
			store.insert("doctorRecords", "ID", sent);
			return result();
		});
	}

	private static JsonObject agencies(Store store, Store.Session session, JsonObject req) {
		String area = text(req, "areaId");
		String key = text(req, "keyword");
		double lng = number(text(req, "LONGITUDE"));
		double lat = number(text(req, "LATITUDE"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject a : store.table("agencies")) {
			if (BookingCalls.inArea(store, text(a, "AREA_ID"), area) && text(a, "BASEAGENCY_NAME").contains(key)) {
				JsonObject row = a.deepCopy();
				row.addProperty("DISTANCE", lng == 0 && lat == 0 ? ""
						: String.format("%.1f", km(lat, lng, number(text(a, "LATITUDE")), number(text(a, "LONGITUDE")))));
				rows.add(row);
			}
		}
		if (lng != 0 || lat != 0) {
			rows.sort(Comparator.comparingDouble(r -> number(text(r, "DISTANCE"))));
		}
		return Calls.paged(rows, req, "PAGE");
	}

	private static JsonObject submit(Store store, Store.Session session, JsonObject req) {
		JsonObject user = session.user();
		if (currentSign(store, user) != null) {
			throw new StubServer.Fail(1, "对不起 只能签约一个团队");
		}
		String teamId = text(req, "teamId");
		String doctorId = text(req, "agencyId");
		JsonObject team = store.first("signTeams", t -> teamId.equals(text(t, "TEAM_ID")));
		if (team == null || store.first("signDoctors", d -> doctorId.equals(text(d, "DOCTOR_ID"))
				&& teamId.equals(text(d, "TEAM_ID"))) == null) {
			throw new StubServer.Fail(1, "请选择一个负责人");
		}
		JsonArray members = new JsonArray();
		for (JsonElement e : JsonParser.parseString(text(req, "friendsJson").isEmpty() ? "[]" : text(req, "friendsJson")).getAsJsonArray()) {
			JsonObject m = FamilyCalls.member(store, user, text(e.getAsJsonObject(), "MEMBER_ID"));
			JsonObject entry = new JsonObject();
			entry.add("MEMBER_ID", m.get("ID"));
			entry.add("MEMBER_NAME", m.get("MEMBER_NAME"));
			entry.addProperty("BAG_ID", text(e.getAsJsonObject(), "BAG_ID"));
			members.add(entry);
		}
		JsonObject sign = new JsonObject();
		sign.add("phone", user.get("phone"));
		sign.addProperty("TEAM_ID", teamId);
		sign.addProperty("DOCTOR_ID", doctorId);
		sign.addProperty("CTIME", LocalDateTime.now().format(TIME));
		sign.add("MEMBERS", members);
		sign.add("HISTORY", new JsonArray());
		store.insert("signs", "SIGNED_ID", sign);
		step(sign, "2", "申请签约", "");
		if (autoAccepts(store, sign)) {
			step(sign, "1", "签约成功", "");
		}
		return result();
	}

	/** Moves a signing to a status and writes the step into its history. */
	private static void step(JsonObject sign, String status, String type, String reason) {
		sign.addProperty("STATUS", status);
		JsonObject h = new JsonObject();
		h.addProperty("TYPE", type);
		h.addProperty("CTIME", LocalDateTime.now().format(TIME));
		h.addProperty("REASON", reason);
		h.addProperty("REMARKS", "");
		sign.getAsJsonArray("HISTORY").add(h);
	}

	private static JsonObject last(JsonObject sign) {
		JsonArray history = sign.getAsJsonArray("HISTORY");
		return history.get(history.size() - 1).getAsJsonObject();
	}

	private static boolean autoAccepts(Store store, JsonObject sign) {
		JsonObject team = store.first("signTeams", t -> text(t, "TEAM_ID").equals(text(sign, "TEAM_ID")));
		return team != null && "1".equals(text(team, "AUTO_ACCEPT"));
	}

	private static List<JsonObject> signs(Store store, JsonObject user) {
		String phone = text(user, "phone");
		return store.find("signs", s -> phone.equals(text(s, "phone")));
	}

	/** The user's newest signing of any status, or null. */
	private static JsonObject latestSign(Store store, JsonObject user) {
		List<JsonObject> all = signs(store, user);
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	/** The user's signing in force or under way, or null. */
	private static JsonObject currentSign(Store store, JsonObject user) {
		JsonObject sign = latestSign(store, user);
		return sign != null && CURRENT.contains(text(sign, "STATUS")) ? sign : null;
	}

	/** The user's signing of that id; another's or a missing one is refused. */
	private static JsonObject ownSign(Store store, JsonObject user, String id) {
		for (JsonObject s : signs(store, user)) {
			if (id.equals(text(s, "SIGNED_ID"))) {
				return s;
			}
		}
		throw new StubServer.Fail(1, "签约记录不存在");
	}

	/** Whether the user sent the record of that type to a doctor (sendToDoctor). */
	static boolean sent(Store store, JsonObject user, String recordType, String id) {
		return store.first("doctorRecords", d -> text(user, "phone").equals(text(d, "phone"))
				&& recordType.equals(text(d, "RECORD_TYPE")) && id.equals(text(d, "RECORD_ID"))) != null;
	}

	/** People signed with a team or a doctor: each signing in force counts its holder and members. */
	private static int signedPeople(Store store, String field, String value) {
		int n = 0;
		for (JsonObject s : store.find("signs", s -> value.equals(text(s, field)) && SIGNED.contains(text(s, "STATUS")))) {
			n += 1 + s.getAsJsonArray("MEMBERS").size();
		}
		return n;
	}

	private static JsonObject teamRow(Store store, JsonObject team) {
		JsonObject leader = store.first("signDoctors", d -> text(d, "TEAM_ID").equals(text(team, "TEAM_ID"))
				&& "1".equals(text(d, "IS_PRESIDE")));
		JsonObject row = new JsonObject();
		row.add("TEAM_ID", team.get("TEAM_ID"));
		row.add("TEAM_NAME", team.get("TEAM_NAME"));
		row.add("AC_CODE", team.get("AC_CODE"));
		row.addProperty("SIGNED_NUM", String.valueOf(signedPeople(store, "TEAM_ID", text(team, "TEAM_ID"))));
		row.addProperty("DOCTOR_NAME", leader == null ? "" : text(leader, "DOCTOR_NAME"));
		row.addProperty("DOCTOR_IMG", leader == null ? "" : text(leader, "DOCTOR_IMG"));
		row.addProperty("DOCTOR_JOBTITLE", leader == null ? "" : text(leader, "DOCTOR_JOBTITLE"));
		return row;
	}

	/** A doctor with team and agency names, counts, and the user's signing (status, id, chosen). */
	private static JsonObject doctorRow(Store store, JsonObject doctor, JsonObject sign) {
		JsonObject row = doctor.deepCopy();
		JsonObject team = store.first("signTeams", t -> text(t, "TEAM_ID").equals(text(doctor, "TEAM_ID")));
		JsonObject agency = store.first("agencies", a -> team != null && text(a, "BASEAGENCY_ID").equals(text(team, "BASEAGENCY_ID")));
		row.addProperty("TEAM_NAME", team == null ? "" : text(team, "TEAM_NAME"));
		row.addProperty("BASEAGENCY_NAME", agency == null ? "" : text(agency, "BASEAGENCY_NAME"));
		row.addProperty("SIGNED_NUM", String.valueOf(signedPeople(store, "DOCTOR_ID", text(doctor, "DOCTOR_ID"))));
		row.addProperty("SIGNED_STATUS", sign == null ? "0" : text(sign, "STATUS"));
		row.addProperty("SIGNED_ID", sign == null ? "" : text(sign, "SIGNED_ID"));
		row.addProperty("IS_SIGNED_PRESIDE", sign != null && text(sign, "DOCTOR_ID").equals(text(doctor, "DOCTOR_ID")) ? "1" : "0");
		return row;
	}

	private static JsonObject recordRow(Store store, JsonObject sign) {
		JsonObject doctor = store.first("signDoctors", d -> text(d, "DOCTOR_ID").equals(text(sign, "DOCTOR_ID")));
		JsonObject row = doctorRow(store, doctor, sign);
		JsonObject record = new JsonObject();
		for (String f : new String[] {"BASEAGENCY_NAME", "TEAM_NAME", "TEAM_ID", "DOCTOR_NAME", "DOCTOR_ID", "DOCTOR_IMG"}) {
			record.add(f, row.get(f));
		}
		record.add("DOCTOR_TITLE", row.get("DOCTOR_JOBTITLE"));
		record.add("SIGNED_ID", sign.get("SIGNED_ID"));
		record.add("CTIME", sign.get("CTIME"));
		record.add("STATUS", sign.get("STATUS"));
		StringBuilder names = new StringBuilder("签约人员：本人");
		for (JsonElement m : sign.getAsJsonArray("MEMBERS")) {
			names.append('、').append(text(m.getAsJsonObject(), "MEMBER_NAME"));
		}
		record.addProperty("DESCRIBE", names.toString());
		record.addProperty("IS_ONESELF", "1");
		return record;
	}

	/** A member of a signing as JkxSignFriendsResponse, with its service bags (see ServiceCalls.bags). */
	private static JsonObject friend(Store store, JsonObject sign, JsonObject entry) {
		JsonObject member = store.first("members", m -> text(m, "ID").equals(text(entry, "MEMBER_ID")));
		JsonObject row = friendFields(member == null ? entry : member);
		row.add("ID", entry.get("MEMBER_ID"));
		row.add("BAG", ServiceCalls.bags(store, text(sign, "phone"), text(entry, "MEMBER_ID"), text(entry, "BAG_ID")));
		return row;
	}

	private static JsonObject friendFields(JsonObject m) {
		JsonObject row = new JsonObject();
		for (String f : new String[] {"ID", "MEMBER_NAME", "AGE", "SFCODE", "MOBILE", "SALUATION_ID", "SALUATION_NAME"}) {
			row.addProperty(f, text(m, f));
		}
		row.addProperty("SEX", text(m, "GENDER"));
		return row;
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The great-circle distance in km. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}
}
