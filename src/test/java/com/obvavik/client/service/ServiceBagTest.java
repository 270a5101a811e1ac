/*
 * Tests the service-bag pages as the signed account, reached through a fragment action on the main
 * activity instead of the tab's UI. myServiceBags logs in, opens the page and waits for the member
 * list to hold two members; each test works from there by finding rows through the text they show.
 * row, tapRow and loggedIn are also used by the other service tests, so their behaviour carries
 * over there: a missing row raises an AssertionError, and the main looper is idled after a row
 * tap. Answers from the server are awaited with waitFor.
 */
package com.obvavik.client.service;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.JkxConfirmServiceListFragment;
import com.obvavik.client.fragment.JkxServiceBagExecuteCaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的服务包 (149) with the bag list (148), a bag's execution (150), evaluating a service done (151)
 * and confirming services (152, 153), as the signed account of service.json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ServiceBagTest extends AppTestBase {

	/** Logs in through the app's own login page (from 我的) as the signed account of service.json. */
	static JkxMainActivity loggedIn() throws Exception {
		return loggedIn("13800000005", "王建华");
	}

	/**
	 * Checking the stored user name catches a login that landed on another account before any page
	 * is opened.
	 */
	static JkxMainActivity loggedIn(String phone, String name) throws Exception {
		JkxMainActivity main = signIn(phone);
		assertEquals(name, ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore().name);
		return main;
	}

	/** The row of the list that shows this text. */
	static View row(ListView list, String text) {
		// Only children laid out in the list are searched, so a row outside the laid-out range is
		// not found; the first row containing the text wins.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	static void tapRow(ListView list, String text) {
		View row = row(list, text);
		// The position comes from the list itself, so any header rows are counted in; idling the
		// main looper then runs whatever the click posted.
		list.performItemClick(row, list.getPositionForView(row), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static JkxContentActivity myServiceBags() throws Exception {
		JkxMainActivity main = loggedIn();
		// What 我的服务包 of the family-doctor tab does for a signed-in user.
		main.handleFragmentAction(998, 149, null);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		ListView members = (ListView) page.findViewById(R.id.service_bag_member_list);
		// The member list fills after the server answers, so the count is polled instead of read
		// once.
		waitFor(() -> members.getAdapter().getCount() == 2);
		return page;
	}

	@Test
	public void buyingABagShowsItUnderMineWithItsExecution() throws Exception {
		JkxContentActivity page = myServiceBags();
		ListView members = (ListView) page.findViewById(R.id.service_bag_member_list);
		tapRow(members, "王小川");
		ListView bags = (ListView) top(page).findViewById(R.id.rh_vaccination_list);
		assertEquals(5, bags.getAdapter().getCount());
		tap(top(page).findViewById(R.id.jkx_title_rights));
		// Confirming with no bag ticked is refused with a toast.
		assertEquals("请选择至少一项", ShadowToast.getTextOfLatestToast());

		tap(row(bags, "儿童健康管理包").findViewById(R.id.lSelected));
		tap(top(page).findViewById(R.id.jkx_title_rights));
		waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		// The member row is looked up again by text, so the new bag counts only once that member's
		// row shows it.
		waitFor(() -> text(row(members, "王小川"), "儿童健康管理包") != null);

		tap(text(row(members, "王小川"), "儿童健康管理包"));
		// The execution page becomes the top fragment, and its project list loads afterwards,
		// hence the wait for three groups.
		assertTrue(FragmentNavigator.from(page).getTopFragment(3) instanceof JkxServiceBagExecuteCaseFragment);
		ExpandableListView projects = (ExpandableListView) top(page).findViewById(R.id.service_bag_list);
		waitFor(() -> projects.getAdapter() != null && projects.getAdapter().getCount() == 3);
		assertEquals("王小川", ((TextView) top(page).findViewById(R.id.ktr)).getText().toString());
		assertTrue(text(projects, "生长发育评估") != null);
	}

	@Test
	public void evaluatingAServiceDoneShowsItsRating() throws Exception {
		JkxContentActivity page = myServiceBags();
		ListView members = (ListView) page.findViewById(R.id.service_bag_member_list);
		tap(text(row(members, "刘桂芳"), "高血压管理包"));
		ExpandableListView projects = (ExpandableListView) top(page).findViewById(R.id.service_bag_list);
		waitFor(() -> projects.getAdapter() != null && projects.getAdapter().getCount() == 3);
		// On an expandable list, the item click on a group expands it, which lays out its
		// completed services as rows.
		tapRow(projects, "面对面随访");
		View done = row(projects, "血压偏高，调整降压药剂量");
		tap(done.findViewById(R.id.pingjia));

		View evaluate = top(page);
		tap(evaluate.findViewById(R.id.bt_commit));
		// Committing without a rating is refused with a toast.
		assertEquals("您未选择评分！", ShadowToast.getTextOfLatestToast());
		((RatingBar) evaluate.findViewById(R.id.ratingbar)).setRating(4);
		((EditText) evaluate.findViewById(R.id.et_content)).setText("及时调整了用药");
		tap(evaluate.findViewById(R.id.bt_commit));
		waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

		// Back on the execution page, which asks again: the service now shows its rating.
		Object before = projects.getExpandableListAdapter();
		waitFor(() -> projects.getExpandableListAdapter() != before);
		tapRow(projects, "面对面随访");
		View rated = row(projects, "血压偏高，调整降压药剂量");
		// Once evaluated, the evaluate button is hidden and the stars hold the rating given, 4.
		assertEquals(View.GONE, rated.findViewById(R.id.pingjia).getVisibility());
		assertEquals(4, ((RatingBar) rated.findViewById(R.id.rb_start)).getRating(), 0);
	}

	@Test
	public void confirmingAServiceTakesItOffTheList() throws Exception {
		JkxContentActivity page = myServiceBags();
		tap(page.findViewById(R.id.jkx_title_rights));
		ListView list = (ListView) top(page).findViewById(R.id.confirm_service_list);
		waitFor(() -> list.getAdapter().getCount() == 2 + 2);
		tapRow(list, "医生陈晓东,向你发送了服务确认请求。");
		View confirm = top(page);
		assertTrue(text(confirm, "高血压管理包") != null && text(confirm, "用药指导") != null);
		tap(confirm.findViewById(R.id.refuse));
		// Refusing needs a reason, so refusing the empty form is turned down with a toast.
		assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
		tap(confirm.findViewById(R.id.agree));
		waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// Agreeing returns to the confirm list fragment, which then reloads.
		assertTrue(FragmentNavigator.from(page).getTopFragment(3) instanceof JkxConfirmServiceListFragment);
		// The count falls by one, from 2 + 2 to 1 + 2, and the agreed request's text is gone.
		waitFor(() -> list.getAdapter().getCount() == 1 + 2 && text(list, "医生陈晓东,向你发送了服务确认请求。") == null);
	}
}
