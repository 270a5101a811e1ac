/*
 * Manages the user's family members and lets one be chosen for binding. The page callback maps
 * most action codes to a NetManager2 request (bind, submit, delete friend, member query), to
 * showFragment(123, ...) for adding or editing, or to going back, and may leave the selected
 * friend in AppState.params. Responses are filtered by code: 176 becomes MSG_LOAD with the
 * response, 110 an empty MSG_REFRESH, and 104 is posted under its own value; other codes post
 * nothing. Errors go as MSG_ERROR. Each time the fragment is shown again it rebinds the title
 * handler and either consumes AppState.params or, if reloadPending, reapplies the user's own info.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.DeleteFriendRequest;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.request.obj.FamilyPageRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponses;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.FamilyFragment;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxFamilyMemberListFragments extends FragmentParent {

	public static final int ACTION_OPEN_ADD = 1;// 打开申请加入框
	public static final int ACTION_OPEN_EDIT = 2;// 打开编辑成员信息框
	public static final int ACTION_DELETE = 3;// 删除成员信息
	public static final int ACTION_QUERY = 4;// 查询该用户是否存在家庭成员
	public static final int ACTION_UPDATE = 5;
	public static final int ACTION_SUBMIT = 6;// 增加成员
	public static final int ACTION_LOAD_FRIENDS = 7;// 打开编辑成员信息框
	public static final int ACTION_SAVE = 8;// 提交编辑
	public static final int ACTION_FINISH = 9;// 返回
	public static final int ACTION_REFRESH_DATA = 10;// 选择需要绑定的家庭成员
	public static final int ACTION_BIND = 11;// 开始绑定
	
	private final int MSG_LOAD = 1;
	private final int MSG_REFRESH = 2;
	private final int MSG_ERROR = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(127, getActivity(), new FamilyMemberListCallback());
		return pageView.getView();
	}

	private boolean fromSavedState = false;

	/**
	 * A null bundle leaves fromSavedState as it was; otherwise a missing "gh" key reads as false.
	 */
	public void loadState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			fromSavedState = savedInstanceState.getBoolean("gh", false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The user's sfCard from the application data store is set on the page before the title
		// handler is bound.
		UserInfo userInfo = ((JkxApp) getActivity().getApplication())
				.getDataStore();

		((FamilyFragment) pageView).setSelfCode(userInfo.sfCard);
        ((FamilyFragment) pageView).bindTitleHandler(requestHandle);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			((FamilyFragment) pageView).bindTitleHandler(requestHandle);
			// If another screen left data in AppState.params it is cleared here and self info is
			// not reapplied; with no data, self info is reapplied only while reloadPending is
			// true.
			if (AppState.params == null) {
				if (reloadPending) {
					((FamilyFragment) pageView).applySelfInfo();
				}
			} else {
				AppState.params = null;
			}
		}
	}

	WeakHandlers.Callback callback = new FamilyMemberListsHandler(this);
	WeakHandlers.WeakHandler requestHandle = WeakHandlers
			.create(this, callback);

	/**
	 * Starts false, so applySelfInfo is skipped on show until the flag is set.
	 */
	private boolean reloadPending = false;

	@Override
	protected void onResponse(int code, JkxResponseBase response) {
		Message msg = Message.obtain(requestHandle);
		// Only codes 176, 110 and 104 post a message; any other code is dropped, and the message
		// obtained above is then left unsent.
		switch(code) {
		case 176:
			msg.what = MSG_LOAD;
			msg.obj = response;
			msg.sendToTarget();
			break;
		case 110:
			// The refresh carries no response object, only MSG_REFRESH.
			requestHandle.sendEmptyMessage(MSG_REFRESH);
			break;
		case 104:
	    	// Code 104 is posted under its own value, so the handler must match 104 itself, not a
	    	// MSG_ constant.
	    	msg.what = 104;
	    	msg.obj = response;
	    	msg.sendToTarget();
			break;
		}
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		Message msg = Message.obtain(requestHandle);
		// Every error uses MSG_ERROR with the text only; errorCode is dropped.
		msg.what = MSG_ERROR;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int action, Object data) {

	}

	class FamilyMemberListCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			// ACTION_UPDATE (5) has no case, so that action is ignored like any unknown value.
			switch(action) {
			case ACTION_BIND://绑定
				LoginRequest bindRequest = (LoginRequest)data;
				BaseRequest request3 = NetManager2.getInstance(getActivity()).bindMember(getNetCallback(), bindRequest);
				sendRequest(request3, false);
				break;
			case ACTION_FINISH://返回
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_REFRESH_DATA://统一的录入返回数据
				// The choice is read from the page, not from data; with nothing selected the
				// screen just closes and AppState.params is left unchanged.
				JkxFriendsInfoResponses curSelected = ((FamilyFragment)pageView).getSelectedFriend();
				if (curSelected == null) {// 未选择
					((JkxContentActivity)getActivity()).backOrFinish();
				} else {//选择了成员
					// The map is created only when absent, so other keys survive and only "data"
					// is replaced.
					if(AppState.params == null) {
						AppState.params = new HashMap<String, Object>();
					}
					AppState.params.put("data", curSelected);
					((JkxContentActivity)getActivity()).backOrFinish();
				}
				break;
			case ACTION_OPEN_ADD://打开添加页面
				Bundle bundle = new Bundle();
	            // Adding and editing open the same fragment, 123; only the bundle differs:
	            // "friend_id" for add, the serialised member under "familyinfo_edit" for edit.
	            bundle.putInt("friend_id", 1);// add
				((JkxContentActivity)getActivity()).showFragment(123, bundle);
				break;
			case ACTION_OPEN_EDIT://打开修改页面
				Bundle bundle2 = new Bundle();
				JkxFamilyMemberResponses member = (JkxFamilyMemberResponses)data;
				bundle2.putSerializable("familyinfo_edit", member);
				((JkxContentActivity)getActivity()).showFragment(123, bundle2);
				break;
			case ACTION_SUBMIT://增加
				RequestBase infoEde = (RequestBase) data;
				BaseRequest request2 = NetManager2.getInstance(getActivity()).submitFamilyMember(getNetCallback(), infoEde);
				sendRequest(request2, false);
				break;
			case ACTION_SAVE://保存修改信息
				// This branch sends a deleteFriend request, so data must be a DeleteFriendRequest
				// or the cast throws.
				DeleteFriendRequest deleteRequest = (DeleteFriendRequest)data;
				BaseRequest request1 = NetManager2.getInstance(getActivity()).deleteFriend(getNetCallback(), deleteRequest);
				sendRequest(request1, false);
				break;
			case ACTION_LOAD_FRIENDS://修改
				Bundle bundle1 = new Bundle();
				JkxFamilyMemberResponses memberInfo = (JkxFamilyMemberResponses)data;
				bundle1.putSerializable("familyinfo_edit", memberInfo);
				((JkxContentActivity)getActivity()).showFragment(123, bundle1);
				break;
			case ACTION_DELETE://删除
				RequestBase infoEdit = (RequestBase) data;
				// Uses the same submitFamilyMember call as ACTION_SUBMIT, with data cast to
				// RequestBase.
				BaseRequest request = NetManager2.getInstance(getActivity()).submitFamilyMember(getNetCallback(), infoEdit);
				sendRequest(request, false);
				break;
			case ACTION_QUERY://查询
				FamilyPageRequest requestRecodCn = (FamilyPageRequest)data;
				BaseRequest queryRequest = NetManager2.getInstance(getActivity()).queryMember(getNetCallback(), requestRecodCn);
				// The member query is the only request sent with true as the second argument;
				// every other send passes false.
				sendRequest(queryRequest, true);
				break;
			}
		}

	}
}
