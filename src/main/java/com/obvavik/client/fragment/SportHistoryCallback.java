/*
 * Drives the sport-history page view by message code. 9000 starts a sport-data request, 380 fills
 * the history records, 414 marks diary dates, 415 updates the chart and then requests history, and
 * 1 shows a toast. The loading indicator is dismissed before any branch runs.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.rsp.obj.JkxSportHistoryRecordResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SportHistoryView;

class SportHistoryCallback implements WeakHandlers.Callback {
	final JkxSportHistoryRecordFragment fragment;

	SportHistoryCallback(JkxSportHistoryRecordFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000: {
			((SportHistoryView) fragment.pageView).requestSportData();
			break;
		}
		case 380: {
			JkxSportHistoryRecordResponseList dataList = (JkxSportHistoryRecordResponseList) msg.obj;
			// A null 380 reply leaves the records already shown unchanged.
			if (dataList != null) {
				((SportHistoryView) fragment.pageView).setRecords(dataList
						.getPAGE());
			}
			break;
		}
		case 414: {
			JkxHealthDiaryResponseList recordDates = (JkxHealthDiaryResponseList) msg.obj;
			if (recordDates != null) {
				((SportHistoryView) fragment.pageView)
						.markDiaryDates(recordDates);
			}
			break;
		}
		case 1:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		
		case 415:{
			JkxHealthDiaryResponseList recordsinfo = (JkxHealthDiaryResponseList) msg.obj;
			// requestHistory runs whatever the chart reply was, so a null 415 payload still moves
			// on to the history request.
			if(recordsinfo!=null){
				((SportHistoryView) fragment.pageView).updateChart(recordsinfo);
			}
			((SportHistoryView) fragment.pageView).requestHistory();
			break;
		}
		}

	}
}
