package com.obvavik.client;

import com.obvavik.client.activity.JkxInitNavActivity;
import com.obvavik.client.activity.JkxLanuachActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.JkxGuideFragment;
import com.obvavik.client.fragment.JkxWelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	@Test
	public void launchShowsWelcomeThenGuideOnFirstStart() throws Exception {
		JkxLanuachActivity launcher = Robolectric.buildActivity(JkxLanuachActivity.class).setup().get();
		JkxInitNavActivity nav = next(launcher, JkxInitNavActivity.class);
		FragmentNavigator navigator = FragmentNavigator.from(nav);
		assertTrue(navigator.getTopFragment(0) instanceof JkxWelcomeFragment);
		waitFor(() -> navigator.getTopFragment(0) instanceof JkxGuideFragment);
	}
}
