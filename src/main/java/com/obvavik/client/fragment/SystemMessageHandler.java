/*
 * Handles network results for the system-message screen on the looper of the thread that creates
 * it. 9000 and a 104 login reply both request messages with an empty string and false, and 1 fills
 * the list and ends the refresh. A 2 error sends the fragment's login request when its text equals
 * the fixed expired-session text, or else toasts the text; 113 shows a fixed toast.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.UserInfo;
import com.obvavik.client.JkxApp;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.rsp.obj.JkxSystemMessageResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SystemMessageView;

class SystemMessageHandler extends Handler {
	final JkxSystemMessageFragment fragment;

	SystemMessageHandler(JkxSystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000: {
			((SystemMessageView) fragment.pageView)
					.requestMessages("", false);
			break;
		}
		case 1: {
			JkxSystemMessageResponseList resp = (JkxSystemMessageResponseList) msg.obj;
			if (resp != null) {
				((SystemMessageView) fragment.pageView).setMessages(resp
						.getmList());
				((SystemMessageView) fragment.pageView).finishRefresh();
			}
			break;
		}
		case 104: {
			JkxLoginAppResponse response = (JkxLoginAppResponse) msg.obj;
			UserInfo dataManager = ((JkxApp) fragment.getActivity()
					.getApplication()).getDataStore();
			// Resets the static cached session on NetManager2 and stores the login reply's session
			// id in the app's data store before the message request is retried.
			NetManager2.cachedSession = null;
			dataManager.sessionId = response.getmSessionId();
			((SystemMessageView) fragment.pageView).requestMessages("", false);
			break;
		}
		case 2:
			((SystemMessageView) fragment.pageView).finishRefresh();
			if (((String) msg.obj).equals("session已过期!")) {
				((SystemMessageView) fragment.pageView)
						.forwardMessage(fragment.buildLoginRequest());
			} else {
				ToastUtil.show(fragment.getActivity(),
						(String) msg.obj, Toast.LENGTH_SHORT);
			}
			break;
		case 113:
			ToastUtil.show(fragment.getActivity(), "订单已取消",
					Toast.LENGTH_SHORT);
			break;
		}
	}
}
