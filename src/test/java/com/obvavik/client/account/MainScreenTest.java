/*
 * Checks the main screen against the test server: the news list it loads, the more tab showing a
 * user placed straight into the data store, the doctor tab's icon after a back key, and a request
 * retried after the server rejects an expired session. Store fields and saved logins are set
 * before the activity is built, so they are in place when its pages first read them.
 */
package com.obvavik.client.account;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.JkxMoreFragment;
import com.obvavik.client.tool.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

	@Test
	public void homeListsTheServersNews() throws Exception {
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		ListView news = (ListView) main.findViewById(R.id.news_list);
		// Five news items from the server; the first drawn row's title is then read straight from
		// the list's first child.
		waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() == 5);
		assertEquals("冬季如何预防流感", ((TextView) news.getChildAt(0).findViewById(R.id.tv_new_title)).getText().toString());
	}

	@Test
	public void bottomMenuSwitchesToMineShowingTheSignedInUser() throws Exception {
		JkxApp app = (JkxApp) RuntimeEnvironment.getApplication();
		app.getDataStore().sessionId = "s";
		app.getDataStore().name = "张晓明";
		app.getDataStore().memberLevel = "银牌会员";
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.jkx_more);
		// The more fragment must be the navigator's top fragment for 2, and its name view must
		// show the stored name.
		assertTrue(FragmentNavigator.from(main).getTopFragment(2) instanceof JkxMoreFragment);
		assertEquals("张晓明", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
	}

	@Test
	public void backToTheDoctorTabHighlightsIt() throws Exception {
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.jkx_doctor);
		click(main, R.id.jkx_news);
		// Back is sent only after loading ends, as a key down alone; the doctor tab's icon must
		// then be the selected doctor drawable.
		waitFor(() -> !ViewUtils.isLoading());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ImageView doctor = (ImageView) main.findViewById(R.id.ic_jkx_doctor);
		assertEquals(R.drawable.ic_select_doctor, shadowOf(doctor.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void expiredSessionLogsInAgainAndRetries() throws Exception {
		// A saved login lets the app sign in again when the server rejects the expired session;
		// the message list counts only once the session id has changed and more than two entries
		// arrived.
		saveLogin("13800000001", "123456");
		JkxApp app = (JkxApp) RuntimeEnvironment.getApplication();
		app.getDataStore().sessionId = "expired";
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.jkx_title_right_btn);
		JkxContentActivity messages = next(main, JkxContentActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.system_list_view);
		waitFor(() -> !"expired".equals(app.getDataStore().sessionId) && list.getAdapter() != null && list.getAdapter().getCount() > 2);
	}
}
