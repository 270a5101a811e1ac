/*
 * Shows a page built by the app's UI controller and closes it through the hosting
 * JkxContentActivity when the page reports ACTION_CLOSE; the network callbacks inherited from
 * FragmentParent are left empty.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

public class JkxQRCShareFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 1; // 关闭
	class ActionListener implements PageCallback {
		@Override
		public void onPageResult(int requestId, Object psl) {
			switch (requestId) {
			case ACTION_CLOSE:
				// 关闭
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onError(int requestId, String err) {
	}
	
	@Override
	protected void onRequestState(int state) {
	}
	
	@Override
	protected void onResponse(int requestId, JkxResponseBase result) {
	}
	
	@Override
	protected void onResult(int requestId, Object result) {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp)getActivity().getApplication();
		// The created page is kept in the inherited pageView field and its root view is returned
		// to the fragment system; the ActionListener passed in is how the page reports user
		// actions back.
		pageView = app.getUiController().createView(63, getActivity(), new ActionListener());
		return pageView.getView();
	}
}
