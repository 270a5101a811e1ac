/*
 * Drives the diet pages through the `DietTestBase` helpers, always starting at `openDiet`, which
 * signs in, opens the diary and waits for the day's meal list. `addFood` goes from a meal header
 * to that meal's food list and back, checking each step. `pickDay` finds the open Caldroid
 * calendar and taps a day in the month grid on screen. Calorie totals are checked only after
 * `waitFor`, because deleting a food or changing the day reloads the list.
 */
package com.obvavik.client.diet;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.roomorama.caldroid.CaldroidFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The diet of a day (215) from the health diary (210): foods added to a meal from its foods (221)
 * and removed, and the calendar that marks the days with food and opens another day.
 */
@RunWith(RobolectricTestRunner.class)
public class DietTest extends DietTestBase {

	private static JkxContentActivity openDiet() throws Exception {
		JkxContentActivity page = openFromHealthTab(R.id.diary_record, 210);
		tap(page, R.id.diary_diet);
		showing(page, 215);
		// Waiting for the "夜宵" header row makes sure the meal list has loaded before any test
		// looks up rows in it.
		row(page, R.id.drag_list, R.id.project, "夜宵");
		return page;
	}

	/** The add button on the meal's header opens the meal's foods (221); the one tapped joins the day. */
	private static void addFood(JkxContentActivity page, String meal, String food, int foodsOfMeal) throws Exception {
		row(page, R.id.drag_list, R.id.project, meal).findViewById(R.id.add).performClick();
		showing(page, 221);
		row(page, R.id.diet_project_list, R.id.diet_food_name, food);
		// The count is the length of that meal's food list, for example 4 for "早餐" and 3 for "夜宵".
		assertEquals(foodsOfMeal, rows(page, R.id.diet_project_list, R.id.diet_food_name));
		tapRow(page, R.id.diet_project_list, R.id.diet_food_name, food);
		showing(page, 215);
		// The added food must show up as a row of the day's list before the method returns.
		row(page, R.id.drag_list, R.id.tv_diet_project, food);
	}

	private static CaldroidFragment calendar(JkxContentActivity page) {
		for (Fragment f : page.getSupportFragmentManager().getFragments()) {
			if (f instanceof CaldroidFragment) {
				return (CaldroidFragment) f;
			}
		}
		// Failing here means the title tap did not add a calendar fragment.
		throw new AssertionError("no calendar shown");
	}

	/** Opens the calendar from the title and taps that day of the month shown. */
	private static void pickDay(JkxContentActivity page, int day) throws Exception {
		tap(page, R.id.jkx_title_center_calendar);
		CaldroidFragment calendar = calendar(page);
		// Takes the grid of the month now on screen, found from the pager's current position, so
		// taps land in that month.
		GridView grid = calendar.getFragments().get(calendar.getDateViewPager().getCurrentItem() % 4).getGridView();
		boolean inMonth = false;
		for (int i = 0; i < grid.getChildCount(); i++) {
			String text = ((TextView) grid.getChildAt(i)).getText().toString();
			// The flag turns on at the first cell reading "1" and stays on, so leading cells from
			// the previous month are skipped. For example, a grid that starts "30, 31, 1, …"
			// cannot match day 30 in the previous month.
			inMonth |= "1".equals(text);
			if (inMonth && text.equals(String.valueOf(day))) {
				// Stops at the first match, so a trailing cell from the next month with the same
				// number is never tapped.
				grid.performItemClick(grid.getChildAt(i), i, i);
				break;
			}
		}
		showing(page, 215);
	}

	@Test
	public void foodsOfTheDayAreTotalledAndOneRemoved() throws Exception {
		JkxContentActivity page = openDiet();
		assertEquals("今天", text(page, R.id.jkx_title_center_calendar));
		assertEquals("0", text(page, R.id.tv_kcal));
		addFood(page, "早餐", "煮鸡蛋", 4);
		addFood(page, "夜宵", "苹果", 3);
		// The total is the egg plus the apple: 72 (shown on the 早餐 header) + 104 = 176.
		assertEquals("176", text(page, R.id.tv_kcal));
		assertEquals("72千卡", text(row(page, R.id.drag_list, R.id.project, "早餐"), R.id.kal));
		assertEquals("200g", text(row(page, R.id.drag_list, R.id.tv_diet_project, "苹果"), R.id.unit));

		delete(row(page, R.id.drag_list, R.id.tv_diet_project, "煮鸡蛋"));
		// The delete is confirmed in a dialog and answered later, so the test waits for the total
		// to fall back to the apple's 104.
		waitFor(() -> "104".equals(text(page, R.id.tv_kcal)));
		assertEquals("0千卡", text(row(page, R.id.drag_list, R.id.project, "早餐"), R.id.kal));

		// Asked again from the server, the day holds the apple alone.
		pickDay(page, LocalDate.now().getDayOfMonth());
		// Picking today again reloads the day, and the count is waited on until only the apple's
		// row is left.
		waitFor(() -> rows(page, R.id.drag_list, R.id.tv_diet_project) == 1);
		assertEquals("104", text(page, R.id.tv_kcal));
		row(page, R.id.drag_list, R.id.tv_diet_project, "苹果");
	}

	@Test
	public void calendarMarksDaysWithFoodAndOpensAnotherDay() throws Exception {
		JkxContentActivity page = openDiet();
		addFood(page, "早餐", "牛奶", 4);
		LocalDate today = LocalDate.now();
		// Uses day 10, or 11 when today is the 10th, so the other day is in the same month and is
		// never today.
		LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 10 ? 11 : 10);

		tap(page, R.id.jkx_title_center_calendar);
		// After the milk is added, only today has a background in the calendar, and its key starts
		// with today's ISO date.
		assertEquals(1, calendar(page).getBackgroundForDateTimeMap().size());
		assertTrue(calendar(page).getBackgroundForDateTimeMap().keySet().iterator().next().toString().startsWith(today.toString()));
		// A second tap on the title closes the calendar before `pickDay` opens it again.
		tap(page, R.id.jkx_title_center_calendar);

		pickDay(page, other.getDayOfMonth());
		// The title shows the picked date in ISO form with dots instead of hyphens; only today
		// shows as "今天".
		waitFor(() -> other.toString().replace("-", ".").equals(text(page, R.id.jkx_title_center_calendar)));
		waitFor(() -> "0".equals(text(page, R.id.tv_kcal)));
		addFood(page, "中餐", "米饭", 4);
		assertEquals("174", text(page, R.id.tv_kcal));

		pickDay(page, today.getDayOfMonth());
		waitFor(() -> "今天".equals(text(page, R.id.jkx_title_center_calendar)));
		// Coming back to today shows the milk's 135 alone, so the rice's 174 stayed on the other
		// day.
		waitFor(() -> "135".equals(text(page, R.id.tv_kcal)));
		View milk = row(page, R.id.drag_list, R.id.tv_diet_project, "牛奶");
		assertEquals(1, rows(page, R.id.drag_list, R.id.tv_diet_project));
		assertTrue(milk.isShown());
	}
}
