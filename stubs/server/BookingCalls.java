package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.text;

/**
 * The calls of the hospitals, departments, doctors and booking (C1); their seed data is booking.json.
 * A schedule's DAY is its day counted from today; its TIMES are the periods of the day, NS_SN
 * being how many numbers are left.
 */
final class BookingCalls {
	static void register() {
		StubServer.register("queryDoctorList", BookingCalls::hospitals);
		StubServer.register("getDepartmentList", BookingCalls::departments);
		StubServer.register("requestHospitalDetail", BookingCalls::hospitalDetail);
		StubServer.register("queryHYList", BookingCalls::sourceDoctors);
		StubServer.register("requestHYList", BookingCalls::recommended);
		StubServer.register("queryHYPeriod", BookingCalls::periods);
		StubServer.register("updateHY", BookingCalls::updateSources);
		StubServer.register("queryScreenConditions", BookingCalls::sections);
		StubServer.register("requestDoctorList", BookingCalls::doctors);
		StubServer.register("submitDoctorRequest", BookingCalls::appointmentTimes);
		StubServer.register("requestEvaluation", BookingCalls::newestEvaluation);
		StubServer.register("confirmOrder", BookingCalls::confirmOrder);
	}

	/** Hospitals in the area (or below it) whose name holds the keyword, one page at a time. */
	private static JsonObject hospitals(Store store, Store.Session session, JsonObject req) {
		String area = text(req, "areaCode");
		String key = text(req, "keyword");
		List<JsonObject> rows = store.find("hospitals", h -> inArea(store, text(h, "AREA_ID"), area)
				&& text(h, "NAME").contains(key));
		return Calls.paged(rows, req, "PAGE");
	}

	/** Whether the area is the given one or lies within it. */
	static boolean inArea(Store store, String areaId, String within) {
		for (String id = areaId; !id.isEmpty(); ) {
			if (id.equals(within)) {
				return true;
			}
			String current = id;
			JsonObject area = store.first("areas", a -> current.equals(text(a, "mAREA_ID")));
			id = area == null ? "" : text(area, "parent");
		}
		return within.isEmpty();
	}

	private static JsonObject hospital(Store store, String id) {
		JsonObject hospital = store.first("hospitals", h -> id.equals(text(h, "ID")));
		if (hospital == null) {
			throw new StubServer.Fail(1, "医院不存在");
		}
		return hospital;
	}

	/** The departments of a hospital, each with the number of its doctors (a top one counts its children's). */
	private static JsonObject departments(Store store, Store.Session session, JsonObject req) {
		String hospitalId = text(req, "hospitalId");
		hospital(store, hospitalId);
		JsonArray list = new JsonArray();
		for (JsonObject d : store.find("departments", d -> hospitalId.equals(text(d, "HOS_ID")))) {
			String id = text(d, "ID");
			int doctors = store.find("doctors", doc -> hospitalId.equals(text(doc, "HOS_ID"))
					&& (id.equals(text(doc, "DEPT_ID")) || store.first("departments", c -> hospitalId.equals(text(c, "HOS_ID"))
					&& id.equals(text(c, "PARENT_ID")) && text(c, "ID").equals(text(doc, "DEPT_ID"))) != null)).size();
			JsonObject item = new JsonObject();
			item.add("PARENT_ID", d.get("PARENT_ID"));
			item.add("ID", d.get("ID"));
			item.add("NAME", d.get("NAME"));
			item.addProperty("NS_TOATAL", String.valueOf(doctors));
			list.add(item);
		}
		JsonObject answer = new JsonObject();
		answer.add("mList", list);
		return answer;
	}

	/** A hospital's detail, with its distance in km from the point asked about. */
	private static JsonObject hospitalDetail(Store store, Store.Session session, JsonObject req) {
		JsonObject hospital = hospital(store, text(req, "hospitalId"));
		JsonObject answer = new JsonObject();
		for (String field : new String[] {"ID", "NAME", "SUMMARY", "INTRODUCE", "TEL", "ADDRESS", "WEBSITE", "LEVEL", "TYPE",
				"MT_PROCESS", "A_PROCESS", "W_PROCESS", "HN", "SHOP_PROFESSIONAL_FILED"}) {
			answer.add(field, hospital.get(field));
		}
		answer.add("IMAGE", hospital.get("PIC"));
		answer.add("AR_TOTAL", hospital.get("TOTAL"));
		try {
			answer.addProperty("SHOP_DISTANCE", String.format("%.1f", SignCalls.km(Double.parseDouble(text(req, "LATITUDE")),
					Double.parseDouble(text(req, "LONGITUDE")), Double.parseDouble(text(hospital, "LATITUDE")),
					Double.parseDouble(text(hospital, "LONGITUDE")))));
		} catch (NumberFormatException e) {
			answer.addProperty("SHOP_DISTANCE", "");
		}
		return answer;
	}

	/** The doctors of a department (of one hospital, or of all) with their sources, filtered by title and keyword. */
	private static JsonObject sourceDoctors(Store store, Store.Session session, JsonObject req) {
		String hospitalId = text(req, "hospitalId");
		String deptId = text(req, "deptId");
		String title = text(req, "content");
		String key = text(req, "keyword");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject doc : store.find("doctors", d -> (hospitalId.isEmpty() || hospitalId.equals(text(d, "HOS_ID")))
				&& deptId.equals(text(d, "DEPT_ID")) && (title.isEmpty() || title.equals(text(d, "DOCTOR_TITLE")))
				&& (text(d, "DOCTOR_NAME").contains(key) || text(d, "DOCTOR_DOMAIN").contains(key)))) {
			rows.add(sourceDoctor(store, doc));
		}
		return Calls.paged(rows, req, "PAGE");
	}

	/** Other doctors of the same hospital department, as recommendations. */
	private static JsonObject recommended(Store store, Store.Session session, JsonObject req) {
		String doctorId = text(req, "doctorId");
		String hospitalId = text(req, "hosId");
		String deptName = text(req, "deptName");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject doc : store.find("doctors", d -> hospitalId.equals(text(d, "HOS_ID"))
				&& deptName.equals(text(d, "DEPT_NAME")) && !doctorId.equals(text(d, "DOCTOR_ID")))) {
			rows.add(sourceDoctor(store, doc));
		}
		return Calls.paged(rows, req, "PAGE");
	}

	/** A doctor as a source entry: DAYNUM lists "schedule##date##numbers left##period" by date. */
	private static JsonObject sourceDoctor(Store store, JsonObject doc) {
		JsonObject item = doctorFields(doc);
		item.add("DOCTOR_ID", doc.get("DOCTOR_ID"));
		item.add("DOCTOR_NAME", doc.get("DOCTOR_NAME"));
		item.add("DOCTOR_TITLE", doc.get("DOCTOR_TITLE"));
		item.add("DOCTOR_IMG", doc.get("DOCTOR_IMG"));
		item.add("NS_SCORE", doc.get("DOCTOR_SCORE"));
		List<JsonObject> schedules = store.find("schedules", s -> text(doc, "DOCTOR_ID").equals(text(s, "DOCTOR_ID")));
		schedules.sort(Comparator.comparing(BookingCalls::date).thenComparing(s -> text(s, "PERIOD")));
		StringBuilder days = new StringBuilder();
		for (JsonObject s : schedules) {
			days.append(days.length() == 0 ? "" : ";").append(text(s, "ID")).append("##").append(date(s)).append("##")
					.append(left(s)).append("##").append(text(s, "PERIOD"));
		}
		item.addProperty("DAYNUM", days.toString());
		return item;
	}

	/** The NS_ fields of a doctor with its hospital and department. */
	private static JsonObject doctorFields(JsonObject doc) {
		JsonObject item = new JsonObject();
		item.add("NS_ID", doc.get("DOCTOR_ID"));
		item.add("NS_NAME", doc.get("DOCTOR_NAME"));
		item.add("NS_TITLE", doc.get("DOCTOR_TITLE"));
		item.add("NS_IMAGE", doc.get("DOCTOR_IMG"));
		item.add("NS_SPECIALTY", doc.get("DOCTOR_DOMAIN"));
		item.add("NS_SUMMARY", doc.get("DOCTOR_SUMMARY"));
		item.add("HOS_ID", doc.get("HOS_ID"));
		item.add("HOS_NAME", doc.get("HOS_NAME"));
		item.add("DEPT_ID", doc.get("DEPT_ID"));
		item.add("DEPT_NAME", doc.get("DEPT_NAME"));
		return item;
	}

	static String date(JsonObject schedule) {
		return LocalDate.now().plusDays(Store.number(schedule, "DAY", 0)).toString();
	}

	/** The numbers left in a schedule. */
	static int left(JsonObject schedule) {
		int left = 0;
		for (JsonElement time : schedule.getAsJsonArray("TIMES")) {
			left += Store.number(time.getAsJsonObject(), "NS_SN", 0);
		}
		return left;
	}

	static JsonObject schedule(Store store, String id) {
		JsonObject schedule = store.first("schedules", s -> id.equals(text(s, "ID")));
		if (schedule == null) {
			throw new StubServer.Fail(1, "号源不存在");
		}
		return schedule;
	}

	/** A schedule with the periods of it that still have numbers. */
	private static JsonObject periods(Store store, Store.Session session, JsonObject req) {
		JsonObject schedule = schedule(store, text(req, "scheduleId"));
		String doctorId = text(schedule, "DOCTOR_ID");
		JsonObject answer = doctorFields(store.first("doctors", d -> doctorId.equals(text(d, "DOCTOR_ID"))));
		answer.add("NS_OT", schedule.get("TITLE"));
		return addPeriods(answer, schedule, hospital(store, text(schedule, "HOS_ID")));
	}

	/**
	 * Adds a schedule's day, period and price, and its periods that still have numbers; LOCK_NO is
	 * its id, PICK_CARD whether the place it is at (a hospital, a vaccination site) takes medical cards.
	 */
	static JsonObject addPeriods(JsonObject answer, JsonObject schedule, JsonObject place) {
		LocalDate day = LocalDate.parse(date(schedule));
		answer.addProperty("NS_RT", day.toString());
		answer.addProperty("NS_WEEK", Calls.weekday(day));
		answer.add("NS_PERIOD1", schedule.get("PERIOD"));
		answer.add("NS_PRICE", schedule.get("PRICE"));
		answer.add("LOCK_NO", schedule.get("ID"));
		answer.add("PICK_CARD", place.get("PICK_CARD"));
		JsonArray times = new JsonArray();
		for (JsonElement time : schedule.getAsJsonArray("TIMES")) {
			if (Store.number(time.getAsJsonObject(), "NS_SN", 0) > 0) {
				times.add(time);
			}
		}
		answer.add("TIMES", times);
		return answer;
	}

	/** Checks that the department of the hospital takes bookings; STATUS is its number of doctors. */
	private static JsonObject updateSources(Store store, Store.Session session, JsonObject req) {
		String hospitalId = text(req, "hospitalId");
		String deptId = text(req, "deptId");
		if (store.first("departments", d -> hospitalId.equals(text(d, "HOS_ID")) && deptId.equals(text(d, "ID"))) == null) {
			throw new StubServer.Fail(1, "该医院没有此科室");
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("STATUS", String.valueOf(store.find("doctors", d -> hospitalId.equals(text(d, "HOS_ID"))
				&& deptId.equals(text(d, "DEPT_ID"))).size()));
		return answer;
	}

	/** The departments of all hospitals by id, each top one with its sub-departments as mList. */
	private static JsonObject sections(Store store, Store.Session session, JsonObject req) {
		Map<String, JsonObject> sections = new LinkedHashMap<String, JsonObject>();
		for (JsonObject d : store.table("departments")) {
			sections.computeIfAbsent(text(d, "ID"), id -> {
				JsonObject section = new JsonObject();
				section.addProperty("mSectionId", id);
				section.add("mSectionName", d.get("NAME"));
				section.add("mSectionPId", d.get("PARENT_ID"));
				return section;
			});
		}
		JsonArray list = new JsonArray();
		for (JsonObject section : sections.values()) {
			JsonObject parent = sections.get(text(section, "mSectionPId"));
			if (parent == null) {
				list.add(section);
			} else {
				if (!parent.has("mList")) {
					parent.add("mList", new JsonArray());
				}
				parent.getAsJsonArray("mList").add(section);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("mList", list);
		return answer;
	}

	/**
	 * Doctors by name, hospital (subject) and department name, the best rated first when sortType
	 * is "1"; pages count from 1.
	 */
	private static JsonObject doctors(Store store, Store.Session session, JsonObject req) {
		String name = text(req, "name");
		String hospitalId = text(req, "subject");
		String department = text(req, "department");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject d : store.find("doctors", d -> text(d, "DOCTOR_NAME").contains(name)
				&& (hospitalId.isEmpty() || hospitalId.equals(text(d, "HOS_ID")))
				&& (department.isEmpty() || department.equals(text(d, "DEPT_NAME"))))) {
			JsonObject item = new JsonObject();
			item.add("mDoctorArticleId", d.get("DOCTOR_ID"));
			item.add("mDoctorName", d.get("DOCTOR_NAME"));
			item.add("mDoctorAuthor", d.get("HOS_NAME"));
			item.add("mDoctorSiteId", d.get("HOS_ID"));
			item.add("mDoctorSubtitle", d.get("DOCTOR_TITLE"));
			item.add("mDoctorSummary", d.get("DEPT_NAME"));
			item.add("mDoctorCateId", d.get("DEPT_ID"));
			item.add("mDoctorCategory", d.get("DEPT_NAME"));
			item.add("mDoctorKeyWords", d.get("DOCTOR_DOMAIN"));
			item.add("mDoctorContent", d.get("DOCTOR_SUMMARY"));
			item.add("mDoctorImage", d.get("DOCTOR_IMG"));
			item.add("mDoctorScore", d.get("DOCTOR_SCORE"));
			rows.add(item);
		}
		if ("1".equals(text(req, "sortType"))) {
			rows.sort(Comparator.comparingInt((JsonObject d) -> -Store.number(d, "mDoctorScore", 0)));
		}
		JsonObject page = req.deepCopy();
		page.addProperty("PAGE_NO", String.valueOf(Store.number(req, "PAGE_NO", 1) - 1));
		JsonObject answer = new JsonObject();
		answer.add("mList", Calls.paged(rows, page).get("mList"));
		return answer;
	}

	/** The schedules of the doctor named, of that hospital and department, by date. */
	private static JsonObject appointmentTimes(Store store, Store.Session session, JsonObject req) {
		JsonObject doctor = store.first("doctors", d -> text(d, "DOCTOR_NAME").equals(text(req, "doctorName"))
				&& text(d, "HOS_NAME").equals(text(req, "doctorAuthor")) && text(d, "DEPT_NAME").equals(text(req, "doctorSummary")));
		JsonArray list = new JsonArray();
		if (doctor != null) {
			List<JsonObject> schedules = store.find("schedules", s -> text(doctor, "DOCTOR_ID").equals(text(s, "DOCTOR_ID")));
			schedules.sort(Comparator.comparing(BookingCalls::date));
			for (JsonObject s : schedules) {
				JsonObject item = new JsonObject();
				item.add("mDoctorProductId", s.get("ID"));
				item.add("mDoctorShopId", s.get("HOS_ID"));
				item.add("mDoctorPcateId", s.get("DEPT_ID"));
				item.add("mDoctorPcateName", doctor.get("DEPT_NAME"));
				item.add("mDoctorProductName", doctor.get("DOCTOR_NAME"));
				item.add("mDoctorProductDesc", doctor.get("DOCTOR_DOMAIN"));
				item.addProperty("mDoctorInCty", String.valueOf(s.getAsJsonArray("TIMES").size()));
				item.addProperty("mDoctorInSurplus", String.valueOf(left(s)));
				item.add("mDoctorProductPrice", s.get("PRICE"));
				item.add("mDoctorProductExt", s.get("TITLE"));
				item.addProperty("mDoctorProductTime", date(s));
				item.add("mDoctorProductPeriod", s.get("PERIOD"));
				item.add("mDoctorProductIN_STATUS", s.get("STATUS"));
				list.add(item);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("mList", list);
		return answer;
	}

	/** The newest evaluation of a doctor (articleId), with how many there are; empty when none. */
	private static JsonObject newestEvaluation(Store store, Store.Session session, JsonObject req) {
		List<JsonObject> evaluations = store.find("evaluations", e -> text(req, "articleId").equals(text(e, "DOCTOR_ID")));
		JsonObject answer = new JsonObject();
		if (!evaluations.isEmpty()) {
			JsonObject newest = evaluations.stream().max(Comparator.comparing((JsonObject e) -> text(e, "COMMENT_TIME"))).get();
			answer.add("RESIDENT_MOBILE", newest.get("phone"));
			for (String field : new String[] {"ISDIAGNOSIS", "RATE", "SYNTHETICAL_SCORE", "COMMENT_TIME", "COMMENT_COTENT"}) {
				answer.add(field, newest.get(field));
			}
			answer.addProperty("TOTAL_ITME", String.valueOf(evaluations.size()));
		}
		return answer;
	}

	/** Books the first period of the schedule (productId) that has a number left, as an order of the user. */
	private static JsonObject confirmOrder(Store store, Store.Session session, JsonObject req) {
		JsonObject user = session.user();
		JsonObject schedule = schedule(store, text(req, "productId"));
		JsonObject time = null;
		for (JsonElement t : schedule.getAsJsonArray("TIMES")) {
			if (time == null && Store.number(t.getAsJsonObject(), "NS_SN", 0) > 0) {
				time = t.getAsJsonObject();
			}
		}
		if (time == null) {
			throw new StubServer.Fail(1, "该号源已约满，请选择其他时间");
		}
		JsonObject order = OrderCalls.book(store, user, schedule, time);
		order.addProperty("RECEIVE_NAME", text(req, "patientName"));
		order.addProperty("RECEIVE_SFCODE", text(req, "idNumber"));
		order.addProperty("RECEIVE_MOBILE", text(req, "phone"));
		JsonObject answer = new JsonObject();
		for (String field : new String[] {"ORDER_ID", "PI_NUM", "IN_STIME", "IN_ETIME", "PCATE_NAME", "PRODUCT_NAME"}) {
			answer.add(field, order.get(field));
		}
		answer.add("SHOP_NAME", order.get("HOS_NAME"));
		return answer;
	}
}
