/*
 * Handles sign-up replies for JkxSignFragment through its SignFragment page. Loading is dismissed
 * for each message. 9000 calls cancelCheck, 310 passes a non-null friends page to setFriends, 309
 * reports the sign request result, and 2 toasts an error string.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxSignFriendsList;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SignFragment;

class SignHandler extends Handler {
	final JkxSignFragment fragment;

	SignHandler(JkxSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {

			case 9000:

				( (SignFragment)fragment.pageView).cancelCheck();
				break;
			case 309:
				JkxSignResultResponse signResult = (JkxSignResultResponse) msg.obj;
				if (signResult != null) {
					// On RESULT "1" the steps run in order: go back, call navigateToSign with the
					// fragment's callback, toast that review is pending, then open fragment 182.
					// Any other RESULT toasts a failure, and a null response does nothing.
					if (("1").equals(signResult.getRESULT())) {
						((JkxContentActivity) fragment.getActivity()).backOrFinish();
						( (SignFragment)fragment.pageView).navigateToSign(fragment.callback);
						ToastUtil.show(fragment.getActivity(), "等待审核!", Toast.LENGTH_SHORT);
						((JkxContentActivity) fragment.getActivity()).showFragment(182, null);
					} else {
						ToastUtil.show(fragment.getActivity(), "签约失败", Toast.LENGTH_SHORT);
					}
				}
				break;

			case 310:
				JkxSignFriendsList friendsList = (JkxSignFriendsList) msg.obj;
				if (friendsList != null) {
					( (SignFragment)fragment.pageView).setFriends(friendsList.getPAGE());
				}
				break;

			case 2:
				ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
				break;

		}
	}
}
