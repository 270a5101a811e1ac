/*
 * Drives the family-member, friend, medical-card and vaccination-card pages end to end under
 * Robolectric, with every test first signing the seeded user in against the server. Pages are
 * reached either through the main screen's tabs or by page id through a content activity. Lists
 * are read by having each list's adapter build its data rows. Chooser pages are checked through
 * AppState.params, where the page leaves the chosen object under a fixed key before it finishes.
 * The session id lives in the application's UserInfo, so a test that rewrites it affects whichever
 * page opens next.
 */
package com.obvavik.client.family;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvavik.client.AppState;
import com.obvavik.client.AppTestBase;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.JkxAddFriendFragment;
import com.obvavik.client.fragment.JkxVaccinationCardBindFragment;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponse;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.rsp.obj.JkxMedicalCardResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main looper does not advance by itself here, so helpers idle it after page switches, and
 * anything that depends on a server reply is awaited with waitFor.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends AppTestBase {

	/** Signs the seeded user in on the server and keeps the user as the login page would. */
	private static UserInfo signIn() throws Exception {
		// The session id from the login reply is passed with getUserInfo so that the server
		// answers for this user.
		String session = post("login", "{\"userName\":\"13800000001\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}", null)
				.get("mSessionId").getAsString();
		JsonObject info = post("getUserInfo", "{}", session);
		// Fills the application's UserInfo from the reply. Returning it lets a test overwrite the
		// session afterwards, as the expired-session test does.
		UserInfo user = ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore();
		user.sessionId = session;
		user.name = info.get("mUserName").getAsString();
		user.sfCard = info.get("mUserSfcard").getAsString();
		user.memberLevel = "银牌会员";
		return user;
	}

	/** Opens a page as other pages do, with showFragment in a content activity (here one on page 90). */
	private static JkxContentActivity showFragment(int pageId, Bundle args) {
		// Page 90 only hosts the fragment; showFragment then brings up the requested page with the
		// given arguments.
		JkxContentActivity page = openPage(90);
		page.showFragment(pageId, args);
		// Without idling, the fragment change would still be queued and the requested page would
		// not yet be on top.
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/** The text of a view id in each row of a list, as its adapter draws the rows. */
	private static List<String> column(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		// Skips the header views and stops before the footers. With one header and three data
		// rows, getCount is 4 and i runs from 1 to 3. These are positions of the list's own
		// adapter, which counts headers, so i can go straight to getView.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			// Each row is built anew with no recycled view, so rows off screen are read too. The
			// id must name a TextView in the row layout.
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return out;
	}

	private static void clickRow(ListView list, int position) {
		// No row view is passed, and the position also serves as the item id.
		list.performItemClick(null, position, position);
	}

	/**
	 * The first data row is the signed-in user, ahead of the members. Picking a row leaves a
	 * JkxFamilyMemberResponse under family_member_info and finishes the page.
	 */
	@Test
	public void mineFamilyListsTheUserAndMembersAndHandsTheChosenOneBack() throws Exception {
		signIn();
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.jkx_more);
		click(main, R.id.my_friends);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		ListView list = (ListView) page.findViewById(R.id.mFamilyMemberList);
		waitFor(() -> column(list, R.id.name).contains("李秀英"));
		assertEquals("张晓明", column(list, R.id.name).get(0));
		// indexOf counts data rows only, so the header count is added back to get a list position.
		clickRow(list, column(list, R.id.name).indexOf("张小宇") + list.getHeaderViewsCount());
		JkxFamilyMemberResponse chosen = (JkxFamilyMemberResponse) AppState.params.get("family_member_info");
		assertEquals("张晓明", chosen.getG_NAME());
		assertTrue(page.isFinishing());
	}

	/**
	 * With gh set, page 13 lists friends without the user. After a valid submission on the pushed
	 * add form, the same ListView object shows the new friend.
	 */
	@Test
	public void friendAddedOnTheOrdersFriendListIsListed() throws Exception {
		signIn();
		Bundle chooser = new Bundle();
		chooser.putBoolean("gh", true);
		JkxContentActivity page = showFragment(13, chooser);
		ListView list = (ListView) top(page).findViewById(R.id.friends_list);
		waitFor(() -> column(list, R.id.fridens_name).contains("李秀英"));
		assertTrue("the user is left out", !column(list, R.id.fridens_name).contains("张晓明"));
		tap(page, R.id.jkx_title_right_btn);
		assertTrue(FragmentNavigator.from(page).getTopFragment(3) instanceof JkxAddFriendFragment);
		View form = top(page);
		((TextView) form.findViewById(R.id.add_friend_name)).setText("王小芳");
		((TextView) form.findViewById(R.id.add_friend_sfcard)).setText("11010519491231002X");
		((TextView) form.findViewById(R.id.add_friend_phone_number)).setText("13900000009");
		clickIn(form, R.id.jkx_title_right_btn);
		waitFor(() -> column(list, R.id.fridens_name).contains("王小芳"));
	}

	/**
	 * This identity number shares its first seventeen characters with the one accepted above and
	 * differs only in the last. The app's own check rejects it, toasts its message and keeps the
	 * add form on top.
	 */
	@Test
	public void idCardTheValidatorRefusesShowsTheAppsMessageAndIsNotSent() throws Exception {
		signIn();
		Bundle chooser = new Bundle();
		chooser.putBoolean("gh", true);
		JkxContentActivity page = showFragment(13, chooser);
		tap(page, R.id.jkx_title_right_btn);
		View form = top(page);
		((TextView) form.findViewById(R.id.add_friend_name)).setText("赵六");
		((TextView) form.findViewById(R.id.add_friend_sfcard)).setText("110105194912310021");
		((TextView) form.findViewById(R.id.add_friend_phone_number)).setText("13900000008");
		clickIn(form, R.id.jkx_title_right_btn);
		assertEquals("身份证为空或格式错误!", ShadowToast.getTextOfLatestToast());
		assertTrue(FragmentNavigator.from(page).getTopFragment(3) instanceof JkxAddFriendFragment);
	}

	/**
	 * Page 127 lists members with their relation in parentheses and leaves out the user. Editing
	 * the member added here must replace its row, not add a second one.
	 */
	@Test
	public void familyMemberAddedOnTheSigningFamilyPageIsListedThenEdited() throws Exception {
		signIn();
		JkxContentActivity page = openPage(127);
		ListView list = (ListView) top(page).findViewById(R.id.friends_list);
		waitFor(() -> column(list, R.id.fridens_name).contains("张建国"));
		assertTrue("the user is left out", !column(list, R.id.fridens_name).contains("张晓明"));
		assertTrue(column(list, R.id.friend_relation).contains("(父亲)"));
		tap(page, R.id.friend_add_layout);
		View form = top(page);
		((Spinner) form.findViewById(R.id.sp_relation)).setSelection(2);
		// Idles so that the spinner's selection callback runs before submission; the relation at
		// position 2 is the one the new row must show.
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) form.findViewById(R.id.et_name)).setText("陈桂兰");
		((TextView) form.findViewById(R.id.et_sfzh)).setText("510104195506061227");
		clickIn(form, R.id.jkx_title_right_btn);
		waitFor(() -> column(list, R.id.fridens_name).contains("陈桂兰"));
		int row = column(list, R.id.fridens_name).indexOf("陈桂兰");
		assertEquals("(母亲)", column(list, R.id.friend_relation).get(row));
		clickRow(list, row + list.getHeaderViewsCount());
		shadowOf(Looper.getMainLooper()).idle();
		View edit = top(page);
		// The edit page fills its fields from the server, so the test waits for the stored name
		// before overwriting it.
		waitFor(() -> "陈桂兰".equals(((TextView) edit.findViewById(R.id.et_name)).getText().toString()));
		((TextView) edit.findViewById(R.id.et_name)).setText("陈桂芳");
		clickIn(edit, R.id.jkx_title_right_btn);
		// Both conditions together show that the record was changed in place rather than added
		// again.
		waitFor(() -> column(list, R.id.fridens_name).contains("陈桂芳") && !column(list, R.id.fridens_name).contains("陈桂兰"));
	}

	/**
	 * Page 188 also puts the user first. Choosing a member stores a JkxFamilyMemberResponses, a
	 * different class from the Mine page's, under the same family_member_info key.
	 */
	@Test
	public void deviceBindingFamilyListHandsTheChosenMemberBack() throws Exception {
		signIn();
		JkxContentActivity page = openPage(188);
		ListView list = (ListView) top(page).findViewById(R.id.friends_list);
		waitFor(() -> column(list, R.id.name).contains("张建国"));
		assertEquals("张晓明", column(list, R.id.name).get(0));
		clickRow(list, column(list, R.id.name).indexOf("张建国") + list.getHeaderViewsCount());
		JkxFamilyMemberResponses chosen = (JkxFamilyMemberResponses) AppState.params.get("family_member_info");
		assertEquals("510104195203121237", chosen.getSFCODE());
		assertTrue(page.isFinishing());
	}

	@Test
	public void medicalCardListShowsThePatientsCardsAtTheHospital() throws Exception {
		signIn();
		Bundle patient = new Bundle();
		patient.putString("SFCODE", "510104198001011236");
		patient.putString("HOSID", "2");
		JkxContentActivity page = showFragment(131, patient);
		ListView list = (ListView) top(page).findViewById(R.id.mFamilyMemberList);
		// Waits until the count exceeds headers plus footers, meaning at least one card row has
		// arrived.
		waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		assertEquals(List.of("CD20001"), column(list, R.id.card_NO));
		clickRow(list, list.getHeaderViewsCount());
		assertEquals("CD20001", ((JkxMedicalCardResponse) AppState.params.get("medical_card_info")).getPATIENT_CARD());
	}

	/**
	 * saveLogin keeps credentials for logging in again. The session is then set to a value the
	 * server does not know, yet page 127 must end with a new session and its list loaded.
	 */
	@Test
	public void expiredSessionOnTheFamilyPageLogsInAgainAndLists() throws Exception {
		saveLogin("13800000001", "123456");
		UserInfo user = signIn();
		user.sessionId = "expired";
		JkxContentActivity page = openPage(127);
		ListView list = (ListView) top(page).findViewById(R.id.friends_list);
		waitFor(() -> !"expired".equals(user.sessionId) && column(list, R.id.fridens_name).contains("李秀英"));
	}

	/**
	 * Only the ID differs between callers. The argument key keeps the spelling the page reads.
	 */
	private static JkxContentActivity openCardOfBaby(String babyId) {
		JkxBabyInfoResponse baby = new JkxBabyInfoResponse();
		baby.setID(babyId);
		baby.setCHILD_RELATION_ID("1");
		baby.setCHILD_NAME("张小雨");
		baby.setCHILD_GENDER("2");
		baby.setCHILD_BIRTHDAY("2020-03-15");
		Bundle args = new Bundle();
		args.putSerializable("vaccination_babay_info", baby);
		return showFragment(191, args);
	}

	@Test
	public void babysCardShowsTheBoundCardAndItsInoculations() throws Exception {
		signIn();
		// The name awaited differs from the CHILD_NAME passed in, so the wait ends only once the
		// server's record is shown.
		JkxContentActivity page = openCardOfBaby("1");
		View card = top(page);
		waitFor(() -> "张小宇".equals(((TextView) card.findViewById(R.id.child_name)).getText().toString()));
		assertEquals("5101042016000123", ((TextView) card.findViewById(R.id.vaccination_card_code)).getText().toString());
		ListView shots = (ListView) card.findViewById(R.id.finddoctor_list);
		// There is one row per inoculation, in the server's order, so a vaccine can appear more
		// than once.
		assertEquals(List.of("乙肝疫苗", "卡介苗", "乙肝疫苗", "脊灰疫苗"), column(shots, R.id.vaccination_desc));
	}

	@Test
	public void babyWithoutCardShowsTheServersMessageAndOffersBinding() throws Exception {
		signIn();
		// For ID 999 the server has no card: the page shows its empty layout, toasts the server's
		// message, and bind_code pushes the binding page.
		JkxContentActivity page = openCardOfBaby("999");
		View card = top(page);
		waitFor(() -> card.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
		assertEquals("该宝宝尚未绑定接种卡", ShadowToast.getTextOfLatestToast());
		clickIn(card, R.id.bind_code);
		assertTrue(FragmentNavigator.from(page).getTopFragment(3) instanceof JkxVaccinationCardBindFragment);
	}
}
