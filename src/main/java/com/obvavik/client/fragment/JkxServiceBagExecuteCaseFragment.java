/*
 * Shows the execution cases of one service bag in view 150. onActivityCreated reads MEMBER_ID and
 * ID, keeps them, and asks the view to request data, and onHiddenChanged repeats that request. The
 * view answers with MSG_REQUEST carrying a ServiceBagExecuteRequest, which is sent with
 * JkxServiceBagExecuteResponse as the target class. Responses, errors and results are all
 * delivered to binding through sendMessage.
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
import com.obvavik.client.request.obj.ServiceBagExecuteRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxServiceBagExecuteResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ServiceBagExecutePage;

public class JkxServiceBagExecuteCaseFragment extends FragmentParent {
	
	public static final int MSG_BACK = 1;
	public static final int MSG_REQUEST = 2;
	public static final int MSG_OPEN_ACTIVITY = 3;
	
	private final int resultFailure = 2;
	
	private String memberId;
	private String bagId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// The fragment must be created with arguments, because getArguments is dereferenced
		// without a null check.
		String MEMBER_ID = bundle.getString("MEMBER_ID");
		String ID = bundle.getString("ID");
		memberId = MEMBER_ID;
		bagId = ID;
		((ServiceBagExecutePage) pageView).sendServiceRequest(MEMBER_ID, ID);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		((ServiceBagExecutePage) pageView).sendServiceRequest(memberId, bagId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(150, getActivity(), new ServiceBagActionHandler());
		return pageView.getView();
	}
	
	WeakHandlers.WeakHandler binding;
	
	WeakHandlers.Callback actionHandler = new ServiceBagExecuteCallback(this);
	
	{
		// The block follows actionHandler in the text, so the callback exists when create runs.
		binding = WeakHandlers.create(this, actionHandler);
	}
	
	class ServiceBagActionHandler implements PageCallback {

		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case MSG_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case MSG_REQUEST:
				ServiceBagExecuteRequest request1 = (ServiceBagExecuteRequest)obj;
				BaseRequest request2 = NetManager2.getInstance(getActivity()).requestServiceBagExecute(getNetCallback(), request1);
				setTargetClass(JkxServiceBagExecuteResponse.class);
				sendRequest(request2, false);
				break;
			case MSG_OPEN_ACTIVITY:
				((JkxContentActivity) getActivity()).showFragment(151, (Bundle) obj);
				break;
			default:
				break;
			}
		}
		
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase rsp) {
		// The Message is built directly and sent through binding, which makes binding its target,
		// and the request code is kept as what.
		Message m = new Message();
		m.what = requestCode;
		m.obj = rsp;
		binding.sendMessage(m);
	}

	@Override
	protected void onError(int errCode, String errMsg) {
		Message m = new Message();
		m.what = resultFailure;
		m.obj = errMsg;
		binding.sendMessage(m);
	}

	@Override
	protected void onRequestState(int field) {
	}

	@Override
	protected void onResult(int what, Object obj) {
		// Unlike the list fragment, what is passed through unchanged, so the callback sees the
		// caller's own code.
		Message m = new Message();
		m.what = what;
		m.obj = obj;
		binding.sendMessage(m);
	}

}
