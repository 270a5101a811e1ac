package com.obvavik.client.life;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.tool.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health diary (210) and the sleep, mood and sport pages it opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeTest extends AppTestBase {
	private JkxContentActivity page;

	/** Signs the seeded user in through the login page, then opens the diary from the health tab. */
	private void openDiary() throws Exception {
		JkxMainActivity main = signIn("13800000001");
		click(main, R.id.jkx_news);
		click(main, R.id.diary_record);
		page = next(main, JkxContentActivity.class);
		assertEquals(210, pageId());
		assertEquals(LocalDate.now().toString(), text(R.id.diary_date));
	}

	private int pageId() {
		return pageId(page);
	}

	/** A view of the page on top; null until that page has its view. */
	private View find(int id) {
		View top = top(page);
		return top == null ? null : top.findViewById(id);
	}

	private String text(int id) {
		View v = find(id);
		return v == null ? null : ((TextView) v).getText().toString();
	}

	private void tap(int id) {
		find(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps and waits until the page opened. */
	private void open(int id, int pageId) throws Exception {
		tap(id);
		waitFor(() -> pageId() == pageId && find(R.id.jkx_title_left_btn) != null);
	}

	/** The number of rows a list holds, past its header and footer. */
	private int rows(int listId) {
		ListView list = (ListView) find(listId);
		return list == null ? -1 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private void row(int listId, int position) {
		ListView list = (ListView) find(listId);
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View popup(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** The phone draws the screen; the sleep ring takes the dates of its ends from drawing. */
	private void draw() {
		View root = page.getWindow().getDecorView();
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static boolean toast(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** Records tonight's sleep as the ring stands (22:30 to 07:00, good) from the diary: page 208 shows it. */
	private void recordSleep() throws Exception {
		open(R.id.diary_sleep, 211);
		draw();
		tap(R.id.save);
		waitFor(() -> pageId() == 208 && "22:30".equals(text(R.id.sleep_time)));
	}

	@Test
	public void sleepRecordedFromTheDiaryShowsOnItsDay() throws Exception {
		openDiary();
		recordSleep();
		assertTrue(toast("新增睡眠数据成功"));
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(R.id.time));
		assertEquals("07:00", text(R.id.wake_up_time));
		assertEquals("8小时30分钟", text(R.id.tv_sleep_duration));
		assertEquals("良好", text(R.id.tv_sleep_quality));
		assertEquals(View.GONE, find(R.id.ll_sleep_moon).getVisibility());
		// The day before has no night recorded: its prompt to record one shows.
		tap(R.id.left);
		waitFor(() -> find(R.id.ll_sleep_moon).getVisibility() == View.VISIBLE);
	}

	@Test
	public void recordedSleepOpensFromTheDiaryAndIsChanged() throws Exception {
		openDiary();
		recordSleep();
		tap(R.id.jkx_title_left_btn);
		tap(R.id.jkx_title_left_btn);
		assertEquals(210, pageId());
		open(R.id.diary_sleep, 208);
		waitFor(() -> "良好".equals(text(R.id.tv_sleep_quality)));
		open(R.id.ll_sleep_moon_x, 211);
		assertTrue(((RadioButton) find(R.id.good)).isChecked());
		tap(R.id.bad);
		draw();
		tap(R.id.save);
		waitFor(() -> toast("修改睡眠数据成功") && pageId() == 208);
		// The page shows the day again when one comes back to it.
		tap(R.id.left);
		waitFor(() -> !ViewUtils.isLoading());
		tap(R.id.right);
		waitFor(() -> "差".equals(text(R.id.tv_sleep_quality)));
		assertEquals("22:30", text(R.id.sleep_time));
		// The week of Monday to Sunday around the day.
		tap(R.id.RadioButton2);
		waitFor(() -> !ViewUtils.isLoading());
		LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
		DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy.MM.dd");
		assertEquals(monday.format(day) + "-" + monday.plusDays(6).format(day), text(R.id.time));
	}

	@Test
	public void nightOfAnotherDayRecordedFromTheDetailLandsOnThatDay() throws Exception {
		openDiary();
		recordSleep();
		tap(R.id.left);
		waitFor(() -> find(R.id.ll_sleep_moon).getVisibility() == View.VISIBLE);
		// The day's prompt opens the sleep page anew, on that day.
		open(R.id.ll_sleep_moon, 211);
		draw();
		tap(R.id.save);
		waitFor(() -> toast("新增睡眠数据成功") && pageId() == 208 && "22:30".equals(text(R.id.sleep_time)));
		assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(R.id.time));
	}

	@Test
	public void weekChartIsDrawnWithDaysWithoutRecord() throws Exception {
		openDiary();
		recordSleep();
		tap(R.id.RadioButton2);
		waitFor(() -> !ViewUtils.isLoading());
		draw();
	}

	/** Today's mood of the member chosen on the diary, as a new one: the list (223) then shows it. */
	private void recordMood(int button, String content) throws Exception {
		open(R.id.diary_mood, 212);
		assertEquals("心情超级棒耶~", text(R.id.et_mood));
		tap(button);
		((TextView) find(R.id.et_mood)).append(content);
		tap(R.id.bt_save);
		waitFor(() -> pageId() == 223 && rows(R.id.mood_list) == 1);
		assertTrue(toast("新增情绪成功"));
	}

	@Test
	public void moodIsRecordedAndListedByDate() throws Exception {
		openDiary();
		recordMood(R.id.two, "今天跑步了");
		LocalDate today = LocalDate.now();
		assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(R.id.first_item_title_year));
		assertEquals(today.format(DateTimeFormatter.ofPattern("dd")), text(R.id.date));
		assertEquals("心情美美哒~", text(R.id.mood_text));
	}

	@Test
	public void moodListEntryOpensAndIsChanged() throws Exception {
		openDiary();
		recordMood(R.id.two, "今天跑步了");
		row(R.id.mood_list, 1);
		waitFor(() -> pageId() == 212 && "心情美美哒~今天跑步了".equals(text(R.id.et_mood)));
		tap(R.id.four);
		assertEquals("心情不爽哦~今天跑步了", text(R.id.et_mood));
		tap(R.id.bt_save);
		waitFor(() -> toast("更新情绪成功") && pageId() == 223 && "心情不爽哦~".equals(text(R.id.mood_text)));
	}

	@Test
	public void diaryOfAnotherMemberKeepsTheirOwnEntries() throws Exception {
		openDiary();
		recordMood(R.id.two, "");
		tap(R.id.jkx_title_left_btn);
		tap(R.id.jkx_title_left_btn);
		open(R.id.jkx_title_right, 176);
		waitFor(() -> rows(R.id.member_list) == 4);
		row(R.id.member_list, 2);
		waitFor(() -> pageId() == 210);
		assertEquals("李秀英", text(R.id.jkx_title_center));
		// Her mood of today is new, and her list holds it alone.
		recordMood(R.id.four, "");
		assertEquals("心情不爽哦~", text(R.id.mood_text));
	}

	/** On the sport page (213): adds the exercise in the given row of the list (209) for 60 minutes. */
	private void addSport(int... rows) throws Exception {
		open(R.id.bt_add_sport, 209);
		waitFor(() -> rows(R.id.Jkx_drag_listview) > 3);
		for (int position : rows) {
			row(R.id.Jkx_drag_listview, position);
			popup(R.id.confirm).performClick();
		}
		assertEquals(String.valueOf(rows.length), text(R.id.jkx_title_right_icon));
		tap(R.id.jkx_title_right_btn);
		waitFor(() -> pageId() == 213 && rows(R.id.Jkx_drag_listview) == rows.length);
	}

	private String rowText(int listId, int position, int id) {
		return ((TextView) ((ListView) find(listId)).getChildAt(position).findViewById(id)).getText().toString();
	}

	@Test
	public void exercisesChosenAreAddedToTheDay() throws Exception {
		openDiary();
		open(R.id.diary_sport, 213);
		assertEquals(View.VISIBLE, find(R.id.ll_default_prompt).getVisibility());
		addSport(2);
		assertEquals("慢跑", rowText(R.id.Jkx_drag_listview, 1, R.id.tv_sport_project));
		assertEquals("1小时0分钟", rowText(R.id.Jkx_drag_listview, 1, R.id.tv_sport_time));
		assertEquals("550", text(R.id.tv_kcal));
	}

	@Test
	public void completingWithNoExerciseChosenIsRefused() throws Exception {
		openDiary();
		open(R.id.diary_sport, 213);
		open(R.id.bt_add_sport, 209);
		tap(R.id.jkx_title_right_btn);
		assertTrue(toast("请选择运动"));
		assertEquals(209, pageId());
	}

	@Test
	public void sportOfTheDayIsChangedAndDeleted() throws Exception {
		openDiary();
		open(R.id.diary_sport, 213);
		addSport(1, 2);
		assertEquals("750", text(R.id.tv_kcal));
		row(R.id.Jkx_drag_listview, 1);
		((TextView) popup(R.id.number)).setText("30");
		((TextView) popup(R.id.kcal)).setText("275");
		popup(R.id.confirm).performClick();
		waitFor(() -> "475".equals(text(R.id.tv_kcal)));
		row(R.id.Jkx_drag_listview, 2);
		popup(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "275".equals(text(R.id.tv_kcal)));
		// What the server holds: the history lists the changed record alone.
		open(R.id.jkx_title_right_btn, 214);
		waitFor(() -> rows(R.id.Jkx_drag_listview) == 1);
		assertEquals("30分钟", rowText(R.id.Jkx_drag_listview, 1, R.id.hour));
		assertEquals("275千卡", rowText(R.id.Jkx_drag_listview, 1, R.id.kcal_total));
	}

	/** Opens the calendar and picks the day; the page then lists that day's sport. */
	private void pickDay(LocalDate day) throws Exception {
		tap(R.id.jkx_title_center_calendar);
		ViewGroup months = (ViewGroup) find(R.id.months_infinite_pager);
		for (int month = 0; month < months.getChildCount(); month++) {
			AdapterView<?> days = (AdapterView<?>) months.getChildAt(month);
			for (int i = 0; i < days.getCount(); i++) {
				if (days.getItemAtPosition(i).toString().startsWith(day.toString())) {
					days.performItemClick(days.getChildAt(i), i, i);
					return;
				}
			}
		}
		throw new AssertionError("the calendar shows no " + day);
	}

	@Test
	public void sportOfAnotherCalendarDayIsKeptUnderItsDate() throws Exception {
		openDiary();
		open(R.id.diary_sport, 213);
		LocalDate yesterday = LocalDate.now().minusDays(1);
		pickDay(yesterday);
		assertEquals(yesterday.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(R.id.jkx_title_center_calendar));
		addSport(1);
		pickDay(LocalDate.now());
		assertEquals("今天", text(R.id.jkx_title_center_calendar));
		waitFor(() -> find(R.id.ll_default_prompt).getVisibility() == View.VISIBLE);
		addSport(2, 3);
		// The history groups the records by day, newest first, each day with its calories.
		open(R.id.jkx_title_right_btn, 214);
		waitFor(() -> rows(R.id.Jkx_drag_listview) == 3);
		assertEquals("1050千卡", rowText(R.id.Jkx_drag_listview, 1, R.id.kcal_total));
		assertEquals(View.GONE, ((ListView) find(R.id.Jkx_drag_listview)).getChildAt(2).findViewById(R.id.rl_top).getVisibility());
		assertEquals("200千卡", rowText(R.id.Jkx_drag_listview, 3, R.id.kcal_total));
		assertTrue(rowText(R.id.Jkx_drag_listview, 3, R.id.time).startsWith(yesterday.toString()));
	}
}
