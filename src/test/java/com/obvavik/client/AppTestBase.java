package com.obvavik.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.storage.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ServerLog;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in server on a free port of this machine.
 */
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		System.setProperty("server.url", "http://127.0.0.1:" + StubServer.start(0) + "/");
		// Each test has a new application: the app's singletons and hand-over values start afresh.
		Field preferences = AppPreferences.class.getDeclaredField("instance");
		preferences.setAccessible(true);
		preferences.set(null, null);
		AppState.params = null;
		AppState.cache = null;
		AppState.tempData = null;
		AppState.settings = null;
		AppState.extras = null;
	}

	/**
	 * Drops the answers still on the way, as leaving the app does: one that came in while the next
	 * test sets up would run on the old pages before that test has its application.
	 */
	@After
	public void dropPendingAnswers() {
		NetManager.getInstance(RuntimeEnvironment.getApplication()).cancelAll();
	}

	/** Lets the main looper and the network threads run until the condition holds (20 s at most). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/** Posts a call to the stand-in server with the given session (none when null), as the app does. */
	protected static JsonObject post(String call, String body, String session) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + call).openConnection();
		c.setDoOutput(true);
		if (session != null) {
			c.setRequestProperty("sessionId", session);
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/**
	 * Registers a new resident (password "pw") on the server and logs in as it: the app's user is
	 * that resident, signed in as the login page leaves it.
	 */
	protected static UserInfo newResident(String phone, String name, String idNumber) throws IOException {
		JsonObject req = new JsonObject();
		req.addProperty("phone", phone);
		post("validateCode", req.toString(), null);
		req.addProperty("password", "pw");
		req.addProperty("realName", name);
		req.addProperty("idNumber", idNumber);
		req.addProperty("verificationCode", ServerLog.codeSentTo(phone));
		post("regist", req.toString(), null);
		req.addProperty("userName", phone);
		JsonObject login = post("login", req.toString(), null);
		UserInfo user = ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore();
		user.sessionId = login.get("mSessionId").getAsString();
		user.residentId = login.get("residentId").getAsString();
		user.name = name;
		user.phoneNumber = phone;
		user.sfCard = idNumber;
		user.memberLevel = "普通会员";
		RuntimeEnvironment.getApplication().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).edit()
				.putBoolean("isLoingRunning", true).commit();
		return user;
	}

	/** Keeps a login as the login page does; the app signs in with it again when a session expires. */
	protected static void saveLogin(String userName, String password) {
		LoginInfo saved = new LoginInfo();
		saved.setUserName(userName);
		saved.setPassword(password);
		CacheEntry entry = new CacheEntry();
		entry.setKey("key_login");
		entry.setValue(saved);
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).save(entry);
	}

	/** Posts a call to the stand-in server in the app's session and returns its answer. */
	protected static JsonObject call(String name, String body) throws IOException {
		return post(name, body, ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore().sessionId);
	}

	/**
	 * Signs the user of that phone (password 123456) in through the login page of the Mine tab and
	 * comes back to the main screen.
	 */
	protected static JkxMainActivity signIn(String phone) throws Exception {
		ActivityController<JkxMainActivity> controller = Robolectric.buildActivity(JkxMainActivity.class).setup();
		JkxMainActivity main = controller.get();
		click(main, R.id.jkx_more);
		click(main, R.id.my_Info);
		controller.pause().stop();
		JkxContentActivity login = next(main, JkxContentActivity.class);
		type(login, R.id.edit_account, phone);
		type(login, R.id.edit_password, "123456");
		click(login, R.id.login_entry);
		waitFor(login::isFinishing);
		controller.restart().resume();
		return main;
	}

	/** A content screen opened on that page, as handleFragmentAction would open it. */
	protected static JkxContentActivity openPage(int page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JkxContentActivity.class);
		intent.putExtra(JkxContentActivity.EXTRA_FRAGMENT_ACTION, page);
		return Robolectric.buildActivity(JkxContentActivity.class, intent).setup().get();
	}

	/** The view of the page on top of a content screen; the pages under it keep theirs. */
	protected static View top(JkxContentActivity page) {
		return FragmentNavigator.from(page).getTopFragment(3).getView();
	}

	protected static int pageId(JkxContentActivity page) {
		return FragmentNavigator.from(page).getCurrentPageId();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The shown view under root with exactly this text, or null. */
	protected static TextView text(View root, String text) {
		if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = text(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Starts the activity the given one asked for, the way the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void clickIn(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view of the page on top (pages below keep views of the same ids). */
	protected static void tap(JkxContentActivity page, int id) {
		View v = top(page).findViewById(id);
		assertTrue("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v != null);
		tap(v);
	}

	protected static void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertTrue("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v != null);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drags the list down from its top, past the refresh header, and lifts: a refresh. */
	protected static void pull(ListView list) {
		for (int i = 0; i <= 12; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 12 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			list.onTouchEvent(MotionEvent.obtain(0, 0, action, 50, 10 + 60 * Math.min(i, 11), 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
