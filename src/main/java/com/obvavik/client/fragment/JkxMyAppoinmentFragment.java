/*
 * Shows page 205 and, once the activity exists, attaches MyAppointmentHandler to
 * MyAppointmentView. The callback handles only action 1, which goes back or closes the screen.
 * This fragment sends no request; only errors are posted to the handler, as what 2.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MyAppointmentView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 我的预约 (page 205): two tabs, the registration orders and the vaccination appointments, each
 * a fragment of its own that loads its list.
 */
public class JkxMyAppoinmentFragment extends FragmentParent {

	/**
	 * Given this fragment and attached to the view in onActivityCreated.
	 */
	Handler handler = new MyAppointmentHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(205, getActivity(), new AppointmentActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((MyAppointmentView) pageView).attachHandler(handler);
	}

	class AppointmentActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			// Any other action is ignored.
			if (what == 1) {
				((JkxContentActivity) getActivity()).backOrFinish();
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		// Errors keep only their message; requestCode is not passed on.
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
