/*
 * Tests family-doctor signing against the server, each test as a fresh resident whose session the
 * @Before step obtains. Setup that is not itself under test, such as an earlier signing or an
 * added family member, is done by direct server calls through post. The pages are then opened
 * through the main activity's tabs or shown by page id. The view helpers always look in the top
 * fragment's view, because lower pages stay in the activity hidden. row builds list rows straight
 * from the adapter, and pageId checks which page is shown after each step.
 */
package com.obvavik.client.sign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.rsp.obj.hospitalResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family-doctor signing: hospitals, teams, doctors, signing with members, my doctors, records,
 * cancelling, the doctor chooser, the signed-user switch and the record authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorTest extends AppTestBase {
	private static final String HOSPITAL = "瑶海区明光路社区卫生服务中心";
	/**
	 * Static, so the count survives JUnit's new instance for each test; each test takes the next
	 * number, so no two residents share a phone.
	 */
	private static int residents;
	private String session;

	/** Each test is a new resident, registered and logged in on the server. */
	@Before
	public void signIn() throws Exception {
		// The counter is zero-padded to four digits: resident 1 gets the suffix 0001, and past
		// 9999 the number grows by a digit.
		session = newResident(String.format("1370000%04d", ++residents), "王芳", "340102198803031228").sessionId;
	}

	/** Lets the pages finish what they started, before AppTestBase drops the answers still on their way. */
	@After
	public void finishPages() {
		// One second of looper time runs the delayed work still queued on the main thread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** A call to the server as this resident. */
	private JsonObject post(String call, JsonObject body) {
		try {
			// The checked IOException is rethrown unchecked so post can be called inside waitFor's
			// lambdas, as the last test does.
			return post(call, body.toString(), session);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Signs with a team and a doctor of it (team 1 takes it at once, team 2 lets it wait). */
	private void signWith(String team, String doctor) {
		JsonObject req = new JsonObject();
		// agencyId carries the doctor, and friendsJson is an empty JSON array, so only the
		// resident signs.
		req.addProperty("teamId", team);
		req.addProperty("agencyId", doctor);
		req.addProperty("friendsJson", "[]");
		// A code other than 0 fails the setup before any page is opened.
		assertEquals(0, post("submitSign", req).get("code").getAsInt());
	}

	/** A list row as the list's adapter draws it, whether or not the list laid it out. */
	private static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a new row on every call. This works for
		// rows never laid out, but each call returns a detached view; clicks on its children still
		// reach their listeners.
		return list.getAdapter().getView(position, null, list);
	}

	/** The view of that id on the page shown (the pages under it stay in the activity, hidden). */
	private static View find(Activity page, int id) {
		View top = FragmentNavigator.from(page).getTopFragment(3).getView();
		// Null while the top fragment has no view yet, so a lookup during a page change gives null
		// instead of failing.
		return top == null ? null : top.findViewById(id);
	}

	private static void tap(Activity page, int id) {
		// Precondition: the view exists on the top page, or this throws; idling afterwards runs
		// whatever the click posted.
		find(page, id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void enter(Activity page, int id, String text) {
		((TextView) find(page, id)).setText(text);
	}

	private static ListView list(Activity page, int id) {
		return (ListView) find(page, id);
	}

	/** The rows (with header and footer) of the list of that id on the page shown; -1 while absent. */
	private static int rows(Activity page, int id) {
		ListView list = list(page, id);
		// Since no expected count is negative, -1 keeps waitFor polling until both the list and
		// its adapter exist.
		return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	private static String text(Activity page, int id) {
		View v = find(page, id);
		return v == null ? null : ((TextView) v).getText().toString();
	}

	/** Page 116, the main screen's doctor tab, as the home page's signing entry opens it. */
	private Activity openHospitals() {
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		// Page 116 is a tab of the main screen, so the main activity itself is returned.
		click(main, R.id.qianyue);
		return main;
	}

	/** Page 120 of a hospital, as a tap on it in page 116 opens it. */
	private JkxContentActivity openTeams() throws Exception {
		Activity page = openHospitals();
		ListView list = list(page, R.id.hospital_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		for (int i = 0; i < 5; i++) {
			// The hospital is matched by its item's name rather than its position; with no match,
			// nothing is clicked.
			if (HOSPITAL.equals(((hospitalResponse) list.getAdapter().getItem(i)).getBASEAGENCY_NAME())) {
				list.performItemClick(row(list, i), i, i);
			}
		}
		return next(page, JkxContentActivity.class);
	}

	/** Page 121 of the team at that row of page 120 (1 is the first). */
	private JkxContentActivity openDoctors(int team) throws Exception {
		JkxContentActivity page = openTeams();
		ListView teams = list(page, R.id.hospital_list);
		waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getCount() == 4);
		teams.performItemClick(row(teams, team), team, team);
		// More than two rows, header and footer counted, means doctors have loaded.
		waitFor(() -> rows(page, R.id.sign_doctor_list) > 2);
		return page;
	}

	/** Page 182, as page 116's record entry opens it. */
	private JkxContentActivity openRecords() throws Exception {
		Activity hospitals = openHospitals();
		tap(hospitals, R.id.vaccination);
		JkxContentActivity page = next(hospitals, JkxContentActivity.class);
		// Three rows means one record, at position 1, between the header and footer rows.
		waitFor(() -> rows(page, R.id.hospital_list) == 3);
		return page;
	}

	/** A page of the Mine tab, opened by its entry. */
	private JkxContentActivity openFromMine(int entry) {
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.jkx_more);
		click(main, entry);
		return next(main, JkxContentActivity.class);
	}

	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Presses the positive button of the latest dialog without idling; callers wait on the
		// toast that follows.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void homeListsTheSigningHospitalsOfTheAreaAndSearchesThem() throws Exception {
		Activity page = openHospitals();
		ListView list = list(page, R.id.hospital_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		enter(page, R.id.et_key_word, "大兴");
		tap(page, R.id.tv_search);
		waitFor(() -> list.getAdapter().getCount() == 1);
		// The search replaces the list's contents with the one matching hospital.
		assertEquals("瑶海区大兴镇卫生院", text(row(list, 0), R.id.tv_name));
	}

	@Test
	public void moreOpensTheListOfAllTheAreasCommunities() throws Exception {
		Activity page = openHospitals();
		ListView list = list(page, R.id.hospital_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		assertTrue(find(page, R.id.more_hospital).isShown());
		tap(page, R.id.more_hospital);
		JkxContentActivity all = next(page, JkxContentActivity.class);
		assertEquals(129, pageId(all));
		// The six of 安徽省, between the list's header and footer rows.
		waitFor(() -> rows(all, R.id.hospital_list) == 8);
	}

	@Test
	public void hospitalShowsItsTeamsAndATeamItsDoctorsLeaderFirst() throws Exception {
		JkxContentActivity page = openTeams();
		waitFor(() -> rows(page, R.id.hospital_list) == 4);
		assertEquals(HOSPITAL, text(page, R.id.jkx_title_center));
		ListView teams = list(page, R.id.hospital_list);
		assertEquals("王丽华家庭医生团队", text(row(teams, 2), R.id.tv_name));
		teams.performItemClick(row(teams, 2), 2, 2);
		// Four rows means two doctors between header and footer, with the leader and its label at
		// row 1.
		waitFor(() -> rows(page, R.id.sign_doctor_list) == 4);
		ListView doctors = list(page, R.id.sign_doctor_list);
		assertEquals("王丽华", text(row(doctors, 1), R.id.tv_name));
		assertEquals("团队负责人", text(row(doctors, 1), R.id.tv_team));
		assertEquals("周明", text(row(doctors, 2), R.id.tv_name));
	}

	@Test
	public void signingWithNoDoctorChosenShowsTheAppsMessage() throws Exception {
		JkxContentActivity page = openDoctors(1);
		tap(page, R.id.btn_OK);
		assertEquals("请选择一个负责人", ShadowToast.getTextOfLatestToast());
		// The page stays at 121 when no doctor is chosen.
		assertEquals(121, pageId(page));
	}

	@Test
	public void doctorChosenBeforeARefreshMustBeChosenAgain() throws Exception {
		JkxContentActivity page = openDoctors(1);
		ListView doctors = list(page, R.id.sign_doctor_list);
		// The choice is made on a detached row built by the adapter, and its click still marks the
		// doctor as chosen.
		row(doctors, 2).findViewById(R.id.ll_select).performClick();
		Object before = doctors.getAdapter().getItem(2);
		// pull refreshes the list; a new item object at position 2 shows the data was replaced,
		// and the earlier choice goes with it.
		pull(doctors);
		waitFor(() -> doctors.getAdapter().getItem(2) != before);
		tap(page, R.id.btn_OK);
		assertEquals("请选择一个负责人", ShadowToast.getTextOfLatestToast());
		assertEquals(121, pageId(page));
	}

	@Test
	public void signingTwoAddedMembersWaitsForTheTeamAndShowsTheRecord() throws Exception {
		// The team at row 2 is the one that leaves a signing waiting for approval.
		JkxContentActivity page = openDoctors(2);
		ListView doctors = list(page, R.id.sign_doctor_list);
		row(doctors, 2).findViewById(R.id.ll_select).performClick();
		tap(page, R.id.btn_OK);
		assertEquals("周明", text(page, R.id.tv_doctor_name));
		for (String[] m : new String[][] {{"王小明", "340102201001011234"}, {"王大山", "340102196001011239"}}) {
			tap(page, R.id.layout_add_friends);
			enter(page, R.id.et_name, m[0]);
			enter(page, R.id.et_sfzh, m[1]);
			tap(page, R.id.jkx_title_right_btn);
			// Saving a member returns to the signing form, page 122, before the next member is
			// added.
			waitFor(() -> pageId(page) == 122);
		}
		assertEquals(2, (list(page, R.id.friends_list)).getAdapter().getCount());
		tap(page, R.id.bt_sign);
		waitFor(() -> pageId(page) == 182);
		assertEquals("等待审核!", ShadowToast.getTextOfLatestToast());
		waitFor(() -> rows(page, R.id.hospital_list) == 3);
		View record = row(list(page, R.id.hospital_list), 1);
		// The record lists the resident first, then both added members, and offers withdrawal
		// while it waits.
		assertEquals("签约人员：本人、王小明、王大山", text(record, R.id.descript));
		assertEquals("撤销申请", text(record, R.id.operate_status));
	}

	@Test
	public void aWaitingSigningLetsNoOtherTeamBeSigned() throws Exception {
		// A pending signing is made over the server first, so the app finds it when the other
		// team's page opens.
		signWith("2", "4");
		JkxContentActivity page = openDoctors(1);
		assertTrue(find(page, R.id.btn_cancel_check).isShown());
		assertFalse(find(page, R.id.btn_OK).isShown());
	}

	@Test
	public void waitingApplicationIsWithdrawnFromTheRecords() throws Exception {
		signWith("2", "4");
		JkxContentActivity page = openRecords();
		ListView records = list(page, R.id.hospital_list);
		// On a waiting record, the status button withdraws the application once the dialog is
		// confirmed.
		row(records, 1).findViewById(R.id.operate_status).performClick();
		confirm();
		waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
		// row builds a fresh view from the adapter on each poll, so the wait sees the reloaded
		// records.
		waitFor(() -> row(records, 1).findViewById(R.id.operate_status).getVisibility() == View.GONE);
	}

	@Test
	public void recordShowsItsStepsAndLeadsToTheCancellation() throws Exception {
		signWith("1", "1");
		JkxContentActivity page = openRecords();
		ListView records = list(page, R.id.hospital_list);
		records.performItemClick(row(records, 1), 1, 1);
		// The detail page 184 lists the record's steps, newest first.
		waitFor(() -> pageId(page) == 184 && rows(page, R.id.hospital_list) == 2);
		ListView steps = list(page, R.id.hospital_list);
		assertEquals("签约成功", text(row(steps, 0), R.id.title));
		assertEquals("申请签约", text(row(steps, 1), R.id.title));
		assertEquals("解约申请", text(page, R.id.jkx_title_right_btn));
		tap(page, R.id.jkx_title_right_btn);
		assertEquals(183, pageId(page));
	}

	@Test
	public void signedTeamIsCancelledWithAReason() throws Exception {
		signWith("1", "2");
		JkxContentActivity page = openRecords();
		ListView records = list(page, R.id.hospital_list);
		row(records, 1).findViewById(R.id.operate_status).performClick();
		// The cancellation form arrives with a preset reason, and its appearance shows the form
		// has loaded.
		waitFor(() -> "搬家离开本社区".equals(text(page, R.id.et_reason)));
		assertEquals("李静", text(page, R.id.name));
		tap(page, R.id.submit);
		waitFor(() -> pageId(page) == 182);
		assertEquals("申请解约成功", ShadowToast.getTextOfLatestToast());
		waitFor(() -> row(records, 1).findViewById(R.id.operate_status).getVisibility() == View.GONE);
	}

	@Test
	public void otherAsTheReasonNeedsADescription() throws Exception {
		signWith("1", "1");
		JkxContentActivity page = openRecords();
		ListView records = list(page, R.id.hospital_list);
		row(records, 1).findViewById(R.id.operate_status).performClick();
		waitFor(() -> "搬家离开本社区".equals(text(page, R.id.et_reason)));
		// Choosing the other reason makes a description mandatory, so the empty one is refused and
		// the page stays at 183.
		enter(page, R.id.et_reason, "其他");
		tap(page, R.id.submit);
		assertEquals("解约说明不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(183, pageId(page));
	}

	@Test
	public void myDoctorsShowTheSignedTeamWithTheChosenDoctor() throws Exception {
		signWith("1", "2");
		JkxContentActivity page = openFromMine(R.id.my_sign_contract);
		// Five rows for the team, where only the doctor signed with carries the signed-doctor
		// label.
		waitFor(() -> rows(page, R.id.sign_doctor_list) == 5);
		ListView doctors = list(page, R.id.sign_doctor_list);
		assertEquals("签约医生", text(row(doctors, 2), R.id.tv_status));
		assertEquals(View.GONE, row(doctors, 1).findViewById(R.id.tv_status).getVisibility());
		tap(page, R.id.jkx_title_rights);
		assertEquals(183, pageId(page));
	}

	@Test
	public void doctorDetailsShowTheDoctorOfTheTeam() throws Exception {
		JkxContentActivity page = openDoctors(1);
		ListView doctors = list(page, R.id.sign_doctor_list);
		doctors.performItemClick(row(doctors, 1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(115, pageId(page));
		assertEquals("张志远", text(page, R.id.tv_name));
		assertEquals("张志远家庭医生团队", text(page, R.id.tv_team));
		assertEquals(HOSPITAL, text(page, R.id.tv_address));
		// The two fees are joined with a space so both are checked in one assertion.
		assertEquals("20元/次 免费", text(page, R.id.vedioAskID) + " " + text(page, R.id.healthAskID));
	}

	@Test
	public void chosenSignedDoctorReceivesTheRecord() throws Exception {
		signWith("1", "1");
		JkxContentActivity page = openRecords();
		Bundle record = new Bundle();
		record.putString("RECORD_ID", "7");
		record.putString("RECORD_TYPE", "1");
		// The choose-doctor page is shown directly by id, with the record it sends passed in the
		// bundle.
		page.showFragment(157, record);
		waitFor(() -> rows(page, R.id.choose_doctor_list) == 5);
		ListView doctors = list(page, R.id.choose_doctor_list);
		doctors.performItemClick(row(doctors, 2), 2, 2);
		tap(page, R.id.jkx_title_right_btn);
		waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signedUserIsSwitchedToAFamilyMember() throws Exception {
		signWith("1", "1");
		JkxContentActivity page = openRecords();
		JsonObject member = new JsonObject();
		member.addProperty("memberName", "王小明");
		member.addProperty("idCard", "340102201001011234");
		// The member is added over the server, so the switch page's list already holds it when it
		// loads.
		post("addFamilyMember", member);
		Bundle current = new Bundle();
		// SFCODE carries the current signed user's ID card, the same one the resident registered
		// with in signIn.
		current.putString("SFCODE", "340102198803031228");
		page.showFragment(176, current);
		waitFor(() -> rows(page, R.id.member_list) == 4);
		ListView members = list(page, R.id.member_list);
		assertEquals("王小明", text(row(members, 2), R.id.tv_name));
		members.performItemClick(row(members, 2), 2, 2);
		// Choosing a member switches the signed user and returns to the records page.
		assertEquals(182, pageId(page));
	}

	@Test
	public void authorisationSwitchesTheRecordSharing() throws Exception {
		JkxContentActivity page = openFromMine(R.id.doctor_authorization);
		waitFor(() -> rows(page, R.id.home_authorize_list) == 1);
		ListView members = list(page, R.id.home_authorize_list);
		members.performItemClick(row(members, 0), 0, 0);
		// The switch is checked on the server: the wait lasts until the first member's
		// H_RECORD_SWITCH reads "1".
		waitFor(() -> "1".equals(post("queryMember", new JsonObject()).getAsJsonArray("mList").get(0)
				.getAsJsonObject().get("H_RECORD_SWITCH").getAsString()));
	}
}
