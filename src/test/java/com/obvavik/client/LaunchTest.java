/*
 * Robolectric tests of the start-up path: launcher, then the navigation screen, then the welcome
 * and guide pages, then the main screen. Each hop goes through next(), which checks that the
 * expected activity was started and then builds it.
 */
package com.obvavik.client;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.activity.JkxInitNavActivity;
import com.obvavik.client.activity.JkxLanuachActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.JkxGuideFragment;
import com.obvavik.client.fragment.JkxWelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	@Test
	public void launchShowsWelcomeThenGuideOnFirstStart() throws Exception {
		JkxLanuachActivity launcher = Robolectric.buildActivity(JkxLanuachActivity.class).setup().get();
		JkxInitNavActivity nav = next(launcher, JkxInitNavActivity.class);
		FragmentNavigator navigator = FragmentNavigator.from(nav);
		assertTrue(navigator.getTopFragment(0) instanceof JkxWelcomeFragment);
		// waitFor keeps running the main looper until the welcome page has been replaced by the
		// guide.
		waitFor(() -> navigator.getTopFragment(0) instanceof JkxGuideFragment);
	}

	@Test
	public void signedInLaunchOnTopOfItsOwnTaskStartsTheApp() throws Exception {
		// This is the flag that newResident sets as well; here it stands for a user who is already
		// signed in.
		RuntimeEnvironment.getApplication().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).edit()
				.putBoolean("isLoingRunning", true).commit();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), JkxLanuachActivity.class);
		ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// The shadow ActivityManager then reports a single running task, and the launcher is on
		// top of it.
		shadowOf(manager).setTasks(Collections.singletonList(task));
		JkxLanuachActivity launcher = Robolectric.buildActivity(JkxLanuachActivity.class).setup().get();
		next(launcher, JkxInitNavActivity.class);
	}

	@Test
	public void guideEntersTheMainScreen() throws Exception {
		JkxInitNavActivity nav = Robolectric.buildActivity(JkxInitNavActivity.class).setup().get();
		waitFor(() -> FragmentNavigator.from(nav).getTopFragment(0) instanceof JkxGuideFragment);
		ViewPager pager = (ViewPager) nav.findViewById(R.id.guide_viewPager);
		// Page 2 is the last of the guide's pages. Each child of the pager holds one page, with
		// that page's image as its first child.
		pager.setCurrentItem(2);
		// Only the last page's image enters.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
			if (image.isClickable()) {
				image.performClick();
			}
		}
		// Fails unless tapping the image started the main screen.
		next(nav, JkxMainActivity.class);
	}
}
