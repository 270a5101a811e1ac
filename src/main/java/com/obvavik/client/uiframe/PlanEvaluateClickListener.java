/*
 * Handles a click on a plan's evaluate button. It puts the plan's ID, its doctor ID and the fixed
 * record type "8" into a Bundle, then hands the Bundle with result code 3 to the callback of the
 * page that owns the adapter.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.JkxPLANResponse;

class PlanEvaluateClickListener implements View.OnClickListener {
    final ServiceBagExecutePage.ServiceBagProjectAdapter adapter;
    final JkxPLANResponse plan;
    PlanEvaluateClickListener(ServiceBagExecutePage.ServiceBagProjectAdapter adapter, JkxPLANResponse plan) {
        this.adapter = adapter;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        bundle.putString("RECORD_ID",plan.getID());
        bundle.putString("RECORD_TYPE","8");
        bundle.putString("DOCTOR_ID",plan.getDOCTOR_ID());
        adapter.page.callback.onPageResult(3, bundle);
    }
}
