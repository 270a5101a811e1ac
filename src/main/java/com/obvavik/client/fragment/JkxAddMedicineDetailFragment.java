/*
 * Medicine detail page. It creates UI page 225 and asks that view to load the record whose id
 * comes from the fragment arguments. A save action sends a save request and sets
 * JkxAddMedicineDetailResponse as the target class. Responses and results are posted to a weak
 * handler with the request id as the message code, and errors use saveWhat;
 * AddMedicineDetailHandler processes them.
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
import com.obvavik.client.request.obj.MedicineDetailRequest;
import com.obvavik.client.rsp.obj.JkxAddMedicineDetailResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.AddMedicineDetailView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxAddMedicineDetailFragment extends FragmentParent {
	
	public static final int MSG_FINISH_PAGE = 0x01;
	public static final int MSG_SAVE_MEDICINE = 0x02;
	
	private final int finishWhat = 0x01;
	/**
	 * saveWhat is the message code this page uses for errors.
	 */
	private final int saveWhat = 0x02;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(225, getActivity(),
				new MedicineDetailActionListener());
		return pageView.getView();
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments no detail is requested, and the view stays as created.
        if(null!=bundle){
        	String  id = bundle.getString("id");
          ((AddMedicineDetailView)pageView).requestDetail(id);
        }
       
    }

	class MedicineDetailActionListener implements PageCallback {
		
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case MSG_FINISH_PAGE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case MSG_SAVE_MEDICINE:
				MedicineDetailRequest medicine =  (MedicineDetailRequest)obj;
				BaseRequest addFriendRequest = NetManager2.getInstance(getActivity()).saveMedicineDetail(getNetCallback(),medicine);
				// The target class is set before sendRequest, so it is in place before the posted
				// request runs.
				setTargetClass(JkxAddMedicineDetailResponse.class);
				sendRequest(addFriendRequest, false);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Both fields are built during field initialisation; messageHandler combines this fragment
	 * with the callback.
	 */
	WeakHandlers.Callback messageCallback = new AddMedicineDetailHandler(this);
	
	WeakHandlers.WeakHandler messageHandler=WeakHandlers.create(this, messageCallback);

	@Override
	protected void onResponse(int requestIndex, JkxResponseBase response) {
		Message msg = Message.obtain(messageHandler);
		// The request id itself is the message code, so the callback tells responses apart by
		// request id.
		msg.what = requestIndex;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestIndex, String promptMessage) {
		Message msg = Message.obtain(messageHandler);
		msg.what = saveWhat;
		msg.obj = promptMessage;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int stateCode) {
		
	}

	@Override
	protected void onResult(int requestIndex, Object result) {
		// Raw results follow the same path as parsed responses, keyed by request id.
		Message msg = Message.obtain(messageHandler);
		msg.what = requestIndex;
		msg.obj = result;
		msg.sendToTarget();
	}
}
