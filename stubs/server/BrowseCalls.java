package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static server.Store.text;

/**
 * The calls of the home content, browsing, search and area choice (B); their seed data is
 * browse.json. Tables: healthArchives (documents of a person's health archive: SFCODE, DOC_TYPE
 * and the fields of JkxHealthBrowserPageResponse), thirdApps (third-party service apps of a type),
 * appLaunches (apps opened: phone, appId), findPages (the discover page) and healthyCards (a
 * user's healthy card: phone and the fields of JkxHealthyCardResponse). The health diary lists and
 * deletes the records table healthRecords of the health file (records.json).
 */
final class BrowseCalls {
	static void register() {
		// Documents of a person's archive (sfCode), of one type (searchKey) or of all; "11" (最新报告)
		// asks for the reports, all but the basic information ("12"), the newest first.
		StubServer.register("createRecordListRequest", (store, session, req) -> {
			session.user();
			String sfCode = text(req, "sfCode");
			String type = text(req, "searchKey");
			List<JsonObject> rows = store.find("healthArchives", d -> sfCode.equals(text(d, "SFCODE")) && (type.isEmpty()
					|| type.equals(text(d, "DOC_TYPE")) || "11".equals(type) && !"12".equals(text(d, "DOC_TYPE"))));
			return Calls.paged("11".equals(type) ? Calls.latestFirst(rows, "BUILD_DATE") : rows, req, "PAGE");
		});
		// The user's health diary, newest first.
		StubServer.register("queryHealthRecord", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			List<JsonObject> rows = store.find("healthRecords", r -> phone.equals(text(r, "phone")));
			rows.sort(Comparator.comparing((JsonObject r) -> text(r, "ARCHIVES_DATE")).reversed());
			return Calls.paged(rows, req);
		});
		StubServer.register("filterRecords", (store, session, req) -> {
			String phone = text(session.user(), "phone");
			String id = text(req, "recordId");
			if (!store.table("healthRecords").removeIf(r -> id.equals(text(r, "WCH_ID")) && phone.equals(text(r, "phone")))) {
				throw new StubServer.Fail(1, "记录不存在");
			}
			return new JsonObject();
		});
		StubServer.register("loadFindPage", (store, session, req) -> store.table("findPages").get(0).deepCopy());
		StubServer.register("requestThirdServices", (store, session, req) -> {
			String type = text(req, "type");
			return Calls.paged(store.find("thirdApps", a -> type.equals(text(a, "type"))), req);
		});
		StubServer.register("reportAppLaunch", (store, session, req) -> {
			JsonObject launch = new JsonObject();
			launch.addProperty("phone", text(session.user(), "phone"));
			launch.addProperty("appId", text(req, "appId"));
			store.table("appLaunches").add(launch);
			return new JsonObject();
		});
		// Areas with their parent's id, "0" for a province.
		StubServer.register("requestAreaList", (store, session, req) -> {
			JsonArray list = new JsonArray();
			for (JsonObject area : store.table("areas")) {
				JsonObject item = area.deepCopy();
				String parent = text(item, "parent");
				item.addProperty("mAREA_PARENT_ID", parent.isEmpty() ? "0" : parent);
				list.add(item);
			}
			JsonObject answer = new JsonObject();
			answer.add("mList", list);
			return answer;
		});
		// The user's card; without one IS_EXIST is "0" and the user's own name, ID and phone come.
		StubServer.register("requestHealthyCard", (store, session, req) -> {
			JsonObject user = session.user();
			JsonObject card = store.first("healthyCards", c -> text(user, "phone").equals(text(c, "phone")));
			if (card != null) {
				return card.deepCopy();
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("IS_EXIST", "0");
			answer.addProperty("NAME", text(user, "realName"));
			answer.addProperty("SFCODE", text(user, "idNumber"));
			answer.addProperty("MOBILE", text(user, "phone"));
			return answer;
		});
		// Opens the card with the code sent to the phone and the ID card and bank card images.
		StubServer.register("requestHealthyCardOpen", (store, session, req) -> {
			JsonObject user = session.user();
			if (store.first("healthyCards", c -> text(user, "phone").equals(text(c, "phone"))) != null) {
				throw new StubServer.Fail(1, "健康卡已开通");
			}
			Calls.checkCode(store, text(req, "phone"), text(req, "validateCode"));
			JsonObject card = new JsonObject();
			card.addProperty("phone", text(user, "phone"));
			card.addProperty("NAME", text(req, "name"));
			card.addProperty("SFCODE", text(req, "sfCode"));
			card.addProperty("MOBILE", text(req, "phone"));
			card.addProperty("IS_EXIST", "1");
			card.addProperty("IS_DREDGE_WALLET", "0");
			for (String image : new String[] {"SFCODE_FRONT_IMG", "SFCODE_CONTRARY_IMG", "BANK_CARD_FRONT_IMG"}) {
				String name = "card-" + text(user, "phone") + "-" + image + ".png";
				store.files.put(name, Base64.getDecoder().decode(text(req, image)));
				card.addProperty(image, StubServer.fileUrl(name));
			}
			store.insert("healthyCards", "ID", card);
			card.addProperty("QR_CODE_STR", "HC" + text(card, "ID") + text(req, "sfCode"));
			JsonObject answer = Calls.result();
			answer.add("ID", card.get("ID"));
			answer.add("QR_CODE_STR", card.get("QR_CODE_STR"));
			return answer;
		});
	}
}
