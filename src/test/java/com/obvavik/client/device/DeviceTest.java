package com.obvavik.client.device;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTestBase {

	private ActivityController<JkxMainActivity> controller;

	private JkxMainActivity signIn(String phone) throws Exception {
		controller = Robolectric.buildActivity(JkxMainActivity.class).setup();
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

	@org.junit.Before
	public void monitor() throws Exception {
		java.lang.reflect.Field f = com.daltalix.device.DeviceController.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter.getRemoteDevice(com.daltalix.device.scan.DeviceScanner.MONITOR_ADDRESS)).setName("JPD100");
		com.daltalix.coreservice.BluetoothService service = Robolectric.setupService(com.daltalix.coreservice.BluetoothService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, com.daltalix.coreservice.BluetoothService.class), new com.daltalix.coreservice.ServiceBinder(service));
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	private static void printTree(View v, String indent) {
		System.out.println("TREE " + indent + v.getClass().getSimpleName() + (v instanceof TextView ? " " + ((TextView) v).getText() : ""));
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) printTree(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
	}

	private static View top(JkxContentActivity page) {
		return FragmentNavigator.from(page).getTopFragment(3).getView();
	}

	@Test
	public void heart() throws Exception {
		JkxMainActivity main = signIn("13800000008");
		for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) System.out.println("OLD " + i + " " + i.getExtras());
		click(main, R.id.jkx_news);
		click(main, R.id.rl_health_record);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		click(page, R.id.health_heart);
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		ListView list = (ListView) top(page).findViewById(R.id.health_records_list);
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("REC " + ((TextView) row.findViewById(R.id.tv_date)).getText() + " " + ((TextView) row.findViewById(R.id.pingjunzhi)).getText()+ " " + ((TextView) row.findViewById(R.id.taidong_times)).getText()+ " " + ((TextView) row.findViewById(R.id.advice)).getText());
		}
		top(page).findViewById(R.id.jkx_title_rights).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		top(page).findViewById(R.id.button).performClick();
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		top(page).findViewById(R.id.button2).performClick();
		ListView devices = (ListView) top(page).findViewById(R.id.lvBlueToothDevice);
		waitFor(() -> devices.getCount() == 1);
		devices.performItemClick(null, 0, 0);
		waitFor(() -> FragmentNavigator.from(page).getCurrentPageId() == 161);
		View rec = top(page);
		TextView rate = (TextView) rec.findViewById(R.id.tvConnectedState);
		waitFor(() -> rate.getText().length() > 1);
		System.out.println("RATE " + rate.getText());
		if (Boolean.getBoolean("leave")) {
			rec.findViewById(R.id.jkx_title_left_btn).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
			return;
		}
		rec.findViewById(R.id.start).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		rec.findViewById(R.id.btnFetalMovement).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		System.out.println("TIME " + ((TextView) rec.findViewById(R.id.tvTime)).getText() + " moves " + ((TextView) rec.findViewById(R.id.taidong_times)).getText());
		rec.findViewById(R.id.stop).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		System.out.println("POPUP " + popup + " " + popup.isShowing());
		printTree(popup.getContentView(), "");
		android.view.ViewGroup panel = (android.view.ViewGroup) popup.getContentView();
		panel.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.widget.PopupWindow picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		printTree(picker.getContentView(), "");
		android.view.ViewGroup root = (android.view.ViewGroup) picker.getContentView();
		android.view.ViewGroup wheels = (android.view.ViewGroup) root.getChildAt(1);
		((android.widget.NumberPicker) wheels.getChildAt(0)).setValue(32);
		((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("WEEKS " + ((TextView) panel.getChildAt(1)).getText());
		((android.view.ViewGroup) panel.getChildAt(2)).getChildAt(1).performClick();
		waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		ListView list2 = (ListView) top(page).findViewById(R.id.health_records_list);
		waitFor(() -> list2.getCount() - list2.getHeaderViewsCount() - list2.getFooterViewsCount() == 3);
		for (int i = list2.getHeaderViewsCount(); i < list2.getCount() - list2.getFooterViewsCount(); i++) {
			View row = list2.getAdapter().getView(i, null, list2);
			System.out.println("REC " + ((TextView) row.findViewById(R.id.tv_date)).getText() + " " + ((TextView) row.findViewById(R.id.pingjunzhi)).getText()+ " " + ((TextView) row.findViewById(R.id.taidong_times)).getText()+ " " + ((TextView) row.findViewById(R.id.advice)).getText());
		}
		list2.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		View play = top(page);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		for (int id : new int[] {R.id.time_long, R.id.taixinlv, R.id.taidong, R.id.luzhi_time, R.id.sum_play_time})
			System.out.println("PLAY " + ((TextView) play.findViewById(id)).getText());
		play.findViewById(R.id.play).performClick();
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		for (int id : new int[] {R.id.taixinlv, R.id.current_play_time})
			System.out.println("PLAY " + ((TextView) play.findViewById(id)).getText());
		play.findViewById(R.id.jkx_title_rights).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		View send = top(page);
		for (int id : new int[] {R.id.yunzhou, R.id.luzhi_time, R.id.time_long, R.id.taidong})
			System.out.println("SEND " + ((TextView) send.findViewById(id)).getText());
		send.findViewById(R.id.send_to_doctor).performClick();
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		send.findViewById(R.id.doctor_list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		ListView doctors = (ListView) top(page).findViewById(R.id.choose_doctor_list);
		waitFor(() -> doctors.getCount() > 2);
		doctors.performItemClick(doctors.getAdapter().getView(2, null, doctors), 2, 2);
		top(page).findViewById(R.id.jkx_title_right_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		System.out.println("DOC " + ((TextView) send.findViewById(R.id.docotor_name)).getText());
		((TextView) send.findViewById(R.id.et_desc)).setText("请帮忙看看");
		send.findViewById(R.id.send_to_doctor).performClick();
		waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
	}

	@Test
	public void explore() throws Exception {
		JkxMainActivity main = signIn("13800000001");
		for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) System.out.println("OLD " + i + " " + i.getExtras());
		click(main, R.id.wise_bind);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		ListView list = (ListView) page.findViewById(R.id.wise_bind_list);
		waitFor(() -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 1);
		System.out.println("COUNT " + list.getAdapter().getCount());
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("ROW " + ((TextView) row.findViewById(R.id.month)).getText());
		}
		View month = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		ListView items = (ListView) month.findViewById(R.id.lv_contain);
		View item = items.getAdapter().getView(0, null, items);
		System.out.println("ITEM " + ((TextView) item.findViewById(R.id.name)).getText() + " " + ((TextView) item.findViewById(R.id.device)).getText());
		items.performItemClick(item, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		View top = FragmentNavigator.from(page).getTopFragment(3).getView();
		System.out.println("DETAIL " + ((TextView) top.findViewById(R.id.juminName)).getText() + " " + ((TextView) top.findViewById(R.id.ReceiveMan)).getText()+ " " + ((TextView) top.findViewById(R.id.sex)).getText());
		top.findViewById(R.id.cancel_bind).performClick();
		waitFor(() -> "成功解除绑定".equals(ShadowToast.getTextOfLatestToast()));
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		click(page, R.id.bind_select);
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		View bind = FragmentNavigator.from(page).getTopFragment(3).getView();
		((TextView) bind.findViewById(R.id.device_id)).setText("GL3000");
		bind.findViewById(R.id.tv_device_type).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("TYPE " + ((TextView) bind.findViewById(R.id.tv_device_type)).getText());
		bind.findViewById(R.id.selectResident).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		ListView members = (ListView) page.findViewById(R.id.friends_list);
		waitFor(() -> members.getCount() > 2);
		for (int i = 0; i < members.getCount(); i++) {
			View r = members.getAdapter().getView(i, null, members);
			TextView n = (TextView) r.findViewById(R.id.name);
			System.out.println("MEMBER " + i + " " + (n == null ? null : n.getText()));
		}
		members.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		System.out.println("RESIDENT " + ((TextView) bind.findViewById(R.id.residentName)).getText());
		bind.findViewById(R.id.rl_relation_name).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView members2 = (ListView) FragmentNavigator.from(page).getTopFragment(3).getView().findViewById(R.id.friends_list);
		waitFor(() -> members2.getCount() > 2);
		members2.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("RELATION " + ((TextView) bind.findViewById(R.id.tv_relation)).getText());
		bind.findViewById(R.id.Confirm).performClick();
		waitFor(() -> FragmentNavigator.from(page).getCurrentPageId() == 189);
		View fin = FragmentNavigator.from(page).getTopFragment(3).getView();
		System.out.println("FIN " + ((TextView) fin.findViewById(R.id.SFcode)).getText() + " " + ((TextView) fin.findViewById(R.id.ReceiveMan)).getText() + " " + ((TextView) fin.findViewById(R.id.DeviceCode)).getText()+ " " + ((TextView) fin.findViewById(R.id.BindTime)).getText());
		fin.findViewById(R.id.jkx_title_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("PAGE " + FragmentNavigator.from(page).getCurrentPageId());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		System.out.println("LIST " + list.getCount() + " " + (list == FragmentNavigator.from(page).getTopFragment(3).getView().findViewById(R.id.wise_bind_list)));
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("ROW " + ((TextView) row.findViewById(R.id.month)).getText());
		}
	}
}
