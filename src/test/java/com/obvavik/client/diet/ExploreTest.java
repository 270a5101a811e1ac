package com.obvavik.client.diet;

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
public class ExploreTest extends AppTestBase {

	private JkxContentActivity open(int id, int page) throws Exception {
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
		click(main, id);
		JkxContentActivity p = next(main, JkxContentActivity.class);
		assertEquals(page, FragmentNavigator.from(p).getCurrentPageId());
		return p;
	}

	static void dump(View v, String indent) {
		String id = v.getId() > 0 ? safe(v) : "";
		System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " (hidden)"));
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
		}
	}

	static String safe(View v) {
		try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
	}

	private static void settle() throws Exception {
		for (int i = 0; i < 8; i++) { Thread.sleep(60); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); }
		waitFor(() -> !com.obvavik.client.tool.ViewUtils.isLoading());
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
	}

	private static void shown(JkxContentActivity page) {
		System.out.println("---- page " + FragmentNavigator.from(page).getCurrentPageId() + " toast " + ShadowToast.getTextOfLatestToast());
		for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
			if (f.isVisible() && f.getView() != null) dump(f.getView(), "");
		}
	}

	@Test
	public void disease() throws Exception {
		JkxContentActivity page = open(R.id.kangfu_record, 219);
		settle();
		shown(page);
		click(page, R.id.add_disease_bottom);
		settle();
		shown(page);
		click(page, R.id.save);
		settle();
		shown(page);
		click(page, R.id.select_disease);
		settle();
		android.widget.ListView kinds = (android.widget.ListView) top(page).findViewById(R.id.rh_vaccination_list);
		kinds.performItemClick(kinds.getChildAt(2), 2, 2);
		settle();
		click(page, R.id.disease_time);
		pick();
		type(page, R.id.zhengzhuang_desc, "胸闷");
		click(page, R.id.save);
		settle();
		shown(page);
		for (int i = 0; i < 2; i++) {
			click(page, R.id.add_medicine);
			settle();
			shown(page);
			click(page, R.id.medicine_name);
			settle();
			shown(page);
			for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
				System.out.println("DBG frag " + f + " visible=" + f.isVisible());
				if (f instanceof com.obvavik.client.fragment.JkxAddMedicineListFragment) {
					java.lang.reflect.Field pv = com.obvavik.client.fragment.FragmentParent.class.getDeclaredField("pageView");
					pv.setAccessible(true);
					Object v = pv.get(f);
					for (String n : new String[] {"medicines", "pageCache", "refreshing", "currentPage", "tabs"}) {
						java.lang.reflect.Field fl = v.getClass().getDeclaredField(n);
						fl.setAccessible(true);
						Object o = fl.get(v);
						System.out.println("DBG " + System.identityHashCode(v) + " " + v.getClass() + " " + n + " = " + (o instanceof Object[] ? java.util.Arrays.toString((Object[]) o) : o));
					}
				}
			}
			android.widget.ListView meds = (android.widget.ListView) top(page).findViewById(R.id.Jkx_drag_listview);
			meds.performItemClick(meds.getChildAt(1 + i), 1 + i, 1 + i);
			settle();
			shown(page);
			click(page, R.id.medicine_time);
			pick();
			type(page, R.id.medicine_jiliang, "1片");
			click(page, R.id.save);
			settle();
			shown(page);
		}
		android.widget.ListView list = (android.widget.ListView) top(page).findViewById(R.id.rh_vaccination_list);
		list.getChildAt(1).findViewById(R.id.trash).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		shown(page);
	}

	static View top(JkxContentActivity page) {
		View shown = null;
		for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
			if (f.isVisible() && f.getView() != null) shown = f.getView();
		}
		return shown;
	}

	static void click(JkxContentActivity page, int id) {
		View v = top(page).findViewById(id);
		org.junit.Assert.assertTrue("no view " + id, v != null);
		v.performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void type(JkxContentActivity page, int id, String text) {
		((TextView) top(page).findViewById(id)).setText(text);
	}

	private static void pick() throws Exception {
		android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup bar = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		bar.getChildAt(2).performClick();
		settle();
	}

	@Test
	public void edits() throws Exception {
		JkxContentActivity page = open(R.id.kangfu_record, 219);
		settle();
		android.widget.ListView list = (android.widget.ListView) top(page).findViewById(R.id.rh_vaccination_list);
		list.getChildAt(1).findViewById(R.id.disease_detail).performClick();
		settle();
		shown(page);
		click(page, R.id.alert_disease);
		settle();
		shown(page);
		type(page, R.id.zhengzhuang_desc, "已好转");
		click(page, R.id.save);
		settle();
		shown(page);
		click(page, R.id.jkx_title_left_btn);
		settle();
		shown(page);
		list = (android.widget.ListView) top(page).findViewById(R.id.rh_vaccination_list);
		list.getChildAt(1).findViewById(R.id.swipe).performClick();
		settle();
		shown(page);
		click(page, R.id.medicine_name);
		settle();
		click(page, R.id.jkx_title_rights);
		settle();
		shown(page);
		type(page, R.id.et_msg_search, "地平");
		click(page, R.id.search);
		settle();
		shown(page);
		android.widget.ListView found = (android.widget.ListView) top(page).findViewById(R.id.Jkx_drag_listview);
		found.getChildAt(1).findViewById(R.id.detail).performClick();
		settle();
		shown(page);
		click(page, R.id.jkx_title_left_btn);
		settle();
		found = (android.widget.ListView) top(page).findViewById(R.id.Jkx_drag_listview);
		found.performItemClick(found.getChildAt(2), 2, 2);
		settle();
		shown(page);
		type(page, R.id.medicine_jiliang, "2片");
		click(page, R.id.save);
		settle();
		shown(page);
		click(page, R.id.jkx_title_left_btn);
		settle();
		shown(page);
		click(page, R.id.jkx_title_rights);
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		shown(page);
		click(page, R.id.jkx_title_left_btn);
		settle();
		shown(page);
	}

	@Test
	public void member() throws Exception {
		JkxContentActivity page = open(R.id.kangfu_record, 219);
		settle();
		click(page, R.id.jkx_title_right);
		settle();
		shown(page);
		android.widget.ListView members = (android.widget.ListView) top(page).findViewById(R.id.member_list);
		members.performItemClick(members.getChildAt(2), 2, 2);
		settle();
		shown(page);
		click(page, R.id.add_disease);
		settle();
		shown(page);
		click(page, R.id.select_disease);
		settle();
		android.widget.ListView kinds = (android.widget.ListView) top(page).findViewById(R.id.rh_vaccination_list);
		kinds.performItemClick(kinds.getChildAt(1), 1, 1);
		settle();
		click(page, R.id.disease_time);
		pick();
		type(page, R.id.zhengzhuang_desc, "头痛");
		click(page, R.id.save);
		settle();
		System.out.println("DBG records " + server.StubServerPeek.rows("diseaseRecords"));
		click(page, R.id.add_medicine);
		settle();
		click(page, R.id.medicine_name);
		settle();
		((android.widget.RadioButton) ((ViewGroup) top(page).findViewById(R.id.radioGroup)).getChildAt(2)).performClick();
		settle();
		shown(page);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) top(page).findViewById(R.id.jkx_viewpage);
		android.widget.ListView meds = (android.widget.ListView) pager.findViewWithTag(null);
		View pageView = null;
		for (int i = 0; i < pager.getChildCount(); i++) { System.out.println("DBG pager child " + i); }
		meds = (android.widget.ListView) ((ViewGroup) pager.getChildAt(pager.getChildCount() - 1)).getChildAt(0);
		meds.getChildAt(1).findViewById(R.id.detail).performClick();
		settle();
		shown(page);
	}

	@Test
	public void diet() throws Exception {
		JkxContentActivity page = open(R.id.diary_record, 210);
		settle();
		click(page, R.id.diary_diet);
		settle();
		android.widget.ListView meals = (android.widget.ListView) top(page).findViewById(R.id.drag_list);
		meals.getChildAt(0).findViewById(R.id.add).performClick();
		settle();
		shown(page);
		android.widget.ListView foods = (android.widget.ListView) top(page).findViewById(R.id.diet_project_list);
		foods.performItemClick(foods.getChildAt(2), 2, 2);
		settle();
		shown(page);
		meals = (android.widget.ListView) top(page).findViewById(R.id.drag_list);
		meals.getChildAt(3).findViewById(R.id.add).performClick();
		settle();
		foods = (android.widget.ListView) top(page).findViewById(R.id.diet_project_list);
		foods.performItemClick(foods.getChildAt(1), 1, 1);
		settle();
		shown(page);
		meals = (android.widget.ListView) top(page).findViewById(R.id.drag_list);
		meals.getChildAt(0).findViewById(R.id.trash).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		shown(page);
		click(page, R.id.jkx_title_center_calendar);
		settle();
		shown(page);
	}
}
