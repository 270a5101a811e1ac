package com.obvavik.client.diet;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.tool.ViewUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the area's pages the way the app does and acts on the page on top: the pages below stay
 * in the activity (hidden), so views are looked up in the top page only.
 */
abstract class DietTestBase extends AppTestBase {

	/** Signs the seeded user in through the login page, then taps an entry of the health tab. */
	static JkxContentActivity openFromHealthTab(int entry, int pageId) throws Exception {
		JkxMainActivity main = signIn("13800000001");
		click(main, R.id.jkx_news);
		click(main, entry);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		showing(page, pageId);
		return page;
	}

	/** Waits until the page is on top and its requests are answered. */
	static void showing(JkxContentActivity page, int pageId) throws Exception {
		waitFor(() -> FragmentNavigator.from(page).getCurrentPageId() == pageId && top(page) != null);
		waitFor(() -> !ViewUtils.isLoading());
	}

	/** The view of the page on top once it shows, else null. */
	protected static View top(JkxContentActivity page) {
		View shown = null;
		for (Fragment f : page.getSupportFragmentManager().getFragments()) {
			if (f.isVisible() && f.getView() != null && FragmentNavigator.from(page).getTopFragment(3) == f) {
				shown = f.getView();
			}
		}
		return shown;
	}

	static <T extends View> T find(JkxContentActivity page, int id) {
		T view = top(page).findViewById(id);
		assertTrue("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), view != null);
		return view;
	}

	static void enter(JkxContentActivity page, int id, String text) {
		((TextView) find(page, id)).setText(text);
	}

	static String text(JkxContentActivity page, int id) {
		return ((TextView) find(page, id)).getText().toString();
	}

	/** The list's row showing that text in view id, once it is there. */
	static View row(JkxContentActivity page, int listId, int id, String text) throws Exception {
		View[] found = new View[1];
		waitFor(() -> {
			ListView list = top(page) == null ? null : (ListView) top(page).findViewById(listId);
			for (int i = 0; list != null && i < list.getChildCount(); i++) {
				TextView t = list.getChildAt(i).findViewById(id);
				if (t != null && t.isShown() && text.equals(t.getText().toString())) {
					found[0] = list.getChildAt(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Taps a list row as the user would (its item click). */
	static void tapRow(JkxContentActivity page, int listId, int id, String text) throws Exception {
		View row = row(page, listId, id, text);
		ListView list = (ListView) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many rows of the list show a text in view id. */
	static int rows(JkxContentActivity page, int listId, int id) {
		ListView list = (ListView) top(page).findViewById(listId);
		int n = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			View t = list.getChildAt(i).findViewById(id);
			if (t != null && t.isShown()) {
				n++;
			}
		}
		return n;
	}

	/** Swipes the row open and taps the trash it shows, then confirms the question. */
	static void delete(View row) {
		((SwipeLayout) row.findViewById(R.id.swipe)).open(false);
		View trash = row.findViewById(R.id.trash);
		assertTrue(trash.isShown());
		trash.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		confirmDialog();
	}

	/** Confirms the date and time picker that is showing, at the present moment. */
	static void confirmPicker() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup bar = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		bar.getChildAt(bar.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void confirmDialog() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void toast(String expected) throws Exception {
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void back(JkxContentActivity page, int pageId) throws Exception {
		tap(page, R.id.jkx_title_left_btn);
		showing(page, pageId);
	}

	static void assertPage(JkxContentActivity page, int pageId) {
		assertEquals(pageId, FragmentNavigator.from(page).getCurrentPageId());
	}
}
