package com.obvavik.client.life;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifeTest extends AppTestBase {

	/** Signs the seeded user in through the login page, then opens the health diary (210) from the health tab. */
	private JkxContentActivity openDiary() throws Exception {
		ActivityController<JkxMainActivity> controller = Robolectric.buildActivity(JkxMainActivity.class).setup();
		JkxMainActivity main = controller.get();
		click(main, R.id.jkx_more);
		click(main, R.id.my_Info);
		controller.pause().stop();
		JkxContentActivity login = next(main, JkxContentActivity.class);
		type(login, R.id.edit_account, "13800000001");
		type(login, R.id.edit_password, "123456");
		click(login, R.id.login_entry);
		waitFor(login::isFinishing);
		controller.restart().resume();
		click(main, R.id.jkx_news);
		click(main, R.id.diary_record);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		assertEquals(210, FragmentNavigator.from(page).getCurrentPageId());
		return page;
	}

	static void dump(View v, String indent) {
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " (hidden)"));
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
		}
	}

	@Test
	public void sleep() throws Exception {
		JkxContentActivity page = openDiary();
		click(page, R.id.diary_sleep);
		waitFor(() -> FragmentNavigator.from(page).getCurrentPageId() == 211);
		waitFor(() -> !com.obvavik.client.tool.ViewUtils.isLoading());
		click(page, R.id.save);
		waitFor(() -> FragmentNavigator.from(page).getCurrentPageId() == 208);
		waitFor(() -> !com.obvavik.client.tool.ViewUtils.isLoading());
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		dump(page.getWindow().getDecorView(), "");
	}
}
