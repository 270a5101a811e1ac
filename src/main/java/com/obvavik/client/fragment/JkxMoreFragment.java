/*
 * Shows page 6 and redraws the user summary, message count and red dot on every onResume. Almost
 * every action opens a page through the main activity's openSignedIn. The exception is case 18,
 * which goes through handleFragmentAction 998 directly. Case 24 checks the session itself before
 * asking for the bind list. Case 1 signs out by setting a preference flag to false and clearing
 * the app's data store, then redraws. Replies reach MoreHandler as what 1 and errors as what 2.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.PagedListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MoreView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * "Mine" page 6 of the main screen: the signed-in user's summary and the entries to the personal
 * pages. Without a session every entry but the common questions leads to the login screen.
 */
public class JkxMoreFragment extends FragmentParent {

	MoreHandler handler = new MoreHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(6, getActivity(),
				new MoreActions());
		return pageView.getView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume, so a sign-in or sign-out done on another screen shows when the user
		// returns.
		showUser();
	}

	private void showUser() {
		UserInfo userInfo = ((JkxApp) getActivity().getApplication()).getDataStore();
		int count = ((JkxMainActivity) getActivity()).getMessageCount();
		MoreView view = (MoreView) pageView;
		// Only a non-null sessionId counts as signed in here.
		view.updateUserInfo(userInfo.sessionId != null, userInfo);
		view.setMessageCount(count);
		// Example: a count of 3 shows 3 with the red dot, while 0 hides the dot.
		view.setSysRedDot(count > 0);
	}

	private void openPage(int pageId, Bundle bundle) {
		((JkxMainActivity) getActivity()).openSignedIn(pageId, bundle);
	}

	class MoreActions implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			switch (action) {
			case 1:
				// commit writes synchronously, so the flag is false before the data store is
				// cleared and the summary redrawn.
				getActivity().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).edit()
						.putBoolean("isLoingRunning", false).commit();
				((JkxApp) getActivity().getApplication()).clearDataStore();
				showUser();
				break;
			case 3:
			// Actions 3 and 20 open the same page, 34.
			case 20:
				openPage(34, null);
				break;
			case 4:
				openPage(45, null);
				break;
			case 6:
				openPage(44, null);
				break;
			case 9:
				openPage(29, null);
				break;
			case 11:
				openPage(90, null);
				break;
			case 12:
				openPage(62, null);
				break;
			case 15:
				openPage(101, null);
				break;
			case 16:
				openPage(11, null);
				break;
			case 17:
				openPage(108, null);
				break;
			case 18:
				((JkxMainActivity) getActivity()).handleFragmentAction(998, 23, (Bundle) data);
				break;
			case 19:
				openPage(96, null);
				break;
			case 21:
				openPage(63, null);
				break;
			case 22:
				openPage(181, null);
				break;
			case 23:
				openPage(125, null);
				break;
			case 24:
				// Without a session this opens page 185 and returns, so no bind-list request is
				// sent.
				if (((JkxApp) getActivity().getApplication()).getDataStore().sessionId == null) {
					openPage(185, null);
					return;
				}
				BaseRequest request = NetManager2.getInstance(getActivity()).queryBindList(getNetCallback(),
						(PagedListRequest) data);
				sendRequest(request, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// Every reply is posted as what 1 whatever its request code. The bind list in case 24 is
		// the only request sent from here.
		Message.obtain(handler, 1, response).sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String message) {
		Message.obtain(handler, 2, message).sendToTarget();
	}

	@Override
	protected void onRequestState(int stateCode) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}
}
