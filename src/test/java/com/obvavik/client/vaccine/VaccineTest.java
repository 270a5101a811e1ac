/*
 * Drives the vaccination and immunization pages of the app under Robolectric, asserting what each
 * page shows and which page follows each tap. Each test signs in through signIn, which posts a
 * login and a user-info request and writes the session and user fields into the application's
 * shared data store. It then opens a home page in a content screen and walks on by taps, polling
 * with waitFor until asynchronous replies have reached the views. The helpers row, clickRow, pick
 * and inPopup find list rows by their text, click them, set picker wheels and locate views in the
 * newest popup. Tests depend on the babies, cards, clinics and appointments the post endpoints
 * already hold for the account.
 */
package com.obvavik.client.vaccine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvavik.client.AppTestBase;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Vaccination (117...119, 191...193) and immunization (194...204). No screen of the app opens the
 * two homes, 117 and 199, so each test opens one in a content screen as handleFragmentAction(998,
 * page) would; the pages after it are reached by the app's own taps.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccineTest extends AppTestBase {

	/**
	 * Returns the application's own data store rather than a copy, so a test can later overwrite
	 * its sessionId and the pages see the change, as the clinic test does.
	 */
	private static UserInfo signIn() throws Exception {
		// The login reply's session id is sent with getUserInfo; if the reply lacks mSessionId,
		// Gson's get yields null and getAsString throws, so the test fails here rather than on a
		// later page.
		String session = post("login", "{\"userName\":\"13800000001\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}", null)
				.get("mSessionId").getAsString();
		JsonObject info = post("getUserInfo", "{}", session);
		UserInfo user = ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore();
		user.sessionId = session;
		user.name = info.get("mUserName").getAsString();
		user.sfCard = info.get("mUserSfcard").getAsString();
		// The login page marks the user signed in for the pages that ask.
		RuntimeEnvironment.getApplication().getSharedPreferences("xmpp_login_config", 0).edit()
				.putBoolean("isLoingRunning", true).commit();
		return user;
	}

	/** The row of a list whose view id shows the text, as the list's position (after its headers). */
	private static int row(ListView list, int id, String shown) {
		// Each adapter position is inflated afresh with getView and no recycled view, and the
		// first position whose view of that id shows exactly the text wins. For example, a text in
		// rows 3 and 5 gives 3. Rows whose layout lacks the id are skipped by the null check, so
		// header rows of another layout never match. With no match the result is -1.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (v != null && v.findViewById(id) != null && shown.equals(text(v, id))) {
				return i;
			}
		}
		return -1;
	}

	private static void clickRow(ListView list, int position) {
		// performItemClick with a null view only reaches listeners that read the position, and the
		// id passed equals it. Idling the main looper afterwards runs the page switch posted by
		// the click before the caller asserts the new page.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view of that id in the popup window showing last, once one holding it shows. */
	private static View inPopup(int id) throws Exception {
		// Polls until the newest popup is showing and contains the id, so an older popup lacking
		// that view, or one not yet shown, is not accepted. The popup is then looked up again for
		// the view.
		waitFor(() -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
		});
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private static void enter(JkxContentActivity page, int id, String text) {
		((TextView) top(page).findViewById(id)).setText(text);
	}

	/** Turns the wheels of the picker showing last to the values and confirms. */
	private static void pick(int... values) throws Exception {
		// Collects the latest popup's views breadth-first, keeping NumberPickers in the order met
		// and the button labelled 确定. The i-th value goes to the i-th wheel, so pick(1, 2) sets
		// wheel 0 to 1 and wheel 1 to 2 and leaves any later wheel as it is.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		List<NumberPicker> wheels = new ArrayList<NumberPicker>();
		Button confirm = null;
		List<View> views = new ArrayList<View>();
		views.add(popup.getContentView());
		// The list grows while it is walked, which is why an index loop is used; a for-each
		// iterator would throw ConcurrentModificationException on the first add.
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(i);
			if (v instanceof NumberPicker) {
				wheels.add((NumberPicker) v);
			} else if (v instanceof ViewGroup) {
				for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
					views.add(((ViewGroup) v).getChildAt(j));
				}
			}
			// Checked for every view, apart from the ViewGroup branch, since a Button is not a
			// ViewGroup and would otherwise be passed over.
			if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) {
				confirm = (Button) v;
			}
		}
		for (int i = 0; i < values.length; i++) {
			wheels.get(i).setValue(values[i]);
		}
		confirm.performClick();
		// Runs the picker's posted result on the page, so the chosen value shows before the next
		// tap.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String toast() {
		// Null until some toast has been shown in this test.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the immunization home (199) and waits for the first baby. */
	private static JkxContentActivity immunizationHome() throws Exception {
		// Waits for the first baby's name, so callers start after the baby list has loaded.
		JkxContentActivity page = openPage(199);
		View home = top(page);
		waitFor(() -> "张小宇".equals(text(home, R.id.tv_baby_name)));
		return page;
	}

	@Test
	public void vaccinationHomeShowsTheNewestBabyWithItsNextDoseAndTheBabyIsEdited() throws Exception {
		signIn();
		JkxContentActivity page = openPage(117);
		View home = top(page);
		// The home opens on the newest baby once its data arrives.
		waitFor(() -> "张小雨".equals(text(home, R.id.baby_name)));
		assertEquals("建议下次接种时间:2020-03-15", text(home, R.id.babyWarning));
		tap(page, R.id.edit_baby);
		// Tapping edit switches to page 118 at once, with no wait needed.
		assertEquals(118, pageId(page));
		assertEquals("编辑宝宝信息", text(top(page), R.id.jkx_title_center));
		assertEquals("张小雨", text(top(page), R.id.name));
		enter(page, R.id.name, "张雨涵");
		tap(page, R.id.btn_OK);
		// Saving shows the success toast and returns to 117. The same home view captured before
		// the edit is then updated with the new name.
		waitFor(() -> "绑定成功".equals(toast()) && pageId(page) == 117);
		waitFor(() -> "张雨涵".equals(text(home, R.id.baby_name)));
	}

	@Test
	public void babyWithoutBirthdayIsRefusedByTheFormThenBoundWithIt() throws Exception {
		String session = signIn().sessionId;
		// Removing both babies of the account leaves the home with none, so it offers adding one.
		post("deleteBaby", "{\"id\":\"1\"}", session);
		post("deleteBaby", "{\"id\":\"2\"}", session);
		JkxContentActivity page = openPage(117);
		View home = top(page);
		waitFor(() -> home.findViewById(R.id.add_baby_invisible).getVisibility() == View.GONE);
		tap(page, R.id.if_add_baby_visible);
		assertEquals("绑定宝宝信息", text(top(page), R.id.jkx_title_center));
		enter(page, R.id.name, "张小乐");
		tap(page, R.id.btn_OK);
		// The empty birthday is refused with a toast and no wait, and the form stays on 118.
		assertEquals("请输入出生日期", toast());
		assertEquals(118, pageId(page));
		tap(page, R.id.date);
		// The wheels are year, month and day. The warning checked below shows that the month wheel
		// holds the calendar month, not a zero-based index.
		pick(2025, 10, 8);
		tap(page, R.id.btn_OK);
		waitFor(() -> "绑定成功".equals(toast()) && pageId(page) == 117);
		waitFor(() -> "张小乐".equals(text(home, R.id.baby_name)));
		assertEquals("建议下次接种时间:2025-10-08", text(home, R.id.babyWarning));
	}

	@Test
	public void cardIsBoundToTheBabyOnTheVaccinationHomeUnlessAnotherBabyHasIt() throws Exception {
		signIn();
		JkxContentActivity page = openPage(117);
		waitFor(() -> "张小雨".equals(text(top(page), R.id.baby_name)));
		tap(page, R.id.vaccination_info);
		assertEquals(191, pageId(page));
		View card = top(page);
		// The card page reports that the baby has no card yet.
		waitFor(() -> "该宝宝尚未绑定接种卡".equals(toast()));
		tap(page, R.id.bind_code);
		assertEquals(192, pageId(page));
		assertEquals("张小雨", text(top(page), R.id.name));
		enter(page, R.id.vaccination_code, "5101042016000123");
		tap(page, R.id.btn_OK);
		// A code held by another baby is refused, and the bind page stays open for another try.
		waitFor(() -> "该接种卡已被其他宝宝绑定".equals(toast()));
		assertEquals(192, pageId(page));
		enter(page, R.id.vaccination_code, "5101042020000456");
		tap(page, R.id.btn_OK);
		waitFor(() -> "绑定成功".equals(toast()) && pageId(page) == 191);
		// The card view captured before binding shows the new code after the return to 191.
		waitFor(() -> "5101042020000456".equals(text(card, R.id.vaccination_card_code)));
		assertEquals("张小雨", text(card, R.id.child_name));
	}

	@Test
	public void inoculationOnTheBabysCardOpensInDetail() throws Exception {
		signIn();
		// Only the ID is set. The card page is shown over the vaccination home with that baby as
		// its argument.
		JkxBabyInfoResponse baby = new JkxBabyInfoResponse();
		baby.setID("1");
		Bundle args = new Bundle();
		args.putSerializable("vaccination_babay_info", baby);
		JkxContentActivity page = openPage(117);
		page.showFragment(191, args);
		shadowOf(Looper.getMainLooper()).idle();
		ListView shots = (ListView) top(page).findViewById(R.id.finddoctor_list);
		// Waits for the adapter to exist as well, since the list has none until the reply arrives.
		waitFor(() -> shots.getAdapter() != null && shots.getAdapter().getCount() == 4);
		clickRow(shots, 0);
		assertEquals(193, pageId(page));
		View shot = top(page);
		assertEquals("乙肝疫苗", text(shot, R.id.vaccination_name));
		assertEquals("第1剂", text(shot, R.id.icon_jzjc));
		assertEquals("2016-09-01", text(shot, R.id.date));
		assertEquals(View.VISIBLE, shot.findViewById(R.id.free).getVisibility());
	}

	@Test
	public void immunizationHomeShowsEachBabyWithItsBookedAppointment() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		View home = top(page);
		// The first baby has a booked appointment, so the appointment block shows with its clinic.
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_yuyue_record).getVisibility());
		assertEquals("武侯区预防接种门诊", text(home, R.id.tv_hospital_name));
		// Next moves the same home view to the second baby, whose appointment block is hidden.
		click(page, R.id.bt_next);
		assertEquals("张小雨", text(home, R.id.tv_baby_name));
		assertEquals(View.GONE, home.findViewById(R.id.ll_yuyue_record).getVisibility());
	}

	/** On the add page: the bind way (0 mother's ID card, 1 baby code, 2 bar code), its value and the birthday, then 确定. */
	private static void lookUp(JkxContentActivity page, int way, String value, int year, int month, int day) throws Exception {
		// Each pick acts on the newest popup, so each tap must open its picker before pick runs,
		// and the confirm only comes after both pickers.
		tap(page, R.id.ll_bind);
		pick(way);
		enter(page, R.id.tv_bind_way, value);
		tap(page, R.id.ll_date_birth);
		pick(year, month, day);
		tap(page, R.id.bt_confirm);
	}

	@Test
	public void babyFoundInTheRegisterIsAddedAndShownOnTheHome() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		tap(page, R.id.jkx_title_right_btn);
		assertEquals(200, pageId(page));
		lookUp(page, 1, "510107025000789", 2025, 10, 8);
		View form = top(page);
		waitFor(() -> "张小乐".equals(text(form, R.id.tv_baby_name)));
		assertEquals("李秀英", text(form, R.id.mother_name));
		tap(page, R.id.jkx_title_right_btn);
		waitFor(() -> pageId(page) == 199);
		View home = top(page);
		// Each poll attempt steps the baby pager forward and checks the name, until the added baby
		// shows.
		waitFor(() -> {
			click(page, R.id.bt_next);
			click(page, R.id.bt_next);
			return "张小乐".equals(text(home, R.id.tv_baby_name));
		});
	}

	@Test
	public void babyNotInTheRegisterOrAlreadyAddedOrBornLaterThanTodayIsRefused() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		tap(page, R.id.jkx_title_right_btn);
		// A birthday after today is refused on the page itself, so the toast is there at once.
		lookUp(page, 1, "510107025000789", 2099, 1, 1);
		assertEquals("宝宝出生日期不能大于当前日期", toast());
		// Off by one day from the register's birthday, the lookup finds nothing.
		lookUp(page, 1, "510107025000789", 2025, 10, 9);
		waitFor(() -> "未查询到宝宝信息，请核对后重试".equals(toast()));
		// Way 0 looks up by the mother's ID card and finds a baby the account already holds, which
		// adding then refuses while staying on 200.
		lookUp(page, 0, "510104198205201226", 2016, 9, 1);
		View form = top(page);
		waitFor(() -> "张小宇".equals(text(form, R.id.tv_baby_name)));
		tap(page, R.id.jkx_title_right_btn);
		waitFor(() -> "该宝宝已添加".equals(toast()));
		assertEquals(200, pageId(page));
	}

	@Test
	public void babyDeletedFromItsDetailLeavesMyBabies() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		click(page, R.id.iv_my_baby);
		assertEquals(202, pageId(page));
		ListView babies = (ListView) top(page).findViewById(R.id.friends_list);
		waitFor(() -> row(babies, R.id.fridens_name, "张小雨") >= 0);
		clickRow(babies, row(babies, R.id.fridens_name, "张小雨"));
		assertEquals(201, pageId(page));
		assertEquals("女", text(top(page), R.id.tv_baby_sex));
		tap(page, R.id.bt_delete);
		// Confirms the delete dialog through its positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除宝宝信息成功".equals(toast()));
		// The list object captured earlier is reused, and it is reloaded once the page returns to
		// 202.
		waitFor(() -> pageId(page) == 202 && row(babies, R.id.fridens_name, "张小雨") < 0 && row(babies, R.id.fridens_name, "张小宇") >= 0);
	}

	@Test
	public void vaccinationRecordListsTheBabysInoculationsByYear() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		click(page, R.id.iv_vaccination_record);
		assertEquals(203, pageId(page));
		ListView shots = (ListView) top(page).findViewById(R.id.hospital_list);
		waitFor(() -> shots.getAdapter().getCount() == 4);
		// Row 0 carries its year, so the list groups shots by year.
		View first = shots.getAdapter().getView(0, null, shots);
		assertEquals("2016", text(first, R.id.tv_year));
		assertEquals("乙肝疫苗", text(first, R.id.tv_vaccine));
		assertEquals("第1剂", text(first, R.id.tv_times));
		assertEquals("脊灰疫苗", text(shots.getAdapter().getView(3, null, shots), R.id.tv_vaccine));
	}

	@Test
	public void babyRecordShowsTheRegisterEntryOrTheServersMessageWhenThereIsNone() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		click(page, R.id.iv_vaccination_records);
		assertEquals(204, pageId(page));
		View record = top(page);
		waitFor(() -> "接种卡编码：510107016000123".equals(text(record, R.id.tv_code)));
		assertEquals("李秀英", text(record, R.id.tv_mother));
		assertEquals("阴性", text(record, R.id.tv_motherhb));
		assertEquals("3.4kg", text(record, R.id.tv_birthweight));
		assertEquals("5101042016000123 成都市第一中学 成都市规划设计院",
				text(record, R.id.tv_cardno) + " " + text(record, R.id.tv_mother_corp) + " " + text(record, R.id.tv_father_corp));
		// Back on the home, the next baby has no record, so the server's message comes as a toast.
		page.backOrFinish();
		shadowOf(Looper.getMainLooper()).idle();
		click(page, R.id.bt_next);
		click(page, R.id.iv_vaccination_records);
		waitFor(() -> "暂无该宝宝的接种档案".equals(toast()));
	}

	@Test
	public void vaccineEncyclopediaListsThePlanOfTheBabyWithTheDosesGiven() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		click(page, R.id.iv_vaccination_encyclopedia);
		assertEquals(119, pageId(page));
		ListView plan = (ListView) top(page).findViewById(R.id.rh_vaccination_list);
		waitFor(() -> plan.getAdapter().getCount() > 20);
		View birth = plan.getAdapter().getView(1, null, plan);
		assertEquals("出生", text(birth, R.id.age));
		assertEquals("接种时间:2016-09-01", text(birth, R.id.vaccination_time));
		assertEquals(View.VISIBLE, birth.findViewById(R.id.ifmust).getVisibility());
		// Found by its age text rather than by a fixed position. Its shot carries no required
		// marker.
		int fourMonths = row(plan, R.id.age, "4月龄");
		assertEquals("接种时间:2017-01-01", text(plan.getAdapter().getView(fourMonths, null, plan), R.id.vaccination_time));
		assertEquals(View.GONE, plan.getAdapter().getView(fourMonths, null, plan).findViewById(R.id.ifmust).getVisibility());
	}

	/** The clinic list (195) also renews an expired session with the saved login and lists. */
	@Test
	public void babyBookedBeforeIsBookedAgainAtThatClinicThenAnotherClinicIsChosen() throws Exception {
		// Stores the login the clinic list uses to renew the session.
		saveLogin("13800000001", "123456");
		UserInfo user = signIn();
		JkxContentActivity page = immunizationHome();
		click(page, R.id.iv_yuyue);
		waitFor(() -> pageId(page) == 194 && "武侯区预防接种门诊".equals(text(top(page), R.id.vaccination_area_name)));
		// An invalid session set before the clinic list loads makes the list request renew it,
		// which the check after the list appears confirms.
		user.sessionId = "expired";
		tap(page, R.id.jkx_title_right);
		assertEquals(195, pageId(page));
		ListView clinics = (ListView) top(page).findViewById(R.id.selectHospital_list);
		waitFor(() -> row(clinics, R.id.tv_hospital_name, "合肥市妇幼保健院接种门诊") >= 0);
		assertTrue(!"expired".equals(user.sessionId));
		clickRow(clinics, row(clinics, R.id.tv_hospital_name, "合肥市妇幼保健院接种门诊"));
		waitFor(() -> pageId(page) == 194 && "合肥市妇幼保健院接种门诊".equals(text(top(page), R.id.vaccination_area_name)));
		GridView days = (GridView) top(page).findViewById(R.id.gridview);
		// The clinic's calendar holds 16 day cells.
		waitFor(() -> days.getAdapter().getCount() == 16);
		// The day's order button opens a popup of periods, and choosing one opens the booking form
		// 196 for the current baby.
		days.getAdapter().getView(2, null, days).findViewById(R.id.order).performClick();
		GridView periods = (GridView) inPopup(R.id.gridview);
		periods.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(196, pageId(page));
		assertEquals("张小宇", text(top(page), R.id.baby_name));
		assertEquals("合肥市妇幼保健院接种门诊", text(top(page), R.id.vaccination_area_name));
	}

	@Test
	public void appointmentOfTheBabyIsListedAndCancelledFromItsDetail() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		click(page, R.id.tv_more);
		assertEquals(198, pageId(page));
		ListView orders = (ListView) top(page).findViewById(R.id.make_order_list);
		waitFor(() -> row(orders, R.id.Resident_name, "接种人:张小宇") >= 0);
		clickRow(orders, row(orders, R.id.Resident_name, "接种人:张小宇"));
		assertEquals(197, pageId(page));
		View order = top(page);
		waitFor(() -> "2026-12-28 08:00-09:00".equals(text(order, R.id.vacaination_time)));
		assertEquals(View.VISIBLE, order.findViewById(R.id.cancel_yuyue).getVisibility());
		tap(page, R.id.cancel_yuyue);
		waitFor(() -> order.findViewById(R.id.yuyue_cancel).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, order.findViewById(R.id.cancel_yuyue).getVisibility());
	}

	@Test
	public void appointmentForABabyIsMadeAtAChosenClinicAndShown() throws Exception {
		signIn();
		JkxContentActivity page = immunizationHome();
		click(page, R.id.bt_next);
		assertEquals("张小雨", text(top(page), R.id.tv_baby_name));
		click(page, R.id.iv_yuyue);
		waitFor(() -> pageId(page) == 195);
		ListView clinics = (ListView) top(page).findViewById(R.id.selectHospital_list);
		waitFor(() -> row(clinics, R.id.tv_hospital_name, "瑶海区预防接种门诊") >= 0);
		// The clinic booked for the first baby is not offered for the second.
		assertEquals(-1, row(clinics, R.id.tv_hospital_name, "武侯区预防接种门诊"));
		clickRow(clinics, row(clinics, R.id.tv_hospital_name, "瑶海区预防接种门诊"));
		waitFor(() -> pageId(page) == 194);
		View clinic = top(page);
		GridView days = (GridView) clinic.findViewById(R.id.gridview);
		waitFor(() -> "瑶海区预防接种门诊".equals(text(clinic, R.id.vaccination_area_name)) && days.getAdapter().getCount() == 16);
		days.getAdapter().getView(1, null, days).findViewById(R.id.order).performClick();
		GridView periods = (GridView) inPopup(R.id.gridview);
		assertEquals("08:00-09:00", text(periods.getAdapter().getView(0, null, periods), R.id.period));
		periods.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(196, pageId(page));
		View form = top(page);
		assertEquals("张小雨", text(form, R.id.baby_name));
		click(page, R.id.yuyue);
		// The form checks the ID number before the mobile, each refusal being an immediate toast.
		assertEquals("请输入本人或母亲身份证号码", toast());
		type(page, R.id.mother_sfcode, "510104198205201226");
		click(page, R.id.yuyue);
		assertEquals("请输入母亲手机号", toast());
		type(page, R.id.mother_mobile, "13800000002");
		click(page, R.id.yuyue);
		// With both filled, booking opens the appointment's detail 197, which still offers
		// cancelling.
		waitFor(() -> pageId(page) == 197);
		View order = top(page);
		waitFor(() -> "瑶海区预防接种门诊".equals(text(order, R.id.hospital_name)));
		assertEquals("张小雨", text(order, R.id.baby_name));
		assertEquals(View.VISIBLE, order.findViewById(R.id.cancel_yuyue).getVisibility());
	}
}
