/*
 * Books through the hospital, department, doctor and time pages, checking each list against what
 * the test server serves. The helpers read a list's rows by asking its adapter for fresh row
 * views, so rows off screen count too, and tap rows by their adapter position with
 * performItemClick. Expected periods come from the server through periodsLeft rather than being
 * fixed, since other tests book numbers too. The home helper marks the saved area with "?" so it
 * can tell when the app has located and stored an area, and hospitals then overwrites it with a
 * fixed city. Popups are found as the application's latest popup window, so periods also returns
 * other popups, such as the filter.
 */
package com.obvavik.client.booking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.JkxLoginFragment;
import com.obvavik.client.fragment.JkxPatientVisitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTestBase {

	/** The periods of a schedule that the server still has numbers for, with how many (other tests book too). */
	private static Map<String, Integer> periodsLeft(String scheduleId) throws Exception {
		// A LinkedHashMap keeps the server's order, so its keys can be compared with the grid
		// column in order; each TIMES entry maps its NS_PERIOD2 text to its NS_SN count, and a
		// repeated text keeps its first place but takes the later count.
		Map<String, Integer> out = new LinkedHashMap<String, Integer>();
		call("queryHYPeriod", "{\"scheduleId\":\"" + scheduleId + "\"}").getAsJsonArray("TIMES").forEach(t -> out.put(
				t.getAsJsonObject().get("NS_PERIOD2").getAsString(), t.getAsJsonObject().get("NS_SN").getAsInt()));
		return out;
	}

	/** The home page, once it has saved the area it located. */
	private static JkxMainActivity home() throws Exception {
		SharedPreferences area = RuntimeEnvironment.getApplication().getSharedPreferences("tempProvinceName", Context.MODE_PRIVATE);
		// A marker value: the wait below holds until the app has written some other area_id, which
		// shows it has saved the area it located.
		area.edit().putString("area_id", "?").commit();
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		waitFor(() -> !"?".equals(area.getString("area_id", "")));
		return main;
	}

	/** Hospital choice from the home page, with 成都市 chosen as the area. */
	private static JkxContentActivity hospitals() throws Exception {
		JkxMainActivity main = home();
		RuntimeEnvironment.getApplication().getSharedPreferences("tempProvinceName", Context.MODE_PRIVATE).edit()
				.putString("area_id", "510100").putString("area_name", "成都市").putString("area_level", "2").commit();
		click(main, R.id.layout_reservation);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		// The chosen city has exactly three hospitals on the server.
		waitFor(() -> column(list(page, R.id.selectHospital_list), R.id.tv_hospital_name).size() == 3);
		return page;
	}

	/** The sources of a department of 四川大学华西医院. */
	private static JkxContentActivity sources(String top, String department) throws Exception {
		JkxContentActivity page = hospitals();
		clickRow(list(page, R.id.selectHospital_list), R.id.tv_hospital_name, "四川大学华西医院");
		waitFor(() -> column(list(page, R.id.left_listview), R.id.depart_name).contains(top));
		clickRow(list(page, R.id.left_listview), R.id.depart_name, top);
		clickRow(list(page, R.id.right_listview), R.id.depart_name, department);
		waitFor(() -> !column(list(page, R.id.mHYList), R.id.doctor_name).isEmpty());
		return page;
	}

	private static ListView list(JkxContentActivity page, int id) {
		// The id is looked up under top(page), not the whole activity.
		return (ListView) top(page).findViewById(id);
	}

	/** The text of a view id in each row of a list, as its adapter draws the rows. */
	private static List<String> column(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<String>();
		if (list == null || list.getAdapter() == null) {
			return out;
		}
		// Headers come first and footers last in a ListView's count; with one header, three
		// hospitals and one footer the count is 5, so first is 1, last is 4 and rows 1 to 3 are
		// read.
		int first = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
		int last = list.getCount() - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
		for (int i = first; i < last; i++) {
			// A null convertView makes the adapter build a new row each time, so the text is what
			// the adapter binds, whether or not the row is on screen.
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Taps the row whose view id shows the text. */
	private static void clickRow(AdapterView<?> list, int id, String text) {
		// The text must be in the column; its index there skips headers, so the header count is
		// added back to get the adapter position, e.g. the second hospital under one header is
		// position 2.
		int position = column(list, id).indexOf(text) + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		// The clicked view is a freshly built row, and the position doubles as the row id passed
		// to the listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Runs what the click posted on the main looper before the caller checks the page.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view of a row of a list: the row is drawn and its view clicked. */
	private static void clickInRow(ListView list, int rowId, String text, int id) {
		int position = column(list, rowId).indexOf(text) + list.getHeaderViewsCount();
		// The row's own child is clicked, so the listener the adapter bound to that child answers,
		// not the list's item listener.
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The period chooser once the server's periods are in. */
	private static PopupWindow periods() throws Exception {
		// Both must hold: the latest popup may be an earlier one that is no longer showing.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Logs the seeded user in on the login page the app opened. */
	private static void logIn(JkxContentActivity page) throws Exception {
		// Waits for the login fragment to be the navigator's top for 3, then fills the seeded
		// account's fields.
		waitFor(() -> FragmentNavigator.from(page).getTopFragment(3) instanceof JkxLoginFragment);
		((TextView) top(page).findViewById(R.id.edit_account)).setText("13800000001");
		((TextView) top(page).findViewById(R.id.edit_password)).setText("123456");
		tap(page, R.id.login_entry);
	}

	@Test
	public void hospitalChoiceListsTheAreasHospitalsAndSearchesThem() throws Exception {
		JkxContentActivity page = hospitals();
		ListView list = list(page, R.id.selectHospital_list);
		// The three hospitals of the fixed city in the server's order; the first one's row also
		// shows its booking count.
		assertEquals(Arrays.asList("四川大学华西医院", "成都市第二人民医院", "成都市妇女儿童中心医院"), column(list, R.id.tv_hospital_name));
		assertEquals("预约1286次", column(list, R.id.tv_count).get(0));
		((TextView) top(page).findViewById(R.id.search)).setText("妇女");
		waitFor(() -> column(list, R.id.tv_hospital_name).equals(Arrays.asList("成都市妇女儿童中心医院")));
	}

	@Test
	public void hospitalDepartmentDoctorAndTimeLeadToTheVisitPage() throws Exception {
		JkxContentActivity page = hospitals();
		clickRow(list(page, R.id.selectHospital_list), R.id.tv_hospital_name, "四川大学华西医院");
		assertEquals("四川大学华西医院", text(top(page), R.id.hospital_name));
		waitFor(() -> column(list(page, R.id.left_listview), R.id.depart_name).size() == 5);
		assertEquals(Arrays.asList("内科", "外科", "妇儿科", "五官科", "皮肤性病科"), column(list(page, R.id.left_listview), R.id.depart_name));
		// Before any top department is tapped, the right list already holds a single department.
		assertEquals(Arrays.asList("消化内科"), column(list(page, R.id.right_listview), R.id.depart_name));
		clickRow(list(page, R.id.right_listview), R.id.depart_name, "消化内科");
		ListView sources = list(page, R.id.mHYList);
		waitFor(() -> column(sources, R.id.doctor_name).equals(Arrays.asList("李明华", "王芳")));
		clickInRow(sources, R.id.doctor_name, "李明华", R.id.hy_time);
		PopupWindow periods = periods();
		GridView grid = (GridView) periods.getContentView().findViewById(R.id.gridview);
		// 李明华's first source is schedule 1, tomorrow morning.
		assertEquals(new ArrayList<String>(periodsLeft("1").keySet()), column(grid, R.id.period));
		assertEquals("25元", text(periods.getContentView(), R.id.price));
		// Choosing the first period asks for a login first, and only then opens the visit page.
		clickRow(grid, R.id.period, column(grid, R.id.period).get(0));
		logIn(page);
		waitFor(() -> FragmentNavigator.from(page).getTopFragment(3) instanceof JkxPatientVisitFragment);
		assertEquals("李明华", text(top(page), R.id.doctor_name));
	}

	@Test
	public void visitAtAHospitalTakingCardsChoosesTheCardOnPage131() throws Exception {
		JkxContentActivity page = sources("内科", "消化内科");
		clickInRow(list(page, R.id.mHYList), R.id.doctor_name, "李明华", R.id.hy_time);
		GridView grid = (GridView) periods().getContentView().findViewById(R.id.gridview);
		clickRow(grid, R.id.period, column(grid, R.id.period).get(0));
		logIn(page);
		waitFor(() -> FragmentNavigator.from(page).getTopFragment(3) instanceof JkxPatientVisitFragment);
		// This hospital's visit page shows the card row; tapping it opens page 131, where the
		// user's one card is listed and, when tapped, copied back onto the visit page.
		assertEquals(View.VISIBLE, top(page).findViewById(R.id.card_if_display).getVisibility());
		tap(page, R.id.card_popup_click);
		assertEquals(131, pageId(page));
		waitFor(() -> column(list(page, R.id.mFamilyMemberList), R.id.card_NO).equals(Arrays.asList("MC0001")));
		clickRow(list(page, R.id.mFamilyMemberList), R.id.card_NO, "MC0001");
		assertEquals("MC0001", text(top(page), R.id.medical_cardNO));
	}

	@Test
	public void hospitalDetailsShowWhatTheServerHolds() throws Exception {
		JkxContentActivity page = hospitals();
		clickRow(list(page, R.id.selectHospital_list), R.id.tv_hospital_name, "成都市妇女儿童中心医院");
		tap(page, R.id.detail);
		waitFor(() -> "成都市妇女儿童中心医院".equals(text(top(page), R.id.hospital_name)));
		assertEquals("三级甲等", text(top(page), R.id.hospital_level));
		// Level and departments are the detail values the server holds for this hospital.
		assertEquals("儿科、妇产科", text(top(page), R.id.depart_name));
	}

	@Test
	public void homeShortcutListsTheDepartmentsDoctorsOfEveryHospital() throws Exception {
		// Built without pinning an area, so the shortcut's list spans hospitals of more than one
		// city.
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.erke);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		assertEquals("儿科", text(top(page), R.id.jkx_title_center));
		ListView sources = list(page, R.id.mHYList);
		waitFor(() -> column(sources, R.id.doctor_name).equals(Arrays.asList("陈静", "何晓", "马丽", "赵敏", "钱鹏", "孙悦")));
		assertEquals(Arrays.asList("四川大学华西医院", "成都市妇女儿童中心医院", "合肥市第一人民医院", "合肥市第一人民医院",
				"合肥市第一人民医院", "合肥市第一人民医院"), column(sources, R.id.rb_start));
	}

	@Test
	public void fullSourceOffersNoPeriodToBook() throws Exception {
		JkxContentActivity page = sources("内科", "消化内科");
		// 王芳's first source is full: the chooser opens with its empty notice.
		clickInRow(list(page, R.id.mHYList), R.id.doctor_name, "王芳", R.id.hy_time);
		View periods = periods().getContentView();
		// The full source opens a chooser whose grid holds no period.
		assertEquals(0, ((GridView) periods.findViewById(R.id.gridview)).getCount());
		assertEquals(View.VISIBLE, periods.findViewById(R.id.search_empty).getVisibility());
	}

	@Test
	public void titleFilterKeepsTheDoctorsOfThatTitle() throws Exception {
		JkxContentActivity page = sources("内科", "消化内科");
		tap(page, R.id.filter);
		// The latest showing popup here is the title filter, not a period chooser.
		PopupWindow filter = periods();
		((RadioButton) filter.getContentView().findViewById(3)).setChecked(true);
		for (View v : filter.getContentView().getTouchables()) {
			if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
				v.performClick();
			}
		}
		ListView sources = list(page, R.id.mHYList);
		// Only one doctor of that title remains in the source list.
		waitFor(() -> column(sources, R.id.doctor_name).equals(Arrays.asList("王芳")));
	}

	@Test
	public void sourceDetailShowsTheScheduleAndOtherDoctors() throws Exception {
		JkxContentActivity page = sources("内科", "消化内科");
		// The row's more view opens the source detail, whose view is kept for the checks below.
		clickInRow(list(page, R.id.mHYList), R.id.doctor_name, "李明华", R.id.more);
		View detail = top(page);
		assertEquals("李明华", text(detail, R.id.doctor_name));
		waitFor(() -> "王芳".equals(text(top(page), R.id.tuijian_doctor_name)));
		GridView week = (GridView) detail.findViewById(R.id.gridview);
		// Waits until the schedule grid's adapter holds its 16 cells before a cell is built and
		// tapped.
		waitFor(() -> week.getCount() == 16);
		// Tomorrow morning (cell 1) has numbers; it opens the periods of that source.
		week.getAdapter().getView(1, null, week).findViewById(R.id.order).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The periods shown for that cell must match what the server still has for schedule 1.
		assertEquals(new ArrayList<String>(periodsLeft("1").keySet()),
				column((GridView) periods().getContentView().findViewById(R.id.gridview), R.id.period));
		// The other doctor taken from the bottom shows her own specialties in place of his.
		detail.findViewById(R.id.tuijian).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("王芳", text(detail, R.id.doctor_name));
		// The container zhengzhuangArray then holds two children.
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.zhengzhuangArray)).getChildCount());
	}
}
