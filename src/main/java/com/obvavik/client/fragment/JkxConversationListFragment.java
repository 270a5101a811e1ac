/*
 * Shows the chat conversation list. A ConversationConnectionListener built with this fragment is
 * added to EMChatManager once the activity exists and removed when the view is destroyed. The page
 * is given handler so that it can post its own messages to the same place that network outcomes
 * reach. Page result code 2 loads conversations over the network, code 1 goes back and code 3
 * opens fragment 82. onResult and onRequestState do nothing.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ConversationListPage;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ViewFactory;

/**
 * Conversation list page. Every network reply reaches handler as MSG_SUCCESS, every failure as
 * MSG_ERROR.
 */
public class JkxConversationListFragment extends FragmentParent {

	public final static int MSG_SUCCESS = 1;
	public final static int MSG_ERROR = 2;
	public final static int MSG_REFRESH = 3;

	private final int TYPE_FIRST = 1;
	private final int TYPE_SECOND = 2;
	/**
	 * The listener is registered with the chat manager only between onActivityCreated and
	 * onDestroyView.
	 */
	protected EMConnectionListener connectionListener = new ConversationConnectionListener(
			this);

	Handler handler = new ConversationHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		JkxApp uiController = (JkxApp) getActivity().getApplication();
		ViewFactory manager = uiController.getUiController();

		pageView = manager.createView(143,
				getActivity(), new ConversationActionHandler());
		return pageView.getView();
	}

	public final static int MSG_CHANGE = 3;
	public final static int MSG_UPDATE = 4;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((ConversationListPage) pageView).bindHandler(handler);
		// This registration pairs with the removal in onDestroyView, so each created view adds one
		// listener, and a recreated view does not leave an old one attached.
		EMChatManager.getInstance().addConnectionListener(connectionListener);

	}

	@Override
	public void onDestroyView() {
		// The listener is removed before super.onDestroyView, so it is gone before the view is
		// torn down.
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		super.onDestroyView();
	}

	class ConversationActionHandler implements PageCallback {

		@Override
		public void onPageResult(int ResultCode, Object data) {
			switch (ResultCode) {
			case 1:
				JkxContentActivity oActivity = (JkxContentActivity) getActivity();
				oActivity.backOrFinish();
				break;
			case 2:
				// data must be a RequestBase built by the page.
				RequestBase conversationRequest = (RequestBase) data;
				BaseRequest request = NetManager2.getInstance(getActivity())
						.loadConversations(getNetCallback(), conversationRequest);
				sendRequest(request, false);
				break;
			case 3:
				JkxContentActivity oActivity1 = (JkxContentActivity) getActivity();
				oActivity1.showFragment(82, null);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResponse(int type, JkxResponseBase data) {
		// The request type is discarded; only the payload reaches handler.
		Message msg = Message.obtain(handler);
		msg.what = MSG_SUCCESS;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int type, Object object) {

	}

	@Override
	protected void onError(int type, String text) {
		Message msg = Message.obtain(handler);
		msg.what = MSG_ERROR;
		msg.obj = text;
		msg.sendToTarget();
	}

}
