/*
 * Acts as the WeakHandlers.Callback for the sign record detail screen, turning message codes into
 * calls on its SignRecordDetailView. Loading is dismissed for each message. 9000 calls loadDetail,
 * and 356 passes a non-null detail response's PAGE to setDetails. 354 reports a cancel result, and
 * 2 toasts an error string using Toast directly rather than ToastUtil.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxCancelSignResponse;
import com.obvavik.client.rsp.obj.JkxSignRecordDetailResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SignRecordDetailView;

class RecordDetailHandler implements WeakHandlers.Callback {
	final JkxSignRecordDetailFragment fragment;

	RecordDetailHandler(JkxSignRecordDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 2:
			// msg.obj must be a String for case 2.
			Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 354:
			JkxCancelSignResponse response=(JkxCancelSignResponse)msg.obj;
			// Success needs a non-null response with RESULT "1", after which the view is given
			// uiHandler as its handler. Any other outcome toasts a failure.
			if(response!=null&&"1".equals(response.getRESULT())){
				Toast.makeText(fragment.getActivity(), "撤销成功", Toast.LENGTH_SHORT).show();
				( (SignRecordDetailView)fragment.pageView).setHandler(fragment.uiHandler);
			}
			else{
				Toast.makeText(fragment.getActivity(), "撤销失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 356:
			JkxSignRecordDetailResponseList details = (JkxSignRecordDetailResponseList) msg.obj;
			// A null detail response is ignored without any message.
			if (details != null) {
				( (SignRecordDetailView)fragment.pageView).setDetails(details.getPAGE());
			}
			break;

		case 9000:
			( (SignRecordDetailView)fragment.pageView).loadDetail();
			break;

		}
	}
}
