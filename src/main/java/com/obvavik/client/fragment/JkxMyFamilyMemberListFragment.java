/*
 * Shows page 188 as a picker. Binding the handler to the view's title starts the first load, and
 * actions 2, 3 and 4 all send the member-list request. Picking a member with action 1 stores its
 * map in AppState.params and goes back, so the page that opened this list reads the choice from
 * there. Action 0 goes back without touching params. Only the 176 reply and the errors reach
 * MyFamilyMemberListHandler.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.FamilyMemberListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MyFamilyMemberView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * 我的家人 (page 188): picks a family member, handed back in AppState.params under
 * "family_member_info".
 */
public class JkxMyFamilyMemberListFragment extends FragmentParent {

	Handler handler = new MyFamilyMemberListHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(188, getActivity(), new FamilyMemberActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 9000 from the bound handler loads the members.
		((MyFamilyMemberView) pageView).bindTitleHandler(handler);
	}

	class FamilyMemberActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 0:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 1:
				// Set before backOrFinish, so the params are in place when the previous page is
				// shown again.
				AppState.params = (HashMap) obj;
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 2: // refresh
			case 3: // load more
			case 4: // first load
				FamilyMemberListRequest request = (FamilyMemberListRequest) obj;
				BaseRequest members = NetManager2.getInstance(getActivity()).queryMember(getNetCallback(), request);
				// what != 4 is true for refresh and load more and false for the first load. For
				// example, 3 sends true and 4 sends false.
				sendRequest(members, what != 4);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// The member list (176) is what 1 for the handler.
		if (requestCode == BaseRequest.CODE_176) {
			// Replies with any other request code are dropped without a message.
			Message m = Message.obtain(handler);
			m.what = 1;
			m.obj = response;
			m.sendToTarget();
		}
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		Message m = Message.obtain(handler);
		m.what = 2;
		m.obj = errMsg;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}
}
