/*
 * Drives the blood-pressure pages under Robolectric, on a screen 2000 dp tall: the records list
 * reached from the health record page, the add page, a reading's result and the statistics the
 * server computes. records opens the account's health record, taps blood pressure and waits until
 * a known reading is listed. Each test then moves between pages by taps and waits with waitFor for
 * replies to reach the views.
 */
package com.obvavik.client.vitals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Blood pressure: the records (168) from the health record page, adding one (169), a reading's
 * result (170) and the statistics the server computes (171).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BloodPressureTest extends VitalsTestBase {

	/**
	 * Returns once the records list has loaded from the server.
	 */
	private static JkxContentActivity records() throws Exception {
		JkxContentActivity page = healthRecord("13800000001");
		tap(page, R.id.blood_pressure);
		waitFor(() -> text(top(page), "142/92") != null);
		return page;
	}

	@Test
	public void readingsAddedShowInTheRecordsAndTheStatistics() throws Exception {
		JkxContentActivity page = records();
		tap(page, R.id.add_blood_record);
		assertEquals(169, pageId(page));
		// Saving straight away stores the page's default reading, 120/80.
		tap(page, R.id.jkx_title_right_btn);
		waitFor(() -> pageId(page) == 168 && text(top(page), "120/80") != null);
		// The second one: systolic 150 on the ruler, from 30 at 20 px a step.
		tap(page, R.id.add_blood_record);
		// The ruler starts at 30 with 20 px per step, so systolic 150 is (150 - 30) * 20 = 2400
		// px.
		slideRuler(page, (150 - 30) * 20);
		assertEquals("150", shown(page, R.id.tv_high));
		tap(page, R.id.jkx_title_right_btn);
		waitFor(() -> pageId(page) == 168 && text(top(page), "150/80") != null);

		// This week holds the two: 120/80 正常, 150/80 轻度.
		tap(page, R.id.jkx_title_rights);
		waitFor(() -> "1".equals(shown(page, R.id.levelOnetimes)));
		assertEquals("1", shown(page, R.id.normaltimes));
		// One of the two readings is normal, so the normal bar is 1 of 2 = 50.
		assertEquals(50, ((ProgressBar) top(page).findViewById(R.id.normalBar)).getProgress());
		// Two series: systolic 120 and 150, diastolic 80 and 80.
		assertEquals(Arrays.asList(Arrays.asList(120f, 150f), Arrays.asList(80f, 80f)), chart(page, R.id.linechart));
	}

	/** The month tab lists the months with readings; a month's row shows its counts and advice. */
	@Test
	public void statisticsOfAChosenMonthWithItsAdvice() throws Exception {
		JkxContentActivity page = records();
		tap(page, R.id.jkx_title_rights);
		waitFor(() -> text(top(page), "2026-12-07~2026-12-13") != null);
		// Switches from the week view to months.
		tap(page, R.id.RadioButton2);
		waitFor(() -> text(top(page), "2026-11") != null);
		text(top(page), "2026-11").performClick();
		// 128/84 正常, 135/88 正常高值, 142/92 轻度.
		waitFor(() -> "1".equals(shown(page, R.id.normalHightimes)));
		assertEquals("1", shown(page, R.id.normaltimes));
		assertEquals("1", shown(page, R.id.levelOnetimes));
		// The month's three readings give three chart points.
		assertEquals(3, chart(page, R.id.linechart).get(0).size());
		View month = (View) text(top(page), "2026-11").getParent();
		// Opening the month's row shows its advice.
		month.findViewById(R.id.look).performClick();
		assertEquals("少盐少油，多吃新鲜蔬菜。", ((TextView) month.findViewById(R.id.food_content)).getText().toString());
	}

	@Test
	public void resultShowsTheReadingAndItsDeletionReachesTheServer() throws Exception {
		JkxContentActivity page = records();
		// Tapping the reading opens its result page 170.
		tapRow(page, "142/92");
		assertEquals(170, pageId(page));
		assertEquals("轻度", shown(page, R.id.tv_status));
		assertTrue(text(top(page).findViewById(R.id.doctor_advice_array), "陈晓东 医生") != null);
		tap(page, R.id.jkx_title_right_btn);
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Back on the records, reloaded from the server.
		waitFor(() -> pageId(page) == 168 && text(top(page), "142/92") == null);
		// The reload shows another reading that the server still holds.
		assertTrue(text(top(page), "118/76") != null);
	}

	/** With a family member chosen on the health record page, the records and adds are the member's. */
	@Test
	public void aChosenMembersReadingsAreKeptApart() throws Exception {
		JkxContentActivity page = healthRecord("13800000001");
		// Chooses a family member; later reads and adds are the member's.
		tap(page, R.id.jkx_title_right);
		waitFor(() -> text(top(page), "张建国") != null);
		tapRow(page, "张建国");
		tap(page, R.id.blood_pressure);
		waitFor(() -> text(top(page), "165/102") != null);
		// The account's own reading is not among the member's.
		assertNull(text(top(page), "142/92"));
		tap(page, R.id.add_blood_record);
		tap(page, R.id.jkx_title_right_btn);
		waitFor(() -> pageId(page) == 168 && text(top(page), "120/80") != null);
		tapRow(page, "120/80");
		assertEquals("张建国", shown(page, R.id.tv_name));
		// The result shows the member's name and age.
		assertEquals("74岁", shown(page, R.id.tv_age));
	}

	/** A member with no readings is asked to add one. */
	@Test
	public void aMemberWithoutReadingsIsAskedToAddOne() throws Exception {
		JkxContentActivity page = healthRecord("13800000001");
		tap(page, R.id.jkx_title_right);
		waitFor(() -> text(top(page), "李秀英") != null);
		tapRow(page, "李秀英");
		tap(page, R.id.blood_pressure);
		waitFor(() -> text(top(page), "没有更多了") != null);
		assertTrue(text(top(page), "暂无血压记录，点击下方添加") != null);
	}

	@Test
	public void aTimeAfterNowIsRefused() throws Exception {
		JkxContentActivity page = records();
		tap(page, R.id.add_blood_record);
		tap(page, R.id.RlTime);
		// The second wheel is the year, as the shown date confirms.
		pick(0, 2100);
		assertTrue(shown(page, R.id.tv_date).startsWith("2100-"));
		tap(page, R.id.jkx_title_right_btn);
		// A time after now is refused on the page, which stays on 169.
		assertEquals("记录日期必须小于当前时间!", ShadowToast.getTextOfLatestToast());
		assertEquals(169, pageId(page));
	}
}
