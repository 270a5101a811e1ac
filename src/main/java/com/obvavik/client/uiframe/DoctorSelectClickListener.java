/*
 * Clears the selected flag on every doctor of the owning page, then marks the row at the captured
 * position, stores it as the page's selectedDoctor and doctorId, and redraws the list so that only
 * one row shows as chosen.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;

class DoctorSelectClickListener implements View.OnClickListener {
	 final SignDoctorPage.DoctorListAdapter adapter;
	 final int position;

	DoctorSelectClickListener(SignDoctorPage.DoctorListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.outer.doctors.size(); i++) {
			adapter.outer.doctors.get(i).setIsSelected(false);
		}
		final JkxSignDoctorResponse selected = adapter.outer.doctors.get(position);
		adapter.outer.selectedDoctor = selected ;
		selected.setIsSelected(true);
		adapter.notifyDataSetChanged();
		adapter.outer.doctorId = selected.getDOCTOR_ID();
	}
}
