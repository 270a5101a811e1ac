/*
 * Tests the chronic disease pages through the `DietTestBase` helpers, with pages known by their
 * ids. Most tests begin at `openRecords`, which waits for the seeded "高血压" record. Some begin at
 * `openSeededRecord`, which also opens that record's details with its "拜新同" medicine. Each form is
 * filled, then saved, and the test waits for the toast before checking the next page, since
 * results come back asynchronously. The last test adds records through `call` before the records
 * page opens, to check paging.
 */
package com.obvavik.client.diet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The disease records (219) from the health tab: adding a disease (217, kinds from 218), its
 * details (220), medicines added from the catalogue (216, 224, 225, 226), edits and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class DiseaseTest extends DietTestBase {

	private static JkxContentActivity openRecords() throws Exception {
		JkxContentActivity page = openFromHealthTab(R.id.kangfu_record, 219);
		// The seeded record's row shows only once the records have loaded, so later lookups do not
		// race the request.
		row(page, R.id.rh_vaccination_list, R.id.disease_name, "高血压");
		return page;
	}

	/** From the records, the seeded record's details (220) with its medicine. */
	private static JkxContentActivity openSeededRecord() throws Exception {
		JkxContentActivity page = openRecords();
		// The details open from the row's own detail button, not from a tap on the row.
		row(page, R.id.rh_vaccination_list, R.id.disease_name, "高血压").findViewById(R.id.disease_detail).performClick();
		showing(page, 220);
		row(page, R.id.rh_vaccination_list, R.id.medicine_name, "拜新同");
		return page;
	}

	/** On the add form (217): the disease picked from the list of kinds (218). */
	private static void chooseDisease(JkxContentActivity page, String name) throws Exception {
		tap(page, R.id.select_disease);
		showing(page, 218);
		// An item click on a kind returns to the form, and the assertion checks that the form now
		// shows the chosen kind.
		tapRow(page, R.id.rh_vaccination_list, R.id.disease_name, name);
		showing(page, 217);
		assertEquals(name, text(page, R.id.disease_name));
	}

	/** On the details (220): adds a medicine chosen in the catalogue's first tab (224). */
	private static void addMedicine(JkxContentActivity page, String name, String dosage) throws Exception {
		tap(page, R.id.add_medicine);
		showing(page, 216);
		tap(page, R.id.medicine_name);
		showing(page, 224);
		tapRow(page, R.id.Jkx_drag_listview, R.id.medicine_name, name);
		showing(page, 216);
		assertEquals(name, text(page, R.id.medicine_name));
		tap(page, R.id.medicine_time);
		// `confirmPicker` accepts the present moment, so the medicine time is the test's own
		// clock.
		confirmPicker();
		enter(page, R.id.medicine_jiliang, dosage);
		tap(page, R.id.save);
		// The success toast is awaited before the page check, because saving is answered
		// asynchronously.
		toast("药品添加成功");
		showing(page, 220);
		row(page, R.id.rh_vaccination_list, R.id.medicine_name, name);
	}

	@Test
	public void diseaseWithTwoMedicinesIsListedAndOneDeleted() throws Exception {
		JkxContentActivity page = openRecords();
		tap(page, R.id.add_disease_bottom);
		showing(page, 217);
		chooseDisease(page, "糖尿病");
		tap(page, R.id.disease_time);
		confirmPicker();
		enter(page, R.id.zhengzhuang_desc, "多饮多尿");
		tap(page, R.id.save);
		showing(page, 220);
		// The details reload after the save, so the name is waited on instead of read at once.
		waitFor(() -> "糖尿病".equals(text(page, R.id.disease_name)));
		assertEquals("多饮多尿", text(page, R.id.zhengzhuang_desc));

		addMedicine(page, "拜新同", "30mg");
		addMedicine(page, "络活喜", "5mg");
		// The new disease has exactly the two medicines just added and not the seeded record's
		// medicine.
		assertEquals(2, rows(page, R.id.rh_vaccination_list, R.id.medicine_name));

		delete(row(page, R.id.rh_vaccination_list, R.id.medicine_name, "拜新同"));
		toast("删除成功");
		// The list reloads after the delete, so the count is waited on until it drops from 2 to 1.
		waitFor(() -> rows(page, R.id.rh_vaccination_list, R.id.medicine_name) == 1);
		View left = row(page, R.id.rh_vaccination_list, R.id.medicine_name, "络活喜");
		assertEquals("5mg", text(left, R.id.medicine_yongliang));

		// Back through the form to the records, which now hold the disease with its medicine.
		back(page, 217);
		// Two steps back are needed because saving the form opened the details on top of the form.
		back(page, 219);
		View record = row(page, R.id.rh_vaccination_list, R.id.disease_name, "糖尿病");
		// On the records list, each disease row names its medicine in `medicine_case`.
		assertEquals("络活喜", text(record, R.id.medicine_case));
		assertEquals("多饮多尿", text(record, R.id.zhengzhuang_desc));
	}

	@Test
	public void formsShowTheirOwnMessages() throws Exception {
		JkxContentActivity page = openSeededRecord();
		tap(page, R.id.add_medicine);
		showing(page, 216);
		tap(page, R.id.save);
		// An empty medicine form is refused on its first missing field, the medicine name.
		toast("请选择药品名称");
		back(page, 220);
		back(page, 219);

		tap(page, R.id.add_disease_bottom);
		showing(page, 217);
		// The disease form checks its fields in order: the kind, then the onset time, then the
		// symptoms. Each save fills one more field and gets the next message, and the form stays
		// open throughout.
		tap(page, R.id.save);
		toast("请选择疾病");
		chooseDisease(page, "痛风");
		tap(page, R.id.save);
		toast("请填写发病时间");
		tap(page, R.id.disease_time);
		confirmPicker();
		tap(page, R.id.save);
		toast("请填写症状描述");
		assertPage(page, 217);
	}

	@Test
	public void diseaseAndMedicineAreEdited() throws Exception {
		JkxContentActivity page = openSeededRecord();
		tap(page, R.id.alert_disease);
		showing(page, 217);
		assertEquals("慢病修改", text(page, R.id.jkx_title_center));
		// The edit form is filled from the seeded record, including its full onset date and time.
		assertEquals("2024-03-15 08:30:00", text(page, R.id.disease_time));
		enter(page, R.id.zhengzhuang_desc, "血压已平稳");
		tap(page, R.id.save);
		toast("慢病修改成功");
		back(page, 220);
		waitFor(() -> "血压已平稳".equals(text(page, R.id.zhengzhuang_desc)));

		// A tap on the medicine opens it for editing.
		row(page, R.id.rh_vaccination_list, R.id.medicine_name, "拜新同").findViewById(R.id.swipe).performClick();
		// The tap on the row's swipe view opens the medicine form (216) in edit mode.
		showing(page, 216);
		assertEquals("用药修改", text(page, R.id.jkx_title_center));
		assertEquals("2024-03-16 08:00:00", text(page, R.id.medicine_time));
		enter(page, R.id.medicine_jiliang, "60mg");
		tap(page, R.id.save);
		toast("药品修改成功");
		back(page, 220);
		View row = row(page, R.id.rh_vaccination_list, R.id.medicine_yongliang, "60mg");
		assertEquals("拜新同", text(row, R.id.medicine_name));
		// On the details list, the medicine time shows only the time part of the stored
		// "2024-03-16 08:00:00".
		assertEquals("08:00:00", text(row, R.id.medicine_time));
	}

	@Test
	public void deletedDiseaseLeavesTheRecords() throws Exception {
		JkxContentActivity page = openSeededRecord();
		tap(page, R.id.jkx_title_rights);
		confirmDialog();
		toast("慢病删除成功");
		// After the delete, the details page stays open with an empty name and no medicines.
		waitFor(() -> text(page, R.id.disease_name).isEmpty());
		waitFor(() -> rows(page, R.id.rh_vaccination_list, R.id.medicine_name) == 0);
		back(page, 219);
		// With no records left, the records page shows the `add_disease` button instead of listing
		// rows.
		waitFor(() -> find(page, R.id.add_disease).isShown());
		assertEquals(0, rows(page, R.id.rh_vaccination_list, R.id.disease_name));
	}

	/** The catalogue's tabs and detail (225), and the search (226) whose pick goes back to the form. */
	@Test
	public void medicineIsFoundByKindOrNameAndShownInDetail() throws Exception {
		JkxContentActivity page = openSeededRecord();
		tap(page, R.id.add_medicine);
		showing(page, 216);
		tap(page, R.id.medicine_name);
		showing(page, 224);
		row(page, R.id.Jkx_drag_listview, R.id.medicine_name, "拜新同");
		((ViewGroup) find(page, R.id.radioGroup)).getChildAt(1).performClick();
		View row = row(page, R.id.Jkx_drag_listview, R.id.medicine_name, "格华止");
		assertEquals(2, rows(page, R.id.Jkx_drag_listview, R.id.medicine_name));
		row.findViewById(R.id.detail).performClick();
		showing(page, 225);
		waitFor(() -> "盐酸二甲双胍片".equals(text(page, R.id.commen_name)));
		assertEquals("中美上海施贵宝制药有限公司", text(page, R.id.address));
		back(page, 224);

		tap(page, R.id.jkx_title_rights);
		showing(page, 226);
		tap(page, R.id.search);
		// A search with an empty field is refused with this message.
		toast("请输入药品名称");
		enter(page, R.id.et_msg_search, "地平");
		tap(page, R.id.search);
		row(page, R.id.Jkx_drag_listview, R.id.medicine_name, "络活喜");
		ListView found = find(page, R.id.Jkx_drag_listview);
		// `rows` counts only attached children, so the search results are counted on the adapter
		// instead. Headers and footers are taken off, giving two results for "地平".
		assertEquals(2, found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount());
		tapRow(page, R.id.Jkx_drag_listview, R.id.medicine_name, "络活喜");
		showing(page, 216);
		assertEquals("络活喜", text(page, R.id.medicine_name));
	}

	/** Records are the chosen member's (176): a disease added then is that member's alone. */
	@Test
	public void recordsFollowTheChosenMember() throws Exception {
		JkxContentActivity page = openRecords();
		// The title's right button opens the member list (176), and the picked member's name
		// becomes the page title.
		tap(page, R.id.jkx_title_right);
		showing(page, 176);
		tapRow(page, R.id.member_list, R.id.tv_name, "李秀英");
		showing(page, 219);
		assertEquals("李秀英", text(page, R.id.jkx_title_center));
		waitFor(() -> find(page, R.id.add_disease).isShown());
		tap(page, R.id.add_disease);
		showing(page, 217);
		chooseDisease(page, "支气管哮喘");
		tap(page, R.id.disease_time);
		confirmPicker();
		enter(page, R.id.zhengzhuang_desc, "夜间咳喘");
		tap(page, R.id.save);
		showing(page, 220);
		back(page, 217);
		back(page, 219);
		View record = row(page, R.id.rh_vaccination_list, R.id.disease_name, "支气管哮喘");
		assertTrue(record.isShown());
		// Exactly one row shows, so the seeded "高血压" record of the signed-in user is not listed
		// for this member.
		assertEquals(1, rows(page, R.id.rh_vaccination_list, R.id.disease_name));
	}

	/** A pull to refresh after more records were loaded brings back the first page. */
	@Test
	public void refreshAfterMoreRecordsShowsTheFirstPage() throws Exception {
		JkxMainActivity main = signIn("13800000001");
		// The signed-in user's resident id is the patient of the added records.
		String me = ((JkxApp) RuntimeEnvironment.getApplication()).getDataStore().residentId;
		// With the seeded record, the user has 21 records; the first page shows 20 of them.
		for (int i = 0; i < 20; i++) {
			call("addDisease", "{\"patientId\":\"" + me + "\",\"diseaseId\":\"2\",\"diseaseTime\":\"2025-01-01 08:00:00\",\"symptom\":\"口渴\"}");
		}
		click(main, R.id.jkx_news);
		click(main, R.id.kangfu_record);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		showing(page, 219);
		ListView list = find(page, R.id.rh_vaccination_list);
		waitFor(() -> records(list) == 20);
		// Clicking the adapter's last position, after the 20 records, loads the next page and
		// brings the count to 21.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		waitFor(() -> records(list) == 21);
		pull(list);
		// Waiting for any change, then asserting 20, shows that the pull replaced the loaded
		// records with the first page instead of adding to them.
		waitFor(() -> records(list) != 21);
		assertEquals(20, records(list));
	}

	/**
	 * Header and footer views are taken off the adapter's count, so only record items are counted.
	 */
	private static int records(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
