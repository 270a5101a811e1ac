/*
 * Shows one self-help examination record in view 155. onActivityCreated binds the record passed
 * under "self_examination_detail" and gives the view binding. binding is a WeakHandlers handler
 * built around SelfHelpExaminationDetailCallback, and onResponse and onError post to it. Page
 * actions go back, open fragment 156 with the supplied bundle, or send a detail request.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.SelfHelpRecordRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelfHelpExaminationResponse;
import com.obvavik.client.uiframe.ExaminationDetailView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSelfHelpExaminationDetailFragment extends FragmentParent {
	
	public static final int MSG_BACK = 1;
	public static final int MSG_ERROR = 2;
	public static final int MSG_OPEN_ACTIVITY = 3;
	
	private final int resultSuccess = 1;
	private final int resultFailure = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(155, getActivity(), new ExaminationDetailActionHandler());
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
		// Without arguments no record is bound, but the handler is still attached below.
		if (bundle != null) {
			JkxSelfHelpExaminationResponse examination = (JkxSelfHelpExaminationResponse) bundle.getSerializable("self_examination_detail");
			((ExaminationDetailView) pageView).bindExamination(examination);
		}
		((ExaminationDetailView) pageView).attachHandler(binding);
	}
	
	WeakHandlers.WeakHandler binding;
	
	WeakHandlers.Callback actionHandler = new SelfHelpExaminationDetailCallback(this);
	
	{
		// Field initializers and this block run in text order, so actionHandler is already set
		// here. Placing the block above that field would pass null to create.
		binding = WeakHandlers.create(this, actionHandler);
	}
	
	@Override
	protected void onResponse(int requestCode, JkxResponseBase rsp) {
		Message m = Message.obtain(binding);
		// Responses are tagged MSG_BACK (1), the same value the page uses to go back, and the
		// response itself travels in obj.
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
	}
	
	class ExaminationDetailActionHandler implements PageCallback {

		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case MSG_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case MSG_OPEN_ACTIVITY:
				((JkxContentActivity) getActivity()).showFragment(156, (Bundle) obj);
				break;
			// Code 2 from the page is a SelfHelpRecordRequest, which is sent as an
			// examination-detail request bound to this fragment's net callback.
			case 2:
				SelfHelpRecordRequest detailRequest = (SelfHelpRecordRequest)obj;
				BaseRequest request = NetManager2.getInstance(getActivity()).requestExaminationDetail(getNetCallback(), detailRequest);
				sendRequest(request, false);
				break;
			default:
				break;
			}
		}
	}

}
