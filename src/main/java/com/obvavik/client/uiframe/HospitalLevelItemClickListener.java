/*
 * Turns a tap in the hospital level list into a selection: the tapped index picks the name and
 * code from the owner's parallel arrays.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.view.TextAdapter;

class HospitalLevelItemClickListener implements TextAdapter.OnItemClickListener{
	final JkxHospitalLevelView owner;
	HospitalLevelItemClickListener(JkxHospitalLevelView owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(View view, int pos) {
		// Without a callback the tap is ignored, and levelTitle is left unchanged.
		if(owner.callback != null) {
			owner.levelTitle = owner.levelNames[pos];
			owner.callback.onSelected(owner.levelCodes[pos], owner.levelNames[pos]);
		}
	}
}
