package com.obvavik.client.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.daltalix.coreservice.BluetoothService;
import com.daltalix.coreservice.ServiceBinder;
import com.daltalix.device.DeviceController;
import com.daltalix.device.scan.DeviceScanner;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.obvavik.client.twodimcode.CaptureActivity;

import org.junit.Before;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The devices bound from "Mine" and the fetal-heart monitor reached from the health record. The
 * monitor is the device stand-in: an enabled adapter finds it at DeviceScanner.MONITOR_ADDRESS,
 * and its Bluetooth service is bound in the app's process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTest extends AppTestBase {
	private BluetoothDevice monitor;

	@Before
	public void setUpMonitor() throws Exception {
		// A new process starts without the SDK's controller.
		Field instance = DeviceController.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		monitor = adapter.getRemoteDevice(DeviceScanner.MONITOR_ADDRESS);
		shadowOf(monitor).setName("JPD100");
		BluetoothService service = Robolectric.setupService(BluetoothService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), new ServiceBinder(service));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	/** "Mine", then the device binding entry: the page the app opens for the user's devices. */
	private static ActivityController<JkxContentActivity> openDevices(String phone) throws Exception {
		JkxMainActivity main = signIn(phone);
		// The personal page that signing in from "Mine" opens.
		shadowOf(main).getNextStartedActivity();
		click(main, R.id.wise_bind);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(JkxContentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** Signs in, then the health tab's health record and its fetal-heart entry: the history (158). */
	private static JkxContentActivity openHistory() throws Exception {
		JkxMainActivity main = signIn("13800000008");
		click(main, R.id.jkx_news);
		click(main, R.id.rl_health_record);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		click(page, R.id.health_heart);
		assertEquals(158, pageId(page));
		waitFor(() -> rows(list(page, R.id.health_records_list)).size() == 2);
		return page;
	}

	/** From the history, the monitor home (159): the Bluetooth scan lists the monitor. */
	private static ListView scan(JkxContentActivity page) throws Exception {
		tap(page, R.id.jkx_title_rights);
		assertEquals(159, pageId(page));
		tap(page, R.id.button2);
		ListView devices = list(page, R.id.lvBlueToothDevice);
		waitFor(() -> devices.getCount() == 1);
		return devices;
	}

	private static ListView list(JkxContentActivity page, int id) {
		return (ListView) top(page).findViewById(id);
	}

	/** The rows of a list as its adapter draws them, without header and footer. */
	private static List<View> rows(ListView list) {
		List<View> out = new ArrayList<View>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			out.add(list.getAdapter().getView(i, null, list));
		}
		return out;
	}

	/** The bound devices as page 185 groups them: "month: name device" per device. */
	private static List<String> devices(JkxContentActivity page) {
		List<String> out = new ArrayList<String>();
		for (View month : rows(list(page, R.id.wise_bind_list))) {
			for (View item : rows((ListView) month.findViewById(R.id.lv_contain))) {
				out.add(text(month, R.id.month) + ": " + text(item, R.id.name) + " " + text(item, R.id.device));
			}
		}
		return out;
	}

	/** Page 188 picks the family member in the given row (row 1 is the user). */
	private static void pickMember(JkxContentActivity page, int row) throws Exception {
		assertEquals(188, pageId(page));
		ListView members = list(page, R.id.friends_list);
		waitFor(() -> rows(members).size() >= row);
		members.performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(187, pageId(page));
	}

	/** On page 187: the resident (a member row of 188) and the user as who receives the readings. */
	private static void chooseResidentAndRecipient(JkxContentActivity page, int residentRow) throws Exception {
		tap(page, R.id.selectResident);
		pickMember(page, residentRow);
		tap(page, R.id.rl_relation_name);
		pickMember(page, 1);
	}

	private static void chooseGlucoseMeter(JkxContentActivity page) {
		tap(page, R.id.tv_device_type);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The scan entry, then a picture of a device's code picked in the scanner; the page resumes. */
	private static void scanCode(ActivityController<JkxContentActivity> controller, String text) throws Exception {
		JkxContentActivity page = controller.get();
		tap(page, R.id.beginBind);
		ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class,
				shadowOf(page).getNextStartedActivityForResult().intent).setup();
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
			}
		}
		File file = File.createTempFile("code", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(capture.get()).receiveResult(shadowOf(capture.get()).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertTrue(capture.get().isFinishing());
		controller.pause().resume();
	}

	private static byte[] get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * "Mine" opens the seeded user's devices by month; the menu filters them by kind, and one is
	 * unbound from its details (186).
	 */
	@Test
	public void boundDevicesAreListedByMonthAndOneIsUnbound() throws Exception {
		JkxContentActivity page = openDevices("13800000001").get();
		assertEquals(185, pageId(page));
		waitFor(() -> devices(page).size() == 2);
		assertEquals("[12月: 张晓明 血压计:BP2025001, 11月: 张建国 血糖仪:GL2025002]", devices(page).toString());
		// The menu keeps the glucose meters.
		tap(page, R.id.jkx_title_right);
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
		waitFor(() -> devices(page).size() == 1);
		assertEquals("[11月: 张建国 血糖仪:GL2025002]", devices(page).toString());
		ListView items = (ListView) rows(list(page, R.id.wise_bind_list)).get(0).findViewById(R.id.lv_contain);
		items.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(186, pageId(page));
		View details = top(page);
		assertEquals("张建国 男 74岁 13800000003 张晓明 GL2025002 2025-11-12", text(details, R.id.juminName) + " " + text(details, R.id.sex) + " "
				+ text(details, R.id.age) + " " + text(details, R.id.telephone) + " " + text(details, R.id.ReceiveMan) + " "
				+ text(details, R.id.DeviceCode) + " " + text(details, R.id.BindTime));
		tap(page, R.id.cancel_bind);
		waitFor(() -> "成功解除绑定".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(185, pageId(page));
		waitFor(() -> devices(page).isEmpty());
		assertEquals("1", call("queryBindList", "{}").get("mCount").getAsString());
	}

	/** The code of a device the user has bound, scanned from the list (185), shows its binding (186). */
	@Test
	public void scanningABoundDeviceShowsItsBinding() throws Exception {
		ActivityController<JkxContentActivity> controller = openDevices("13800000001");
		JkxContentActivity page = controller.get();
		waitFor(() -> devices(page).size() == 2);
		scanCode(controller, "BP2025001");
		waitFor(() -> pageId(page) == 186);
		assertEquals("张晓明 李秀英 2025-12-05", text(top(page), R.id.juminName) + " " + text(top(page), R.id.ReceiveMan) + " "
				+ text(top(page), R.id.BindTime));
	}

	/** A device number typed on page 187 is bound to a member; 189 shows it, then the list has it. */
	@Test
	public void deviceIsBoundByHandToAFamilyMember() throws Exception {
		JkxContentActivity page = openDevices("13800000001").get();
		waitFor(() -> devices(page).size() == 2);
		tap(page, R.id.bind_select);
		assertEquals(187, pageId(page));
		type(page, R.id.device_id, "GL3000");
		chooseGlucoseMeter(page);
		chooseResidentAndRecipient(page, 2);
		assertEquals("李秀英 张晓明", text(top(page), R.id.residentName) + " " + text(top(page), R.id.tv_relation));
		tap(page, R.id.Confirm);
		waitFor(() -> pageId(page) == 189);
		View done = top(page);
		assertEquals("510104198205201226 张晓明 GL3000", text(done, R.id.SFcode) + " " + text(done, R.id.ReceiveMan) + " " + text(done, R.id.DeviceCode));
		tap(page, R.id.jkx_title_right);
		assertEquals(185, pageId(page));
		waitFor(() -> devices(page).size() == 3);
		assertTrue(devices(page).get(0), devices(page).get(0).endsWith(": 李秀英 血糖仪:GL3000"));
	}

	/**
	 * With nothing bound "Mine" opens the empty page (190); a device's code read from a picture
	 * opens page 187 for it, and once bound the list (185) follows.
	 */
	@Test
	public void noDeviceBoundOpensTheEmptyPageAndAScannedDeviceIsBound() throws Exception {
		ActivityController<JkxContentActivity> controller = openDevices("13800000008");
		JkxContentActivity page = controller.get();
		assertEquals(190, pageId(page));
		scanCode(controller, "GL5000");
		waitFor(() -> pageId(page) == 187);
		assertEquals("GL5000 血糖仪", text(top(page), R.id.deviceID) + " " + text(top(page), R.id.deviceName));
		chooseResidentAndRecipient(page, 1);
		tap(page, R.id.Confirm);
		waitFor(() -> pageId(page) == 189);
		tap(page, R.id.jkx_title_right);
		assertEquals(185, pageId(page));
		waitFor(() -> devices(page).size() == 1);
		assertTrue(devices(page).get(0), devices(page).get(0).endsWith(": 陈思雨 血糖仪:GL5000"));
	}

	/** Page 187 shows its own message for each missing choice, and the server's for a bound device. */
	@Test
	public void manualBindRefusesWhatTheCodeAndTheServerCheck() throws Exception {
		JkxContentActivity page = openDevices("13800000001").get();
		waitFor(() -> devices(page).size() == 2);
		tap(page, R.id.bind_select);
		tap(page, R.id.Confirm);
		assertEquals("请输入设备编号", ShadowToast.getTextOfLatestToast());
		type(page, R.id.device_id, "GL-1");
		tap(page, R.id.Confirm);
		assertEquals("请输入合法的设备编号", ShadowToast.getTextOfLatestToast());
		type(page, R.id.device_id, "GL2025002");
		tap(page, R.id.Confirm);
		assertEquals("请选择设备类型", ShadowToast.getTextOfLatestToast());
		chooseGlucoseMeter(page);
		tap(page, R.id.Confirm);
		assertEquals("请选择居民", ShadowToast.getTextOfLatestToast());
		tap(page, R.id.selectResident);
		pickMember(page, 2);
		tap(page, R.id.Confirm);
		assertEquals("请选择信息接收人", ShadowToast.getTextOfLatestToast());
		tap(page, R.id.rl_relation_name);
		pickMember(page, 1);
		tap(page, R.id.Confirm);
		waitFor(() -> "该设备已被绑定".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(187, pageId(page));
	}

	/**
	 * The monitor found by the scan is connected (159) and its heart rate shown (161); the
	 * recording is saved with its pregnancy age, listed first in the history, and the server holds
	 * its sound and chart picture.
	 */
	@Test
	public void monitoringIsRecordedSavedAndListed() throws Exception {
		JkxContentActivity page = openHistory();
		ListView devices = scan(page);
		assertEquals("[JPD100] 00:11:22:33:44:55", text(rows(devices).get(0), R.id.tvBlueDeviceName));
		devices.performItemClick(null, 0, 0);
		waitFor(() -> pageId(page) == 161);
		View monitorPage = top(page);
		waitFor(() -> Integer.parseInt(text(monitorPage, R.id.tvConnectedState)) >= 130);
		tap(page, R.id.start);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		tap(page, R.id.btnFetalMovement);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("1", text(monitorPage, R.id.taidong_times));
		assertEquals("00:04", text(monitorPage, R.id.tvTime));
		tap(page, R.id.stop);
		ViewGroup save = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		save.getChildAt(1).performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup bar = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0);
		((NumberPicker) ((ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(1)).getChildAt(0)).setValue(32);
		bar.getChildAt(2).performClick();
		((ViewGroup) save.getChildAt(2)).getChildAt(1).performClick();
		waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(158, pageId(page));
		ListView history = list(page, R.id.health_records_list);
		waitFor(() -> rows(history).size() == 3);
		// As laid out after the new row came first: the newest, then the two seeded ones.
		waitFor(() -> history.getChildCount() > 3);
		assertEquals("1 2 0", text(history.getChildAt(1), R.id.taidong_times) + " " + text(history.getChildAt(2), R.id.taidong_times)
				+ " " + text(history.getChildAt(3), R.id.taidong_times));
		assertTrue(Integer.parseInt(text(history.getChildAt(1), R.id.pingjunzhi)) >= 130);
		JsonObject saved = call("queryRecordList", "{}").getAsJsonArray("PAGE").get(0).getAsJsonObject();
		assertEquals("32周0天 00:04 00:02,", saved.get("GESTATIONAL_WEEKS").getAsString() + " "
				+ saved.get("MONITORING_DURATION").getAsString() + " " + saved.get("FETALMOVEMENT_NUM").getAsString());
		// Four seconds of the monitor's sound, 4000 samples a second, after the WAV header.
		byte[] sound = get(saved.get("MP3").getAsString());
		assertEquals("RIFF", new String(sound, 0, 4, StandardCharsets.US_ASCII));
		assertTrue(sound.length >= 44 + 4 * 4000);
		assertTrue(get(saved.get("IMG").getAsString()).length > 0);
	}

	/** A recording from the history plays back (160) with its data, movements and doctor's advice. */
	@Test
	public void recordingPlaysBackWithItsTraceAndAdvice() throws Exception {
		JkxContentActivity page = openHistory();
		list(page, R.id.health_records_list).performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(160, pageId(page));
		View play = top(page);
		assertEquals("2026-06-02 09:30:00 00:30 2次 李静 胎心率在正常范围内，请继续每日数胎动。", text(play, R.id.luzhi_time) + " "
				+ text(play, R.id.time_long) + " " + text(play, R.id.taidong) + " " + text(play, R.id.tv_doctor_name) + " "
				+ text(play, R.id.tv_doctor_advice));
		waitFor(() -> play.findViewById(R.id.play).isEnabled());
		tap(page, R.id.play);
		waitFor(() -> !"0BPM".equals(text(play, R.id.taixinlv)));
		assertTrue(text(play, R.id.taixinlv), text(play, R.id.taixinlv).matches("1[3-5]\\dBPM"));
	}

	/** A recording goes to a doctor of the user's signing (162, the doctor from 157), once. */
	@Test
	public void recordingIsSentToTheSignedDoctorOnce() throws Exception {
		JkxContentActivity page = openHistory();
		list(page, R.id.health_records_list).performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		tap(page, R.id.jkx_title_rights);
		assertEquals(162, pageId(page));
		assertEquals("28周6天 2026-05-20 20:10:00", text(top(page), R.id.yunzhou) + " " + text(top(page), R.id.luzhi_time));
		tap(page, R.id.send_to_doctor);
		assertEquals("请选择发送医生", ShadowToast.getTextOfLatestToast());
		tap(page, R.id.doctor_list);
		assertEquals(157, pageId(page));
		ListView doctors = list(page, R.id.choose_doctor_list);
		waitFor(() -> rows(doctors).size() == 3);
		doctors.performItemClick(null, 2, 2);
		tap(page, R.id.jkx_title_right_btn);
		assertEquals(162, pageId(page));
		assertEquals("李静", text(top(page), R.id.docotor_name));
		type(page, R.id.et_desc, "请帮忙看看");
		tap(page, R.id.send_to_doctor);
		waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(160, pageId(page));
		// Shown again, the history has it as sent.
		tap(page, R.id.jkx_title_left_btn);
		assertEquals(158, pageId(page));
		ListView history = list(page, R.id.health_records_list);
		waitFor(() -> "1".equals(((JkxQueryHeartDetectResponse) history.getAdapter().getItem(2)).getSEND_STATUS()));
		history.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		tap(page, R.id.jkx_title_rights);
		assertEquals("该记录已发送", ShadowToast.getTextOfLatestToast());
		assertEquals(160, pageId(page));
	}

	/** A recording without fetal movements shows none on the page that sends it. */
	@Test
	public void recordingWithoutMovementsIsSentWithNone() throws Exception {
		JkxContentActivity page = openHistory();
		list(page, R.id.health_records_list).performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		tap(page, R.id.jkx_title_rights);
		assertEquals(162, pageId(page));
		assertEquals("0", text(top(page), R.id.taidong));
	}

	/**
	 * The monitor home's own checks: no wired monitor plugged in, Bluetooth off (the app asks to
	 * switch it on), and a monitor that cannot be talked to (no name, so no protocol).
	 */
	@Test
	public void monitorHomeShowsTheAppsMessagesWhenNoMonitorCanBeUsed() throws Exception {
		JkxContentActivity page = openHistory();
		tap(page, R.id.jkx_title_rights);
		tap(page, R.id.button);
		assertEquals("请插入设备之后再连接!", ShadowToast.getTextOfLatestToast());
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		tap(page, R.id.button2);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(monitor).setName(null);
		tap(page, R.id.button2);
		ListView devices = list(page, R.id.lvBlueToothDevice);
		waitFor(() -> devices.getCount() == 1);
		devices.performItemClick(null, 0, 0);
		waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(159, pageId(page));
	}

	/** A monitor of the standard protocol (any name but JPD...) shows its heart rate too. */
	@Test
	public void standardProtocolMonitorShowsItsHeartRate() throws Exception {
		shadowOf(monitor).setName("LCeFM");
		JkxContentActivity page = openHistory();
		scan(page).performItemClick(null, 0, 0);
		waitFor(() -> pageId(page) == 161);
		View monitorPage = top(page);
		waitFor(() -> Integer.parseInt(text(monitorPage, R.id.tvConnectedState)) >= 130);
		// Left without recording, the monitor page goes back.
		tap(page, R.id.jkx_title_left_btn);
		assertEquals(159, pageId(page));
	}
}
