/*
 * Drives the constitution questionnaire through the app's UI under Robolectric: once as an account
 * with no stored result, and once as the account ServiceBagTest logs into, which already has one.
 * startPage opens the health record page from the health tab and taps its entry. answer walks all
 * 33 questions one page at a time, and shown reads a text off the page on top. Results come back
 * from the server, so checks on them go through waitFor.
 */
package com.obvavik.client.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The constitution questionnaire: its start page (165), the questions (166) and the result the
 * server computes (167), opened from the health record page (164) of the health tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConstitutionTest extends AppTestBase {

	private static JkxContentActivity startPage(JkxMainActivity main) throws Exception {
		click(main, R.id.jkx_news);
		click(main, R.id.rl_health_record);
		// The tap on the record row starts a content activity, and every later tap goes to it
		// rather than to main.
		JkxContentActivity page = next(main, JkxContentActivity.class);
		click(page, R.id.ib_distinguish);
		return page;
	}

	private static String shown(JkxContentActivity page, int id) {
		return ((TextView) top(page).findViewById(id)).getText().toString();
	}

	/** Answers the 33 questions: 1 (没有) to 5 (总是) by question number. */
	private static void answer(JkxContentActivity page, int... answers) {
		// Button k of a question stands for answer k, so answers[i] - 1 indexes this array; an
		// answer outside 1 to 5 throws.
		int[] buttons = {R.id.rg_button1, R.id.rg_button2, R.id.rg_button3, R.id.rg_button4, R.id.rg_button5};
		for (int i = 0; i < 33; i++) {
			// The list is looked up again for each question because each next shows a fresh
			// question; child 0 is taken as the current question.
			ListView list = (ListView) top(page).findViewById(R.id.question_list);
			tap(list.getChildAt(0).findViewById(buttons[answers[i] - 1]));
			// Questions 1 to 32 move on with next, and the 33rd (i == 32) submits instead.
			tap(top(page).findViewById(i < 32 ? R.id.bt_next : R.id.bt_commit));
		}
	}

	/**
	 * Builds 33 answers of value, with each listed 1-based question number set to special; for
	 * example, all(1, {1}, 5) gives 5 followed by thirty-two 1s.
	 */
	private static int[] all(int value, int[] questions, int special) {
		int[] answers = new int[33];
		Arrays.fill(answers, value);
		for (int q : questions) {
			answers[q - 1] = special;
		}
		return answers;
	}

	@Test
	public void answeringTheQuestionsGivesTheResultTheServerComputes() throws Exception {
		// The seeded account, which has no result yet.
		JkxContentActivity page = startPage(ServiceBagTest.loggedIn("13800000001", "张晓明"));
		tap(top(page).findViewById(R.id.bt_start));
		assertEquals("1/33", shown(page, R.id.tv_page_number));
		tap(top(page).findViewById(R.id.bt_next));
		// Next with no answer chosen is refused with a toast rather than moving on.
		assertEquals("您未答题!", ShadowToast.getTextOfLatestToast());

		// 痰湿 (questions 9, 16, 28, 32) often, nothing else.
		answer(page, all(1, new int[] {9, 16, 28, 32}, 4));
		// The null check keeps shown from failing while the result page is not built yet.
		waitFor(() -> top(page).findViewById(R.id.tv_status) != null
				&& "您的主要体质是 痰湿质".equals(shown(page, R.id.tv_status)));
		assertEquals("16", shown(page, R.id.tv_number_PHLEGM_DAMP));
		assertEquals("4", shown(page, R.id.tv_number_GAS_WEAKNESS));
		assertEquals("21", shown(page, R.id.tv_number_MILE));

		// Again with full energy and nothing amiss: 平和, its reversed questions counted as 5.
		tap(top(page).findViewById(R.id.bt_restart));
		answer(page, all(1, new int[] {1}, 5));
		waitFor(() -> top(page).findViewById(R.id.tv_status) != null
				&& "您的主要体质是 平和质".equals(shown(page, R.id.tv_status)));
		assertEquals("25", shown(page, R.id.tv_number_MILE));
	}

	@Test
	public void lastResultShowsTheDoctorsAdviceToEvaluate() throws Exception {
		JkxContentActivity page = startPage(ServiceBagTest.loggedIn());
		// The button switching to its view-last-result text shows the page has learnt of the
		// stored result.
		waitFor(() -> "查看上次测试结果".equals(shown(page, R.id.bt_result)));
		tap(top(page).findViewById(R.id.bt_result));
		waitFor(() -> "您的主要体质是 兼夹质".equals(shown(page, R.id.tv_status)));
		assertEquals("13", shown(page, R.id.tv_number_SUN_WEAKNESS));
		View advice = top(page).findViewById(R.id.doctor_advice_array);
		assertTrue(text(advice, "陈晓东 医生") != null);

		tap(advice.findViewById(R.id.bt_evaluation));
		View evaluate = top(page);
		((RatingBar) evaluate.findViewById(R.id.ratingbar)).setRating(5);
		((EditText) evaluate.findViewById(R.id.et_content)).setText("建议很实用");
		tap(evaluate.findViewById(R.id.bt_commit));
		waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已评价", shown(page, R.id.bt_evaluation));

		// Shown again, the advice itself is marked as evaluated by the server.
		tap(top(page).findViewById(R.id.jkx_title_left_btn));
		// Reopening the last result fetches it again, so the evaluated mark must come from the
		// server's answer.
		tap(top(page).findViewById(R.id.bt_result));
		waitFor(() -> text(top(page).findViewById(R.id.doctor_advice_array), "已评价") != null);
	}
}
