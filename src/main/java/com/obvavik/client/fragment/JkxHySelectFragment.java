/*
 * Shows slot page 26 and turns its actions into requests: 1 asks for the department schedule and 4
 * for one day's periods, and both are sent with false. When a slot is picked, it is written to
 * AppState.cache before showFragment opens the confirm page, so that page has to read its input
 * from the cache. Replies are keyed by request code, and every error reaches HySelectHandler as
 * what 2. Case 6 only shows a toast, and case 3 goes back.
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
import com.obvavik.client.request.obj.RequestRecordCm;
import com.obvavik.client.rsp.obj.JkxHyResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 号源选择 (page 26) for the department in AppState.cache. The picked slot goes to the confirm
 * page through AppState.cache: "hy_select" for page 27, "hy_select_time" for page 66.
 */
public class JkxHySelectFragment extends FragmentParent {

	/** Whether the department's slots are split into periods; "0" means not. */
	String selectedValue;

	/**
	 * Receives the 1, 2 and 3 messages posted below.
	 */
	Handler handler = new HySelectHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page asks for the schedule while it is built.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(26, getActivity(), new HySelectActions());
		return pageView.getView();
	}

	class HySelectActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 1: { // 科室排班
				// The braces give each case its own scope, because cases 1 and 4 both declare
				// request.
				RequestRecordCm request = (RequestRecordCm) obj;
				BaseRequest schedule = NetManager2.getInstance(getActivity()).querySchedule(getNetCallback(), request);
				sendRequest(schedule, false);
				break;
			}
			case 4: { // 某日的分段号源
				RequestRecordCm request = (RequestRecordCm) obj;
				BaseRequest periods = NetManager2.getInstance(getActivity()).queryScheduleByDate(getNetCallback(), request);
				sendRequest(periods, false);
				break;
			}
			case 2:
				// Stored before showFragment, so page 27 finds the slot when it builds. obj must
				// be a JkxHyResponse, or the cast throws.
				AppState.cache.put("hy_select", (JkxHyResponse) obj);
				((JkxContentActivity) getActivity()).showFragment(27, null);
				break;
			case 5:
				AppState.cache.put("hy_select_time", (JkxHyResponse) obj);
				((JkxContentActivity) getActivity()).showFragment(66, null);
				break;
			case 3:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 6:
				// obj must be a String, the page's own message, shown for Toast.LENGTH_SHORT.
				Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The schedule reply becomes 1 and the period reply 3, as HySelectHandler reads them.
	 */
	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		Message m = Message.obtain(handler);
		switch (requestCode) {
		case BaseRequest.CODE_160:
			m.what = 1;
			break;
		case BaseRequest.CODE_161:
			m.what = 3;
			break;
		default:
			// Any other code returns before sendToTarget, so the obtained Message is never sent
			// and that reply is dropped.
			return;
		}
		m.obj = response;
		m.sendToTarget();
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
