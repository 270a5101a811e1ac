/*
 * Handles a tap on one disease row. It puts that row's record id and the member id of the view
 * that owns the adapter into a Bundle, then reports it through that view's callback with result
 * code 3.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.JkxPeopleDiseaseResponse;

class DiseaseClickListener implements View.OnClickListener {
	
	/**
	 * Gives access to the enclosing DiseaseRecordView through its outer field, for its memberId
	 * and callback.
	 */
	final DiseaseRecordView.DiseaseAdapter adapter;
	final JkxPeopleDiseaseResponse response;
	
	DiseaseClickListener(DiseaseRecordView.DiseaseAdapter adapter, JkxPeopleDiseaseResponse response) {
		this.adapter = adapter;
		this.response = response;
	}
	
	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("disease_record_id", response.getID());
		b.putString("member_id", adapter.outer.memberId);
		adapter.outer.callback.onPageResult(3, b);
	}

}
