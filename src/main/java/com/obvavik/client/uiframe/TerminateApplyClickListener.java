/*
 * RecordAdapter attaches this listener to a status "1" row's action button. A click puts that
 * row's record in a Bundle under "signed_list" and sends it through the owning list page's
 * callback as result 5, while a plain row tap sends result 7.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.uiframe.SignRecordListView.RecordAdapter;

class TerminateApplyClickListener implements OnClickListener {
	final RecordAdapter adapter;
	final JkxSignRecordResponse response;
	
	TerminateApplyClickListener (RecordAdapter adapter, JkxSignRecordResponse response) {
		this.adapter = adapter;
		this.response = response;
	}
	
	@Override
	public void onClick(View view) {
		Bundle data = new Bundle();
		data.putSerializable("signed_list", response);
		adapter.owner.callback.onPageResult(5, data);
	}
}
