/*
 * Receives the results of adding or updating a friend as Android messages, on the Looper of the
 * thread that created it, and acts on the owning JkxAddFriendFragment. Each message first
 * dismisses the shared loading indicator. What 1 records the returned friend id and what 2 toasts
 * a success message; both then leave through the activity's backOrFinish. What 3 clears
 * AppState.params and toasts the error text.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.request.obj.FriendRequest;
import com.obvavik.client.rsp.obj.JkxAddFriendResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class AddFriendHandler extends Handler {
	final JkxAddFriendFragment fragment;

	AddFriendHandler(JkxAddFriendFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
			//添加
		case 1:
			// Stores the new friend's id in the shared "data" entry, which must already be a
			// FriendRequest in AppState.params.
			JkxAddFriendResponse signResult = (JkxAddFriendResponse) msg.obj;
			((FriendRequest) AppState.params.get("data")).setId(signResult.getFRIEND_ID());
			((JkxContentActivity) fragment.getActivity()).backOrFinish();
			break;
		case 2:
			ToastUtil.show(fragment.getActivity(), "更新亲友信息成功", Toast.LENGTH_SHORT);
			((JkxContentActivity) fragment.getActivity()).backOrFinish();
			break;

		case 3:

			AppState.params = null;
			// msg.obj must be a String here, or the cast throws.
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			break;

		}
	}
}
