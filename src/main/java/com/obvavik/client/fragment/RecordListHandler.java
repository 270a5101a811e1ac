/*
 * Acts as the WeakHandlers.Callback for the sign record list screen, driving its
 * SignRecordListView. Each message dismisses loading. 9000 asks the view to requestPage, and 353
 * loads a non-null record page, then calls finishLoading. 354 reports a cancel result, and 2
 * toasts an error string.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxCancelSignResponse;
import com.obvavik.client.rsp.obj.JkxSignRecordListResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SignRecordListView;

class RecordListHandler implements WeakHandlers.Callback {
	final JkxSignRecordListFragment fragment;

	RecordListHandler(JkxSignRecordListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 2:
			Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 354:
			JkxCancelSignResponse response=(JkxCancelSignResponse)msg.obj;
			// Only a non-null response with RESULT "1" counts as success, and it hands the
			// fragment's handler to the view. Null or any other RESULT toasts a failure.
			if(response!=null&&"1".equals(response.getRESULT())){
				Toast.makeText(fragment.getActivity(), "撤销成功", Toast.LENGTH_SHORT).show();
				( (SignRecordListView)fragment.pageView).setHandler(fragment.handler);
			}
			else{
				Toast.makeText(fragment.getActivity(), "撤销失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 353:
			JkxSignRecordListResponse records = (JkxSignRecordListResponse) msg.obj;
			if (records != null) {
				( (SignRecordListView)fragment.pageView).setRecords(records.getPAGE());
				( (SignRecordListView)fragment.pageView).finishLoading();
			}
			break;

		case 9000:
			( (SignRecordListView)fragment.pageView).requestPage();
			break;

		}
	}
}
