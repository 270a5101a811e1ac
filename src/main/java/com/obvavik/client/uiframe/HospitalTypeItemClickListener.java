/*
 * Turns a tap in the hospital type list into a selection: the tapped index picks the name and code
 * from the owner's parallel arrays.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.view.TextAdapter;

class HospitalTypeItemClickListener implements TextAdapter.OnItemClickListener {
	final  JkxHospitalTypeView owner ;
	HospitalTypeItemClickListener(JkxHospitalTypeView owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(View view, int pos) {
		// Without a callback the tap is ignored, and typeTitle is left unchanged.
		if(owner.callback != null) {
			owner.typeTitle = owner.typeNames[pos];
			owner.callback.onSelected(owner.typeCodes[pos], owner.typeNames[pos]);
		}
	}
}
