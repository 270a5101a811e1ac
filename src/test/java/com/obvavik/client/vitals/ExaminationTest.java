/*
 * Robolectric tests that open a self-help examination from the health record page and check its
 * report, then send it to a signed doctor. report() taps health_data, waits for the numbered row
 * on page 154, opens it and waits for the report's tab strip on 155 to fill; tabs() then reads
 * each tab's label. The expected values hold only for the examinations the server keeps for each
 * signed-in phone.
 */
package com.obvavik.client.vitals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The self-help examinations (154) from the health record page, an examination's report (155)
 * and sending it to a signed doctor (156, the doctor chosen on 157).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExaminationTest extends VitalsTestBase {

	/** The examinations of the signed-in user; returns with the report of the one numbered so. */
	private static JkxContentActivity report(JkxContentActivity page, String number) throws Exception {
		tap(page, R.id.health_data);
		assertEquals(154, pageId(page));
		waitFor(() -> text(top(page), number) != null);
		tapRow(page, number);
		assertEquals(155, pageId(page));
		// The tabs are added only after the report has loaded, so reading them before this wait
		// would find none.
		waitFor(() -> ((ViewGroup) top(page).findViewById(R.id.navigation)).getChildCount() > 0);
		return page;
	}

	private static List<String> tabs(JkxContentActivity page) {
		ViewGroup tabs = (ViewGroup) top(page).findViewById(R.id.navigation);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Each tab is a child view whose baogao TextView holds its label.
			names.add(((TextView) tabs.getChildAt(i).findViewById(R.id.baogao)).getText().toString());
		}
		return names;
	}

	@Test
	public void reportShowsEachPartTheExaminationMeasured() throws Exception {
		JkxContentActivity page = healthRecord("13800000001");
		report(page, "ZJ20261015001");
		// The combined report tab comes first, then one tab per measured part.
		assertEquals(Arrays.asList("综合报告", "人体成分", "血氧", "血压"), tabs(page));
		assertEquals("172cm", shown(page, R.id.body_height));
		assertEquals("评估体型:隐藏性肥胖", shown(page, R.id.ti_xing_regular));
		// The pulse list 72,75,74,73: highest, lowest, mean.
		assertEquals("75", shown(page, R.id.max_mailv));
		assertEquals("72", shown(page, R.id.min_mailv));
		assertEquals("73", shown(page, R.id.pingjun_mailv));
		assertEquals("正常高压", shown(page, R.id.xueya_pinggu_status));
	}

	@Test
	public void aWeightAdjustNotMeasuredShowsAsNoneAndLightsNoLevel() throws Exception {
		JkxContentActivity page = healthRecord("13800000005");
		report(page, "ZJ20260603011");
		assertEquals(Arrays.asList("综合报告", "人体成分"), tabs(page));
		assertEquals("无", shown(page, R.id.fat_level));
		// With no background on zhifang_gao, no level is highlighted.
		assertEquals(null, top(page).findViewById(R.id.zhifang_gao).getBackground());
	}

	@Test
	public void anExaminationSentToTheSignedDoctorCountsAsSent() throws Exception {
		JkxContentActivity page = healthRecord("13800000005");
		report(page, "ZJ20261112003");
		// Only the parts measured get a tab.
		assertEquals(Arrays.asList("综合报告", "血压"), tabs(page));
		// On an examination not yet sent, this title button opens the send page (156); once it has
		// been sent, it only shows a toast (see the end of this test).
		tap(page, R.id.jkx_title_rights);
		assertEquals(156, pageId(page));
		assertEquals("自助体检", shown(page, R.id.jkx_title_center));
		tap(page, R.id.send_to_doctor);
		// With no doctor chosen, sending only shows this toast.
		assertEquals("请选择发送医生", ShadowToast.getTextOfLatestToast());

		// Opens the doctor list (157), which loads before its rows can be tapped.
		tap(page, R.id.doctor_list);
		waitFor(() -> text(top(page), "陈晓东") != null);
		tapRow(page, "陈晓东");
		// Confirms the chosen doctor and returns to 156 with the name filled in.
		tap(page, R.id.jkx_title_right_btn);
		assertEquals("陈晓东", shown(page, R.id.docotor_name));
		tap(page, R.id.send_to_doctor);
		// A successful send shows this toast and goes back to the report (155).
		waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(155, pageId(page));

		// Listed again from the server, it is sent.
		tap(page, R.id.jkx_title_left_btn);
		tap(page, R.id.jkx_title_left_btn);
		report(page, "ZJ20261112003");
		tap(page, R.id.jkx_title_rights);
		assertEquals("该记录已发送", ShadowToast.getTextOfLatestToast());
	}
}
