/*
 * Drives the account pages reached from the Mine tab of the main screen under Robolectric, against
 * the server the tests post to: settings, personal info, phone binding, feedback, messages,
 * growth, sharing and evaluations. Each test enters a page through signInThrough, which taps a
 * Mine entry, fills in the login page that opens and returns the page opened after it. The main
 * screen built there is kept in the main field for the rest of the test, so a second sign-in after
 * logging out starts from the same screen. Tests that must see their own edits first make an
 * account with newAccount; the others use the seeded phone.
 */
package com.obvavik.client.personal;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.activity.ShareMenuActivity;
import com.obvavik.client.fragment.JkxMoreFragment;
import com.obvavik.client.view.JkxHyMenu;
import com.obvavik.client.view.SpinnerText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import server.ServerLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings and personal pages, opened from the Mine page of the main screen. Pages that change
 * the account work on a new account made for the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends AppTestBase {
	/**
	 * Account that already exists on the server with password 123456, used by tests that need some
	 * signed-in user but not one of their own.
	 */
	private static final String SEEDED = "13800000001";
	/**
	 * Unseeded, so each run draws different phones for new accounts.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * Built by the first signInThrough of a test; JUnit makes a new test instance for each method,
	 * so every test starts with this null and gets its own main screen.
	 */
	private ActivityController<JkxMainActivity> main;

	/**
	 * Taps an entry of the Mine page; signed out, that leads through the login page to the entry's
	 * page. The password is remembered. The main screen is made once and kept, as in the app.
	 */
	private JkxContentActivity signInThrough(int entry, String phone, String password) throws Exception {
		// Only the first call builds the screen and switches it to the Mine tab through jkx_more;
		// later calls reuse it.
		if (main == null) {
			main = Robolectric.buildActivity(JkxMainActivity.class).setup();
			click(main.get(), R.id.jkx_more);
		}
		// Signed out, the entry opens the login page instead of its own page, which is why the
		// next started activity is taken as the login page.
		tapMine(entry);
		JkxContentActivity login = next(main.get(), JkxContentActivity.class);
		type(login, R.id.edit_account, phone);
		type(login, R.id.edit_password, password);
		((CheckBox) login.findViewById(R.id.login_remember_passwords)).setChecked(true);
		// The entry's page is started from the login activity, so the test waits for login to
		// finish before asking that activity what it started.
		click(login, R.id.login_entry);
		waitFor(login::isFinishing);
		return next(login, JkxContentActivity.class);
	}

	/** Taps a view of the Mine page (the home page shares some ids). */
	private void tapMine(int id) {
		// Only the JkxMoreFragment is searched, so a home page view with the same id is never
		// tapped; with no such fragment nothing is clicked.
		for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
			if (f instanceof JkxMoreFragment) {
				f.getView().findViewById(id).performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String freePhone() {
		// Eleven digits: 137 and eight zero-padded digits, e.g. nextInt 4521 gives 13700004521;
		// the 137 prefix keeps it apart from SEEDED's 138.
		return "137" + String.format("%08d", RANDOM.nextInt(100000000));
	}

	/** A new account (password 123456) made with the server's register calls; returns its phone. */
	private static String newAccount() throws Exception {
		String phone = freePhone();
		// The register call needs the code this request makes the server send, read back from
		// ServerLog below, so these two posts must run in this order.
		post("validateCode", "{\"phone\":\"" + phone + "\",\"type\":\"1\"}");
		// The realName and ID number sent here are what the personal info tests later find on the
		// page.
		post("regist", "{\"phone\":\"" + phone + "\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\",\"realName\":\"李雷\","
				+ "\"idNumber\":\"11010519491231002X\",\"verificationCode\":\"" + ServerLog.codeSentTo(phone) + "\"}");
		return phone;
	}

	private static void post(String call, String json) throws Exception {
		post(call, json, null);
	}

	private static String text(JkxContentActivity page, int id) {
		// The cast also accepts EditText, which the login and form fields are; an id absent from
		// the page throws NullPointerException.
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void confirmDialog() {
		// Presses the positive button of the newest alert dialog, then idles so its handler has
		// run before the test goes on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(JkxContentActivity page) {
		// Only ACTION_DOWN reaches the activity's onKeyDown, so its own back handling runs, which
		// may close an inner page rather than finish the activity.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Leaves the page and drops the session, back on the Mine page. */
	private static void leaveAndSignOut(JkxContentActivity page) {
		// From an entry page back finishes the activity, which the assertion checks before the
		// session is dropped.
		back(page);
		assertTrue(page.isFinishing());
		((JkxApp) RuntimeEnvironment.getApplication()).clearDataStore();
	}

	@Test
	public void passwordChangedInSettingsSignsInNextTime() throws Exception {
		String phone = newAccount();
		JkxContentActivity page = signInThrough(R.id.my_set, phone, "123456");
		click(page, R.id.set_modify_password);
		type(page, R.id.old_password, "123456");
		type(page, R.id.new_password, "abc12345");
		type(page, R.id.again_password, "abc12345");
		click(page, R.id.commit_password);
		// The success view appears only after the server has accepted the change.
		waitFor(() -> page.findViewById(R.id.again_succces).isShown());
		// Back on the settings page: log out, then the new password signs in.
		back(page);
		// Logging out finishes the settings page and clears the session id, so the next sign-in
		// goes through the login page again.
		click(page, R.id.set_logout);
		assertTrue(page.isFinishing());
		assertEquals(null, ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore().sessionId);
		// This sign-in succeeds only if the server now holds the new password; the old one is not
		// tried.
		signInThrough(R.id.my_set, phone, "abc12345");
	}

	@Test
	public void passwordPageShowsItsChecksAndTheServersRefusal() throws Exception {
		JkxContentActivity page = signInThrough(R.id.my_set, SEEDED, "123456");
		click(page, R.id.set_modify_password);
		type(page, R.id.old_password, "123456");
		type(page, R.id.new_password, "abc12345");
		// The confirmation differs from the new password in its last character, so the page
		// refuses before any call to the server.
		type(page, R.id.again_password, "abc12346");
		click(page, R.id.commit_password);
		assertEquals("两次输入密码不同，请重新输入", ShadowToast.getTextOfLatestToast());
		// The confirmation now matches, so the local check passes and the toast below comes from
		// the server rejecting the wrong old password.
		type(page, R.id.old_password, "654321");
		type(page, R.id.again_password, "abc12345");
		click(page, R.id.commit_password);
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the form is still shown for another try.
		assertTrue(page.findViewById(R.id.c_password).isShown());
	}

	@Test
	public void personalInfoIsSavedAndShownAgain() throws Exception {
		String phone = newAccount();
		JkxContentActivity page = signInThrough(R.id.my_Info, phone, "123456");
		assertEquals("李雷", text(page, R.id.person_name));
		type(page, R.id.person_name, "李小雷");
		type(page, R.id.address, "合肥市瑶海区长江东路1号");
		((SpinnerText) page.findViewById(R.id.marriage)).setSpinnerDes(1);
		// The title's right button saves the form.
		click(page, R.id.jkx_title_right_btn);
		waitFor(() -> page.findViewById(R.id.change_succes_info).isShown());
		// Signed in afresh, the page shows what the server now holds.
		leaveAndSignOut(page);
		JkxContentActivity again = signInThrough(R.id.my_Info, phone, "123456");
		// Read from a fresh page after a new sign-in, so these values come from the server, not
		// from the edited fields.
		assertEquals("李小雷", text(again, R.id.person_name));
		assertEquals("合肥市瑶海区长江东路1号", text(again, R.id.address));
		// Index 1 set on the marriage spinner before saving is shown back as this text.
		assertEquals("未婚", text(again, R.id.marriage));
	}

	@Test
	public void personalInfoChecksNameAndIdNumberBeforeSaving() throws Exception {
		JkxContentActivity page = signInThrough(R.id.my_Info, SEEDED, "123456");
		type(page, R.id.age, "");
		// One character is under the two the name check needs.
		type(page, R.id.person_name, "张");
		click(page, R.id.jkx_title_right_btn);
		assertEquals("姓名2-10个字", ShadowToast.getTextOfLatestToast());
		type(page, R.id.person_name, "张晓明");
		// A woman's number for a man.
		type(page, R.id.edit_card, "11010519491231002X");
		click(page, R.id.jkx_title_right_btn);
		assertEquals("身份证性别与输入性别不匹配", ShadowToast.getTextOfLatestToast());
		// A wrong check digit.
		type(page, R.id.edit_card, "510104198001011234");
		click(page, R.id.jkx_title_right_btn);
		assertEquals("身份证号码格式有误", ShadowToast.getTextOfLatestToast());
		// Each refusal leaves the form in place.
		assertTrue(page.findViewById(R.id.change_info).isShown());
	}

	@Test
	public void idNumberWithALetterForItsGenderDigitIsRefused() throws Exception {
		JkxContentActivity page = signInThrough(R.id.my_Info, SEEDED, "123456");
		// The 17th character, where the sex digit goes, is the letter A; it draws the format
		// toast, not the gender one.
		type(page, R.id.edit_card, "5101041980010112A4");
		click(page, R.id.jkx_title_right_btn);
		assertEquals("身份证号码格式有误", ShadowToast.getTextOfLatestToast());
		assertTrue(page.findViewById(R.id.change_info).isShown());
	}

	@Test
	public void fifteenDigitIdNumberTakesTheGenderFromItsLastDigit() throws Exception {
		String phone = newAccount();
		JkxContentActivity page = signInThrough(R.id.my_Info, phone, "123456");
		((SpinnerText) page.findViewById(R.id.sex)).setSpinnerDes(1);
		type(page, R.id.age, "");
		// A man's number: the last digit is odd.
		type(page, R.id.edit_card, "110105800101023");
		click(page, R.id.jkx_title_right_btn);
		waitFor(() -> page.findViewById(R.id.change_succes_info).isShown());
	}

	@Test
	public void expiredSessionSignsInAgainAndSavesTheInfo() throws Exception {
		String phone = newAccount();
		JkxContentActivity page = signInThrough(R.id.my_Info, phone, "123456");
		JkxApp app = (JkxApp) RuntimeEnvironment.getApplication();
		// A stale session id makes the server reject the next save.
		app.getDataStore().sessionId = "expired";
		type(page, R.id.person_name, "李小雷");
		click(page, R.id.jkx_title_right_btn);
		waitFor(() -> page.findViewById(R.id.change_succes_info).isShown());
		// The app has signed in again with the password remembered in signInThrough and saved,
		// replacing the stale id.
		assertTrue(!"expired".equals(app.getDataStore().sessionId));
	}

	@Test
	public void phoneIsReboundWithBothCodes() throws Exception {
		String phone = newAccount();
		JkxContentActivity page = signInThrough(R.id.my_bind_phone, phone, "123456");
		// The binding page first shows the account's current phone.
		assertEquals(phone, text(page, R.id.checkout_phonenumber));
		click(page, R.id.checkout_nextstep);
		// Sending the code asks for confirmation in a dialog.
		confirmDialog();
		// The app has the answer once its countdown holds the send button.
		waitFor(() -> ServerLog.codeSentTo(phone) != null && !page.findViewById(R.id.checkout_nextstep).isClickable());
		// The code the server logged for the old phone proves the caller owns it and unlocks the
		// second step.
		type(page, R.id.checkout_eidtcode, ServerLog.codeSentTo(phone));
		click(page, R.id.checkout_identity);
		waitFor(() -> page.findViewById(R.id.change_phone).isShown());
		String newPhone = freePhone();
		type(page, R.id.phonenumber, newPhone);
		click(page, R.id.nextstep);
		confirmDialog();
		// The same wait for the new phone: the server has sent its code and the countdown holds
		// the button.
		waitFor(() -> ServerLog.codeSentTo(newPhone) != null && !page.findViewById(R.id.nextstep).isClickable());
		type(page, R.id.eidtcode, ServerLog.codeSentTo(newPhone));
		click(page, R.id.commit);
		waitFor(() -> page.findViewById(R.id.change_after).isShown());
		leaveAndSignOut(page);
		// Signing in with the new phone and the unchanged password shows the account has moved to
		// it.
		signInThrough(R.id.my_set, newPhone, "123456");
	}

	@Test
	public void feedbackIsStoredAndListedAsMine() throws Exception {
		JkxContentActivity page = signInThrough(R.id.help_feedback, SEEDED, "123456");
		// Three characters, under the 20 the form demands, so nothing is sent.
		type(page, R.id.feedback_content, "太短了");
		click(page, R.id.jkx_btn_submit);
		assertEquals("反馈内容字符数不能小于20!", ShadowToast.getTextOfLatestToast());
		String feedback = "希望增加夜间门诊的预约号源，方便上班族下班后就诊。";
		type(page, R.id.feedback_content, feedback);
		click(page, R.id.jkx_btn_submit);
		waitFor(() -> "反馈内容提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// The field is emptied after a successful submit.
		assertEquals("", text(page, R.id.feedback_content));
		// "我的意见" lists it (between the list's header and footer rows).
		click(page, R.id.jkx_title_right_btn);
		ListView list = (ListView) page.findViewById(R.id.feedback_list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Child 1 is the first row after the header.
		assertEquals(feedback, ((TextView) list.getChildAt(1).findViewById(R.id.tv_feeddesc)).getText().toString());
	}

	@Test
	public void myFeedbackTitleBackReturnsToTheForm() throws Exception {
		JkxContentActivity page = signInThrough(R.id.help_feedback, SEEDED, "123456");
		// The inner page id of the form, compared after leaving My Feedback.
		int form = pageId(page);
		click(page, R.id.jkx_title_right_btn);
		tap(page, R.id.jkx_title_left_btn);
		// The title's left button goes back to the form inside the same activity instead of
		// finishing it.
		assertEquals(form, pageId(page));
		assertTrue(!page.isFinishing());
	}

	@Test
	public void messagesAreListedNewestFirstAndOpen() throws Exception {
		// On the Mine page the title's right button is the messages entry.
		JkxContentActivity page = signInThrough(R.id.jkx_title_right_btn, SEEDED, "123456");
		ListView list = (ListView) page.findViewById(R.id.system_list_view);
		waitFor(() -> list.getAdapter().getCount() == 5);
		// Child 0 is the header, so child 2 is the second message.
		View second = list.getChildAt(2);
		assertEquals("请按时测量血压", ((TextView) second.findViewById(R.id.message_content)).getText().toString());
		list.performItemClick(second, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		// Opening a message shows its title and content on a detail view in the same activity.
		assertEquals("健康档案", text(page, R.id.sys_title));
		assertEquals("请按时测量血压", text(page, R.id.sys_content));
	}

	@Test
	public void visitReminderCancelsItsAppointment() throws Exception {
		JkxContentActivity page = signInThrough(R.id.jkx_title_right_btn, SEEDED, "123456");
		ListView list = (ListView) page.findViewById(R.id.system_list_view);
		waitFor(() -> list.getAdapter().getCount() == 5);
		// Child 1, the first message, carries a text button that cancels its appointment.
		TextView cancel = (TextView) list.getChildAt(1).findViewById(R.id.message_textButton);
		assertEquals("取消预约", cancel.getText().toString());
		cancel.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
		// Asks the server directly for order 1 after the cancel, so the check does not rely on
		// what the page shows.
		assertEquals("0", call("requestOrderDetail", "{\"orderId\":\"1\"}").get("ORDER_STATUS").getAsString());
	}

	@Test
	public void growthShowsTheLevelAndItsRecords() throws Exception {
		// Signing in through settings only gets a session; the settings page is closed at once.
		signInThrough(R.id.my_set, SEEDED, "123456").finish();
		// Pausing and resuming the main screen lets the Mine page pass through onResume with the
		// new session before its growth value is tapped.
		main.pause().resume();
		tapMine(R.id.tv_grow_value);
		JkxContentActivity page = next(main.get(), JkxContentActivity.class);
		assertEquals("860/9000", text(page, R.id.show_msg));
		ListView list = (ListView) page.findViewById(R.id.personal_grow_list);
		waitFor(() -> list.getAdapter().getCount() == 6);
		// Child 1 is the first record after the header.
		assertEquals("+100", ((TextView) list.getChildAt(1).findViewById(R.id.reward_val)).getText().toString());
	}

	@Test
	public void shareShowsTheThreeCodes() throws Exception {
		JkxContentActivity page = signInThrough(R.id.app_share, SEEDED, "123456");
		ViewPager pager = (ViewPager) page.findViewById(R.id.qrc_share_pager);
		// One pager page per code.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		LinearLayout dots = (LinearLayout) page.findViewById(R.id.qrc_share_point);
		// The dot of the current page is enabled and the others are not.
		assertTrue(dots.getChildAt(2).isEnabled() && !dots.getChildAt(0).isEnabled());
	}

	@Test
	public void shareButtonOpensTheShareBoard() throws Exception {
		JkxContentActivity page = signInThrough(R.id.app_share, SEEDED, "123456");
		click(page, R.id.bt_qrc_share);
		// The share board runs as its own activity started from the page.
		ShareMenuActivity share = next(page, ShareMenuActivity.class);
		ListView platforms = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Picks the first platform offered in the board's list dialog.
		platforms.performItemClick(platforms.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());
		// After that platform's failure toast the board finishes.
		assertTrue(share.isFinishing());
	}

	@Test
	public void myEvaluationsTitleButtonBooksADoctor() throws Exception {
		JkxContentActivity page = signInThrough(R.id.my_evaluate, SEEDED, "123456");
		click(page, R.id.jkx_title_right_btn);
		// The doctor list is on the page now on top, not on the evaluations page.
		ListView doctors = (ListView) top(page).findViewById(R.id.selectDoctor_list);
		waitFor(() -> doctors.getCount() > 2);
		// Child 1 is the first doctor after the header.
		doctors.performItemClick(doctors.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		tap(page, R.id.doctor_timer);
		// The time choices come in a JkxHyMenu dialog, shown once the doctor's times have loaded.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof JkxHyMenu);
		// The first time offered is chosen, then confirmed on page 27.
		((JkxHyMenu) ShadowDialog.getLatestDialog()).onItemClick(null, null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		tap(page, R.id.confirm);
		assertEquals("确认预约", text(top(page), R.id.jkx_title_center));
		tap(page, R.id.text_save);
		// The title changes once the server has accepted the booking.
		waitFor(() -> "预约成功".equals(text(top(page), R.id.jkx_title_center)));
		assertEquals("就诊医生：李明华", text(top(page), R.id.text_doctor));
	}
}
