/*
 * Friend add/remove page. It builds UI page 19 from the app's UI controller, gives that view the
 * friend id and data from readArguments, and turns the view's callbacks into network requests.
 * Before each request, the request object and an add flag go into the shared AppState.params map.
 * Responses with ids 126 and 127, and all errors, are posted as messages to AddFriendHandler.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.FriendRequest;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.JkxAddFriendView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxAddFriendFragment extends FragmentParent {
	public static final String FRIEND_ID_KEY = "friend_id";
	public static final String FRIEND_DATA_KEY = "friend_data";

	/**
	 * Action codes the page view sends to FriendActionListener.onPageResult.
	 */
	public static final int MSG_ADD_FRIEND = 0x01;
	public static final int MSG_DELETE_FRIEND = 0x02;
	public static final int MSG_HIDE_PROGRESS = 0x03;
	public static final int MSG_SHOW_TOAST = 0x04;

	/**
	 * Message codes for uiHandler. They reuse the values 1 to 3 but belong to a separate channel
	 * from the MSG_ action codes.
	 */
	private final int addWhat = 0x01;
	private final int deleteWhat=0x02;
	private final int errorWhat = 0x03;
	private int friendId;
	private JkxFriendsInfoResponse friendInfo;
	
	/**
	 * Must run before onActivityCreated, which hands these values to the view. With null args,
	 * friendId stays 0 and friendInfo stays null.
	 */
	public void readArguments(Bundle args) {
		if (args != null) {
			friendId = args.getInt(FRIEND_ID_KEY);
			friendInfo = (JkxFriendsInfoResponse)args.getSerializable(FRIEND_DATA_KEY);
		}
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(19, getActivity(),
				new FriendActionListener());
		return pageView.getView();
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        JkxAddFriendView view = (JkxAddFriendView)pageView;
        view.setMode(friendId, friendInfo);
        // Cleared after the handoff, so a later onActivityCreated without a new readArguments call
        // passes null.
        friendInfo = null;
    }

	class FriendActionListener implements PageCallback {

		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case MSG_ADD_FRIEND:
				FriendRequest dataRecord = (FriendRequest)obj;
				// The shared map is created on demand. Each put overwrites the earlier data and
				// add entries, so only the latest action is kept.
				if(AppState.params == null) {
					AppState.params = new HashMap<String, Object>();
				}
				AppState.params.put("data", dataRecord);
				AppState.params.put("add", true);
				BaseRequest addFriendRequest = NetManager2.getInstance(getActivity()).addFriend(getNetCallback(), dataRecord);
				// false means the loading indicator is shown.
				sendRequest(addFriendRequest, false);
				break;
			case MSG_DELETE_FRIEND:
				FriendRequest dataRecord2 = (FriendRequest)obj;
				if(AppState.params == null) {
					AppState.params = new HashMap<String, Object>();
				}
				AppState.params.put("data", dataRecord2);
				AppState.params.put("add", false);
				
				BaseRequest deleteFriendRequest = NetManager2.getInstance(getActivity()).deleteFriend(getNetCallback(), dataRecord2);
				sendRequest(deleteFriendRequest, false);
				break;
			case MSG_HIDE_PROGRESS:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case MSG_SHOW_TOAST:
				String message = (String) obj;
				ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Receives addWhat, deleteWhat and errorWhat messages built in the callbacks below.
	 */
	Handler uiHandler = new AddFriendHandler(this);

	@Override
	protected void onResponse(int requestIndex, JkxResponseBase response) {
		switch (requestIndex) {
		// Only ids 126 and 127 are forwarded, as addWhat and deleteWhat with the response as obj.
		// Responses with any other id are dropped.
		case 126:
			Message msgdata = Message.obtain(uiHandler);
			msgdata.what = addWhat;
			msgdata.obj = response;
			msgdata.sendToTarget();
			break;
		case 127:
			Message msgdata2 = Message.obtain(uiHandler);
			msgdata2.what = deleteWhat;
			msgdata2.obj = response;
			msgdata2.sendToTarget();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onError(int requestIndex, String promptMessage) {
		// Every error, whatever the request, is sent as errorWhat with the prompt text as obj.
		Message msgdata = Message.obtain(uiHandler);
		msgdata.what = errorWhat;
		msgdata.obj = promptMessage;
		msgdata.sendToTarget();
	}

	/**
	 * This page ignores state codes and raw results.
	 */
	@Override
	protected void onRequestState(int stateCode) {
		
	}

	@Override
	protected void onResult(int requestIndex, Object result) {
		
	}
}
