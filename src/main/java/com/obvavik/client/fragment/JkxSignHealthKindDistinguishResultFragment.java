/*
 * Hosts a result page built as view 167 (a ConstitutionResultPage) and routes its actions to other
 * fragments or to a resubmission. onActivityCreated passes any arguments to the page and binds the
 * handler. updateResult lets a caller pass a response and a member id on to the page's
 * markEvaluated. Responses are posted to HealthKindDistinguishResultHandler under their
 * requestCode and errors under code 2, and back navigation replaces the content with fragment 165
 * instead of popping.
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
import com.obvavik.client.request.obj.HealthKindRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ConstitutionResultPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignHealthKindDistinguishResultFragment extends
		FragmentParent {
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_SHOW_156 = 3;
	public static final int ACTION_SHOW_151 = 4;
	public static final int ACTION_SHOW_23 = 5;
	public static final int ACTION_SHOW_166 = 6;

	/**
	 * Code for errors; responses keep their own requestCode, so one with requestCode 2 shares this
	 * value.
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
				.createView(167, getActivity(),
						new HealthKindDistinguishResultActionListener());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			((ConstitutionResultPage) pageView).setArguments(arguments);
		}
		((ConstitutionResultPage) pageView).bindTitleHandler(handler);
	}

	/**
	 * The response is forwarded untyped; no check is made here before markEvaluated receives it.
	 */
	public void updateResult(Object response, String memberId) {
		((ConstitutionResultPage) pageView).markEvaluated(response, memberId);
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

	Handler handler = new HealthKindDistinguishResultHandler(this);

	class HealthKindDistinguishResultActionListener implements PageCallback {

		@Override
		public void onPageResult(int key, Object value) {
			// Back calls replaceFragment(165) rather than backOrFinish, so the destination is the
			// fixed id 165 rather than whatever backOrFinish would choose.
			if (key == ACTION_BACK) {
				((JkxContentActivity) getActivity())
						.replaceFragment(165);
			} else if (key == ACTION_SHOW_156) {
				// For the show keys value must be a Bundle or null; fragments 156, 151 and 23
				// receive it unchanged.
				Bundle result = (Bundle) value;
				((JkxContentActivity) getActivity()).showFragment(156, result);
			} else if (key == ACTION_SHOW_151) {
				((JkxContentActivity) getActivity()).showFragment(151,
						(Bundle) value);
			} else if (key == ACTION_SHOW_23) {
				((JkxContentActivity) getActivity()).showFragment(23,
						(Bundle) value);
			} else if (key == ACTION_SUBMIT) {
				// Uses the same request type and NetManager2 call as the start fragment's submit.
				HealthKindRequest request = (HealthKindRequest) value;
				BaseRequest baseRequest = NetManager2.getInstance(getActivity()).submitHealthKind(
						getNetCallback(), request);
				sendRequest(baseRequest, false);
			} else if (key == ACTION_SHOW_166) {
				((JkxContentActivity) getActivity())
						.replaceFragment(165);
				((JkxContentActivity) getActivity())
						.showFragment(
								166,
								(Bundle) value);
			}
		}

	}
}
