/*
 * Exercises orders, doctor search, follows, bookings and evaluations end to end under Robolectric.
 * Each test checks what the pages show and, through direct server calls, what the server then
 * holds. Most tests write a session straight into the application's UserInfo, start the main
 * screen, and walk to a page through its tabs or by page id; the login and department tests start
 * without a session. Rows are read by building them through the list's adapter and are picked by
 * the text they show, not by fixed positions. Every result that depends on the server is awaited
 * with waitFor before the next step.
 */
package com.obvavik.client.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvavik.client.AppState;
import com.obvavik.client.AppTestBase;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.chat.ChatActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.JkxQueryMyEvaluationFragment;
import com.obvavik.client.rsp.obj.JkxGetMoreDepartChildResponse;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps within a test share the application's UserInfo and AppState. Helpers that write to them,
 * such as signIn and doctorDetails, must therefore run before the page that reads them opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestBase {

	/** Signs the seeded user in on the server and keeps the session as the login page would. */
	private static void signIn() throws Exception {
		((JkxApp) RuntimeEnvironment.getApplication()).getDataStore().sessionId = null;
		// Only the session id is taken from the login reply. Name, card, phone and level are set
		// to fixed values rather than read back, and the session was cleared just before so none
		// is left over from an earlier step.
		JsonObject answer = call("login", "{\"userName\":\"13800000001\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
		UserInfo user = ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore();
		user.sessionId = answer.get("mSessionId").getAsString();
		user.name = "张晓明";
		user.memberLevel = "银牌会员";
		user.sfCard = "510104198001011236";
		user.phoneNumber = "13800000001";
		// commit writes the flag synchronously, so it is stored before any page opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).edit()
				.putBoolean("isLoingRunning", true).commit();
	}

	private static ActivityController<JkxMainActivity> main() {
		// Returns the controller rather than the activity so that back can pause and resume the
		// main screen.
		return Robolectric.buildActivity(JkxMainActivity.class).setup();
	}

	/** Leaves a content page back to the main screen, which resumes. */
	private static void back(JkxContentActivity page, ActivityController<JkxMainActivity> main) {
		page.finish();
		// Finishing the page alone does not run the main screen's resume here, so pausing and
		// resuming it does what returning to it would.
		main.pause().resume();
	}

	/** Opens an entry of the Mine page of the main screen. */
	private static JkxContentActivity mine(JkxMainActivity main, int entry) {
		// The jkx_more tab must be shown before its entry can be clicked. next returns the content
		// activity that the entry started.
		click(main, R.id.jkx_more);
		click(main, entry);
		return next(main, JkxContentActivity.class);
	}

	/** The text of a view id in each row of a list, as its adapter draws the rows. */
	private static List<String> column(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Taps the row whose view id shows the text. */
	private static void clickRow(ListView list, int id, String text) {
		// indexOf gives the data-row index, and the header count turns it into a list position.
		// Text that is missing gives -1, which lands on a header or before the list.
		int position = column(list, id).indexOf(text) + list.getHeaderViewsCount();
		// Unlike a null view, a freshly built row lets listeners that read the clicked view find
		// its children.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the details of an order of the list, once they have loaded the service apps. */
	private static View orderDetails(JkxContentActivity page, ListView list, String doctor) throws Exception {
		clickRow(list, R.id.tv_PRODUCT_NAME, doctor);
		View details = top(page);
		// The app grid gets its adapter only once the details have loaded, so the buttons checked
		// afterwards belong to this order.
		waitFor(() -> ((GridView) details.findViewById(R.id.appgrid)).getAdapter() != null);
		return details;
	}

	/**
	 * The waiting tab lists only orders still to visit, and their details offer cancelling but not
	 * evaluating. After the dialog is confirmed, the list page is back with the same ListView and
	 * without the order. The server reports status 0 for order 1.
	 */
	@Test
	public void orderToVisitIsCancelledFromItsDetails() throws Exception {
		signIn();
		JkxContentActivity page = mine(main().get(), R.id.my_order);
		ListView list = (ListView) top(page).findViewById(R.id.allOrder_list);
		// The page opens on the visited orders.
		waitFor(() -> column(list, R.id.tv_PRODUCT_NAME).contains("周敏"));
		tap(page, R.id.order_wait);
		waitFor(() -> column(list, R.id.tv_PRODUCT_NAME).contains("李明华"));
		// The waiting tab holds the orders still to visit only.
		assertTrue(column(list, R.id.order_state).stream().allMatch("待就诊"::equals));
		View details = orderDetails(page, list, "李明华");
		assertEquals("取号日期：2026-12-28 09:00-10:00", text(details, R.id.order_date));
		// isShown is false when the view or any parent is hidden.
		assertTrue(!details.findViewById(R.id.evaluate).isShown());
		clickIn(details, R.id.cancel_order);
		// Cancelling first asks for confirmation, and only the positive button goes on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
		// Back on the waiting tab, the order is gone.
		assertTrue(top(page).findViewById(R.id.allOrder_list) == list);
		assertTrue(!column(list, R.id.tv_PRODUCT_NAME).contains("李明华"));
		// Reads the order back from the server so that the stored status is checked, not just the
		// list.
		assertEquals("0", call("requestOrderDetail", "{\"orderId\":\"1\"}").get("ORDER_STATUS").getAsString());
	}

	/**
	 * Without a session, the orders entry opens the login page. After login that page finishes and
	 * starts the orders page itself, which is why next is taken from the login activity rather
	 * than from main.
	 */
	@Test
	public void homeOrdersAskForTheLoginFirstThenListThem() throws Exception {
		JkxMainActivity main = main().get();
		click(main, R.id.my_order);
		JkxContentActivity login = next(main, JkxContentActivity.class);
		type(login, R.id.edit_account, "13800000001");
		type(login, R.id.edit_password, "123456");
		click(login, R.id.login_entry);
		waitFor(login::isFinishing);
		JkxContentActivity page = next(login, JkxContentActivity.class);
		ListView list = (ListView) top(page).findViewById(R.id.allOrder_list);
		waitFor(() -> column(list, R.id.tv_PRODUCT_NAME).contains("周敏"));
	}

	@Test
	public void expiredSessionOnTheOrdersSignsInAgainAndLoadsThem() throws Exception {
		saveLogin("13800000001", "123456");
		signIn();
		UserInfo user = ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore();
		user.sessionId = "expired";
		JkxContentActivity page = mine(main().get(), R.id.my_order);
		ListView list = (ListView) top(page).findViewById(R.id.allOrder_list);
		waitFor(() -> column(list, R.id.tv_PRODUCT_NAME).contains("周敏"));
		// Shows that the page replaced the unknown session using the saved login before its list
		// could load.
		assertTrue(!"expired".equals(user.sessionId));
	}

	/** Signs in and opens the evaluation form of 孙丽's order. */
	private JkxContentActivity evaluation() throws Exception {
		// Used by the two form tests below; the order chosen is one whose details offer
		// evaluation.
		signIn();
		JkxContentActivity page = mine(main().get(), R.id.my_order);
		ListView list = (ListView) top(page).findViewById(R.id.allOrder_list);
		waitFor(() -> column(list, R.id.tv_PRODUCT_NAME).contains("孙丽"));
		clickIn(orderDetails(page, list, "孙丽"), R.id.evaluate);
		return page;
	}

	/**
	 * The form itself refuses a post without a comment. It toasts, stays on top, and order 5's
	 * ORDER_FLOW on the server is still 4, so nothing was stored.
	 */
	@Test
	public void orderEvaluationWithoutCommentShowsTheAppsMessage() throws Exception {
		JkxContentActivity page = evaluation();
		View form = top(page);
		clickIn(form, R.id.iv5_serve);
		clickIn(form, R.id.pj_good);
		clickIn(form, R.id.doctor_pj_post);
		assertEquals("评论内容不能为空，请填写相关评论内容", ShadowToast.getTextOfLatestToast());
		assertTrue(top(page) == form);
		assertEquals("4", call("requestOrderDetail", "{\"orderId\":\"5\"}").get("ORDER_FLOW").getAsString());
	}

	/**
	 * Tapping star 3, then star 1, then star 3 again must leave star 3 drawn selected. The check
	 * compares the resource the background was created from with icon_zx.
	 */
	@Test
	public void starTappedAgainAfterALowerOneIsSelected() throws Exception {
		JkxContentActivity page = evaluation();
		View form = top(page);
		for (int star : new int[] {R.id.iv3_serve, R.id.iv1_serve, R.id.iv3_serve}) {
			clickIn(form, star);
		}
		assertEquals(R.drawable.icon_zx, shadowOf(form.findViewById(R.id.iv3_serve).getBackground()).getCreatedFromResId());
	}

	/**
	 * Picks an order awaiting evaluation, whose details hide cancelling. The four star rows are
	 * set to 4, 5, 3 and 4. After posting, the app moves to My Evaluations, where the new entry
	 * shows the doctor and, in tv_tech, the 5 tapped on the medical row.
	 */
	@Test
	public void visitedOrderIsEvaluatedThenListedInMyEvaluations() throws Exception {
		signIn();
		JkxContentActivity page = mine(main().get(), R.id.my_order);
		ListView list = (ListView) top(page).findViewById(R.id.allOrder_list);
		waitFor(() -> column(list, R.id.order_state).contains("待评价"));
		View details = orderDetails(page, list, "陈静");
		assertTrue(!details.findViewById(R.id.cancel_order).isShown());
		clickIn(details, R.id.evaluate);
		View form = top(page);
		assertEquals("陈静", text(form, R.id.tv_name));
		for (int star : new int[] {R.id.iv4_serve, R.id.iv5_medical, R.id.iv3_following, R.id.iv4_time}) {
			clickIn(form, star);
		}
		clickIn(form, R.id.pj_good);
		((TextView) form.findViewById(R.id.pj_content)).setText("陈医生看得很细致");
		clickIn(form, R.id.doctor_pj_post);
		waitFor(() -> FragmentNavigator.from(page).getTopFragment(3) instanceof JkxQueryMyEvaluationFragment);
		ListView mine = (ListView) top(page).findViewById(R.id.my_evealuation_list);
		waitFor(() -> column(mine, R.id.tv_content).contains("陈医生看得很细致"));
		int row = column(mine, R.id.tv_content).indexOf("陈医生看得很细致");
		assertEquals("陈静", column(mine, R.id.tv_doc_name).get(row));
		assertEquals("5", column(mine, R.id.tv_tech).get(row));
	}
	/** Opens find doctor from the home page and a doctor of its list. */
	private static JkxContentActivity findDoctor(JkxMainActivity main, String name) throws Exception {
		// iv_doctor on the home screen opens the doctor list, which fills from the server, so the
		// helper waits for the name before clicking its row.
		click(main, R.id.iv_doctor);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		ListView list = (ListView) top(page).findViewById(R.id.finddoctor_list);
		waitFor(() -> column(list, R.id.doctor_name).contains(name));
		clickRow(list, R.id.doctor_name, name);
		return page;
	}

	/**
	 * A follow made from the detail page toasts success. After going back to the main screen, the
	 * follows entry of the Mine tab lists the doctor, and the first row's rb_start shows the
	 * doctor's hospital.
	 */
	@Test
	public void doctorFollowedFromFindDoctorIsShownInMyAttention() throws Exception {
		signIn();
		ActivityController<JkxMainActivity> main = main();
		JkxContentActivity page = findDoctor(main.get(), "马丽");
		View detail = top(page);
		// The evaluations load last, after the follow state.
		waitFor(() -> "3".equals(text(detail, R.id.pingjia_count)));
		assertEquals("马丽", text(detail, R.id.doc_name));
		clickIn(detail, R.id.jkx_title_right_icon);
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		back(page, main);
		JkxContentActivity attention = mine(main.get(), R.id.my_follow);
		ListView doctors = (ListView) top(attention).findViewById(R.id.finddoctor_list);
		waitFor(() -> column(doctors, R.id.doctor_name).contains("马丽"));
		assertEquals("合肥市第一人民医院", column(doctors, R.id.rb_start).get(0));
	}
	/**
	 * Books the first period of a slot from the schedule grid, confirms on the visit page, then
	 * cancels from the order page. Afterwards the newest order on the server must be for this
	 * doctor with status 0.
	 */
	@Test
	public void periodBookedFromDoctorDetailsShowsTheOrderWhichIsThenCancelled() throws Exception {
		signIn();
		JkxContentActivity page = findDoctor(main().get(), "马丽");
		View detail = top(page);
		GridView days = (GridView) detail.findViewById(R.id.gridview);
		// Sixteen cells mean the schedule grid is filled, and the count of 3 means the
		// evaluations, which load last, are in.
		waitFor(() -> days.getAdapter().getCount() == 16 && "3".equals(text(detail, R.id.pingjia_count)));
		// Position 1 is tomorrow morning, when the doctor has numbers.
		clickIn(days.getAdapter().getView(1, null, days), R.id.order);
		// The periods appear in a popup window, so the test waits until one exists.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView periods = (GridView) popup.getContentView().findViewById(R.id.gridview);
		// NS_PERIOD2 is split on its dash into start and end. For a value of 09-10, the order time
		// must end with a space and then 09:00-10:00.
		String[] period = ((JkxHYChildPeriodResponse) periods.getAdapter().getItem(0)).getNS_PERIOD2().split("-");
		periods.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		View visit = top(page);
		assertEquals("马丽", text(visit, R.id.doctor_name));
		assertEquals("张晓明", text(visit, R.id.patient_name));
		clickIn(visit, R.id.yuyue);
		// The top page changes once booking returns, and the hospital name appears only after the
		// order page's data has loaded.
		waitFor(() -> top(page) != visit && "合肥市第一人民医院".equals(text(top(page), R.id.hospital_name)));
		View order = top(page);
		assertTrue(order.findViewById(R.id.yuyue_success).isShown());
		assertTrue(text(order, R.id.time).endsWith(" " + period[0] + ":00-" + period[1] + ":00"));
		clickIn(order, R.id.cancel_yuyue);
		waitFor(() -> order.findViewById(R.id.yuyue_cancel).isShown());
		// PAGE entry 0 is taken to be the newest order.
		JsonObject latest = call("requestMakeOrderList", "{}").getAsJsonArray("PAGE").get(0).getAsJsonObject();
		assertEquals("马丽", latest.get("DOCTOR_NAME").getAsString());
		assertEquals("0", latest.get("ORDER_STATUS").getAsString());
	}
	@Test
	public void moreDepartmentsFromHomeListTheCategoriesAndOpenTheDoctorsOfOne() throws Exception {
		JkxMainActivity main = main().get();
		click(main, R.id.more);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		ListView list = (ListView) top(page).findViewById(R.id.depart_list);
		waitFor(() -> column(list, R.id.oneLeveldepart).contains("妇儿科"));
		// Builds the category row through the adapter so that its nested grid and that grid's
		// adapter can be read; item 1 is the second child.
		GridView children = (GridView) list.getAdapter().getView(column(list, R.id.oneLeveldepart).indexOf("妇儿科"), null, list)
				.findViewById(R.id.gridview);
		assertEquals("儿科", ((JkxGetMoreDepartChildResponse) children.getAdapter().getItem(1)).getNAME());
		children.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(88, FragmentNavigator.from(page).getCurrentPageId());
		ListView doctors = (ListView) top(page).findViewById(R.id.mHYList);
		waitFor(() -> column(doctors, R.id.doctor_name).contains("陈静"));
	}

	@Test
	public void doctorsEvaluationsOpenInFullFromTheDetails() throws Exception {
		signIn();
		JkxContentActivity page = findDoctor(main().get(), "马丽");
		View detail = top(page);
		waitFor(() -> "3".equals(text(detail, R.id.pingjia_count)));
		// The full list opened from the details holds the doctor's three evaluations, and its
		// first row carries the text and level checked below.
		clickIn(detail, R.id.loading_more_evaluate);
		ListView list = (ListView) top(page).findViewById(R.id.make_order_list);
		waitFor(() -> column(list, R.id.pingjia_content).size() == 3);
		assertEquals("态度不错，开药有点多。", column(list, R.id.pingjia_content).get(0));
		assertEquals("中评", column(list, R.id.pingjia_text).get(0));
	}
	/** The button of a view tree that shows the text. */
	private static View button(View root, String label) {
		// Searches depth first in child order and returns the first Button whose text equals the
		// label exactly, or null when none does. For a view that is not a group, the loop
		// condition fails at once.
		if (root instanceof Button && label.equals(((Button) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = button(((ViewGroup) root).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * ChatActivity is started directly with page action 82 and the doctor's id and name. Its
	 * evaluate button is found by its text. After commit, the server's first evaluation for doctor
	 * 9 holds the comment, and the four-star rating is stored as RATE 1.
	 */
	@Test
	public void doctorEvaluatedFromTheChatIsStored() throws Exception {
		signIn();
		Bundle chat = new Bundle();
		chat.putString("userId", "9");
		chat.putString("userName", "郑伟");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra(JkxContentActivity.EXTRA_FRAGMENT_ACTION, 82);
		intent.putExtra(JkxContentActivity.EXTRA_BUNDLE, chat);
		ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		button(activity.getWindow().getDecorView(), "评价").performClick();
		// Idles so that the views opened by the evaluate button are in place before the rating bar
		// is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		((RatingBar) activity.findViewById(R.id.ratingbar)).setRating(4);
		type(activity, R.id.et_content, "回复很及时");
		click(activity, R.id.bt_commit);
		waitFor(() -> "评价成功!".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject stored = call("requestDoctorEvaluate", "{\"doctorId\":\"9\"}").getAsJsonArray("PAGE").get(0).getAsJsonObject();
		assertEquals("回复很及时", stored.get("COMMENT_COTENT").getAsString());
		assertEquals("1", stored.get("RATE").getAsString());
	}
	/** Opens the details of a doctor the way the doctor list (page 30) does. */
	private static JkxContentActivity doctorDetails(String name) throws Exception {
		// Takes the first doctor the server returns for the name. The name is placed into the JSON
		// text as it is.
		JsonObject doctor = call("requestDoctorList", "{\"name\":\"" + name + "\",\"PAGE_NO\":\"1\"}").getAsJsonArray("mList")
				.get(0).getAsJsonObject();
		// A new map, so no entry from an earlier step reaches page 31, which reads the doctor from
		// the cache.
		AppState.cache = new HashMap<String, Object>();
		AppState.cache.put("doctor", new Gson().fromJson(doctor, JkxSelectDoctorResponse.class));
		return openPage(31);
	}

	@Test
	public void doctorEvaluationIsSubmittedThenListedInMyEvaluations() throws Exception {
		signIn();
		JkxContentActivity page = doctorDetails("李明华");
		tap(page, R.id.doctor_pj);
		View form = top(page);
		assertEquals("李明华", text(form, R.id.pj_doctor_name));
		for (int bar : new int[] {R.id.pj_service_td, R.id.pj_medical_technology, R.id.pj_zl_following, R.id.pj_wait_timer}) {
			((RatingBar) form.findViewById(bar)).setRating(3);
		}
		clickIn(form, R.id.pj_mid);
		((TextView) form.findViewById(R.id.pj_content)).setText("挂号排队久，看病认真");
		clickIn(form, R.id.doctor_pj_post);
		waitFor(() -> FragmentNavigator.from(page).getTopFragment(3) instanceof JkxQueryMyEvaluationFragment);
		ListView mine = (ListView) top(page).findViewById(R.id.my_evealuation_list);
		waitFor(() -> column(mine, R.id.tv_content).contains("挂号排队久，看病认真"));
		int row = column(mine, R.id.tv_content).indexOf("挂号排队久，看病认真");
		assertEquals("中评", column(mine, R.id.pj_lev).get(row));
		assertEquals("李明华", column(mine, R.id.tv_doc_name).get(row));
	}

	@Test
	public void doctorsEvaluationsAreCountedAndFilteredByRate() throws Exception {
		signIn();
		JkxContentActivity page = doctorDetails("马丽");
		tap(page, R.id.user_pj);
		View query = top(page);
		waitFor(() -> "3".equals(text(query, R.id.all_pj_num)));
		assertEquals("33%", text(query, R.id.pj_tjd_des));
		assertEquals("1", text(query, R.id.low_pj_num));
		ListView list = (ListView) query.findViewById(R.id.query_pj_list);
		waitFor(() -> column(list, R.id.user_pj_content).size() == 3);
		clickIn(query, R.id.low_pj_button);
		// The same ListView is reused by the filter, so the wait watches its row count drop from
		// three to one.
		waitFor(() -> column(list, R.id.user_pj_content).size() == 1);
		assertEquals("排队太久了。", column(list, R.id.user_pj_content).get(0));
		assertEquals("139****0000", column(list, R.id.user_phone).get(0));
	}
}
