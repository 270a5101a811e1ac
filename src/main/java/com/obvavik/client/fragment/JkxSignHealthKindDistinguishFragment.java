/*
 * Hosts a start page built as view 165 (a ConstitutionStartPage) and forwards its actions to
 * fragments 166 and 167 or to a submit request. onActivityCreated passes any arguments to the page
 * and binds the handler. Button state arrives through the shared AppState.extras, which
 * onHiddenChanged applies and then clears. The submit response is posted to
 * HealthKindDistinguishHandler under its requestCode, and errors are posted under code 2.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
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
import com.obvavik.client.request.obj.HealthKindRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ConstitutionStartPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignHealthKindDistinguishFragment extends FragmentParent {
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SHOW_166 = 2;
	public static final int ACTION_SHOW_167 = 3;
	public static final int ACTION_SUBMIT = 4;

	/**
	 * Code for errors. Responses use their requestCode instead, so a response with requestCode 2
	 * shares this value and differs only in the type of obj.
	 */
	private final int actionCode = 2;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(165, getActivity(), new HealthKindDistinguishActionListener());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			((ConstitutionStartPage) pageView).setArguments(arguments);
		}
		((ConstitutionStartPage) pageView).bindTitleHandler(handler);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (AppState.extras != null) {
			((ConstitutionStartPage) pageView).updateButtons(
					AppState.extras.getInt("item"),
					AppState.extras.getString("status"));
		}
		// Cleared unconditionally, so each item and status pair is applied at most once.
		AppState.extras = null;
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		Message msg = Message.obtain(handler);
		msg.what = requestCode;
		msg.obj = response;
		msg.sendToTarget();

	}

	@Override
	protected void onError(int requestCode, String message) {
		Message msg = Message.obtain(handler);
		msg.what = actionCode;
		msg.obj = message;
		msg.sendToTarget();

	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int requestCode, Object response) {

	}

	Handler handler = new HealthKindDistinguishHandler(this);

	class HealthKindDistinguishActionListener implements PageCallback {

		@Override
		public void onPageResult(int key, Object value) {
			// Keys that match no branch do nothing. value must be a Bundle or null for the two
			// show keys and a HealthKindRequest for submit.
			if (key == ACTION_BACK) {
				((JkxContentActivity) getActivity()).backOrFinish();
			} else if (key == ACTION_SHOW_166) {
				Bundle arguments = (Bundle) value;
				((JkxContentActivity) getActivity()).showFragment(
						166,
						arguments);
			} else if (key == ACTION_SHOW_167) {
				Bundle bundle = (Bundle) value;
				((JkxContentActivity) getActivity())
						.showFragment(
								167,
								bundle);
			} else if (key == ACTION_SUBMIT) {
				HealthKindRequest request = (HealthKindRequest) value;
				// Uses the same request type and NetManager2 call as the submit in
				// JkxSignHealthKindDistinguishResultFragment.
				BaseRequest baseRequest = NetManager2.getInstance(getActivity()).submitHealthKind(
						getNetCallback(), request);
				sendRequest(baseRequest, false);
			}
		}

	}
}
