/*
 * When a row's more area is tapped, passes that doctor's full set of schedule entries, along with
 * the doctor's hospital and department response, to the page callback.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxHYListResponse;

import java.util.HashMap;
import java.util.Map;

class MoreClickListener implements View.OnClickListener {
	final RecommendListPage.DoctorListAdapter adapter;
	final HYDataList doctorPeriods;
	final JkxHYListResponse doctorResponse;

	MoreClickListener(RecommendListPage.DoctorListAdapter adapter1,
			HYDataList list, JkxHYListResponse response) {
		adapter = adapter1;
		doctorPeriods = list;
		doctorResponse = response;
	}

	@Override
	public void onClick(View view) {
		// The receiver reads these back by the keys hyArray and hospital_dept, under result code
		// 6.
		Map jkxdept_period = new HashMap();
		jkxdept_period.put("hyArray", doctorPeriods);
		jkxdept_period.put("hospital_dept", doctorResponse);
		adapter.page.callback.onPageResult(6, jkxdept_period);
	}
}
