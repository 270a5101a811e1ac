/*
 * Handles a tap on one advice row's rate button in BloodSugarResultView, sending result code 2
 * with that advice's ID and doctor ID.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

/* 
 * 功能描述：医生建议评价功能
 */
class EvaluateClickListener implements View.OnClickListener {
	final BloodSugarResultView mFatherView;
    final int index;

    EvaluateClickListener(BloodSugarResultView view,int index) {
        this.mFatherView=view;
        this.index=index;
    }

    @Override
    public void onClick(View v) {
    	// Reads the parent's current response at click time, using the index fixed when the row
    	// was built, and tags the record type as "2".
    	Bundle bundle = new Bundle();
		bundle.putString("RECORD_ID", mFatherView.bloodSugarResponse.getmList().get(index).getID());
		bundle.putString("RECORD_TYPE", "2");
		bundle.putString("DOCTOR_ID", mFatherView.bloodSugarResponse.getmList().get(index).getD_ID());
		mFatherView.callback.onPageResult(2,bundle);
    }

}
