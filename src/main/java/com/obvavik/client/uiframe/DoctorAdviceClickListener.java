/*
 * Opens the evaluation for one doctor advice. On click it reads the advice at position from the
 * owner's current result, not from a copy taken at creation, and sends its ID as RECORD_ID,
 * RECORD_TYPE "3" and the doctor's D_ID through callback code 4.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.DoctorAdviceResponse;

class DoctorAdviceClickListener implements View.OnClickListener {
	final ConstitutionResultPage owner;
	final int position;

	DoctorAdviceClickListener(ConstitutionResultPage owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("RECORD_ID", ((DoctorAdviceResponse)owner.result.getmList().get(position)).getID());
		bundle.putString("RECORD_TYPE", "3");
		bundle.putString("DOCTOR_ID", ((DoctorAdviceResponse)owner.result.getmList().get(position)).getD_ID());
		owner.callback.onPageResult(4, bundle);
	}
}
