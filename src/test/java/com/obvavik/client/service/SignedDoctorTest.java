/*
 * Exercises pages reached from the signed doctor's detail page, as the account from
 * ServiceBagTest. signedDoctor opens the my-doctor list through a fragment action and taps the
 * signed doctor; both tests start from there. The referral test fills the same form twice through
 * fill. fill waits on the form's own state through daysCame, because the offered days load only
 * after a department is chosen. The second submission picks the same first day and expects the
 * server to refuse it.
 */
package com.obvavik.client.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obvavik.client.AppTestBase;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.fragment.FragmentNavigator;
import com.obvavik.client.fragment.FragmentParent;
import com.obvavik.client.fragment.JkxSignDoctorDetailsFragment;
import com.obvavik.client.uiframe.ReferralFormPage;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.obvavik.client.service.ServiceBagTest.row;
import static com.obvavik.client.service.ServiceBagTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the signed doctor's page (115) opens: more evaluations (147) and booking a referral (144,
 * with the patient chosen on 145).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SignedDoctorTest extends AppTestBase {

	/** 我的医生 of the family-doctor tab, then the doctor signed with. */
	private static JkxContentActivity signedDoctor() throws Exception {
		JkxMainActivity main = ServiceBagTest.loggedIn();
		main.handleFragmentAction(998, 125, null);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		ListView doctors = (ListView) top(page).findViewById(R.id.sign_doctor_list);
		// The doctor list loads from the server, so the row is tapped only once its text shows.
		waitFor(() -> text(doctors, "陈晓东") != null);
		tapRow(doctors, "陈晓东");
		return page;
	}

	@Test
	public void moreEvaluationsListTheDoctorsEvaluationsNewestFirst() throws Exception {
		JkxContentActivity page = signedDoctor();
		tap(top(page).findViewById(R.id.tv_more_evaluation));
		ListView list = (ListView) top(page).findViewById(R.id.evaluation_list);
		waitFor(() -> text(list, "用药指导很细致。") != null);
		// Adapter positions set the order: the newer evaluation must sit above the older one, and
		// a third evaluation text must not appear at all.
		assertTrue(list.getPositionForView(row(list, "用药指导很细致。")) < list.getPositionForView(row(list, "随访准时，服务周到。")));
		assertTrue(text(list, "张医生很耐心，讲解得很清楚。") == null);
	}

	/** Whether the referral form has the days offered: its date list is made when they come. */
	private static boolean daysCame(JkxContentActivity page) {
		try {
			// Both fields are private, so they are read by reflection: first the top fragment's
			// page view, then that page's date popup, which stays null until the days arrive.
			Field pageView = FragmentParent.class.getDeclaredField("pageView");
			pageView.setAccessible(true);
			Field days = ReferralFormPage.class.getDeclaredField("datePopup");
			days.setAccessible(true);
			// Precondition: the top fragment is a FragmentParent whose page view is the referral
			// form; otherwise the field reads fail.
			return days.get(pageView.get(FragmentNavigator.from(page).getTopFragment(3))) != null;
		} catch (ReflectiveOperationException e) {
			// Reflection failures are rethrown unchecked, so daysCame needs no throws clause and
			// can run inside waitFor's lambda.
			throw new AssertionError(e);
		}
	}

	/** Chooses hospital, department, the first day offered and the patient 刘桂芳 on the referral form. */
	private static void fill(JkxContentActivity page) throws Exception {
		tap(top(page).findViewById(R.id.ly_select_hospital));
		ListView hospitals = (ListView) top(page).findViewById(R.id.selectHospital_list);
		waitFor(() -> text(hospitals, "合肥市第一人民医院") != null);
		tapRow(hospitals, "合肥市第一人民医院");
		tap(top(page).findViewById(R.id.ly_select_dept));
		ListView parents = (ListView) top(page).findViewById(R.id.left_listview);
		waitFor(() -> text(parents, "妇儿科") != null);
		tapRow(parents, "妇儿科");
		// The department is chosen in two steps: a parent on the left list, then one of its
		// children on the right.
		tapRow((ListView) top(page).findViewById(R.id.right_listview), "儿科");
		// Back on the form, which asks for the days the department takes referrals.
		waitFor(() -> daysCame(page));
		tap(top(page).findViewById(R.id.ly_select_date));
		// The days appear in a popup window rather than a page, so the list is taken as the latest
		// popup's content view and its first row, at position 0, is clicked.
		ListView days = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		days.performItemClick(days.getChildAt(0), 0, 0);
		tap(top(page).findViewById(R.id.ly_select_person));
		// The patient chooser reuses the sign_doctor_list id for its member list.
		ListView members = (ListView) top(page).findViewById(R.id.sign_doctor_list);
		waitFor(() -> text(members, "刘桂芳") != null);
		tapRow(members, "刘桂芳");
		((EditText) top(page).findViewById(R.id.refer_desc)).setText("孩子反复发热，需到儿科进一步检查");
	}

	@Test
	public void bookingAReferralThenAskingForTheSameDayAgain() throws Exception {
		JkxContentActivity page = signedDoctor();
		tap(top(page).findViewById(R.id.layout_reservation));
		assertEquals("签约医生陈晓东为您服务", text(top(page), R.id.tv_doctor_name));
		tap(top(page).findViewById(R.id.btn_submit_apply));
		assertEquals("请填写医院", ShadowToast.getTextOfLatestToast());

		fill(page);
		View form = top(page);
		// The chosen day is kept so the second booking can be checked to land on the same day.
		String day = text(form, R.id.add_birthday);
		assertEquals("刘桂芳", text(form, R.id.user_name));
		// Name and phone are filled in from the chosen member, not typed.
		assertEquals("13800000006", text(form, R.id.input_tell));
		tap(form.findViewById(R.id.btn_submit_apply));
		waitFor(() -> "转诊申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful submit returns to the doctor's details page.
		assertTrue(FragmentNavigator.from(page).getTopFragment(3) instanceof JkxSignDoctorDetailsFragment);

		// A second referral on the same day is refused; the app says the day is taken.
		tap(top(page).findViewById(R.id.layout_reservation));
		fill(page);
		// fill takes the first day offered, so the second form holds the day already booked.
		assertEquals(day, text(top(page), R.id.add_birthday));
		tap(top(page).findViewById(R.id.btn_submit_apply));
		waitFor(() -> "该日期已被您申请,请换个日期".equals(ShadowToast.getTextOfLatestToast()));
	}
}
