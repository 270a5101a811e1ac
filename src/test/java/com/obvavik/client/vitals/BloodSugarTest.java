package com.obvavik.client.vitals;

import android.view.View;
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
import static org.junit.Assert.assertTrue;

/**
 * Blood sugar: the records (172) from the health record page, adding one (174), a reading's
 * details (175) and the statistics the server computes (173).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BloodSugarTest extends VitalsTestBase {

	private static JkxContentActivity records() throws Exception {
		JkxContentActivity page = healthRecord("13800000001");
		tap(page, R.id.blood_sugar);
		waitFor(() -> text(top(page), "8.4") != null);
		return page;
	}

	/** Adds a reading: the interval's place in the picker, the value on the ruler (200 px a unit). */
	private static void add(JkxContentActivity page, int interval, String value) throws Exception {
		tap(page, R.id.add_blood_record);
		assertEquals(174, pageId(page));
		tap(page, R.id.edittext);
		pick(0, interval);
		slideRuler(page, Math.round(Float.parseFloat(value) * 200));
		tap(page, R.id.jkx_title_rights);
		waitFor(() -> pageId(page) == 172 && text(top(page), value) != null);
	}

	@Test
	public void readingsAddedShowInTheRecordsAndTheStatistics() throws Exception {
		JkxContentActivity page = records();
		add(page, 0, "5.4");
		assertEquals("血糖记录添加成功!", ShadowToast.getTextOfLatestToast());
		add(page, 2, "9.1");

		// This week: fasting 5.4 normal, two hours after a meal 9.1 high.
		tap(page, R.id.jkx_title_rights);
		waitFor(() -> "1".equals(shown(page, R.id.HighTimes)));
		assertEquals("1", shown(page, R.id.NormalTimes));
		assertEquals("0", shown(page, R.id.LowTimes));
		assertEquals(Arrays.asList(Arrays.asList(5.4f), Arrays.asList(9.1f)), chart(page, R.id.linechart));
		assertEquals(Arrays.asList(Arrays.asList(0f, 50f, 50f)), chart(page, R.id.piechart));
	}

	@Test
	public void detailsShowTheReadingAndItsDeletionReachesTheServer() throws Exception {
		JkxContentActivity page = records();
		tapRow(page, "8.4");
		assertEquals(175, pageId(page));
		assertEquals("高血糖", shown(page, R.id.tv_status));
		assertEquals("餐后2小时", shown(page, R.id.xuetangTime));
		assertTrue(text(top(page), "餐后血糖偏高，控制主食量。") != null);
		tap(page, R.id.jkx_title_rights);
		waitFor(() -> "该记录删除成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> pageId(page) == 172 && text(top(page), "8.4") == null);
		assertTrue(text(top(page), "5.6") != null);
	}

	/** A period chosen in the list is asked for by its report's id alone; its advice unfolds. */
	@Test
	public void statisticsOfAChosenMonthWithItsAdvice() throws Exception {
		JkxContentActivity page = records();
		tap(page, R.id.jkx_title_rights);
		waitFor(() -> text(top(page), "2026-12-07~2026-12-13") != null);
		tap(page, R.id.RadioButton2);
		waitFor(() -> text(top(page), "2026-11") != null);
		text(top(page), "2026-11").performClick();
		// Fasting 5.6 normal, after a meal 8.4 high.
		waitFor(() -> text(top(page), "2026-11").isSelected());
		assertEquals("1", shown(page, R.id.HighTimes));
		assertEquals("1", shown(page, R.id.NormalTimes));
		assertEquals(Arrays.asList(Arrays.asList(5.6f), Arrays.asList(8.4f)), chart(page, R.id.linechart));
		View month = (View) text(top(page), "2026-11").getParent();
		month.findViewById(R.id.look).performClick();
		assertEquals("11月餐后血糖偏高，建议饭后散步半小时。",
				((TextView) month.findViewById(R.id.tv_doctor_advice)).getText().toString());
	}
}
