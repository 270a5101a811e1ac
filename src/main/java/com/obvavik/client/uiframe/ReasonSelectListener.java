/*
 * Copies the spinner's chosen reason id and content into the owning CancelSignDoctorView's
 * package-visible fields.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.obvavik.client.rsp.obj.JkxCancelSignReasonResponse;

class ReasonSelectListener implements OnItemSelectedListener {
	
	final CancelSignDoctorView owner;

	ReasonSelectListener(CancelSignDoctorView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Indexes owner.reasons directly; positions line up because ReasonAdapter reads its rows
		// from that same list.
		owner.selectedReasonId = ((JkxCancelSignReasonResponse) owner.reasons.get(position)).getID();
		owner.selectedReasonText = ((JkxCancelSignReasonResponse) owner.reasons.get(position)).getCONTENT();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
