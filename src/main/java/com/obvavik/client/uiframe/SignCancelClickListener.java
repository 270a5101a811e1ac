/*
 * Click handler tied to one sign record from a RecordAdapter row; a click opens a two-button
 * confirmation dialog whose confirm path, SignCancelCallback, reads this listener's host and
 * record fields.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.view.CustomAlertDialog;

class SignCancelClickListener implements View.OnClickListener {
	final SignRecordListView.RecordAdapter host;
	final JkxSignRecordResponse record;
	
	SignCancelClickListener(SignRecordListView.RecordAdapter host, JkxSignRecordResponse record) {
		this.host = host;
		this.record = record;
	}
	
	@Override
	public void onClick(View v) {
		CustomAlertDialog.show(host.owner.context, 1, "您确定要撤销本次申请吗？", "撤销申请确认", new String[] {"确定", "取消"}, new SignCancelCallback(this));
	}
}
