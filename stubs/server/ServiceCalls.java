package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import static server.Calls.TIME;
import static server.Calls.result;
import static server.FamilyCalls.person;
import static server.Store.text;

/**
 * The calls of the signed services: service bags, referral, evaluations, constitution questions (E2); their seed data is service.json.
 * Tables: serviceBags, the bags one may open (fields of JkxServiceBagResponse; DEFAULT "1" for the
 * bag every signing includes; PROJECT its projects); memberBags, the bags opened for a signed member
 * after the signing (phone, MEMBER_ID, BAG_ID, OPEN_TIME); bagPlans, the services done under a
 * project of a member's bag (phone, MEMBER_ID, BAG_ID, PROJECT_ID, fields of JkxPLANResponse);
 * evaluations of doctors; serviceConfirms, the doctors' requests to confirm services (STATE "1"
 * until answered); referrals; constitutions, the constitution results with the doctors' advice in
 * mList. The signing itself (signs, owner phone) is SignCalls'.
 */
final class ServiceCalls {
	/**
	 * The questions (numbered from 1, as in question_array) of each constitution of the 33-question
	 * form, in the order of STATUS codes 1 平和 to 9 特禀; a negative number is scored reversed.
	 */
	private static final int[][] CONSTITUTION_QUESTIONS = {{1, -2, -4, -5, -13}, {2, 3, 4, 14}, {11, 12, 13, 29},
			{10, 21, 26, 31}, {9, 16, 28, 32}, {23, 25, 27, 30}, {19, 22, 24, 33}, {5, 6, 7, 8}, {15, 17, 18, 20}};
	/** The answer fields of the constitutions, in the same order. */
	private static final String[] CONSTITUTION_FIELDS = {"MILE", "GAS_WEAKNESS", "SUN_WEAKNESS", "SHADE_WEAKNESS",
			"PHLEGM_DAMP", "DAMP_HOT", "BOOD_STATIS", "GAS_STASIS", "SPECIAL"};

	static void register() {
		// Saves the bags chosen on page 148 for a signed member (bagIds joined by commas).
		StubServer.register("addServiceBag", ServiceCalls::addServiceBag);
		// An opened bag of a member with its projects and the services done under each (page 150).
		StubServer.register("requestServiceBagExecute", ServiceCalls::execution);
		// Evaluates a doctor for a record: a service done (type 8), a constitution advice (type 3), ...
		StubServer.register("evaluateSignDoctor", ServiceCalls::evaluate);
		// A doctor's evaluations, newest first (pages 115 and 147).
		StubServer.register("queryDoctorEvaluations", (store, session, req) -> {
			String doctor = text(req, "doctorId").isEmpty() ? text(req, "filterId") : text(req, "doctorId");
			List<JsonObject> rows = Calls.latestFirst(store.find("signEvaluations", e -> doctor.equals(text(e, "DOCTOR_ID"))), "TIME");
			JsonObject answer = Calls.paged(rows, req);
			answer.addProperty("mCount", String.valueOf(rows.size()));
			return answer;
		});
		// The user's services waiting to be confirmed, newest first (page 152).
		StubServer.register("getConfirmServiceList", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			List<JsonObject> rows = store.find("serviceConfirms", c -> phone.equals(text(c, "phone"))
					&& "1".equals(text(c, "STATE")));
			Collections.reverse(rows);
			JsonObject answer = new JsonObject();
			answer.add("PAGE", Store.page(rows, 0, rows.size()));
			return answer;
		});
		// Confirms (confirmState "2") or refuses ("3", with a reason) a service (page 153).
		StubServer.register("confirmService", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			JsonObject confirm = store.first("serviceConfirms", c -> phone.equals(text(c, "phone"))
					&& text(req, "itemId").equals(text(c, "SC_ID")) && "1".equals(text(c, "STATE")));
			if (confirm == null) {
				throw new StubServer.Fail(1, "该服务确认已处理");
			}
			confirm.addProperty("STATE", text(req, "confirmState"));
			confirm.addProperty("REFUSE_REASON", text(req, "refuseReason"));
			return result();
		});
		// The days a department takes referrals: the days of its schedules (page 144).
		StubServer.register("requestMentInfo", ServiceCalls::referralDates);
		StubServer.register("requestReferral", ServiceCalls::referral);
		// The patients a referral may be for: the user and the family members (page 145).
		StubServer.register("requestSignMemberList",
				(store, session, req) -> Calls.paged(FamilyCalls.family(store, session.user()), req));
		// A member's last constitution result (pages 165 and 167); none gives no ID.
		StubServer.register("submitHealthKind", (store, session, req) -> {
			JsonObject user = session.user();
			String member = text(req, "memberId");
			List<JsonObject> rows = store.find("constitutions", c -> text(user, "phone").equals(text(c, "phone"))
					&& member.equals(text(c, "MEMBER_ID")));
			if (rows.isEmpty()) {
				return new JsonObject();
			}
			JsonObject answer = rows.get(rows.size() - 1).deepCopy();
			// Sent to a doctor on page 156 since (SignCalls' sendToDoctor, record type 3)?
			if (SignCalls.sent(store, user, "3", text(answer, "ID"))) {
				answer.addProperty("SEND_STATUS", "1");
			}
			JsonObject person = person(store, user, member);
			answer.add("NAME", person.get("MEMBER_NAME"));
			answer.add("SEX", person.get("GENDER"));
			answer.add("AGE", person.get("AGE"));
			return answer;
		});
		// Scores the answers of page 166 into a new result.
		StubServer.register("submitHealthKindAnswers", ServiceCalls::answerConstitution);
	}

	/**
	 * The BAG list of a member (of the user of that phone) as requestSignFriends answers it: every
	 * bag one may open, with IS_DEFAULT "1" for the bag each signing includes, "3" for one chosen at
	 * the signing (chosen: the member's BAG_ID there, ids joined by commas) or opened since, else "0".
	 */
	static JsonArray bags(Store store, String phone, String memberId, String chosen) {
		List<String> ids = Arrays.asList(chosen.split(","));
		JsonArray out = new JsonArray();
		for (JsonObject bag : store.table("serviceBags")) {
			JsonObject row = bag.deepCopy();
			row.remove("PROJECT");
			String id = text(bag, "ID");
			boolean open = ids.contains(id) || added(store, phone, memberId, id) != null;
			row.addProperty("IS_DEFAULT", "1".equals(text(bag, "DEFAULT")) ? "1" : open ? "3" : "0");
			out.add(row);
		}
		return out;
	}

	private static JsonObject added(Store store, String phone, String memberId, String bagId) {
		return store.first("memberBags", b -> phone.equals(text(b, "phone")) && memberId.equals(text(b, "MEMBER_ID"))
				&& bagId.equals(text(b, "BAG_ID")));
	}

	/** The user's signing in force (status 1, or 5 while a cancellation waits), or null. */
	private static JsonObject signing(Store store, String phone) {
		List<JsonObject> signs = store.find("signs", s -> phone.equals(text(s, "phone")));
		JsonObject last = signs.isEmpty() ? null : signs.get(signs.size() - 1);
		return last != null && ("1".equals(text(last, "STATUS")) || "5".equals(text(last, "STATUS"))) ? last : null;
	}

	/** The member's entry in the user's signing in force; refused when the member is not signed. */
	private static JsonObject signedMember(Store store, String phone, String memberId) {
		JsonObject sign = signing(store, phone);
		if (sign != null) {
			for (JsonElement m : sign.getAsJsonArray("MEMBERS")) {
				if (memberId.equals(text(m.getAsJsonObject(), "MEMBER_ID"))) {
					return m.getAsJsonObject();
				}
			}
		}
		throw new StubServer.Fail(1, "该成员未签约家庭医生");
	}

	/**
	 * When a signed member's bag was opened: at the signing (the signing's own bag, or one chosen
	 * then) or later; null when it is not.
	 */
	private static String openTime(Store store, String phone, String memberId, JsonObject bag) {
		JsonObject entry = signedMember(store, phone, memberId);
		String id = text(bag, "ID");
		if ("1".equals(text(bag, "DEFAULT")) || Arrays.asList(text(entry, "BAG_ID").split(",")).contains(id)) {
			return text(signing(store, phone), "CTIME").split(" ")[0];
		}
		JsonObject added = added(store, phone, memberId, id);
		return added == null ? null : text(added, "OPEN_TIME");
	}

	private static JsonObject addServiceBag(Store store, Store.Session session, JsonObject req) {
		String phone = text(session.user(), "phone");
		String member = text(req, "memberId");
		for (String id : text(req, "bagIds").split(",")) {
			JsonObject bag = store.first("serviceBags", b -> id.equals(text(b, "ID")));
			if (bag == null) {
				throw new StubServer.Fail(1, "服务包不存在");
			}
			if (openTime(store, phone, member, bag) == null) {
				JsonObject row = new JsonObject();
				row.addProperty("phone", phone);
				row.addProperty("MEMBER_ID", member);
				row.addProperty("BAG_ID", id);
				row.addProperty("OPEN_TIME", LocalDate.now().toString());
				store.insert("memberBags", "ID", row);
			}
		}
		return result();
	}

	private static JsonObject execution(Store store, Store.Session session, JsonObject req) {
		JsonObject user = session.user();
		String phone = text(user, "phone");
		String member = text(req, "memberId");
		String bagId = text(req, "bagId");
		JsonObject bag = store.first("serviceBags", b -> bagId.equals(text(b, "ID")));
		String opened = bag == null ? null : openTime(store, phone, member, bag);
		if (opened == null) {
			throw new StubServer.Fail(1, "该成员未开通此服务包");
		}
		JsonObject answer = new JsonObject();
		answer.add("MEMBER_NAME", person(store, user, member).get("MEMBER_NAME"));
		answer.addProperty("OPEN_TIME", opened);
		for (String field : new String[] {"FAVORABLE_PRICE", "SUITABLE_OBJECT", "VALIDITY_DATE", "DESC"}) {
			answer.add(field, bag.get(field));
		}
		JsonArray projects = new JsonArray();
		for (JsonElement p : bag.getAsJsonArray("PROJECT")) {
			JsonObject project = p.getAsJsonObject().deepCopy();
			JsonArray plans = new JsonArray();
			for (JsonObject plan : store.find("bagPlans", s -> phone.equals(text(s, "phone"))
					&& member.equals(text(s, "MEMBER_ID")) && bagId.equals(text(s, "BAG_ID"))
					&& text(project, "ID").equals(text(s, "PROJECT_ID")))) {
				plans.add(plan);
			}
			project.add("PLAN", plans);
			projects.add(project);
		}
		answer.add("PROJECT", projects);
		return answer;
	}

	/** Stores the evaluation and marks what it evaluates as rated. */
	private static JsonObject evaluate(Store store, Store.Session session, JsonObject req) {
		JsonObject user = session.user();
		String record = text(req, "recordId");
		JsonObject row = new JsonObject();
		row.addProperty("phone", text(user, "phone"));
		row.addProperty("DOCTOR_ID", text(req, "doctorId"));
		row.addProperty("RESIDENT_NAME", text(user, "realName"));
		row.addProperty("TIME", LocalDateTime.now().format(TIME));
		row.addProperty("CONTENT", text(req, "content"));
		row.addProperty("SCORE", text(req, "score"));
		row.addProperty("RECORD_ID", record);
		row.addProperty("RECORD_TYPE", text(req, "recordType"));
		store.insert("signEvaluations", "ID", row);
		if ("8".equals(text(req, "recordType"))) {
			for (JsonObject plan : store.find("bagPlans", p -> text(user, "phone").equals(text(p, "phone"))
					&& record.equals(text(p, "ID")))) {
				plan.addProperty("STATUS", "1");
				plan.addProperty("SCORE", text(req, "score"));
			}
		} else if ("3".equals(text(req, "recordType"))) {
			for (JsonObject result : store.find("constitutions", c -> text(user, "phone").equals(text(c, "phone")))) {
				for (JsonElement advice : result.getAsJsonArray("mList")) {
					if (record.equals(text(advice.getAsJsonObject(), "ID"))) {
						advice.getAsJsonObject().addProperty("E_STATUS", "1");
					}
				}
			}
		}
		return new JsonObject();
	}

	private static JsonObject referralDates(Store store, Store.Session session, JsonObject req) {
		String hospital = text(req, "hospitalId");
		String dept = text(req, "mentId");
		TreeSet<String> days = new TreeSet<String>();
		for (JsonObject s : store.find("schedules", s -> hospital.equals(text(s, "HOS_ID")))) {
			JsonObject d = store.first("departments", x -> text(s, "DEPT_ID").equals(text(x, "ID")));
			if (dept.equals(text(s, "DEPT_ID")) || d != null && dept.equals(text(d, "PARENT_ID"))) {
				days.add(BookingCalls.date(s));
			}
		}
		JsonArray list = new JsonArray();
		for (String day : days) {
			JsonObject row = new JsonObject();
			row.addProperty("DATE", day);
			row.addProperty("WEEK", Calls.weekday(LocalDate.parse(day)));
			list.add(row);
		}
		JsonObject answer = new JsonObject();
		answer.add("mList", list);
		return answer;
	}

	/** A referral to a hospital department on a day; one a day for each user. */
	private static JsonObject referral(Store store, Store.Session session, JsonObject req) {
		String phone = text(session.user(), "phone");
		String day = text(req, "visitTime").split(" ")[0];
		if (store.first("referrals", r -> phone.equals(text(r, "phone"))
				&& text(r, "VISIT_TIME").startsWith(day + " ")) != null) {
			throw new StubServer.Fail(1, "不能重复添加");
		}
		JsonObject row = new JsonObject();
		row.addProperty("phone", phone);
		String[][] fields = {{"DOCTOR_ID", "userId"}, {"HOSPITAL_ID", "hospitalId"}, {"DEPT_ID", "deptId"},
				{"PATIENT_NAME", "patientName"}, {"ID_CARD", "idCard"}, {"PHONE", "phone"}, {"VISIT_TIME", "visitTime"},
				{"DESCRIPTION", "description"}};
		for (String[] f : fields) {
			row.addProperty(f[0], text(req, f[1]));
		}
		row.add("RATT", req.has("RATT") ? req.get("RATT") : new JsonArray());
		store.insert("referrals", "ID", row);
		return new JsonObject();
	}

	/** Scores the answers (1 to 5, one per question) and keeps the result. */
	private static JsonObject answerConstitution(Store store, Store.Session session, JsonObject req) {
		JsonObject user = session.user();
		String member = text(req, "memberId");
		person(store, user, member);
		String[] answers = text(req, "scores").split(",");
		// One answer, 1 to 5, for each of the 33 questions.
		if (answers.length != 33 || !text(req, "scores").matches("[1-5](,[1-5])*")) {
			throw new StubServer.Fail(1, "答题不完整");
		}
		JsonObject row = new JsonObject();
		row.addProperty("phone", text(user, "phone"));
		row.addProperty("MEMBER_ID", member);
		row.addProperty("SCORES", text(req, "scores"));
		int[] sums = new int[CONSTITUTION_QUESTIONS.length];
		for (int t = 0; t < sums.length; t++) {
			for (int q : CONSTITUTION_QUESTIONS[t]) {
				int a = Integer.parseInt(answers[Math.abs(q) - 1]);
				sums[t] += q > 0 ? a : 6 - a;
			}
			row.addProperty(CONSTITUTION_FIELDS[t], String.valueOf(sums[t]));
		}
		String status = constitution(sums);
		if (!status.isEmpty()) {
			row.addProperty("STATUS", status);
		}
		row.addProperty("UPTIME", LocalDateTime.now().format(TIME));
		row.addProperty("SEND_STATUS", "0");
		row.add("mList", new JsonArray());
		store.insert("constitutions", "ID", row);
		return result();
	}

	/**
	 * The constitution codes the sums show: the leaning constitutions (2 to 9) that score 11 or
	 * more; without one, 平和 (1) when it scores 17 or more; else those scoring 9 or 10.
	 */
	private static String constitution(int[] sums) {
		List<String> yes = new ArrayList<String>();
		List<String> leaning = new ArrayList<String>();
		for (int t = 1; t < sums.length; t++) {
			if (sums[t] >= 11) {
				yes.add(String.valueOf(t + 1));
			} else if (sums[t] >= 9) {
				leaning.add(String.valueOf(t + 1));
			}
		}
		if (!yes.isEmpty()) {
			return String.join(",", yes);
		}
		return sums[0] >= 17 ? "1" : String.join(",", leaning);
	}
}
