package com.obvavik.client.uiframe;

import android.text.Editable;
import android.text.TextWatcher;

import com.obvavik.client.rsp.obj.JkxFindDoctorResponse;

import java.util.List;

/**
 * On each change: toggles the clear icon, empties both sections when the input is empty, and
 * otherwise requests doctors only. On HospitalSelectView every change searches hospitals again from
 * page 0.
 */
class SearchTextWatcher implements TextWatcher {
	final DoctorHospitalSearchView owner;
	final HospitalSelectView selectView;
	
	SearchTextWatcher(DoctorHospitalSearchView owner) {
		this.owner = owner;
		this.selectView = null;
	}

	SearchTextWatcher(HospitalSelectView selectView) {
		this.owner = null;
		this.selectView = selectView;
	}

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
	
	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	if (selectView != null) {
    		selectView.onRefresh();
    		return;
    	}
    	owner.searchInput.setClearIconVisible(s.length() > 0);
    	// Clearing the input wipes results locally without sending any request.
    	if (s.length() <= 0) {
	    owner.showDoctors((List<JkxFindDoctorResponse>) null);
	    owner.showHospitals(null);
    	} else {
	    owner.requestDoctors();
	}
    }
	
	@Override
    public void afterTextChanged(Editable s) {
    	
    }
}
