/*
 * Hosts the sleep record list page (id 222) for one member and routes its actions: closing,
 * loading the sleep list over the network, or opening a sleep record page. The member id comes
 * only from fragment arguments in onActivityCreated, which is also where messageHandler is bound
 * to the page. Replies, results and errors are posted as Messages to messageHandler, which the
 * constructor creates with the HealthSleepListCallback.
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
import com.obvavik.client.request.obj.SleepListRequest;
import com.obvavik.client.request.obj.SleepListResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SleepRecordView;

public class JkxHealthSleepListFragment extends FragmentParent{
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_LOAD_SLEEP_LIST = 2;
	public static final int ACTION_OPEN_SLEEP_RECORD = 3;

	/**
	 * Errors are posted with this code, 2, which is also ACTION_LOAD_SLEEP_LIST's value.
	 */
	private final int defaultWhat = 2;
	
	WeakHandlers.WeakHandler messageHandler = null;
	public JkxHealthSleepListFragment() { 
		// callback below is initialized before this body runs, so create receives a non-null
		// callback.
		messageHandler = WeakHandlers.create(this, callback);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		// Unlike the disease record fragments, showing this fragment again triggers no reload.
		super.onHiddenChanged(hidden);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JkxApp app = (JkxApp)getActivity().getApplication();
		pageView = app.getUiController().createView(222, getActivity(), new SleepActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		//传入的参数bundle，含 member_id
		Bundle bundle = getArguments(); 
		// With no arguments, neither the member id nor the title handler is set on the page.
		if(bundle!=null){
			SleepRecordView view = (SleepRecordView)pageView;
			view.setMemberId(bundle.getString("member_id"));
			view.bindTitleHandler(messageHandler);
		}
	}

	class SleepActionHandler implements PageCallback{
		@Override
		public void onPageResult(int action, Object args) {
			BaseRequest request = null;
			
			switch (action) {
			case ACTION_CLOSE:{
				JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
				contentActivity.backOrFinish();
				break;
			}
			case ACTION_LOAD_SLEEP_LIST: {
				SleepListRequest requestObj = (SleepListRequest)args;
				request = NetManager2.getInstance(getActivity()).requestSleepList(getNetCallback(), requestObj);
				// SleepListResponse is set as the target before sending, matching this request.
				setTargetClass(SleepListResponse.class);
				sendRequest(request, false);
				break;
			}
			case ACTION_OPEN_SLEEP_RECORD: {
				// The pop to id 208 runs before showFragment(208, ...), so the show acts on
				// whatever state the pop leaves.
				JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
				contentActivity.popToFragment(208);
				Bundle openCommonRecord = (Bundle)args;
				contentActivity.showFragment(208, openCommonRecord);
				break;
			}
			default:
				break;
			}
		}	 
	}
	
	WeakHandlers.Callback callback = new HealthSleepListCallback(this);
	
	@Override
	protected void onResponse(int action, JkxResponseBase args) {
		// Message.obtain binds the message to messageHandler; what holds the action code and obj
		// the response.
		Message msg = Message.obtain(messageHandler);
		msg.what = action;
		msg.obj = args;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int action, String args) {
		Message msg = Message.obtain(messageHandler);
		// The failing action is replaced by defaultWhat; obj carries the error text.
		msg.what = defaultWhat;
		msg.obj = args;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int action) {
	}

	@Override
	protected void onResult(int action, Object args) {
		Message msg = Message.obtain(messageHandler);
		msg.what = action;
		msg.obj = args;
		msg.sendToTarget();
	}
}
