/*
 * Click handler for one doctor-advice entry on the result page. It looks up the advice at its
 * index in the shown record's list and sends that advice's ID and D_ID, with record type "1", to
 * the page callback under code 3.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.DoctorAdviceResponse;

class AdviceClickListener implements View.OnClickListener {
	final BloodPressureResultView outer;
	final int adviceIndex;
	AdviceClickListener(
			BloodPressureResultView outer,
			int adviceIndex) {
		this.outer = outer;
		this.adviceIndex = adviceIndex;
	}
	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("RECORD_ID", ((DoctorAdviceResponse) outer.record.getmList().get(adviceIndex))
				.getID());
		b.putString("RECORD_TYPE", "1");
		b.putString("DOCTOR_ID", ((DoctorAdviceResponse) outer.record.getmList().get(adviceIndex))
				.getD_ID());

		outer.callback.onPageResult(3, b);
	}
}
