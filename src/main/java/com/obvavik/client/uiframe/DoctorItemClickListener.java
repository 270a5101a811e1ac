/*
 * When a row in the followed-doctor list is tapped, it looks up the doctor through the owner's
 * adapter at position minus one, so position 1 gives the first doctor. It sends that doctor to the
 * owner's callback under code 5, in a map keyed "FindDoctorResponse".
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.rsp.obj.JkxFindDoctorResponse;

import java.util.HashMap;
import java.util.Map;

class DoctorItemClickListener implements AdapterView.OnItemClickListener{
	final AttentionView owner;
	
	DoctorItemClickListener(AttentionView owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JkxFindDoctorResponse doctor = (JkxFindDoctorResponse)owner.doctorAdapter.getItem(position-1);
		Map<String,Object> map =new HashMap<String,Object>(); 
		map.put("FindDoctorResponse", doctor);
		owner.callback.onPageResult(5, map);
	}
}
