/*
 * Shows a friend-editing page built by the app's UI controller and sends what the user does there
 * to the network. The inner PageCallback either closes the page or builds a modify or load request
 * through NetManager2 and sends it. Replies and errors come back through onResponse and onError,
 * which post them as Messages to handler. onCreateView must create pageView before
 * onActivityCreated casts it to FriendEditView, attaches handler and pre-fills it from the
 * "friends" argument.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ModifyFriendRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.uiframe.FriendEditView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignModifyFriendsFragment extends FragmentParent {

	public static final int ACTION_CLOSE = 1; // 更新家庭成员信息-返回
	public static final int ACTION_SAVE_FRIENDS = 2; // 更新家庭成员信息-保存按钮
	public static final int ACTION_LOAD_FRIENDS = 3; // 更新家庭成员信息-加载家庭成员按钮
	private final int mode = 2;
	ResultCallback listener;

	public JkxSignModifyFriendsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The controller builds page 124 with a FragmentActionHandler as its callback, so every
		// action the page reports lands in onPageResult below.
		pageView = ((JkxApp) getActivity().getApplication())
				.getUiController().createView(124,
				getActivity(), new FragmentActionHandler());
		return pageView.getView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement ResultCallback; otherwise the cast failure is
			// rethrown with the activity's description in the message, and the attach stops there.
			listener = (ResultCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onOkButtonPressed");
		}
	}

	/**
	 * 系统回调函数，在fragment及包含的Activity 都创建成功后调用 初始化相关控件及相关参数数据等。
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        ((FriendEditView) pageView).attachHandler(handler);
        // getArguments() must be non-null here or this line throws; a missing "friends" entry just
        // leaves the form unfilled.
        JkxSignFriendsResponse friend = (JkxSignFriendsResponse) this
                .getArguments().getSerializable("friends");
        if (friend != null) {
            ((FriendEditView) pageView).fillFriend(friend);
		}

	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// Message.obtain binds the message to handler, so sendToTarget delivers it on the
		// handler's thread rather than the network callback's; the request code becomes what.
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestType, String err) {
		Message m = Message.obtain(handler);
		// Errors always carry what 2 and the error text, whatever the request type.
		m.what = 2;
		m.obj = err;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}

	// Event handler
	Handler handler = new ModifyFriendsHandler(this);

	class FragmentActionHandler implements PageCallback {

		// Dispatch Actions
		@Override
		public void onPageResult(int action, Object result) {
			switch (action) {
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
                case ACTION_SAVE_FRIENDS:
                    ModifyFriendRequest modifyFriend = (ModifyFriendRequest) result;
                    BaseRequest modifyRequest = NetManager2.getInstance(getActivity())
                            .modifySignFriend(getNetCallback(), modifyFriend);
                    sendRequest(modifyRequest, false);
                    break;
                case ACTION_LOAD_FRIENDS:
                    // The friends list is requested with a null request object, while the save
                    // branch passes the page's ModifyFriendRequest.
                    BaseRequest friendsRequest = NetManager2.getInstance(getActivity())
                            .getSignFriends(getNetCallback(), null);
                    sendRequest(friendsRequest, false);
                    break;
			}
		}
	}

}
