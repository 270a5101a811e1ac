package com.obvavik.client;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daltalix.coreservice.BluetoothService;
import com.daltalix.coreservice.ServiceBinder;
import com.daltalix.device.scan.DeviceScanner;
import com.obvavik.client.activity.JkxLanuachActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the phone is Robolectric. Launches JkxLanuachActivity against the stand-in server,
 * follows the screens the app starts, and runs a script of user actions from the file named by
 * -Dscript (or standard input): click, type, swipe (a pager to its next page, a swipe row open),
 * drag, back, wait, screen, shot. Host part only.
 * Run with: mvn -q test -Dtest=StartDriver -Dscript=FILE (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {
	/** The screens, bottom first; only the top one is resumed, as on a phone. */
	private int toasts;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	@Test
	public void run() throws Exception {
		// The native graphics set up their Java classes on first use: let that be this thread, not
		// a background one, where it cannot find them.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		int port = StubServer.start(0);
		System.setProperty("server.url", "http://127.0.0.1:" + port + "/");
		String device = System.getProperty("device");
		if (device != null && !device.isEmpty()) {
			monitor(device);
		}
		// Recordings play back as 30 s of sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		String album = System.getProperty("album");
		if (album != null && !album.isEmpty()) {
			Album.folder = new File(album);
			Robolectric.setupContentProvider(Album.class, "media");
		}
		start(new Intent(RuntimeEnvironment.getApplication(), JkxLanuachActivity.class), JkxLanuachActivity.class);
		String script = System.getProperty("script");
		BufferedReader in = new BufferedReader(script == null || script.isEmpty()
				? new InputStreamReader(System.in) : new FileReader(script));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			step(line);
		}
		StubServer.stop();
	}

	private void start(Intent intent, Class<? extends Activity> cls) {
		if (!stack.isEmpty()) {
			top().pause().stop();
		}
		stack.add(Robolectric.buildActivity(cls, intent).setup());
		follow();
	}

	/** The fetal-heart monitor within reach: its name picks the protocol (JPD... or standard). */
	private static void monitor(String name) {
		Application app = RuntimeEnvironment.getApplication();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter.getRemoteDevice(DeviceScanner.MONITOR_ADDRESS)).setName(name);
		BluetoothService service = Robolectric.setupService(BluetoothService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class),
				new ServiceBinder(service));
	}

	private ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	/** Opens every screen the current one started, and drops the finished ones. */
	@SuppressWarnings("unchecked")
	private void follow() {
		idle();
		for (int i = stack.size() - 1; i >= 0; i--) {
			Intent next = shadowOf(stack.get(i).get()).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (next != null && next.getComponent() != null) {
				try {
					Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
					dropFinished();
					start(next, cls);
					return;
				} catch (ClassNotFoundException e) {
					System.out.println("! cannot start " + next.getComponent().getClassName());
				}
			}
		}
		if (dropFinished() && !stack.isEmpty()) {
			top().restart().start().resume();
			idle();
		}
	}

	/** Closes the finished screens; true when the top one was among them. */
	private boolean dropFinished() {
		boolean topFinished = !stack.isEmpty() && top().get().isFinishing();
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				ActivityController<? extends Activity> done = stack.remove(i);
				if (i == stack.size() && !topFinished) {
					continue;
				}
				done.pause().stop().destroy();
			}
		}
		return topFinished;
	}

	private void step(String line) throws Exception {
		String[] parts = line.split("\\s+", 3);
		Activity top = top().get();
		switch (parts[0]) {
		case "click":
			View v = find(top, line.substring(6).trim());
			if (v == null) {
				System.out.println("! not found: " + line.substring(6).trim());
				break;
			}
			click(v);
			break;
		case "type":
			View e = find(top, parts[1]);
			if (e instanceof EditText) {
				((EditText) e).setText(parts.length > 2 ? parts[2] : "");
			} else {
				System.out.println("! no text field: " + parts[1]);
			}
			break;
		case "swipe":
			View swiped = find(top, line.substring(6).trim());
			while (swiped != null && !(swiped instanceof ViewPager) && !(swiped instanceof SwipeLayout)) {
				swiped = swiped.getParent() instanceof View ? (View) swiped.getParent() : null;
			}
			if (swiped instanceof ViewPager) {
				((ViewPager) swiped).setCurrentItem(((ViewPager) swiped).getCurrentItem() + 1);
			} else if (swiped instanceof SwipeLayout) {
				((SwipeLayout) swiped).open();
			} else {
				System.out.println("! nothing to swipe: " + line.substring(6).trim());
			}
			break;
		case "drag":
			String[] by = line.split("\\s+");
			View dragged = by.length < 4 ? null : find(top, line.replaceAll("^drag\\s+|\\s+\\S+\\s+\\S+$", ""));
			if (dragged == null) {
				System.out.println("! not found: " + line.substring(4).trim());
				break;
			}
			drag(dragged, Integer.parseInt(by[by.length - 2]), Integer.parseInt(by[by.length - 1]));
			break;
		case "back":
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "wait":
			for (int i = 0; i < 20; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			}
			break;
		case "screen":
			break;
		case "shot":
			try (OutputStream out = new FileOutputStream(parts[1])) {
				frame(top.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("saved " + parts[1]);
			break;
		default:
			System.out.println("! unknown step: " + parts[0]);
		}
		follow();
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		print(top().get());
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(View v) {
		View row = v;
		for (ViewParent p = v.getParent(); !row.isClickable() && p instanceof View; row = (View) p, p = p.getParent()) {
			if (p instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p;
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/**
	 * A finger put down on the view, moved dx, dy pixels across its middle in steps a frame apart,
	 * held still and lifted; its window dispatches each event, so the view's own touch handling
	 * answers.
	 */
	private static void drag(View v, int dx, int dy) {
		View root = v.getRootView();
		int[] at = new int[2];
		v.getLocationInWindow(at);
		int x = at[0] + Math.max(0, Math.min(v.getWidth() - 1, (v.getWidth() - dx) / 2));
		int y = at[1] + Math.max(0, Math.min(v.getHeight() - 1, (v.getHeight() - dy) / 2));
		frames(root, 500);
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 12; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 12 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			int step = Math.min(i, 10);
			MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
					x + dx * step / 10, y + dy * step / 10, 0);
			root.dispatchTouchEvent(event);
			event.recycle();
			// Held still for 300 ms before it lifts: a value placed, not flung.
			frames(root, i == 10 ? 300 : 16);
		}
		// Values read a second after the finger lifts.
		frames(root, 1500);
	}

	/**
	 * Runs the main looper for ms, drawing the window every 16 ms as the phone's display does:
	 * scrollers move their views only when these are drawn.
	 */
	private static void frames(View root, int ms) {
		for (int t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			frame(root);
		}
	}

	private static Bitmap frame(View root) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static View find(Activity activity, String key) {
		int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
		List<View> views = shown(activity);
		for (View v : views) {
			if (id != 0 && v.getId() == id) {
				return v;
			}
		}
		for (View v : views) {
			if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
				return v;
			}
		}
		// A view with neither id nor text: the first clickable one of that class.
		for (View v : views) {
			if (v.isClickable() && v.getClass().getSimpleName().equals(key)) {
				return v;
			}
		}
		return null;
	}

	/** The popup windows seen and still showing, newest first. */
	private static final List<PopupWindow> POPUPS = new ArrayList<PopupWindow>();

	/** What the user sees: a showing dialog or popups first, then the screen. */
	private static List<View> shown(Activity activity) {
		List<View> views = new ArrayList<View>();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), views);
		}
		PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (latest != null && !POPUPS.contains(latest)) {
			POPUPS.add(0, latest);
		}
		POPUPS.removeIf(popup -> !popup.isShowing());
		for (PopupWindow popup : POPUPS) {
			collect(popup.getContentView(), views);
		}
		collect(activity.getWindow().getDecorView(), views);
		return views;
	}

	private static void collect(View v, List<View> out) {
		if (!v.isShown()) {
			return;
		}
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static void print(Activity activity) {
		System.out.println("[" + activity.getClass().getSimpleName() + "]");
		List<View> views = shown(activity);
		for (View v : views) {
			String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f
					? activity.getResources().getResourceEntryName(v.getId()) : "";
			CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
			if (v instanceof EditText && (text == null || text.length() == 0)) {
				text = ((EditText) v).getHint();
			}
			if (name.isEmpty() && (text == null || text.length() == 0)) {
				continue;
			}
			StringBuilder sb = new StringBuilder("  ").append(name.isEmpty() ? "-" : name)
					.append(' ').append(v.getClass().getSimpleName());
			if (text != null && text.length() > 0) {
				sb.append(" \"").append(text).append('"');
			}
			if (v instanceof CompoundButton) {
				sb.append(((CompoundButton) v).isChecked() ? " checked" : " unchecked");
			}
			if (!v.isEnabled()) {
				sb.append(" disabled");
			}
			System.out.println(sb);
		}
	}

	/** The phone's photo library as MediaStore answers: the image files of the -Dalbum folder. */
	public static class Album extends ContentProvider {
		static File folder;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			File[] files = folder.listFiles((dir, name) -> name.matches("(?i).*\\.(png|jpe?g)"));
			for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && files != null && i < files.length; i++) {
				cursor.addRow(new Object[] {i, files[i].getPath(), folder.getPath(), folder.getName()});
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
