/*
 * When a row in the followed-hospital list is tapped, it sends that hospital to the owner's
 * callback under code 3. The hospital is read straight from the owner's hospitals list at position
 * minus one, so position 1 gives index 0.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;

class HospitalItemClickListener implements AdapterView.OnItemClickListener{
	
	final AttentionView owner;
	
	HospitalItemClickListener(AttentionView owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JkxSelectHospitalResponse.Hospital hospital = owner.hospitals.get(position-1); 
		owner.callback.onPageResult(3, hospital);
	}
}
