package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static server.Store.number;
import static server.Store.text;

/**
 * The calls of the start and account pages, home and news. Each area's calls are registered here.
 */
final class Calls {
	private static final Random RANDOM = new Random();
	/** The time format of the answers' times. */
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** The seed data files, one per area, beside this class. */
	static final String[] DATA = {"data.json", "personal.json", "browse.json", "booking.json", "orders.json", "family.json", "sign.json", "service.json", "records.json", "vitals.json", "life.json", "diet.json", "vaccine.json", "device.json"};

	static void registerAll() {
		PersonalCalls.register();
		BrowseCalls.register();
		BookingCalls.register();
		OrderCalls.register();
		FamilyCalls.register();
		SignCalls.register();
		ServiceCalls.register();
		RecordCalls.register();
		VitalsCalls.register();
		LifeCalls.register();
		DietCalls.register();
		VaccineCalls.register();
		DeviceCalls.register();
		ChatCalls.register();

		// Registering: a code is sent to the phone (the log shows it), then checked.
		StubServer.register("validateCode", (store, session, req) -> sendCode(store, req, false));
		StubServer.register("regist", Calls::regist);
		StubServer.register("login", Calls::login);
		// Finding the password: "resetPassword" sends the code, "sendCode" sets the new password.
		StubServer.register("resetPassword", (store, session, req) -> sendCode(store, req, true));
		StubServer.register("sendCode", Calls::resetPassword);
		StubServer.register("getUserInfo", (store, session, req) -> userInfo(store, session.user()));
		StubServer.register("getPointsInfo", (store, session, req) -> points(session.user()));
		StubServer.register("getGrowthInfo", (store, session, req) -> points(session.user()));
		StubServer.register("getHomeInfo", Calls::homeInfo);
		StubServer.register("requestNews", Calls::news);
		StubServer.register("requestCityList", Calls::cities);
		// Messages newest first; a later page asks for those older than the last one shown (updateTime).
		// A message of an order (a visit reminder) has STATUS "1" while the order can be cancelled.
		StubServer.register("requestSystemMessages", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			String before = text(req, "updateTime").trim();
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject m : store.find("messages", m -> phone.equals(text(m, "phone"))
					&& (before.isEmpty() || Long.parseLong(text(m, "MSG_CTIME")) < Long.parseLong(before)))) {
				JsonObject row = m.deepCopy();
				if (!text(m, "ORDER_ID").isEmpty()) {
					JsonObject order = store.first("orders", o -> text(m, "ORDER_ID").equals(text(o, "ORDER_ID")));
					row.addProperty("STATUS", order != null && OrderCalls.toVisit(order) ? "1" : "0");
				}
				rows.add(row);
			}
			rows.sort((a, b) -> Long.compare(Long.parseLong(text(b, "MSG_CTIME")), Long.parseLong(text(a, "MSG_CTIME"))));
			return paged(rows, req);
		});
	}

	private static JsonObject sendCode(Store store, JsonObject req, boolean mustExist) {
		String phone = text(req, "phone");
		boolean exists = user(store, phone) != null;
		if (mustExist && !exists) {
			throw new StubServer.Fail(1, "该手机号尚未注册");
		}
		// Type "1" asks for a number to register; other codes go to a number already in use.
		if (!mustExist && exists && "1".equals(text(req, "type"))) {
			throw new StubServer.Fail(1, "该手机号已注册");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		store.codes.put(phone, code);
		System.out.println("[server] validate code for " + phone + " (serial " + text(req, "serial") + "): " + code);
		return new JsonObject();
	}

	/** The user of that phone, or null. */
	static JsonObject user(Store store, String phone) {
		return store.first("users", u -> phone.equals(text(u, "phone")));
	}

	static void checkCode(Store store, String phone, String code) {
		if (code.isEmpty() || !code.equals(store.codes.get(phone))) {
			throw new StubServer.Fail(1, "验证码错误");
		}
		store.codes.remove(phone);
	}

	private static JsonObject regist(Store store, Store.Session session, JsonObject req) {
		String phone = text(req, "phone");
		if (user(store, phone) != null) {
			throw new StubServer.Fail(1, "该手机号已注册");
		}
		checkCode(store, phone, text(req, "verificationCode"));
		JsonObject user = new JsonObject();
		user.addProperty("phone", phone);
		user.addProperty("password", text(req, "password"));
		user.addProperty("realName", text(req, "realName"));
		user.addProperty("idNumber", text(req, "idNumber"));
		user.addProperty("level", "1");
		user.addProperty("point", "0");
		user.addProperty("growth", "0");
		user.addProperty("growthNext", "2000");
		store.insert("users", "residentId", user);
		user.addProperty("familyId", text(user, "residentId"));
		return new JsonObject();
	}

	private static JsonObject login(Store store, Store.Session session, JsonObject req) {
		JsonObject user = user(store, text(req, "userName"));
		if (user == null || !text(user, "password").equals(text(req, "password"))) {
			throw new StubServer.Fail(1, "用户名或密码错误");
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("mSessionId", store.newSession(user));
		answer.addProperty("mName", text(user, "realName"));
		answer.addProperty("residentId", text(user, "residentId"));
		answer.addProperty("FAMILY_ID", text(user, "familyId"));
		answer.addProperty("IS_REGISTERIM", "1");
		return answer;
	}

	private static JsonObject resetPassword(Store store, Store.Session session, JsonObject req) {
		String phone = text(req, "phone");
		JsonObject user = user(store, phone);
		if (user == null) {
			throw new StubServer.Fail(1, "该手机号尚未注册");
		}
		checkCode(store, phone, text(req, "code"));
		user.addProperty("password", text(req, "password"));
		return new JsonObject();
	}

	/** The user's details; mRESIDENT_OD_DATE is the days until the next visit the user booked (none without one). */
	private static JsonObject userInfo(Store store, JsonObject user) {
		JsonObject answer = new JsonObject();
		LocalDate today = LocalDate.now();
		store.find("orders", o -> text(user, "phone").equals(text(o, "phone")) && OrderCalls.toVisit(o)).stream()
				.map(o -> LocalDate.parse(text(o, "IN_STIME").substring(0, 10))).filter(day -> !day.isBefore(today))
				.min(Comparator.naturalOrder())
				.ifPresent(day -> answer.addProperty("mRESIDENT_OD_DATE", String.valueOf(ChronoUnit.DAYS.between(today, day))));
		answer.addProperty("mUserName", text(user, "realName"));
		answer.addProperty("mUserSex", text(user, "sex"));
		answer.addProperty("mUserAge", text(user, "age"));
		answer.addProperty("mUserPhoneNumber", text(user, "phone"));
		answer.addProperty("mUserMarriage", text(user, "marriage"));
		answer.addProperty("mUserSfcard", text(user, "idNumber"));
		answer.addProperty("mUserEducation", text(user, "education"));
		answer.addProperty("mUserProfession", text(user, "profession"));
		answer.addProperty("mUserMail", text(user, "mail"));
		answer.addProperty("mUserMedicalCard", text(user, "medicalCard"));
		answer.addProperty("mUserAddress", text(user, "address"));
		answer.addProperty("mUserPhoto", text(user, "photo"));
		answer.addProperty("mUserProvince", text(user, "province"));
		answer.addProperty("mUserCity", text(user, "city"));
		answer.addProperty("mResident_Level", text(user, "level"));
		answer.addProperty("mResident_Point", text(user, "point"));
		answer.addProperty("mResident_Growth", text(user, "growth"));
		answer.addProperty("mResident_Growth_Next", text(user, "growthNext"));
		return answer;
	}

	private static JsonObject points(JsonObject user) {
		JsonObject answer = new JsonObject();
		answer.addProperty("point", text(user, "point"));
		answer.addProperty("growth", text(user, "growth"));
		return answer;
	}

	private static JsonObject homeInfo(Store store, Store.Session session, JsonObject req) {
		List<JsonObject> versions = store.table("versions");
		JsonObject latest = versions.get(versions.size() - 1).deepCopy();
		JsonObject answer = new JsonObject();
		answer.add("APK_SHA1_VALUE", latest.remove("APK_SHA1_VALUE"));
		answer.add("BANNER", latest);
		JsonObject hot = new JsonObject();
		JsonArray page = new JsonArray();
		for (JsonObject news : store.table("news")) {
			JsonObject item = new JsonObject();
			item.add("ID", news.get("ARTICLE_ID"));
			item.add("TITLE", news.get("ARTICLE_TITLE"));
			item.add("IMAGE", news.get("ARTICLE_IMG"));
			item.add("ABSTRACT", news.get("ARTICLE_DESC"));
			page.add(item);
		}
		hot.add("PAGE", page);
		hot.addProperty("COUNT", String.valueOf(page.size()));
		answer.add("HOTINFORATION", hot);
		return answer;
	}

	/**
	 * News of a category (all when none is given), newest first as stored, one page at a time;
	 * each article at its address on this server.
	 */
	private static JsonObject news(Store store, Store.Session session, JsonObject req) {
		String category = text(req, "categoryId");
		String key = text(req, "searchKey");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject n : store.find("news", n -> (category.isEmpty() || category.equals(text(n, "category")))
				&& text(n, "ARTICLE_TITLE").contains(key))) {
			JsonObject row = n.deepCopy();
			row.addProperty("ARTICLE_URL", StubServer.url(text(n, "ARTICLE_URL")));
			rows.add(row);
		}
		return paged(rows, req);
	}

	/** The page of the article stored at that address (its ARTICLE_URL): its title and text; null when none is. */
	static String article(Store store, String address) {
		JsonObject news = store.first("news", n -> address.equals(text(n, "ARTICLE_URL")));
		return news == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + text(news, "ARTICLE_TITLE")
				+ "</title></head><body><h1>" + text(news, "ARTICLE_TITLE") + "</h1><p>" + text(news, "ARTICLE_DESC")
				+ "</p></body></html>";
	}

	/** The areas as provinces, each with its cities as children. */
	private static JsonObject cities(Store store, Store.Session session, JsonObject req) {
		JsonArray list = new JsonArray();
		for (JsonObject province : store.find("areas", a -> text(a, "parent").isEmpty())) {
			JsonObject item = province.deepCopy();
			item.remove("parent");
			JsonArray children = new JsonArray();
			for (JsonObject city : store.find("areas", a -> text(a, "parent").equals(text(province, "mAREA_ID")))) {
				JsonObject child = new JsonObject();
				child.add("mChild_AREA_ID", city.get("mAREA_ID"));
				child.add("mChild_REA_NAME", city.get("mAREA_NAME"));
				child.add("mChild_AREA_LEVEL", city.get("mAREA_LEVEL"));
				child.add("mChild_AREA_TYPE", city.get("mAREA_TYPE"));
				children.add(child);
			}
			item.add("mAreaResponseChildNewsList", children);
			list.add(item);
		}
		JsonObject answer = new JsonObject();
		answer.add("mList", list);
		return answer;
	}

	/** A list answer: mList holds page PAGE_NO (from 0) of PAGE_SIZE rows, with the counts. */
	static JsonObject paged(List<JsonObject> rows, JsonObject req) {
		return paged(rows, req, "mList");
	}

	/** A list answer like paged(rows, req), with the rows in the field list. */
	static JsonObject paged(List<JsonObject> rows, JsonObject req, String list) {
		int size = Math.max(1, number(req, "PAGE_SIZE", 20));
		int page = Math.max(0, number(req, "PAGE_NO", 0));
		JsonObject answer = new JsonObject();
		answer.add(list, Store.page(rows, page, size));
		answer.addProperty("COUNT", String.valueOf(rows.size()));
		answer.addProperty("PAGE_NO", String.valueOf(page));
		answer.addProperty("PAGE_SIZE", String.valueOf(size));
		answer.addProperty("TOTAL_PAGE", String.valueOf((rows.size() + size - 1) / size));
		return answer;
	}

	/** The rows by the time in field, the latest first (of the same time, the one stored last first). */
	static List<JsonObject> latestFirst(List<JsonObject> rows, String field) {
		Collections.reverse(rows);
		rows.sort(Comparator.comparing((JsonObject r) -> text(r, field)).reversed());
		return rows;
	}

	/** The answer of a call done: RESULT "1". */
	static JsonObject result() {
		JsonObject answer = new JsonObject();
		answer.addProperty("RESULT", "1");
		return answer;
	}

	/** The day's name of the week, 星期一 to 星期日. */
	static String weekday(LocalDate day) {
		return day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
	}
}
