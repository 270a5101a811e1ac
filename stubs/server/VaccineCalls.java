package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.Store.number;
import static server.Store.text;

/**
 * The calls of the vaccination and immunization (H); their seed data is vaccine.json. Tables:
 * <ul>
 * <li>babies: a user's babies (owner = the user's phone) in the field names of
 * JkxImmunizationMyBabyResponse, with HID (the child's CODE in children, "" for a baby entered by
 * hand), RELATION_ID and IMMUNENO; vaccinationCards.babyId (family.json) is a baby's ID.</li>
 * <li>vaccines: the immunization plan, each dose (NAME, NUM) due MONTHS after birth.</li>
 * <li>children: the immunization register, in the field names of JkxBabyVaccinatonRecordsResponse,
 * with BARCODE; CARDNO is the vaccination card whose inoculations (family.json) are the child's.</li>
 * <li>vaccinationSites and vaccinationSchedules: the clinics and their half days (DAY counted from
 * today, PERIOD "0" morning, "1" afternoon), TIMES being the periods with the numbers left.</li>
 * <li>vaccinationOrders: the appointments, in the field names of JkxGetOrderDetailResponse, with
 * phone and BABY_ID; ORDER_STATUS "1" booked, "0" cancelled; ORDER_FLOW "3" to vaccinate.</li>
 * </ul>
 */
final class VaccineCalls {
	private static final String[] BABY_FIELDS = {"NAME", "GENDER", "BIRTHDAY", "SFCODE", "MOTHER", "MOTHERSFCODE", "MOTHERMOBILE"};

	static void register() {
		StubServer.register("queryChildList", VaccineCalls::childList);
		// Adds (babyId "") or edits a baby by hand (page 118).
		StubServer.register("bindBabyInfo", (store, session, req) -> {
			JsonObject user = session.user();
			String id = text(req, "babyId");
			JsonObject baby = id.isEmpty() ? store.insert("babies", "ID", newBaby(user)) : baby(store, user, id);
			baby.addProperty("NAME", text(req, "childName"));
			baby.addProperty("GENDER", text(req, "gender"));
			baby.addProperty("BIRTHDAY", text(req, "birthday"));
			baby.addProperty("IMMUNENO", text(req, "immuneNo"));
			baby.addProperty("RELATION_ID", text(req, "relationId"));
			return childFields(baby);
		});
		// Binds the card of that number to the user's baby childId, in place of the baby's card.
		StubServer.register("bindVaccinationCard", (store, session, req) -> {
			String id = text(baby(store, session.user(), text(req, "childId")), "ID");
			JsonObject card = store.first("vaccinationCards", c -> text(c, "chil_cardno").equals(text(req, "cardCode")));
			if (card == null) {
				throw new StubServer.Fail(1, "接种卡不存在，请核对卡号");
			}
			if (!text(card, "babyId").isEmpty() && !id.equals(text(card, "babyId"))) {
				throw new StubServer.Fail(1, "该接种卡已被其他宝宝绑定");
			}
			unbindCards(store, id);
			card.addProperty("babyId", id);
			return new JsonObject();
		});
		// The immunization home (page 199): each baby with its newest appointment as ORDER,
		// IS_EXIST "1" while that one is booked.
		StubServer.register("requestImmunizationList", (store, session, req) -> {
			JsonArray list = new JsonArray();
			for (JsonObject baby : babies(store, session.user())) {
				JsonObject item = copy(baby);
				JsonObject child = store.first("children", c -> text(c, "CODE").equals(text(baby, "HID")) && !text(baby, "HID").isEmpty());
				item.addProperty("INOC_DEPA", child == null ? "" : text(child, "CURDEPARTMENT"));
				JsonObject order = lastOrder(store, baby);
				item.addProperty("IS_EXIST", order != null && booked(order) ? "1" : "0");
				if (order != null) {
					JsonObject brief = new JsonObject();
					for (String field : new String[] {"HOS_ID", "HOS_NAME", "HOS_ADDRESS", "ORDER_CTIME"}) {
						brief.add(field, order.get(field));
					}
					item.add("ORDER", brief);
				}
				list.add(item);
			}
			JsonObject answer = new JsonObject();
			answer.add("PAGE", list);
			return answer;
		});
		// Whether the baby of that HID was booked before (IS_EXIST) and at a clinic still open (IS_EXIST_HOS).
		StubServer.register("requestVaccinationAppointment", (store, session, req) -> {
			String hid = text(req, "hid");
			JsonObject baby = hid.isEmpty() ? null : store.first("babies", b -> owns(session.user(), b) && hid.equals(text(b, "HID")));
			JsonObject order = baby == null ? null : lastOrder(store, baby);
			JsonObject answer = new JsonObject();
			answer.addProperty("IS_EXIST", order == null ? "0" : "1");
			answer.addProperty("IS_EXIST_HOS", order != null && store.first("vaccinationSites", s -> text(s, "ID").equals(text(order, "HOS_ID"))) != null ? "1" : "0");
			answer.addProperty("HOS_ID", order == null ? "" : text(order, "HOS_ID"));
			return answer;
		});
		// The clinics in the area (or below it) whose name holds the keyword, for a signed-in user.
		StubServer.register("queryVaccinationAreas", (store, session, req) -> {
			session.user();
			return Calls.paged(store.find("vaccinationSites", s -> BookingCalls.inArea(store, text(s, "AREA_ID"), text(req, "areaCode"))
					&& text(s, "NAME").contains(text(req, "keyword"))), req, "PAGE");
		});
		StubServer.register("requestVaccinationHY", VaccineCalls::clinic);
		StubServer.register("requestHYPeriodRecord", VaccineCalls::periods);
		StubServer.register("makeOrder", VaccineCalls::makeOrder);
		StubServer.register("requestVaccinationOrderDetail", (store, session, req) -> {
			JsonObject user = session.user();
			JsonObject order = order(store, user, text(req, "orderId")).deepCopy();
			order.addProperty("STATUS", store.first("babies", b -> owns(user, b) && text(b, "ID").equals(text(order, "BABY_ID"))) == null ? "0" : "1");
			return order;
		});
		// Cancels a booked appointment; its number goes back to the clinic.
		StubServer.register("cancelVaccinationOrder", (store, session, req) -> {
			JsonObject order = order(store, session.user(), text(req, "orderId"));
			if (!booked(order)) {
				throw new StubServer.Fail(1, "该预约已不能取消");
			}
			order.addProperty("ORDER_STATUS", "0");
			JsonObject time = time(schedule(store, text(order, "PRODUCT_ID")), text(order, "PI_NUM"));
			time.addProperty("NS_SN", String.valueOf(number(time, "NS_SN", 0) + 1));
			return new JsonObject();
		});
		// The user's appointments, newest first, of one baby (userKey) or of all.
		StubServer.register("requestAppointmentRecords", (store, session, req) -> {
			JsonObject user = session.user();
			String baby = text(req, "userKey");
			List<JsonObject> rows = store.find("vaccinationOrders", o -> text(o, "phone").equals(text(user, "phone"))
					&& (baby.isEmpty() || baby.equals(text(o, "BABY_ID"))));
			Collections.reverse(rows);
			return Calls.paged(rows, req, "PAGE");
		});
		// Looks a child up in the register (page 200): by bar code, baby code or the mother's ID
		// card (and birth order), with the birthday.
		StubServer.register("addBaby", (store, session, req) -> {
			session.user();
			String bar = text(req, "barCode");
			String code = text(req, "babyCode");
			JsonObject child = store.first("children", c -> text(c, "BIRTHDAY").equals(text(req, "birthday"))
					&& (!bar.isEmpty() ? bar.equals(text(c, "BARCODE")) : !code.isEmpty() ? code.equals(text(c, "CODE"))
					: text(c, "MOTHERSFCODE").equals(text(req, "motherIdCard"))
					&& (text(req, "fetalTimes").isEmpty() || text(req, "fetalTimes").equals(text(c, "FETUS")))));
			if (child == null) {
				throw new StubServer.Fail(1, "未查询到宝宝信息，请核对后重试");
			}
			JsonObject answer = new JsonObject();
			answer.add("HID", child.get("CODE"));
			for (String field : BABY_FIELDS) {
				answer.add(field, child.get(field));
			}
			return answer;
		});
		// Adds the child of the register found before (hid) to the user's babies.
		StubServer.register("updateBaby", (store, session, req) -> {
			JsonObject user = session.user();
			String hid = text(req, "hid");
			JsonObject child = store.first("children", c -> hid.equals(text(c, "CODE")));
			if (child == null) {
				throw new StubServer.Fail(1, "未查询到宝宝信息，请核对后重试");
			}
			if (store.first("babies", b -> owns(user, b) && hid.equals(text(b, "HID"))) != null) {
				throw new StubServer.Fail(1, "该宝宝已添加");
			}
			JsonObject baby = newBaby(user);
			for (String field : BABY_FIELDS) {
				baby.add(field, child.get(field));
			}
			baby.addProperty("HID", hid);
			store.insert("babies", "ID", baby);
			return new JsonObject();
		});
		StubServer.register("loadBabyList", (store, session, req) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject baby : babies(store, session.user())) {
				rows.add(copy(baby));
			}
			return Calls.paged(rows, req, "PAGE");
		});
		// Removes the user's baby id; its card is free again.
		StubServer.register("deleteBaby", (store, session, req) -> {
			JsonObject baby = baby(store, session.user(), text(req, "id"));
			store.table("babies").remove(baby);
			unbindCards(store, text(baby, "ID"));
			return new JsonObject();
		});
		// The inoculations of the user's baby of that HID (babyId), by date.
		StubServer.register("requestVaccinationRecord", (store, session, req) -> {
			String hid = text(req, "babyId");
			if (store.first("babies", b -> owns(session.user(), b) && hid.equals(text(b, "HID"))) == null) {
				throw new StubServer.Fail(1, "宝宝信息不存在");
			}
			JsonObject child = store.first("children", c -> hid.equals(text(c, "CODE")));
			List<JsonObject> shots = store.find("inoculations", i -> child != null && text(i, "chil_cardno").equals(text(child, "CARDNO")));
			shots.sort((a, b) -> text(a, "inoc_date").compareTo(text(b, "inoc_date")));
			JsonArray list = new JsonArray();
			for (JsonObject shot : shots) {
				JsonObject item = new JsonObject();
				item.add("BACT_FULLNAME", shot.get("inoc_bact_code_name"));
				item.add("INOC_DEPA", shot.get("inoc_depa_code"));
				item.add("INOC_TIME", shot.get("inoc_time"));
				item.addProperty("INOC_DATE_YEAR", text(shot, "inoc_date").substring(0, 4));
				item.addProperty("INOC_DATE_DAY", text(shot, "inoc_date").substring(5));
				list.add(item);
			}
			JsonObject answer = new JsonObject();
			answer.add("PAGE", list);
			return answer;
		});
		// The register's record of the user's baby babyId (page 204).
		StubServer.register("requestVaccinationRecords", (store, session, req) -> {
			JsonObject baby = baby(store, session.user(), text(req, "babyId"));
			JsonObject child = store.first("children", c -> text(c, "CODE").equals(text(baby, "HID")) && !text(baby, "HID").isEmpty());
			if (child == null) {
				throw new StubServer.Fail(1, "暂无该宝宝的接种档案");
			}
			return child.deepCopy();
		});
	}

	/**
	 * The vaccination page (pages 117, 119): type "1" the plan of the baby babyId, each dose with
	 * the day it falls due and IS_INOCULATION "1" once its card shows it given; otherwise the
	 * doses not given yet of the user's newest baby. The baby comes in the CHILD_ fields.
	 */
	private static JsonObject childList(Store store, Store.Session session, JsonObject req) {
		JsonObject user = session.user();
		boolean plan = "1".equals(text(req, "type"));
		List<JsonObject> babies = babies(store, user);
		JsonObject baby = plan ? baby(store, user, text(req, "babyId")) : babies.isEmpty() ? null : babies.get(babies.size() - 1);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (baby != null) {
			JsonObject card = store.first("vaccinationCards", c -> text(c, "babyId").equals(text(baby, "ID")));
			LocalDate born = LocalDate.parse(text(baby, "BIRTHDAY"));
			for (JsonObject dose : store.table("vaccines")) {
				boolean given = card != null && store.first("inoculations", i -> text(i, "chil_cardno").equals(text(card, "chil_cardno"))
						&& text(i, "inoc_bact_code_name").equals(text(dose, "NAME")) && text(i, "inoc_time").equals(text(dose, "NUM"))) != null;
				if (plan || !given) {
					JsonObject row = copy(dose);
					row.remove("MONTHS");
					row.addProperty("TIME", born.plusMonths(number(dose, "MONTHS", 0)).toString());
					row.addProperty("IS_INOCULATION", given ? "1" : "0");
					rows.add(row);
				}
			}
		}
		JsonObject answer = Calls.paged(rows, req);
		if (baby != null) {
			for (Map.Entry<String, JsonElement> field : childFields(baby).entrySet()) {
				answer.add(field.getKey(), field.getValue());
			}
		}
		return answer;
	}

	/** A clinic (areaId) with its half days to come (page 194). */
	private static JsonObject clinic(Store store, Store.Session session, JsonObject req) {
		JsonObject site = site(store, text(req, "areaId"));
		JsonObject hos = new JsonObject();
		hos.add("HOS_ID", site.get("ID"));
		hos.add("HOS_NAME", site.get("NAME"));
		hos.add("HOS_PIC", site.get("PIC"));
		hos.add("HOS_DESC", site.get("DESC"));
		JsonArray products = new JsonArray();
		for (JsonObject s : store.find("vaccinationSchedules", s -> text(s, "SITE_ID").equals(text(site, "ID")))) {
			JsonObject product = new JsonObject();
			product.add("NS_ID", s.get("ID"));
			product.addProperty("NS_TIME", BookingCalls.date(s));
			product.add("NS_PERIOD", s.get("PERIOD"));
			product.add("NS_PRICE", s.get("PRICE"));
			product.addProperty("NS_SURPLUS", String.valueOf(BookingCalls.left(s)));
			products.add(product);
		}
		JsonObject answer = new JsonObject();
		answer.add("HOS", hos);
		answer.add("PRODUCTS", products);
		return answer;
	}

	/** A half day of a clinic (scheduleId) with its periods that have numbers left. */
	private static JsonObject periods(Store store, Store.Session session, JsonObject req) {
		JsonObject schedule = schedule(store, text(req, "scheduleId"));
		JsonObject site = site(store, text(schedule, "SITE_ID"));
		JsonObject answer = new JsonObject();
		answer.add("NS_ID", schedule.get("ID"));
		answer.add("NS_NAME", schedule.get("TITLE"));
		answer.add("NS_TITLE", schedule.get("TITLE"));
		answer.add("NS_IMAGE", site.get("PIC"));
		answer.add("HOS_ID", site.get("ID"));
		answer.add("HOS_NAME", site.get("NAME"));
		answer.addProperty("DEPT_ID", "");
		answer.add("DEPT_NAME", schedule.get("TITLE"));
		return BookingCalls.addPeriods(answer, schedule, site);
	}

	/** Books the period nsDoctorSeq of the half day lockNo for the user's baby babyId. */
	private static JsonObject makeOrder(Store store, Store.Session session, JsonObject req) {
		JsonObject user = session.user();
		JsonObject baby = baby(store, user, text(req, "babyId"));
		JsonObject schedule = schedule(store, text(req, "lockNo"));
		JsonObject time = time(schedule, text(req, "nsDoctorSeq"));
		if (number(time, "NS_SN", 0) <= 0) {
			throw new StubServer.Fail(1, "该时段已约满，请选择其他时段");
		}
		time.addProperty("NS_SN", String.valueOf(number(time, "NS_SN", 0) - 1));
		JsonObject site = site(store, text(schedule, "SITE_ID"));
		String day = BookingCalls.date(schedule);
		JsonObject order = copy(baby);
		order.add("phone", user.get("phone"));
		order.add("BABY_ID", baby.get("ID"));
		order.addProperty("ORDER_STATUS", "1");
		order.addProperty("ORDER_FLOW", "3");
		order.add("HOS_ID", site.get("ID"));
		order.add("HOS_NAME", site.get("NAME"));
		order.add("HOS_ADDRESS", site.get("ADDRESS"));
		order.add("HOS_LONGITUDE", site.get("LONGITUDE"));
		order.add("HOS_LATITUDE", site.get("LATITUDE"));
		order.add("PRODUCT_ID", schedule.get("ID"));
		order.add("PRODUCT_NAME", schedule.get("TITLE"));
		order.add("DEPT_NAME", schedule.get("TITLE"));
		order.add("PRODUCT_PRICE", schedule.get("PRICE"));
		order.add("PI_NUM", time.get("NS_DOCTORSEQ"));
		order.addProperty("INOCULATE_TIME", day + " " + text(time, "NS_PERIOD2"));
		order.addProperty("IN_STIME", day + " " + text(time, "NS_PERIOD2").split("-")[0]);
		order.addProperty("ORDER_CTIME", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		for (String[] f : new String[][] {{"RECEIVE_NAME", "name"}, {"RECEIVE_SFCODE", "sfcode"}, {"RECEIVE_MOBILE", "mobile"},
				{"RECEIVE_GENDER", "gender"}, {"RECEIVE_AGE", "age"}, {"GUARDIAN_NAME", "guardianName"},
				{"GUARDIAN_MOBILE", "guardianMobile"}, {"GUARDIAN_SFCODE", "guardianSfcode"}}) {
			order.addProperty(f[0], text(req, f[1]));
		}
		store.insert("vaccinationOrders", "ORDER_ID", order);
		order.addProperty("ORDER_NUM", "YM" + text(order, "ORDER_ID"));
		JsonObject answer = new JsonObject();
		answer.add("ORDER_ID", order.get("ORDER_ID"));
		answer.add("RECEIVE_NAME", order.get("RECEIVE_NAME"));
		answer.add("RECEIVE_TIME", order.get("INOCULATE_TIME"));
		answer.add("TIME_POINT", time.get("NS_PERIOD2"));
		answer.add("HOS_NAME", site.get("NAME"));
		answer.add("PCATE_NAME", schedule.get("TITLE"));
		answer.add("NS_NAME", baby.get("NAME"));
		return answer;
	}

	/** The CHILD_ fields of page 117 for a baby; CHILD_AGE is in months. */
	private static JsonObject childFields(JsonObject baby) {
		JsonObject child = new JsonObject();
		child.add("CHILD_ID", baby.get("ID"));
		child.add("CHILD_NAME", baby.get("NAME"));
		child.add("CHILD_GENDER", baby.get("GENDER"));
		child.add("CHILD_BIRTHDAY", baby.get("BIRTHDAY"));
		child.addProperty("CHILD_IMG", "");
		child.addProperty("CHILD_AGE", String.valueOf(Period.between(LocalDate.parse(text(baby, "BIRTHDAY")), LocalDate.now()).toTotalMonths()));
		child.add("CHILD_IMMUNENO", baby.get("IMMUNENO"));
		child.add("CHILD_RELATION_ID", baby.get("RELATION_ID"));
		return child;
	}

	private static JsonObject newBaby(JsonObject user) {
		JsonObject baby = new JsonObject();
		baby.add("owner", user.get("phone"));
		for (String field : new String[] {"NAME", "GENDER", "BIRTHDAY", "SFCODE", "MOTHER", "MOTHERSFCODE", "MOTHERMOBILE", "HID", "RELATION_ID", "IMMUNENO"}) {
			baby.addProperty(field, "");
		}
		return baby;
	}

	private static boolean owns(JsonObject user, JsonObject baby) {
		return text(user, "phone").equals(text(baby, "owner"));
	}

	private static List<JsonObject> babies(Store store, JsonObject user) {
		return store.find("babies", b -> owns(user, b));
	}

	/** The user's baby of that id; another's or a missing one is refused. */
	private static JsonObject baby(Store store, JsonObject user, String id) {
		JsonObject baby = store.first("babies", b -> owns(user, b) && id.equals(text(b, "ID")));
		if (baby == null) {
			throw new StubServer.Fail(1, "宝宝信息不存在");
		}
		return baby;
	}

	/** A record without its owner, as the app is answered. */
	private static JsonObject copy(JsonObject row) {
		JsonObject copy = row.deepCopy();
		copy.remove("owner");
		return copy;
	}

	private static void unbindCards(Store store, String babyId) {
		for (JsonObject card : store.find("vaccinationCards", c -> babyId.equals(text(c, "babyId")))) {
			card.addProperty("babyId", "");
		}
	}

	private static JsonObject lastOrder(Store store, JsonObject baby) {
		List<JsonObject> orders = store.find("vaccinationOrders", o -> text(o, "BABY_ID").equals(text(baby, "ID")));
		return orders.isEmpty() ? null : orders.get(orders.size() - 1);
	}

	private static boolean booked(JsonObject order) {
		return "1".equals(text(order, "ORDER_STATUS")) && "3".equals(text(order, "ORDER_FLOW"));
	}

	private static JsonObject order(Store store, JsonObject user, String id) {
		JsonObject order = store.first("vaccinationOrders", o -> id.equals(text(o, "ORDER_ID")) && text(o, "phone").equals(text(user, "phone")));
		if (order == null) {
			throw new StubServer.Fail(1, "预约不存在");
		}
		return order;
	}

	private static JsonObject site(Store store, String id) {
		JsonObject site = store.first("vaccinationSites", s -> id.equals(text(s, "ID")));
		if (site == null) {
			throw new StubServer.Fail(1, "接种点不存在");
		}
		return site;
	}

	private static JsonObject schedule(Store store, String id) {
		JsonObject schedule = store.first("vaccinationSchedules", s -> id.equals(text(s, "ID")));
		if (schedule == null) {
			throw new StubServer.Fail(1, "号源不存在");
		}
		return schedule;
	}

	private static JsonObject time(JsonObject schedule, String seq) {
		for (JsonElement time : schedule.getAsJsonArray("TIMES")) {
			if (seq.equals(text(time.getAsJsonObject(), "NS_DOCTORSEQ"))) {
				return time.getAsJsonObject();
			}
		}
		throw new StubServer.Fail(1, "该时段不存在");
	}
}
