/*
 * Click handler that hands a hospital entry and its HYDataList back to the doctor list page. Both
 * objects are captured when the listener is created. A click packs them into a map under the keys
 * hyArray and hospital_dept and sends it with code 6 through the callback reached via the
 * adapter's outer field.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxHYListResponse;

import java.util.HashMap;

class HospitalDeptClickListener implements View.OnClickListener {
    final HYDataList hyDataList;
    final DoctorListPage.DoctorAdapter parent;
    final JkxHYListResponse hospitalResponse;

    HospitalDeptClickListener(DoctorListPage.DoctorAdapter doctorAdapter, HYDataList hYDataList, JkxHYListResponse jkxHYListResponse) {
        this.parent = doctorAdapter;
        this.hyDataList = hYDataList;
        this.hospitalResponse = jkxHYListResponse;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HashMap hashMap = new HashMap();
        hashMap.put("hyArray", this.hyDataList);
        hashMap.put("hospital_dept", this.hospitalResponse);
        this.parent.outer.callback.onPageResult(6, hashMap);
    }
}
