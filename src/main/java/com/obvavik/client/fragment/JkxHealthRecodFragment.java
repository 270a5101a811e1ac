/*
 * Hosts page view 164 and maps its actions to navigation on JkxContentActivity. The finish action
 * returns via backOrFinish, and each page action opens the page in its name with the Bundle that
 * the view passes as obj. updateSignFriends lets callers push friend data and a title into the
 * view after it is built, casting the view to HealthRecordPage. The network and result callbacks
 * do nothing.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.uiframe.HealthRecordPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthRecodFragment extends FragmentParent {

	/**
	 * Action codes from the view. Value 7 has no case in onPageResult, so like any unlisted code
	 * it falls to default and does nothing.
	 */
	public static final int ACTION_FINISH = 1;
	public static final int ACTION_PAGE_168 = 2;
	public static final int ACTION_PAGE_172 = 3;
	public static final int ACTION_PAGE_165 = 4;
	public static final int ACTION_PAGE_154 = 5;
	public static final int ACTION_PAGE_158 = 6;
	public static final int ACTION_PAGE_unused_7 = 7;
	public static final int ACTION_PAGE_176 = 8;

	@Override
	public @android.support.annotation.Nullable View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
@android.support.annotation.Nullable Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(164, getActivity(), new HealthRecodActionHandler());
		return pageView.getView();
	}

	/**
	 * Works only after onCreateView has set pageView. obj must be a JkxSignFriendsResponse, or the
	 * cast fails.
	 */
	public void updateSignFriends(Object obj , String title) {
		((HealthRecordPage)pageView).setFriendInfo((JkxSignFriendsResponse)obj , title);
	}
	
	@Override
	protected void onResponse(int whatRequest, JkxResponseBase rspObj) {
	}

	@Override
	protected void onError(int whatRequest, String message) {
	}

	@Override
	protected void onRequestState(int whatRequest) {
	}

	@Override
	protected void onResult(int what, Object obj) {
	}

	class HealthRecodActionHandler implements PageCallback {
		@Override
		public void onPageResult(int type , Object obj) {
			switch (type) {
			case ACTION_FINISH:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;

			case ACTION_PAGE_168:
				// Every page case casts obj to Bundle and passes it to showFragment as the
				// arguments, null included.
				Bundle arguments = (Bundle)obj;
				((JkxContentActivity) getActivity()).showFragment(168, arguments);
				break;

			// The cases are listed in a different order from the constants; only the values matter
			// to the switch.
			case ACTION_PAGE_176:
				Bundle signbundle = (Bundle)obj;
				((JkxContentActivity) getActivity()).showFragment(176, signbundle);
				break;
				
			case ACTION_PAGE_172:
				Bundle tagbundle = (Bundle)obj;
				((JkxContentActivity) getActivity()).showFragment(172, tagbundle);
				break;

			case ACTION_PAGE_165:
				Bundle friend = (Bundle)obj;
				((JkxContentActivity) getActivity()).showFragment(165, friend);
				break;
				
			case ACTION_PAGE_158:
				Bundle register = (Bundle)obj;
				((JkxContentActivity) getActivity()).showFragment(158, register);
				break;

			case ACTION_PAGE_154:
				Bundle qrcodeBundle = (Bundle)obj;
				((JkxContentActivity) getActivity()).showFragment(154, qrcodeBundle);
				break;
					
			default:
				break;
			}
		}
	}
}
