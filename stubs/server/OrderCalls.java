package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static server.Calls.TIME;
import static server.Store.number;
import static server.Store.text;

/**
 * The calls of the orders, appointments, evaluations and finding doctors (C2); their seed data is
 * orders.json. Tables kept here, each record belonging to a user by "phone":
 * <ul>
 * <li>orders: an appointment, in the field names of JkxGetOrderDetailResponse: ORDER_ID,
 * ORDER_STATUS ("1" booked, "0" cancelled, "2" clinic stopped), ORDER_FLOW ("3" to visit, "4" to
 * evaluate, "5" evaluated, "7" missed), HOS_ID, HOS_NAME, DEPT_ID, DEPT_NAME, DOCTOR_ID,
 * DOCTOR_NAME, DOCTOR_TITLE, DOCTOR_IMG, PRODUCT_ID (the schedule), PRODUCT_NAME, PRODUCT_TYPE ("0"
 * registration), PCATE_NAME (the department), PRODUCT_PRICE, PI_NUM (the schedule's NS_DOCTORSEQ), VISIT_TIME (the
 * visit number), RECEIVE_NAME, RECEIVE_SFCODE, RECEIVE_MOBILE, RECEIVE_GENDER, RECEIVE_AGE,
 * RECEIVE_ADDR, RECEIVE_CARD_NUM, GUARDIAN_NAME, GUARDIAN_MOBILE, GUARDIAN_SFCODE, IN_STIME and
 * IN_ETIME ("yyyy-MM-dd HH:mm:ss"), ORDER_CTIME, HOS_LONGITUDE, HOS_LATITUDE.</li>
 * <li>evaluations: an evaluation of a doctor (DOCTOR_ID; ORDER_ID when it follows a visit, then
 * ISDIAGNOSIS "1"), RATE ("1" good, "2" middle, "3" bad), DC_RATE_SERVICE, DC_RATE_WAIT,
 * DC_RATE_TRACK, DC_RATE_SKIL, SYNTHETICAL_SCORE, COMMENT_TIME, COMMENT_COTENT.</li>
 * <li>follows: a followed hospital (TYPE "1") or doctor (TYPE "2") by TARGET_ID.</li>
 * </ul>
 * Doctors, hospitals, departments and schedules are C1's tables.
 */
final class OrderCalls {
	/** The fields of JkxAllOrderResponse, each beside the order field it shows. */
	private static final String[][] ORDER_FIELDS = {{"mOrderId", "ORDER_ID"}, {"mOrderStatus", "ORDER_STATUS"},
			{"mOrderFlow", "ORDER_FLOW"}, {"mHospitalId", "HOS_ID"}, {"mHospitalName", "HOS_NAME"},
			{"mPcateName", "PCATE_NAME"}, {"mProductId", "PRODUCT_ID"}, {"mProductName", "PRODUCT_NAME"},
			{"mProductType", "PRODUCT_TYPE"}, {"mProductPrice", "PRODUCT_PRICE"}, {"mPiNum", "PI_NUM"},
			{"mDOCTOR_NAME", "DOCTOR_NAME"}, {"mInDate", "ORDER_CTIME"}, {"mInStime", "IN_STIME"},
			{"mInEtime", "IN_ETIME"}, {"mReceiveName", "RECEIVE_NAME"}, {"mReceiveSfcode", "RECEIVE_SFCODE"},
			{"mReceiveMobile", "RECEIVE_MOBILE"}, {"mReceiveGender", "RECEIVE_GENDER"},
			{"mReceiveAge", "RECEIVE_AGE"}, {"mReceiveAddr", "RECEIVE_ADDR"}, {"mReceiveCradNum", "RECEIVE_CARD_NUM"},
			{"mOrderLat", "HOS_LATITUDE"}, {"mOrderLng", "HOS_LONGITUDE"}};
	/** The fields of VisitRequest (page 89), each beside the order field it sets. */
	private static final String[][] VISIT_FIELDS = {{"name", "RECEIVE_NAME"}, {"sfCode", "RECEIVE_SFCODE"},
			{"mobile", "RECEIVE_MOBILE"}, {"gender", "RECEIVE_GENDER"}, {"age", "RECEIVE_AGE"},
			{"address", "RECEIVE_ADDR"}, {"cardNum", "RECEIVE_CARD_NUM"}, {"guardianName", "GUARDIAN_NAME"},
			{"guardianMobile", "GUARDIAN_MOBILE"}, {"guardianSfCode", "GUARDIAN_SFCODE"}};

	static void register() {
		// Orders: the list by tab ("" all, "1" to visit, "2" visited), the user's appointments, a detail.
		StubServer.register("requestOrderList", OrderCalls::orderList);
		StubServer.register("requestMakeOrderList", (store, session, req) -> Calls.paged(orders(store, session, o -> true),
				req, "PAGE"));
		StubServer.register("requestOrderDetail", (store, session, req) -> order(store, session, text(req, "orderId")).deepCopy());
		StubServer.register("requestMakeOrder", OrderCalls::makeOrder);
		StubServer.register("requestCancelOrder", OrderCalls::cancelOrder);
		StubServer.register("cancelOrder", OrderCalls::cancelOrder);
		// Evaluations: of a visited order (page 46), of a doctor (pages 60, 86), and the lists of them.
		StubServer.register("requestEvaluate", OrderCalls::evaluateOrder);
		StubServer.register("submitDoctorEvaluation", (store, session, req) -> {
			doctor(store, text(req, "articleId"));
			evaluate(store, session, text(req, "articleId"), "", req);
			return new JsonObject();
		});
		StubServer.register("evaluateHospital", OrderCalls::evaluateByScore);
		StubServer.register("requestDoctorEvaluate", (store, session, req) -> Calls.paged(evaluationItems(store,
				text(req, text(req, "doctorId").isEmpty() ? "articleId" : "doctorId"), text(req, "rateFilter")), req, "PAGE"));
		StubServer.register("saveEvaluation", (store, session, req) -> Calls.paged(evaluationItems(store,
				text(req, "doctorId"), text(req, "rateFilter")), req, "MVALUATION"));
		StubServer.register("queryEvaluationCount", OrderCalls::evaluationCount);
		StubServer.register("submitMyEvaluation", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject e : newestFirst(store.find("evaluations", e -> phone.equals(text(e, "phone"))))) {
				JsonObject item = e.deepCopy();
				JsonObject doctor = store.first("doctors", d -> text(d, "DOCTOR_ID").equals(text(e, "DOCTOR_ID")));
				if (doctor != null) {
					item.add("PRODUCT_NAME", doctor.get("DOCTOR_NAME"));
					item.add("DOCTOR_NAME", doctor.get("DOCTOR_NAME"));
					item.add("DOCTOR_TITLE", doctor.get("DOCTOR_TITLE"));
					item.add("DOCTOR_PHOTO", doctor.get("DOCTOR_IMG"));
					item.add("HOS_NAME", doctor.get("HOS_NAME"));
					item.add("CATE_NAME", doctor.get("DEPT_NAME"));
				}
				items.add(item);
			}
			return Calls.paged(items, req, "MVALUATION");
		});
		// Following hospitals and doctors; COUNT is "1" when followed.
		StubServer.register("requestCollectState", (store, session, req) -> {
			JsonObject answer = new JsonObject();
			answer.addProperty("COUNT", follow(store, session, req) == null ? "0" : "1");
			return answer;
		});
		StubServer.register("followDoctor", (store, session, req) -> {
			if (follow(store, session, req) == null) {
				JsonObject row = new JsonObject();
				row.addProperty("phone", text(session.user(), "phone"));
				row.addProperty("TYPE", text(req, "targetType"));
				row.addProperty("TARGET_ID", text(req, "targetId"));
				store.table("follows").add(row);
			}
			return new JsonObject();
		});
		StubServer.register("unfollowDoctor", (store, session, req) -> {
			store.table("follows").remove(follow(store, session, req));
			return new JsonObject();
		});
		StubServer.register("queryAttention", (store, session, req) -> Calls.paged(followed(store, session,
				"1".equals(text(req, "type")) ? "1" : "2"), req, "PAGE"));
		StubServer.register("requestCollectHospitals", OrderCalls::collectedHospitals);
		// Finding doctors.
		StubServer.register("requestFindDoctor", OrderCalls::findDoctors);
		StubServer.register("requestDoctorDetail", OrderCalls::doctorDetail);
		StubServer.register("getMoreDepartments", OrderCalls::departmentCategories);
	}

	private static List<JsonObject> newestFirst(List<JsonObject> rows) {
		Collections.reverse(rows);
		return rows;
	}

	/** The user's orders that pass the test, the latest booked first. */
	private static List<JsonObject> orders(Store store, Store.Session session, Predicate<JsonObject> test) {
		String phone = text(session.user(), "phone");
		return newestFirst(store.find("orders", o -> phone.equals(text(o, "phone")) && test.test(o)));
	}

	private static JsonObject order(Store store, Store.Session session, String id) {
		List<JsonObject> found = orders(store, session, o -> id.equals(text(o, "ORDER_ID")));
		if (found.isEmpty()) {
			throw new StubServer.Fail(1, "订单不存在");
		}
		return found.get(0);
	}

	private static JsonObject orderList(Store store, Store.Session session, JsonObject req) {
		String tab = text(req, "orderStatus");
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject o : orders(store, session, o -> tab.isEmpty() || "1".equals(text(o, "ORDER_STATUS"))
				&& "1".equals(tab) == "3".equals(text(o, "ORDER_FLOW")))) {
			JsonObject item = new JsonObject();
			for (String[] f : ORDER_FIELDS) {
				item.addProperty(f[0], text(o, f[1]));
			}
			items.add(item);
		}
		return Calls.paged(items, req);
	}

	/** Books a period of a schedule for the patient. */
	private static JsonObject makeOrder(Store store, Store.Session session, JsonObject req) {
		JsonObject schedule = BookingCalls.schedule(store, text(req, "lockNo"));
		JsonObject time = null;
		for (JsonElement t : schedule.getAsJsonArray("TIMES")) {
			if (text(t.getAsJsonObject(), "NS_DOCTORSEQ").equals(text(req, "doctorSeq"))) {
				time = t.getAsJsonObject();
			}
		}
		if (time == null || number(time, "NS_SN", 0) <= 0) {
			throw new StubServer.Fail(1, "该时段已约满，请选择其他时段");
		}
		JsonObject order = book(store, session.user(), schedule, time);
		for (String[] f : VISIT_FIELDS) {
			order.addProperty(f[1], text(req, f[0]));
		}
		JsonObject answer = new JsonObject();
		answer.add("ORDER_ID", order.get("ORDER_ID"));
		answer.add("RECEIVE_NAME", order.get("RECEIVE_NAME"));
		answer.addProperty("RECEIVE_TIME", BookingCalls.date(schedule));
		answer.add("TIME_POINT", time.get("NS_PERIOD2"));
		answer.add("HOS_NAME", order.get("HOS_NAME"));
		answer.add("PCATE_NAME", order.get("PCATE_NAME"));
		answer.add("NS_NAME", order.get("DOCTOR_NAME"));
		return answer;
	}

	/**
	 * Stores an order of the user, to visit, for a period of a schedule, which has one number fewer;
	 * the caller adds the patient.
	 */
	static JsonObject book(Store store, JsonObject user, JsonObject schedule, JsonObject time) {
		time.addProperty("NS_SN", String.valueOf(number(time, "NS_SN", 0) - 1));
		JsonObject doctor = doctor(store, text(schedule, "DOCTOR_ID"));
		JsonObject hospital = store.first("hospitals", h -> text(h, "ID").equals(text(schedule, "HOS_ID")));
		String day = BookingCalls.date(schedule);
		String[] period = text(time, "NS_PERIOD2").split("-");
		JsonObject order = new JsonObject();
		order.addProperty("phone", text(user, "phone"));
		order.addProperty("ORDER_STATUS", "1");
		order.addProperty("ORDER_FLOW", "3");
		for (String field : new String[] {"HOS_ID", "HOS_NAME", "DEPT_ID", "DEPT_NAME", "DOCTOR_ID", "DOCTOR_NAME",
				"DOCTOR_TITLE", "DOCTOR_IMG"}) {
			order.add(field, doctor.get(field));
		}
		order.add("PRODUCT_ID", schedule.get("ID"));
		order.add("PRODUCT_NAME", doctor.get("DOCTOR_NAME"));
		order.addProperty("PRODUCT_TYPE", "0");
		order.add("PCATE_NAME", doctor.get("DEPT_NAME"));
		order.add("PRODUCT_PRICE", schedule.get("PRICE"));
		order.add("PI_NUM", time.get("NS_DOCTORSEQ"));
		order.add("VISIT_TIME", time.get("NS_DOCTORSEQ"));
		order.addProperty("IN_STIME", day + " " + period[0] + ":00");
		order.addProperty("IN_ETIME", day + " " + period[period.length - 1] + ":00");
		order.addProperty("ORDER_CTIME", LocalDateTime.now().format(TIME));
		order.add("HOS_LONGITUDE", hospital.get("LONGITUDE"));
		order.add("HOS_LATITUDE", hospital.get("LATITUDE"));
		return store.insert("orders", "ORDER_ID", order);
	}

	/** Whether the order is booked and still to be visited, so that it can be cancelled. */
	static boolean toVisit(JsonObject order) {
		return "1".equals(text(order, "ORDER_STATUS")) && "3".equals(text(order, "ORDER_FLOW"));
	}

	/** Cancels an order still to be visited; its number goes back to the schedule. */
	private static JsonObject cancelOrder(Store store, Store.Session session, JsonObject req) {
		JsonObject order = order(store, session, text(req, "orderId"));
		if (!toVisit(order)) {
			throw new StubServer.Fail(1, "该订单不能取消");
		}
		order.addProperty("ORDER_STATUS", "0");
		JsonObject schedule = store.first("schedules", s -> text(s, "ID").equals(text(order, "PRODUCT_ID")));
		if (schedule != null) {
			for (JsonElement t : schedule.getAsJsonArray("TIMES")) {
				JsonObject time = t.getAsJsonObject();
				if (text(time, "NS_DOCTORSEQ").equals(text(order, "PI_NUM"))) {
					time.addProperty("NS_SN", String.valueOf(number(time, "NS_SN", 0) + 1));
				}
			}
		}
		return new JsonObject();
	}

	private static JsonObject doctor(Store store, String id) {
		JsonObject doctor = store.first("doctors", d -> id.equals(text(d, "DOCTOR_ID")));
		if (doctor == null) {
			throw new StubServer.Fail(1, "医生不存在");
		}
		return doctor;
	}

	/** Evaluates a visited order's doctor (EvaluationSubmitRequest); the order is then evaluated. */
	private static JsonObject evaluateOrder(Store store, Store.Session session, JsonObject req) {
		JsonObject order = order(store, session, text(req, "orderId"));
		if (!"1".equals(text(order, "ORDER_STATUS")) || !"4".equals(text(order, "ORDER_FLOW"))) {
			throw new StubServer.Fail(1, "该订单不能评价");
		}
		evaluate(store, session, text(order, "DOCTOR_ID"), text(order, "ORDER_ID"), req);
		order.addProperty("ORDER_FLOW", "5");
		return new JsonObject();
	}

	/** Stores an evaluation with the four scores of an EvaluationSubmitRequest; its score is their mean. */
	private static void evaluate(Store store, Store.Session session, String doctorId, String orderId, JsonObject req) {
		String[] rates = {text(req, "rateService"), text(req, "rateWait"), text(req, "rateTrack"), text(req, "rateSkill")};
		int sum = 0;
		for (String rate : rates) {
			sum += Integer.parseInt(rate);
		}
		JsonObject e = evaluation(session, doctorId, orderId, text(req, "rate"), text(req, "content"));
		e.addProperty("DC_RATE_SERVICE", rates[0]);
		e.addProperty("DC_RATE_WAIT", rates[1]);
		e.addProperty("DC_RATE_TRACK", rates[2]);
		e.addProperty("DC_RATE_SKIL", rates[3]);
		e.addProperty("SYNTHETICAL_SCORE", String.format(Locale.ROOT, "%.1f", sum / 4.0));
		store.insert("evaluations", "DC_ID", e);
	}

	private static JsonObject evaluation(Store.Session session, String doctorId, String orderId, String rate,
			String content) {
		JsonObject e = new JsonObject();
		e.addProperty("phone", text(session.user(), "phone"));
		e.addProperty("DOCTOR_ID", doctorId);
		e.addProperty("ORDER_ID", orderId);
		e.addProperty("ISDIAGNOSIS", orderId.isEmpty() ? "0" : "1");
		e.addProperty("RATE", rate);
		e.addProperty("COMMENT_TIME", LocalDateTime.now().format(TIME).substring(0, 16));
		e.addProperty("COMMENT_COTENT", content);
		return e;
	}

	/** Evaluates a doctor with one score of stars (JkxEvaluateRequest): 4 or 5 is good, 3 middle, less bad. */
	private static JsonObject evaluateByScore(Store store, Store.Session session, JsonObject req) {
		String score = text(req, "SCORE_ID");
		int stars = number(req, "SCORE_ID", 0);
		JsonObject e = evaluation(session, text(req, "DOCTOR_ID"), "", stars >= 4 ? "1" : stars == 3 ? "2" : "3",
				text(req, "CONTENT"));
		for (String field : new String[] {"DC_RATE_SERVICE", "DC_RATE_WAIT", "DC_RATE_TRACK", "DC_RATE_SKIL",
				"SYNTHETICAL_SCORE"}) {
			e.addProperty(field, score);
		}
		store.insert("evaluations", "DC_ID", e);
		return Calls.result();
	}

	/**
	 * A doctor's evaluations, the latest first, by filter: "A" (or none) all, "D" after a visit,
	 * "G" good, "M" middle, "B" bad.
	 */
	private static List<JsonObject> evaluations(Store store, String doctorId, String filter) {
		int index = filter.isEmpty() ? -1 : "GMB".indexOf(filter);
		String rate = index < 0 ? "" : String.valueOf(index + 1);
		return Calls.latestFirst(store.find("evaluations", e -> doctorId.equals(text(e, "DOCTOR_ID"))
				&& (!"D".equals(filter) || "1".equals(text(e, "ISDIAGNOSIS")))
				&& (rate.isEmpty() || rate.equals(text(e, "RATE")))), "COMMENT_TIME");
	}

	/** A doctor's evaluations as list items: RESIDENT_MOBILE is who wrote it, COMMENT_DATE when. */
	private static List<JsonObject> evaluationItems(Store store, String doctorId, String filter) {
		List<JsonObject> rows = evaluations(store, doctorId, filter);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject e : rows) {
			JsonObject item = e.deepCopy();
			item.add("RESIDENT_MOBILE", e.get("phone"));
			item.add("COMMENT_DATE", e.get("COMMENT_TIME"));
			item.addProperty("TOTAL_ITME", String.valueOf(rows.size()));
			items.add(item);
		}
		return items;
	}

	/** A doctor's evaluation counts; RECOMMENDATION is the percentage of good ones. */
	private static JsonObject evaluationCount(Store store, Store.Session session, JsonObject req) {
		List<JsonObject> all = evaluations(store, text(req, "doctorId"), "A");
		int good = evaluations(store, text(req, "doctorId"), "G").size();
		JsonObject answer = new JsonObject();
		answer.addProperty("TOTAL_ITME", String.valueOf(all.size()));
		answer.addProperty("DIAGNOSIS_ITEM", String.valueOf(evaluations(store, text(req, "doctorId"), "D").size()));
		answer.addProperty("GOOD_COMMENT_ITEMS", String.valueOf(good));
		answer.addProperty("MIDDLE_COMMENT_ITEM", String.valueOf(evaluations(store, text(req, "doctorId"), "M").size()));
		answer.addProperty("BAD_COMMENT_ITEM", String.valueOf(evaluations(store, text(req, "doctorId"), "B").size()));
		answer.addProperty("RECOMMENDATION", String.valueOf(all.isEmpty() ? 0 : good * 100 / all.size()));
		return answer;
	}

	/** The user's follow of the FollowRequest's target (or DoctorFollowRequest's), null when none. */
	private static JsonObject follow(Store store, Store.Session session, JsonObject req) {
		String phone = text(session.user(), "phone");
		return store.first("follows", f -> phone.equals(text(f, "phone")) && text(req, "targetType").equals(text(f, "TYPE"))
				&& text(req, "targetId").equals(text(f, "TARGET_ID")));
	}

	/** The hospitals ("1") or doctors ("2") the user follows, in the order followed. */
	private static List<JsonObject> followed(Store store, Store.Session session, String type) {
		String phone = text(session.user(), "phone");
		String table = "1".equals(type) ? "hospitals" : "doctors";
		String idField = "1".equals(type) ? "ID" : "DOCTOR_ID";
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject f : store.find("follows", f -> phone.equals(text(f, "phone")) && type.equals(text(f, "TYPE")))) {
			JsonObject row = store.first(table, r -> text(r, idField).equals(text(f, "TARGET_ID")));
			if (row != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The followed hospitals as collected ones, with their distance in metres from the point asked about. */
	private static JsonObject collectedHospitals(Store store, Store.Session session, JsonObject req) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject h : followed(store, session, "1")) {
			JsonObject item = new JsonObject();
			item.add("mShop_ID", h.get("ID"));
			item.add("mC_ID", h.get("ID"));
			item.add("mTargetName", h.get("NAME"));
			item.add("mShop_Pic", h.get("PIC"));
			item.add("mShop_Score", h.get("SCORE"));
			item.add("mShop_Desc", h.get("SUMMARY"));
			item.add("mShop_Level", h.get("LEVEL"));
			item.add("mShop_Professional_Filed", h.get("SHOP_PROFESSIONAL_FILED"));
			item.add("mShop_Longitude", h.get("LONGITUDE"));
			item.add("mShop_Latitude", h.get("LATITUDE"));
			try {
				item.addProperty("mShop_Distance", String.valueOf(Math.round(1000 * SignCalls.km(Double.parseDouble(text(req, "latitude")),
						Double.parseDouble(text(req, "longitude")), Double.parseDouble(text(h, "LATITUDE")),
						Double.parseDouble(text(h, "LONGITUDE"))))));
			} catch (NumberFormatException e) {
				item.addProperty("mShop_Distance", "");
			}
			items.add(item);
		}
		return Calls.paged(items, req);
	}

	/**
	 * Doctors of the hospitals in an area (areaType 1 province, 2 city, 3 district of areaCode) whose
	 * name, specialties, hospital or department hold the keyword.
	 */
	private static JsonObject findDoctors(Store store, Store.Session session, JsonObject req) {
		String key = text(req, "keyword").trim();
		int digits = 2 * Math.max(1, Math.min(3, number(req, "areaType", 1)));
		String code = text(req, "areaCode");
		String area = code.substring(0, Math.min(digits, code.length()));
		List<JsonObject> rows = store.find("doctors", d -> {
			JsonObject h = store.first("hospitals", x -> text(x, "ID").equals(text(d, "HOS_ID")));
			return h != null && text(h, "AREA_ID").startsWith(area) && (text(d, "DOCTOR_NAME").contains(key)
					|| text(d, "DOCTOR_DOMAIN").contains(key) || text(d, "HOS_NAME").contains(key) || text(d, "DEPT_NAME").contains(key));
		});
		return Calls.paged(rows, req, "PAGE");
	}

	/** A doctor with the number of its bookings and DAYNUM, its schedules from today as id##date##numbers left##period. */
	private static JsonObject doctorDetail(Store store, Store.Session session, JsonObject req) {
		JsonObject doctor = doctor(store, text(req, "doctorId"));
		String id = text(doctor, "DOCTOR_ID");
		JsonObject answer = new JsonObject();
		for (String field : new String[] {"DOCTOR_ID", "DOCTOR_NAME", "DOCTOR_TITLE", "DEPT_ID", "DOCTOR_SCORE",
				"DOCTOR_DOMAIN"}) {
			answer.add(field, doctor.get(field));
		}
		answer.add("DOCTOR_PHOTO", doctor.get("DOCTOR_IMG"));
		answer.add("DOCTOR_DESC", doctor.get("DOCTOR_SUMMARY"));
		answer.addProperty("DOCTOR_ORDER_TOTAL", String.valueOf(store.find("orders", o -> id.equals(text(o, "DOCTOR_ID"))
				&& !"0".equals(text(o, "ORDER_STATUS"))).size()));
		StringBuilder days = new StringBuilder();
		for (JsonObject s : store.find("schedules", s -> id.equals(text(s, "DOCTOR_ID")))) {
			days.append(days.length() == 0 ? "" : ";").append(text(s, "ID")).append("##").append(BookingCalls.date(s))
					.append("##").append(BookingCalls.left(s)).append("##").append(text(s, "PERIOD"));
		}
		answer.addProperty("DAYNUM", days.toString());
		return answer;
	}

	/** The top departments (by name, over all hospitals), each with its sub-departments as CHILDREN. */
	private static JsonObject departmentCategories(Store store, Store.Session session, JsonObject req) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject top : store.find("departments", d -> "0".equals(text(d, "PARENT_ID")))) {
			JsonObject item = null;
			for (JsonObject r : rows) {
				item = text(r, "NAME").equals(text(top, "NAME")) ? r : item;
			}
			if (item == null) {
				item = new JsonObject();
				item.add("NAME", top.get("NAME"));
				item.add("CHILDREN", new JsonArray());
				rows.add(item);
			}
			for (JsonObject child : store.find("departments", d -> text(d, "HOS_ID").equals(text(top, "HOS_ID"))
					&& text(d, "PARENT_ID").equals(text(top, "ID")))) {
				boolean known = false;
				for (JsonElement c : item.getAsJsonArray("CHILDREN")) {
					known |= text(c.getAsJsonObject(), "ID").equals(text(child, "ID"));
				}
				if (!known) {
					JsonObject c = new JsonObject();
					c.add("ID", child.get("ID"));
					c.add("NAME", child.get("NAME"));
					item.getAsJsonArray("CHILDREN").add(c);
				}
			}
		}
		return Calls.paged(rows, req, "PAGE");
	}
}
