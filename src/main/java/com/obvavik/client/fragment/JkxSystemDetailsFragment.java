/*
 * Shows a single system message handed over in the fragment arguments. onCreateView asks the app's
 * UI controller for page 107 and keeps it in pageView. onActivityCreated runs after that, casts
 * the view to SystemMessageDetailView and passes it the message stored under "sys_obj". The page's
 * only handled action closes the screen, and the network callbacks do nothing.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSystemMessageResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SystemMessageDetailView;

/**
 * 系统消息详情界面
 *
 */
public class JkxSystemDetailsFragment extends FragmentParent {
	// Actions
	public static final int actionClose = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The key and type match what JkxSystemMessageFragment puts in its detail bundle; if
			// the key is absent, getSerializable yields null and that null is passed on to the
			// view.
			JkxSystemMessageResponse msg = (JkxSystemMessageResponse) bundle.getSerializable("sys_obj");
			((SystemMessageDetailView) pageView).showMessage(msg);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		pageView = app.getUiController().createView(107, getActivity(),
				new ActionCallback());
		return pageView.getView();
	}

	class ActionCallback implements PageCallback {

		@Override
		public void onPageResult(int what, Object result) {
			switch (what) {
			case actionClose:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onResponse(int type, JkxResponseBase response) {
	}

	@Override
	protected void onError(int errorCode, String error) {
	}

	@Override
	protected void onRequestState(int stateCode) {
	}

	@Override
	protected void onResult(int code, Object result) {
	}
}
