package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.Calls.result;
import static server.FamilyCalls.person;
import static server.Store.text;

/**
 * The calls of the blood pressure, blood sugar and self-help examination (F2); their seed data is
 * vitals.json. Tables: bloodPressures and bloodSugars, the readings (owner phone, MEMBER_ID the
 * user's residentId or a family member's ID, TIME "yyyy-MM-dd HH:mm:ss", the doctors' advice in
 * mList); vitalReports, the statistics periods of a person's readings (KIND "1" blood pressure,
 * "2" blood sugar; TYPE "1" week, "2" month, "3" year; TIME_SCOPE; the doctors' advice in mList);
 * examinations, the self-help examinations taken at a community kiosk with their report groups.
 * A record is sent once SignCalls' sendToDoctor put it in doctorRecords, an advice evaluated once
 * ServiceCalls' evaluateSignDoctor put it in evaluations.
 */
final class VitalsCalls {
	/** The blood pressure count fields of levels 0 (低) to 6 (重度), the STATUS of a reading. */
	private static final String[] LEVELS = {"FLAT", "CAUSE", "NORMAL", "HEIGHT", "HEIGHT1", "HEIGHT2", "HEIGHT3"};
	/** The systolic and diastolic values from which a reading is of level 2 (正常) to 6 (重度). */
	private static final int[] SYSTOLIC = {120, 130, 140, 160, 180};
	private static final int[] DIASTOLIC = {80, 85, 90, 100, 110};
	/** The report groups of an examination, each with its parts. */
	private static final String[][] GROUPS = {{"COMPREHENSIVE", "HW", "WHR", "BLOODPRESSURE", "BLOODSUGAR", "OXYGEN", "FAT", "COMMENTS"},
			{"BP", "BPMEASURE", "BPASSESSMENT", "BPCURVE"}, {"BO", "BOCURVE", "BOANALYSIS", "BOCHANGECURVE"},
			{"COMPOSITION", "SHAPE", "BODYCOMPOSITION", "OBESITY", "FATCURVE", "PHYSICALEXAMINATION"}};

	static void register() {
		// A person's blood pressure readings, newest first (memberId; the user when empty).
		StubServer.register("getBloodPressureRecords", (store, session, req) -> {
			JsonObject user = session.user();
			JsonObject person = person(store, user, text(req, "memberId"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject r : readings(store, "bloodPressures", user, person)) {
				JsonObject row = reading(store, user, person, r, "1", "SBP", "DBP", "HEARTRATE");
				row.addProperty("SEX", "2".equals(text(person, "GENDER")) ? "女" : "男");
				row.addProperty("STATUS", String.valueOf(level(r)));
				JsonArray advice = row.getAsJsonArray("mList");
				JsonObject last = advice.size() == 0 ? new JsonObject() : advice.get(advice.size() - 1).getAsJsonObject();
				row.addProperty("D_NAME", text(last, "D_NAME"));
				row.addProperty("ADVICE", text(last, "ADVICE"));
				rows.add(row);
			}
			return Calls.paged(rows, req);
		});
		// Adds a reading for the member in remark (the user when empty).
		StubServer.register("addBloodPressureRecord", (store, session, req) -> {
			JsonObject r = newReading(store, session.user(), text(req, "remark"), text(req, "measureTime"), text(req, "description"));
			r.addProperty("SBP", text(req, "highValue"));
			r.addProperty("DBP", text(req, "lowValue"));
			r.addProperty("HEARTRATE", text(req, "heartRate"));
			store.insert("bloodPressures", "ID", r);
			return result();
		});
		StubServer.register("deleteBloodPressureRecord", (store, session, req) -> {
			store.table("bloodPressures").remove(own(store, "bloodPressures", session.user(), text(req, "recordId")));
			return result();
		});
		// The statistics of a person (date) in a period (statType; timeScope, else the newest period).
		StubServer.register("requestBloodPressure", (store, session, req) -> {
			JsonObject user = session.user();
			JsonObject person = person(store, user, text(req, "date"));
			String type = text(req, "statType").isEmpty() ? "1" : text(req, "statType");
			List<JsonObject> all = readings(store, "bloodPressures", user, person);
			JsonArray history = history(store, user, person, "1", type, all);
			int[] counts = new int[LEVELS.length];
			JsonArray systolic = new JsonArray();
			JsonArray diastolic = new JsonArray();
			List<JsonObject> shown = within(all, type, text(req, "timeScope").isEmpty() ? newest(history) : text(req, "timeScope"));
			for (JsonObject r : shown) {
				counts[level(r)]++;
				systolic.add(point(r, "SBP"));
				diastolic.add(point(r, "DBP"));
			}
			JsonObject answer = new JsonObject();
			for (int i = 0; i < LEVELS.length; i++) {
				answer.addProperty(LEVELS[i], String.valueOf(counts[i]));
				answer.addProperty("SAT_" + LEVELS[i], percent(counts[i], shown.size()));
			}
			answer.add("SBPList", systolic);
			answer.add("DBPList", diastolic);
			answer.add("HISTORYList", history);
			return answer;
		});
		// A person's blood sugar readings, newest first (memberId; the user when empty).
		StubServer.register("saveBloodSugarRecord", (store, session, req) -> {
			JsonObject user = session.user();
			JsonObject person = person(store, user, text(req, "memberId"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject r : readings(store, "bloodSugars", user, person)) {
				JsonObject row = reading(store, user, person, r, "2", "VALUE", "TEST_TYPE");
				row.add("SEX", person.get("GENDER"));
				row.addProperty("STATUS", sugarStatus(r));
				rows.add(row);
			}
			return Calls.paged(rows, req);
		});
		// Adds a reading (intervalType 1 fasting, 2 to 4 one to three hours after a meal) for the
		// member in remark (the user when empty).
		StubServer.register("addBloodSugarRecord", (store, session, req) -> {
			JsonObject r = newReading(store, session.user(), text(req, "remark"), text(req, "measureTime"), text(req, "description"));
			r.addProperty("VALUE", text(req, "sugarValue"));
			r.addProperty("TEST_TYPE", text(req, "intervalType"));
			store.insert("bloodSugars", "ID", r);
			return new JsonObject();
		});
		StubServer.register("deleteBloodSugarRecord", (store, session, req) -> {
			store.table("bloodSugars").remove(own(store, "bloodSugars", session.user(), text(req, "recordId")));
			return new JsonObject();
		});
		// The statistics of a period: the report historyId names, else of a person (filter) in the
		// newest period of a type.
		StubServer.register("requestBloodSugar", (store, session, req) -> {
			JsonObject user = session.user();
			String id = text(req, "historyId");
			JsonObject report = id.isEmpty() ? null : own(store, "vitalReports", user, id);
			JsonObject person = person(store, user, report == null ? text(req, "filter") : text(report, "MEMBER_ID"));
			String type = report != null ? text(report, "TYPE") : text(req, "type").isEmpty() ? "1" : text(req, "type");
			List<JsonObject> all = readings(store, "bloodSugars", user, person);
			JsonArray history = history(store, user, person, "2", type, all);
			int[] counts = new int[3];
			JsonArray before = new JsonArray();
			JsonArray after = new JsonArray();
			List<JsonObject> shown = within(all, type, report == null ? newest(history) : text(report, "TIME_SCOPE"));
			for (JsonObject r : shown) {
				counts[Integer.parseInt(sugarStatus(r))]++;
				if ("1".equals(text(r, "TEST_TYPE"))) {
					before.add(point(r, "VALUE"));
				} else if ("3".equals(text(r, "TEST_TYPE"))) {
					after.add(point(r, "VALUE"));
				}
			}
			String[] names = {"偏低", "正常", "偏高"};
			JsonArray pie = new JsonArray();
			for (int i = 0; i < names.length; i++) {
				JsonObject slice = new JsonObject();
				slice.addProperty("NAME", names[i]);
				slice.addProperty("PERCENT", percent(counts[i], shown.size()));
				pie.add(slice);
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("FLAT", String.valueOf(counts[0]));
			answer.addProperty("NORMAL", String.valueOf(counts[1]));
			answer.addProperty("HEIGHT", String.valueOf(counts[2]));
			answer.add("PIEList", pie);
			answer.add("BEFOREList", before);
			answer.add("AFTERList", after);
			answer.add("HISTORYList", history);
			return answer;
		});
		// A person's examinations (keyword; the user when empty), newest first, in PAGE.
		StubServer.register("requestExaminationList", (store, session, req) -> {
			JsonObject user = session.user();
			JsonObject person = person(store, user, text(req, "keyword"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject e : store.find("examinations", e -> text(user, "phone").equals(text(e, "phone"))
					&& text(person, "ID").equals(text(e, "MEMBER_ID")))) {
				JsonObject row = new JsonObject();
				for (String f : new String[] {"ID", "MEMBER_ID", "RECORD_NO", "UNIT_NAME", "ADVICE", "MEASURE_TIME"}) {
					row.add(f, e.get(f));
				}
				row.add("MEMBER_NAME", person.get("MEMBER_NAME"));
				row.add("MEMBER_AGE", person.get("AGE"));
				row.add("MEMBER_GENDER", person.get("GENDER"));
				row.addProperty("SEND_STATUS", SignCalls.sent(store, user, "4", text(e, "ID")) ? "1" : "0");
				rows.add(row);
			}
			rows.sort(Comparator.comparing((JsonObject e) -> text(e, "MEASURE_TIME")).reversed());
			return Calls.paged(rows, req, "PAGE");
		});
		// An examination's report: every group, with every part of a group the examination has
		// (an empty part where it measured nothing of it).
		StubServer.register("requestExaminationDetail", (store, session, req) -> {
			JsonObject exam = own(store, "examinations", session.user(), text(req, "recordId"));
			JsonObject answer = new JsonObject();
			for (String[] g : GROUPS) {
				JsonObject group = new JsonObject();
				if (exam.has(g[0])) {
					for (int i = 1; i < g.length; i++) {
						JsonElement part = exam.getAsJsonObject(g[0]).get(g[i]);
						group.add(g[i], part == null ? new JsonObject() : part);
					}
				}
				answer.add(g[0], group);
			}
			JsonObject member = new JsonObject();
			member.add("ID", exam.get("ID"));
			member.add("MEMBER_ID", exam.get("MEMBER_ID"));
			answer.add("MEMBER", member);
			return answer;
		});
	}

	/** The user's row of that id in a table; another's or a missing one is refused. */
	private static JsonObject own(Store store, String table, JsonObject user, String id) {
		JsonObject row = store.first(table, r -> text(user, "phone").equals(text(r, "phone")) && id.equals(text(r, "ID")));
		if (row == null) {
			throw new StubServer.Fail(1, "该记录不存在");
		}
		return row;
	}

	/** A person's readings, newest first (the later added first at the same time). */
	private static List<JsonObject> readings(Store store, String table, JsonObject user, JsonObject person) {
		List<JsonObject> rows = store.find(table, r -> text(user, "phone").equals(text(r, "phone"))
				&& text(person, "ID").equals(text(r, "MEMBER_ID")));
		Collections.reverse(rows);
		rows.sort(Comparator.comparing((JsonObject r) -> text(r, "TIME")).reversed());
		return rows;
	}

	private static JsonObject newReading(Store store, JsonObject user, String member, String time, String desc) {
		JsonObject r = new JsonObject();
		r.add("phone", user.get("phone"));
		r.add("MEMBER_ID", person(store, user, member).get("ID"));
		r.addProperty("TIME", time);
		r.addProperty("DESC", desc);
		r.add("mList", new JsonArray());
		return r;
	}

	/** A reading as listed: its fields, the person's name and age, whether sent, the advice. */
	private static JsonObject reading(Store store, JsonObject user, JsonObject person, JsonObject r, String recordType,
			String... fields) {
		JsonObject row = new JsonObject();
		for (String f : new String[] {"ID", "MEMBER_ID", "TIME", "DESC"}) {
			row.add(f, r.get(f));
		}
		for (String f : fields) {
			row.add(f, r.get(f));
		}
		row.add("NAME", person.get("MEMBER_NAME"));
		row.add("AGE", person.get("AGE"));
		row.addProperty("SEND_STATUS", SignCalls.sent(store, user, recordType, text(r, "ID")) ? "1" : "0");
		row.add("mList", advice(store, user, r, recordType, ""));
		return row;
	}

	/**
	 * The advice on a record, each with E_STATUS "1" once the user evaluated its doctor for it (the
	 * evaluation names the advice, or the record when recordId is given).
	 */
	private static JsonArray advice(Store store, JsonObject user, JsonObject record, String recordType, String recordId) {
		JsonArray out = new JsonArray();
		for (JsonElement e : record.getAsJsonArray("mList")) {
			JsonObject a = e.getAsJsonObject().deepCopy();
			String id = recordId.isEmpty() ? text(a, "ID") : recordId;
			boolean done = store.first("signEvaluations", v -> text(user, "phone").equals(text(v, "phone"))
					&& recordType.equals(text(v, "RECORD_TYPE")) && id.equals(text(v, "RECORD_ID"))
					&& text(a, "D_ID").equals(text(v, "DOCTOR_ID"))) != null;
			a.addProperty("E_STATUS", done ? "1" : "0");
			out.add(a);
		}
		return out;
	}

	/** The blood pressure level of a reading: 0 低, 1 理想, 2 正常, 3 正常高值, 4 轻度, 5 中度, 6 重度. */
	private static int level(JsonObject r) {
		double systolic = Double.parseDouble(text(r, "SBP"));
		double diastolic = Double.parseDouble(text(r, "DBP"));
		if (systolic < 90 || diastolic < 60) {
			return 0;
		}
		int level = 1;
		for (int i = 0; i < SYSTOLIC.length; i++) {
			if (systolic >= SYSTOLIC[i] || diastolic >= DIASTOLIC[i]) {
				level = i + 2;
			}
		}
		return level;
	}

	/** "0" low (under 3.9 mmol/L), "1" normal (to 6.1 fasting, 7.8 after a meal), "2" high. */
	private static String sugarStatus(JsonObject r) {
		double value = Double.parseDouble(text(r, "VALUE"));
		return value < 3.9 ? "0" : value <= ("1".equals(text(r, "TEST_TYPE")) ? 6.1 : 7.8) ? "1" : "2";
	}

	/** The period of a type that a time lies in: "yyyy-MM-dd~yyyy-MM-dd" (Monday to Sunday), "yyyy-MM", "yyyy". */
	private static String scope(String type, String time) {
		if ("2".equals(type)) {
			return time.substring(0, 7);
		}
		if ("3".equals(type)) {
			return time.substring(0, 4);
		}
		LocalDate monday = LocalDate.parse(time.substring(0, 10)).with(DayOfWeek.MONDAY);
		return monday + "~" + monday.plusDays(6);
	}

	/** The readings (newest first) of one period, oldest first. */
	private static List<JsonObject> within(List<JsonObject> readings, String type, String scope) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject r : readings) {
			if (scope(type, text(r, "TIME")).equals(scope)) {
				rows.add(0, r);
			}
		}
		return rows;
	}

	/**
	 * The periods of a type that hold a person's readings, newest first, each under the ID of its
	 * report (made when the period is first listed) with the doctors' advice on it.
	 */
	private static JsonArray history(Store store, JsonObject user, JsonObject person, String kind, String type,
			List<JsonObject> readings) {
		Set<String> scopes = new LinkedHashSet<String>();
		for (JsonObject r : readings) {
			scopes.add(scope(type, text(r, "TIME")));
		}
		JsonArray out = new JsonArray();
		for (String scope : scopes) {
			JsonObject report = store.first("vitalReports", p -> text(user, "phone").equals(text(p, "phone"))
					&& text(person, "ID").equals(text(p, "MEMBER_ID")) && kind.equals(text(p, "KIND"))
					&& type.equals(text(p, "TYPE")) && scope.equals(text(p, "TIME_SCOPE")));
			if (report == null) {
				report = new JsonObject();
				report.add("phone", user.get("phone"));
				report.add("MEMBER_ID", person.get("ID"));
				report.addProperty("KIND", kind);
				report.addProperty("TYPE", type);
				report.addProperty("TIME_SCOPE", scope);
				report.add("mList", new JsonArray());
				store.insert("vitalReports", "ID", report);
			}
			JsonObject row = new JsonObject();
			row.add("ID", report.get("ID"));
			row.addProperty("TIME_SCOPE", scope);
			row.addProperty("IS_POPUPOUT", "false");
			JsonArray advice = advice(store, user, report, "6", text(report, "ID"));
			if (advice.size() > 0) {
				row.add("ADVICEList", advice);
			}
			out.add(row);
		}
		return out;
	}

	private static String newest(JsonArray history) {
		return history.size() == 0 ? "" : text(history.get(0).getAsJsonObject(), "TIME_SCOPE");
	}

	/** A chart point: the reading's time "yyyy-MM-dd HH:mm" and a value. */
	private static JsonObject point(JsonObject r, String field) {
		JsonObject p = new JsonObject();
		p.addProperty("TIME", text(r, "TIME").substring(0, 16));
		p.add("VALUE", r.get(field));
		return p;
	}

	/** A share in whole percent. */
	private static String percent(int count, int total) {
		return String.valueOf(total == 0 ? 0 : Math.round(count * 100f / total));
	}
}
