package com.obvavik.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvavik.client.storage.AppPreferences;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

	protected static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertTrue("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v != null);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
