/*
 * Handles the welcome screen's messages on its creating thread's looper: 0 moves to the next
 * screen, 103 shows home info, and 117 shows news and ends the welcome. 500 toasts the error text
 * for a long duration, then goes to the main screen through the host activity.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxInitNavActivity;
import com.obvavik.client.rsp.obj.JkxHomeInfoResponse;
import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.obvavik.client.tool.ToastUtil;

@SuppressWarnings("unchecked")
class WelcomeHandler extends Handler {
	final JkxWelcomeFragment fragment;

	WelcomeHandler(JkxWelcomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message message) {
		// Unlike the other handlers here, no loading indicator is dismissed before dispatch.
		switch (message.what) {
		case 0:
			fragment.navigateNext();
			break;
		case 103:
			JkxHomeInfoResponse response = (JkxHomeInfoResponse) message.obj;
			fragment.showHomeInfo(response);
			break;
		case 500:
			ToastUtil.show(fragment.getActivity(),
					(String) message.obj, Toast.LENGTH_LONG);
			((JkxInitNavActivity) fragment.getActivity()).gotoMain();
			break;
		case 117: {
			JkxQueryNewInfoResponseList responseList = (JkxQueryNewInfoResponseList) message.obj;
			fragment.showNewInfo(responseList);
			fragment.finishWelcome();
			break;
		}
		}
	}
}
