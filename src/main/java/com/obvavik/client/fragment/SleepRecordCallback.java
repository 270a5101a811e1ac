/*
 * Routes result messages for the sleep-record screen to its page view: 9000 starts a record
 * request, the 379 reply carries the list response, and 1 carries text to toast. Every message
 * first dismisses the shared loading indicator, even one with an unmatched code.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SleepRecordFragment;

class SleepRecordCallback implements WeakHandlers.Callback {
	final JkxSleepRecordFragment fragment;

	SleepRecordCallback(JkxSleepRecordFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000: {
			((SleepRecordFragment) fragment.pageView).requestRecords();
			break;
		}
		case 379: {
			SleepRecordListResponse response = (SleepRecordListResponse) msg.obj;
			// A null reply skips setRecords, but finishLoading below still runs, so the page's
			// loading state ends on an empty reply too.
			if (response != null)
				((SleepRecordFragment) fragment.pageView).setRecords(response
						.getSleepRecords());
			((SleepRecordFragment) fragment.pageView).finishLoading();
			break;
		}
		case 1:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		}

	}
}
