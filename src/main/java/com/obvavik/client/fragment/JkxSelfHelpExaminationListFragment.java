/*
 * Lists the examination records of one member in view 154. The MEMBER_ID argument becomes the
 * view's keyword, and binding becomes its title handler. Page actions go back, open detail
 * fragment 155 with the given bundle, or request the list with JkxSelfHelpExaminationlistResponse
 * as the target class. onResponse and onResult both post MSG_BACK to binding, and onError posts
 * MSG_ERROR.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ExaminationRecordRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelfHelpExaminationlistResponse;
import com.obvavik.client.uiframe.ExaminationRecordView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSelfHelpExaminationListFragment extends FragmentParent {

	public static final int MSG_BACK = 1;
	public static final int MSG_ERROR = 2;
	public static final int MSG_OPEN_ACTIVITY = 3;
	
	private final int resultSuccess = 1;
	private final int resultFailure = 2;
	
	private String memberId = "";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(154, getActivity(), new ExaminationListActionHandler());
		return pageView.getView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			
			// getString returns null when the key is absent, so the keyword can be null even
			// though memberId starts as an empty string.
			memberId = bundle.getString("MEMBER_ID");
			
			((ExaminationRecordView) pageView).setKeyword(memberId);
		}
		((ExaminationRecordView) pageView).setTitleHandler(binding);
	}
	
	WeakHandlers.WeakHandler binding;
	
	WeakHandlers.Callback actionHandler = new SelfHelpExaminationListCallback(this);
	
	{
		// This runs after actionHandler's initializer because it follows that field in the text.
		// Reordering them would create the handler with a null callback.
		binding = WeakHandlers.create(this, actionHandler);
	}

	class ExaminationListActionHandler implements PageCallback {

		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case MSG_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case MSG_OPEN_ACTIVITY:
				((JkxContentActivity) getActivity()).showFragment(155, (Bundle) obj);
				break;
			case 2:
				ExaminationRecordRequest recordRequest = (ExaminationRecordRequest)obj;
				BaseRequest request = NetManager2.getInstance(getActivity()).requestExaminationList(getNetCallback(), recordRequest);
				// The target class is set after the request is built but before it is sent, so it
				// is in place for this send's response.
				setTargetClass(JkxSelfHelpExaminationlistResponse.class);
				sendRequest(request, false);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onResponse(int requestCode, JkxResponseBase rsp) {
		Message m = Message.obtain(binding);
		m.what = MSG_BACK;
		m.obj = rsp;
		m.sendToTarget();
	}

	@Override
	protected void onError(int errCode, String errMsg) {
		Message m = Message.obtain(binding);
		m.what = MSG_ERROR;
		m.obj = errMsg;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int field) {
	}

	@Override
	protected void onResult(int what, Object obj) {
		// The incoming what is ignored. Every result reaches binding as MSG_BACK, with the result
		// in obj.
		Message m = Message.obtain(binding);
		m.what = MSG_BACK;
		m.obj = obj;
		m.sendToTarget();
	}

}
