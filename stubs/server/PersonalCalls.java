package server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static server.Store.text;

/**
 * The calls of the settings and personal pages (A2); their seed data is personal.json.
 * Feedback, growth and points records belong to a user by residentId.
 */
final class PersonalCalls {
	static void register() {
		StubServer.register("changePassword", (store, session, req) -> {
			JsonObject user = session.user();
			if (!text(user, "password").equals(text(req, "oldPassword"))) {
				throw new StubServer.Fail(1, "原密码错误");
			}
			user.addProperty("password", text(req, "newPassword"));
			return new JsonObject();
		});
		StubServer.register("updatePersonInfo", (store, session, req) -> {
			JsonObject user = session.user();
			user.addProperty("realName", text(req, "name"));
			user.addProperty("idNumber", text(req, "idCard"));
			for (String field : new String[] {"sex", "age", "address", "marriage", "education", "profession", "mail", "medicalCard"}) {
				user.addProperty(field, text(req, field));
			}
			return new JsonObject();
		});
		// Rebinding the phone: the current phone's code is checked, then the new phone's code.
		StubServer.register("rebindPhone", (store, session, req) -> {
			JsonObject user = session.user();
			Calls.checkCode(store, text(user, "phone"), text(req, "code"));
			return new JsonObject();
		});
		StubServer.register("resendRebind", (store, session, req) -> {
			JsonObject user = session.user();
			String phone = text(req, "phone");
			if (Calls.user(store, phone) != null) {
				throw new StubServer.Fail(1, "该手机号已注册");
			}
			Calls.checkCode(store, phone, text(req, "code"));
			user.addProperty("phone", phone);
			return new JsonObject();
		});
		StubServer.register("requestNotice", (store, session, req) -> {
			JsonObject feedback = new JsonObject();
			feedback.addProperty("residentId", text(session.user(), "residentId"));
			feedback.addProperty("feed_desc", text(req, "content"));
			feedback.addProperty("feed_time", String.valueOf(System.currentTimeMillis()));
			store.insert("feedback", "id", feedback);
			return new JsonObject();
		});
		StubServer.register("submitFeedback", (store, session, req) -> {
			List<JsonObject> mine = own(store, session, "feedback");
			Collections.reverse(mine);
			return Calls.paged(mine, req);
		});
		StubServer.register("requestPersonalGrow", (store, session, req) -> Calls.paged(own(store, session, "growth"), req));
		StubServer.register("queryHealthBean", (store, session, req) -> Calls.paged(own(store, session, "points"), req));
		// The code page polls this while it shows; the answer carries nothing but the session check.
		StubServer.register("queryQrCode", (store, session, req) -> {
			session.user();
			return new JsonObject();
		});
	}

	/** The signed-in user's rows of a table. */
	private static List<JsonObject> own(Store store, Store.Session session, String table) {
		String residentId = text(session.user(), "residentId");
		return store.find(table, row -> residentId.equals(text(row, "residentId")));
	}
}
