/*
 * Shows the list of evaluations for one doctor. onActivityCreated hands the "docID" argument to
 * the page, and the page then asks for data through the ACTION_QUERY callback. That callback
 * builds the request with NetManager2, sets JkxDoctorEvaluateResponseList as the target class and
 * sends it. Responses, errors and results are all posted as Messages to handler, where
 * DoctorEvaluateListHandler acts on them.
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
import com.obvavik.client.request.obj.ArticleEvaluateListRequest;
import com.obvavik.client.rsp.obj.JkxDoctorEvaluateResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.DoctorEvaluateListPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxDoctorEvaluateListFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY = 2;
	
	private final int backCode = 1;
	private final int queryCode = 2;
	
	/**
	 * The listener must be declared before handler, because field initializers run top to bottom
	 * and create needs a non-null listener.
	 */
	WeakHandlers.Callback listener = new DoctorEvaluateListHandler(this);
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(
				113, getActivity(), new EvaluateListCallback());
		return pageView.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle args = getArguments();
		// Without arguments no evaluations are requested and the list stays empty. A bundle
		// without the "docID" key passes null to the page.
		if (args != null) {
			String docId = args.getString("docID");
			((DoctorEvaluateListPage) pageView).requestEvaluations(docId);
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		Message msg = Message.obtain(handler);
		// Both what and arg1 carry the request code, so the handler can branch on either one.
		msg.what = requestCode;
		msg.obj = response;
		msg.arg1 = requestCode;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String error) {
		Message msg = Message.obtain(handler);
		// Errors always use what 2, whatever request failed, with the message text in obj.
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();
	}
	
	@Override
	protected void onResult(int requestCode, Object result) {
		Message msg = Message.obtain(handler);
		// Results reuse the same Message path as responses, with the result code in what and no
		// arg1.
		msg.what = requestCode;
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int stateCode) {
		
	}
	
	class EvaluateListCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			switch (action) {
			case ACTION_BACK :
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_QUERY :
				ArticleEvaluateListRequest requestData = (ArticleEvaluateListRequest) data;
				BaseRequest request = NetManager2.getInstance(getActivity()).queryDoctorEvaluateList(getNetCallback(), requestData);
				// The target class is set before sendRequest, so it is already in place when the
				// request goes out.
				setTargetClass(JkxDoctorEvaluateResponseList.class);
				sendRequest(request, false);
				break;
			default :
				break;
			}
		}
		
	}
	
}
