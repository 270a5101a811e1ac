/*
 * Attached to one sign record row. A click shows a confirmation dialog whose confirm handler,
 * SignRevokeCallback, reads this listener's host adapter and record.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.view.CustomAlertDialog;

class SignRevokeClickListener implements View.OnClickListener {
	final SignRecordListView.RecordAdapter host;
	final JkxSignRecordResponse record;
	
	SignRevokeClickListener(SignRecordListView.RecordAdapter host, JkxSignRecordResponse record) {
		this.host = host;
		this.record = record;
	}
	
	@Override
	public void onClick(View v) {
		CustomAlertDialog.show(host.owner.context, 1, "您确定要撤销本次申请吗？", "撤销申请确认", new String[] {"确定", "取消"}, new SignRevokeCallback(this));
	}
}
