package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.text;

/**
 * The calls of the sleep, exercise, diary, mood and sport (G1); their seed data is life.json.
 * A member is the user's residentId or a family member's ID. Tables (each row with memberId):
 * "sleeps" in the fields of JkxHealthSleepRes; "moods" (ID, DATE yyyy-MM-dd, TYPE, CONTENT);
 * "sportRecords" (ID, RECORD_DATE, EXERCISE_ID, TIME_LENGTH minutes, KILOCALORIE) of the kinds in
 * "exercises" (ID, NAME, IMG, KILOCALORIE per 60 minutes).
 */
final class LifeCalls {
	/** The diary of each type of requestHealthDiaryList: "1" diet (the G2 table), "2" sport. */
	private static String diaryTable(String type) {
		return "1".equals(type) ? "dietRecords" : "sportRecords";
	}

	static void register() {
		// Sleep of a member on a day (dateType "1"), a week (startDate..endDate) or a month (yyyy-MM).
		StubServer.register("requestSleepDetail", (store, session, req) -> {
			session.user();
			String type = text(req, "dateType");
			String day = text(req, "date");
			String from = text(req, "startDate");
			String to = text(req, "endDate");
			String month = text(req, "month");
			return sleepOf(store, text(req, "memberId"), d -> "2".equals(type) ? d.compareTo(from) >= 0 && d.compareTo(to) <= 0
					: "3".equals(type) ? d.startsWith(month + "-") : d.equals(day));
		});
		// The diary's question: is the member's sleep of the day recorded (IS_EXIST "1")?
		StubServer.register("requestDataRecord20", (store, session, req) -> {
			session.user();
			String day = text(req, "date");
			return sleepOf(store, text(req, "memberId"), d -> d.equals(day));
		});
		StubServer.register("requestAddSleepData", (store, session, req) -> {
			session.user();
			JsonObject sleep = new JsonObject();
			sleep.addProperty("memberId", text(req, "recordId"));
			sleep.addProperty("RECORD_DATE", text(req, "recordDate"));
			setSleep(sleep, req);
			store.insert("sleeps", "ID", sleep);
			return result(sleep);
		});
		StubServer.register("requestUpdateSleepData", (store, session, req) -> {
			session.user();
			JsonObject sleep = row(store, "sleeps", text(req, "id"), "该睡眠记录不存在");
			setSleep(sleep, req);
			return result(sleep);
		});

		// The member's mood: the one asked for by id, else today's; IS_EXIST "0" when there is none.
		StubServer.register("submitMood", (store, session, req) -> {
			session.user();
			String id = text(req, "id");
			String member = text(req, "memberId");
			String today = LocalDate.now().toString();
			JsonObject mood = store.first("moods", m -> id.isEmpty()
					? member.equals(text(m, "memberId")) && today.equals(text(m, "DATE")) : id.equals(text(m, "ID")));
			JsonObject answer = mood == null ? new JsonObject() : moodRow(mood);
			answer.addProperty("IS_EXIST", mood == null ? "0" : "1");
			return answer;
		});
		StubServer.register("loadMood", (store, session, req) -> {
			session.user();
			JsonObject mood = new JsonObject();
			mood.addProperty("memberId", text(req, "memberId"));
			mood.addProperty("DATE", text(req, "date"));
			mood.addProperty("TYPE", text(req, "type"));
			mood.addProperty("CONTENT", text(req, "content"));
			return result(store.insert("moods", "ID", mood));
		});
		StubServer.register("deleteMood", (store, session, req) -> {
			session.user();
			JsonObject mood = row(store, "moods", text(req, "id"), "该情绪记录不存在");
			mood.addProperty("TYPE", text(req, "type"));
			mood.addProperty("CONTENT", text(req, "content"));
			return result(mood);
		});
		// The member's moods, newest first.
		StubServer.register("loadMoodList", (store, session, req) -> {
			session.user();
			String member = text(req, "memberId");
			List<JsonObject> rows = store.find("moods", m -> member.equals(text(m, "memberId")));
			rows.sort(Comparator.comparing((JsonObject m) -> text(m, "DATE")).thenComparing(m -> Integer.parseInt(text(m, "ID"))).reversed());
			rows.replaceAll(LifeCalls::moodRow);
			return page(rows, req);
		});

		// The kinds of exercise one may add.
		StubServer.register("queryExerciseRecords", (store, session, req) -> {
			session.user();
			return page(store.table("exercises"), req);
		});
		// Adds the exercises chosen (a JSON array of EXERCISE_ID, TIME_LENGTH, KILOCALORIE) to the
		// member's (type) day (date).
		StubServer.register("queryPublicStatus", (store, session, req) -> {
			session.user();
			for (JsonElement e : JsonParser.parseString(text(req, "exercises")).getAsJsonArray()) {
				JsonObject pick = e.getAsJsonObject();
				row(store, "exercises", text(pick, "EXERCISE_ID"), "该运动项目不存在");
				JsonObject sport = new JsonObject();
				sport.addProperty("memberId", text(req, "type"));
				sport.addProperty("RECORD_DATE", text(req, "date"));
				for (String field : new String[] {"EXERCISE_ID", "TIME_LENGTH", "KILOCALORIE"}) {
					sport.addProperty(field, text(pick, field));
				}
				store.insert("sportRecords", "ID", sport);
			}
			return result(null);
		});
		// A member's sport of a day (memberId, date), or the history up to a day (queryKey, recordDate),
		// newest first.
		StubServer.register("requestSportRecordList", (store, session, req) -> {
			session.user();
			String member = text(req, text(req, "memberId").isEmpty() ? "queryKey" : "memberId");
			String day = text(req, "date");
			String last = text(req, "recordDate");
			List<JsonObject> rows = store.find("sportRecords", s -> member.equals(text(s, "memberId"))
					&& (day.isEmpty() ? text(s, "RECORD_DATE").compareTo(last) <= 0 : day.equals(text(s, "RECORD_DATE"))));
			rows.sort(Comparator.comparing((JsonObject s) -> text(s, "RECORD_DATE")).thenComparing(s -> Integer.parseInt(text(s, "ID"))).reversed());
			JsonArray page = new JsonArray();
			for (JsonObject s : rows) {
				JsonObject row = s.deepCopy();
				JsonObject kind = store.first("exercises", k -> text(k, "ID").equals(text(s, "EXERCISE_ID")));
				row.add("EXERCISE_NAME", kind.get("NAME"));
				row.add("EXERCISE_IMG", kind.get("IMG"));
				row.add("EXERCISE_KILOCALORIE", kind.get("KILOCALORIE"));
				row.addProperty("DATE_WEEK", Calls.weekday(LocalDate.parse(text(s, "RECORD_DATE"))));
				page.add(row);
			}
			JsonObject answer = new JsonObject();
			answer.add("PAGE", page);
			answer.addProperty("IS_EXIST", page.size() > 0 ? "1" : "0");
			return answer;
		});
		// Deletes a sport record.
		StubServer.register("requestLike", (store, session, req) -> {
			session.user();
			store.table("sportRecords").remove(row(store, "sportRecords", text(req, "id"), "该运动记录不存在"));
			return result(null);
		});
		// Changes a sport record's time and calories.
		StubServer.register("requestUnlike", (store, session, req) -> {
			session.user();
			JsonObject sport = row(store, "sportRecords", text(req, "id"), "该运动记录不存在");
			sport.addProperty("TIME_LENGTH", text(req, "timeLength"));
			sport.addProperty("KILOCALORIE", text(req, "kilocalorie"));
			return result(null);
		});
		// The days of a month (yyyy-MM, this month when absent) on which the member (memberId or
		// queryKey) has diary entries of the type, with their calories.
		StubServer.register("requestHealthDiaryList", (store, session, req) -> {
			session.user();
			String month = text(req, "month").isEmpty() ? YearMonth.now().toString() : text(req, "month");
			String member = text(req, text(req, "memberId").isEmpty() ? "queryKey" : "memberId");
			YearMonth m = YearMonth.parse(month);
			return diary(store, diaryTable(text(req, "type")), member, m.atDay(1), m.atEndOfMonth(), true);
		});
		// The member's (queryKey) sport calories of each of the last seven days, for the chart.
		StubServer.register("requestHealthDiary", (store, session, req) -> {
			session.user();
			LocalDate today = LocalDate.now();
			return diary(store, "sportRecords", text(req, "queryKey"), today.minusDays(6), today, false);
		});
	}

	/** The member's sleeps on the days the test accepts, night (DAY_TYPE "1") and daytime apart. */
	private static JsonObject sleepOf(Store store, String member, Predicate<String> day) {
		List<JsonObject> rows = store.find("sleeps", s -> member.equals(text(s, "memberId")) && day.test(text(s, "RECORD_DATE")));
		rows.sort(Comparator.comparing(s -> text(s, "RECORD_DATE")));
		JsonArray night = new JsonArray();
		JsonArray daytime = new JsonArray();
		for (JsonObject s : rows) {
			("1".equals(text(s, "DAY_TYPE")) ? night : daytime).add(s);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("IS_EXIST", rows.isEmpty() ? "0" : "1");
		answer.add("NIGHT", night);
		answer.add("DAYTIME", daytime);
		return answer;
	}

	private static void setSleep(JsonObject sleep, JsonObject req) {
		sleep.addProperty("DAY_TYPE", text(req, "dayType"));
		sleep.addProperty("SLEEP", text(req, "sleep"));
		sleep.addProperty("GET_UP", text(req, "getUp"));
		sleep.addProperty("SLEEP_TIME", text(req, "sleepDuration"));
		sleep.addProperty("SLEEP_QUALITY", text(req, "sleepQuality"));
	}

	/** A mood with its day shown as in the list: DATE_MONTH "yyyy年MM月", DATE_DAY, DATE_WEEK. */
	private static JsonObject moodRow(JsonObject mood) {
		JsonObject row = mood.deepCopy();
		LocalDate day = LocalDate.parse(text(mood, "DATE"));
		row.addProperty("DATE_MONTH", String.format("%d年%02d月", day.getYear(), day.getMonthValue()));
		row.addProperty("DATE_DAY", String.format("%02d", day.getDayOfMonth()));
		row.addProperty("DATE_WEEK", Calls.weekday(day));
		return row;
	}

	/**
	 * Per day from first to last, the calories of the member's entries in the table; only the days
	 * with entries when onlyRecorded, else every day ("0" when none).
	 */
	private static JsonObject diary(Store store, String table, String member, LocalDate first, LocalDate last, boolean onlyRecorded) {
		JsonArray page = new JsonArray();
		for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
			String day = d.toString();
			List<JsonObject> rows = store.find(table, r -> member.equals(text(r, "memberId")) && day.equals(text(r, "RECORD_DATE")));
			if (onlyRecorded && rows.isEmpty()) {
				continue;
			}
			int kcal = 0;
			for (JsonObject r : rows) {
				kcal += Store.number(r, "KILOCALORIE", 0);
			}
			JsonObject row = new JsonObject();
			row.addProperty("RECORD_DATE", day);
			row.addProperty("IS_RECORD", rows.isEmpty() ? "0" : "1");
			row.addProperty("KILOCALORIE", String.valueOf(kcal));
			page.add(row);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("IS_EXIST", page.size() > 0 ? "1" : "0");
		answer.add("PAGE", page);
		return answer;
	}

	/** The rows asked for: page PAGE_NO (from 0) of PAGE_SIZE, all when the request gives no size. */
	private static JsonObject page(List<JsonObject> rows, JsonObject req) {
		int size = Math.max(1, Store.number(req, "PAGE_SIZE", rows.size()));
		JsonObject answer = new JsonObject();
		answer.add("PAGE", Store.page(rows, Math.max(0, Store.number(req, "PAGE_NO", 0)), size));
		answer.addProperty("IS_EXIST", rows.isEmpty() ? "0" : "1");
		return answer;
	}

	private static JsonObject row(Store store, String table, String id, String missing) {
		JsonObject row = store.first(table, r -> id.equals(text(r, "ID")));
		if (row == null) {
			throw new StubServer.Fail(1, missing);
		}
		return row;
	}

	/** RESULT "1" (done), with the ID of the record when there is one. */
	private static JsonObject result(JsonObject record) {
		JsonObject answer = Calls.result();
		if (record != null) {
			answer.add("ID", record.get("ID"));
		}
		return answer;
	}
}
