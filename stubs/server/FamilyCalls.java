package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static server.Store.text;

/**
 * The calls of the family members, friends and medical cards (D); their seed data is family.json.
 * Table members holds each user's family members and friends (owner = the user's phone), in the
 * field names of JkxFamilyMemberResponse(s); the lists answer the user first, then the members.
 */
final class FamilyCalls {
	/** The relation given to the relatives and friends that page 19 adds, which choose none: 其他. */
	private static final String FRIEND_RELATION = "11";

	/** The fields of JkxFriendsInfoResponse, each beside the member field it shows. */
	private static final String[][] FRIEND_FIELDS = {{"mFriendId", "ID"}, {"mFriendName", "MEMBER_NAME"},
			{"mFriendSfCode", "SFCODE"}, {"mFriendMobile", "MOBILE"}, {"mFriendCardNum", "CARD_NUM"},
			{"mFriendAge", "AGE"}, {"mFriendAddr", "ADDRESS"}, {"mFriendGender", "GENDER"},
			{"mFriendMaritalStatus", "MARITAL"}, {"mFriendBirthDay", "BIRTHDAY"}, {"mGuardianName", "G_NAME"},
			{"mGuardianMobile", "G_MOBILE"}, {"mGuardianSfCode", "G_SFCODE"}, {"mIS_ADULT", "IS_ADULT"}};

	/** The fields of FriendRequest (page 19), each beside the member field it sets. */
	private static final String[][] FRIEND_REQUEST_FIELDS = {{"friendName", "MEMBER_NAME"},
			{"idCardNumber", "SFCODE"}, {"mobile", "MOBILE"}, {"medicalCardNumber", "CARD_NUM"}, {"age", "AGE"},
			{"gender", "GENDER"}, {"maritalStatus", "MARITAL"}, {"birthday", "BIRTHDAY"},
			{"guardianName", "G_NAME"}, {"guardianMobile", "G_MOBILE"}, {"guardianIdCardNumber", "G_SFCODE"}};

	static void register() {
		// Family members (pages 127, 188, doctor authorization): JkxFamilyMemberResponses in mList.
		StubServer.register("queryMember", (store, session, req) -> Calls.paged(family(store, session.user()), req));
		// The patients one may book for (page 90): JkxFamilyMemberResponse in PAGE.
		StubServer.register("queryFamilyMembers", (store, session, req) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject m : family(store, session.user())) {
				JsonObject row = m.deepCopy();
				row.add("NAME", m.get("MEMBER_NAME"));
				rows.add(row);
			}
			return Calls.paged(rows, req, "PAGE");
		});
		// Relatives and friends (page 13): JkxFriendsInfoResponse in mList; the user is type "0".
		StubServer.register("sendFriendRequest", (store, session, req) -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject m : family(store, session.user())) {
				JsonObject row = new JsonObject();
				for (String[] f : FRIEND_FIELDS) {
					row.addProperty(f[0], text(m, f[1]));
				}
				row.addProperty("mFriendType", m.has("owner") ? "1" : "0");
				rows.add(row);
			}
			return Calls.paged(rows, req);
		});
		StubServer.register("addFriend", FamilyCalls::addFriend);
		StubServer.register("updateFriend", (store, session, req) -> {
			JsonObject member = member(store, session.user(), text(req, "friendId"));
			setFromFriend(member, req);
			return new JsonObject();
		});
		StubServer.register("deleteFriend", (store, session, req) -> {
			store.table("members").remove(member(store, session.user(), text(req, "friendId")));
			return new JsonObject();
		});
		// The relations one may choose: JkxSignRelationResponse in mList.
		StubServer.register("getSignFriends", (store, session, req) -> {
			JsonObject answer = new JsonObject();
			answer.add("mList", Store.page(store.table("relations"), 0, store.table("relations").size()));
			return answer;
		});
		StubServer.register("addFamilyMember", FamilyCalls::addFamilyMember);
		// Edits a family member (page 123 in edit mode).
		StubServer.register("getServiceSaveWs", (store, session, req) -> {
			JsonObject member = member(store, session.user(), text(req, "memberId"));
			setFromForm(store, member, req);
			return new JsonObject();
		});
		// A patient's medical cards at a hospital (page 131): JkxMedicalCardResponse in PAGE.
		StubServer.register("requestMedicalCards", (store, session, req) -> {
			session.user();
			return Calls.paged(store.find("medicalCards", c -> text(c, "SFCODE").equals(text(req, "sfCode"))
					&& text(c, "HOS_ID").equals(text(req, "hosId"))), req, "PAGE");
		});
		// A baby's vaccination card (page 191): the card bound to the baby (babyId, the id of the
		// baby's relation to the user) with its inoculations; status "0" and a message when none is.
		StubServer.register("queryVaccinationCard", (store, session, req) -> {
			session.user();
			String baby = text(req, "babyId");
			JsonObject card = store.first("vaccinationCards", c -> baby.equals(text(c, "babyId")));
			JsonObject answer = new JsonObject();
			if (card == null) {
				answer.addProperty("status", "0");
				answer.addProperty("msg", "该宝宝尚未绑定接种卡");
				return answer;
			}
			answer.addProperty("status", "1");
			answer.add("child", card);
			JsonArray shots = new JsonArray();
			for (JsonObject shot : store.find("inoculations", i -> text(i, "chil_cardno").equals(text(card, "chil_cardno")))) {
				shots.add(shot);
			}
			answer.add("inoclations", shots);
			return answer;
		});
	}

	/** The user, as a member row without owner and relation, then the user's members. */
	static List<JsonObject> family(Store store, JsonObject user) {
		JsonObject self = new JsonObject();
		self.addProperty("ID", text(user, "residentId"));
		self.addProperty("MEMBER_NAME", text(user, "realName"));
		self.addProperty("GENDER", text(user, "sex"));
		self.addProperty("AGE", text(user, "age"));
		self.addProperty("SFCODE", text(user, "idNumber"));
		self.addProperty("MOBILE", text(user, "phone"));
		self.addProperty("ADDRESS", text(user, "address"));
		self.addProperty("CARD_NUM", text(user, "medicalCard"));
		self.addProperty("IS_ADULT", "1");
		self.addProperty("SALUATION_ID", "");
		self.addProperty("SALUATION_NAME", "");
		self.addProperty("H_RECORD_SWITCH", text(user, "H_RECORD_SWITCH"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		rows.add(self);
		String phone = text(user, "phone");
		rows.addAll(store.find("members", m -> phone.equals(text(m, "owner"))));
		return rows;
	}

	/** The user's member of that id; another's or a missing one is refused. */
	static JsonObject member(Store store, JsonObject user, String id) {
		String phone = text(user, "phone");
		JsonObject member = store.first("members", m -> phone.equals(text(m, "owner")) && id.equals(text(m, "ID")));
		if (member == null) {
			throw new StubServer.Fail(1, "该家庭成员不存在");
		}
		return member;
	}

	/** The user (id empty or the user's residentId) or the user's family member of that id, as family() lists them. */
	static JsonObject person(Store store, JsonObject user, String id) {
		String key = id.isEmpty() ? text(user, "residentId") : id;
		for (JsonObject p : family(store, user)) {
			if (key.equals(text(p, "ID"))) {
				return p;
			}
		}
		throw new StubServer.Fail(1, "该家庭成员不存在");
	}

	/** Adds a relative or friend of page 19: a child is one with a guardian. */
	private static JsonObject addFriend(Store store, Store.Session session, JsonObject req) {
		JsonObject member = new JsonObject();
		member.addProperty("owner", text(session.user(), "phone"));
		setFromFriend(member, req);
		member.addProperty("ADDRESS", "");
		member.addProperty("SALUATION_ID", FRIEND_RELATION);
		member.addProperty("SALUATION_NAME", relationName(store, FRIEND_RELATION));
		member.addProperty("H_RECORD_SWITCH", "0");
		store.insert("members", "ID", member);
		JsonObject answer = new JsonObject();
		answer.add("FRIEND_ID", member.get("ID"));
		return answer;
	}

	private static void setFromFriend(JsonObject member, JsonObject req) {
		for (String[] f : FRIEND_REQUEST_FIELDS) {
			member.addProperty(f[1], text(req, f[0]));
		}
		member.addProperty("IS_ADULT", text(req, "guardianName").isEmpty() ? "1" : "0");
	}

	/** Adds a family member of page 123; birthday, age and sex come from the ID card number. */
	private static JsonObject addFamilyMember(Store store, Store.Session session, JsonObject req) {
		JsonObject member = new JsonObject();
		member.addProperty("owner", text(session.user(), "phone"));
		setFromForm(store, member, req);
		member.addProperty("CARD_NUM", "");
		member.addProperty("MARITAL", "");
		member.addProperty("G_NAME", "");
		member.addProperty("G_MOBILE", "");
		member.addProperty("G_SFCODE", "");
		member.addProperty("H_RECORD_SWITCH", "0");
		store.insert("members", "ID", member);
		JsonObject answer = new JsonObject();
		answer.add("RESULT", member.get("ID"));
		return answer;
	}

	private static void setFromForm(Store store, JsonObject member, JsonObject req) {
		String idCard = text(req, "idCard");
		member.addProperty("MEMBER_NAME", text(req, "memberName"));
		member.addProperty("SFCODE", idCard);
		member.addProperty("MOBILE", text(req, "phone"));
		member.addProperty("ADDRESS", text(req, "address"));
		member.addProperty("SALUATION_ID", text(req, "relationId"));
		member.addProperty("SALUATION_NAME", relationName(store, text(req, "relationId")));
		String birthday = "";
		String age = "";
		String sex = "";
		try {
			LocalDate born = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
			birthday = born.toString();
			age = String.valueOf(Period.between(born, LocalDate.now()).getYears());
			sex = (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
		} catch (RuntimeException e) {
			// Not an 18-digit number with a date: the three stay unknown.
		}
		member.addProperty("BIRTHDAY", birthday);
		member.addProperty("AGE", age);
		member.addProperty("GENDER", sex);
		member.addProperty("IS_ADULT", age.isEmpty() || Integer.parseInt(age) >= 18 ? "1" : "0");
	}

	private static String relationName(Store store, String id) {
		JsonObject relation = store.first("relations", r -> id.equals(text(r, "ID")));
		return relation == null ? "" : text(relation, "NAME");
	}
}
