/*
 * Medicine catalogue page. It creates UI page 224, seeds it with a people-medicine list from the
 * arguments, and attaches a weak message handler to it. View actions send query or add requests,
 * store the chosen selection in AppState.params and leave, or open page 225 or 226 through the
 * activity. Responses and results go to the handler keyed by request id, and errors are posted as
 * MSG_FINISH_PAGE.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.MedicineListRequest;
import com.obvavik.client.rsp.obj.JkxAddMedicineResponseList;
import com.obvavik.client.rsp.obj.JkxPeopleMedicineResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectMedicineResponseList;
import com.obvavik.client.uiframe.MedicineCatalogueView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxAddMedicineListFragment extends FragmentParent {
	/**
	 * Action codes the catalogue view sends to MedicineListActionListener. The value 0x01 is also
	 * the message code for errors.
	 */
	public static final int MSG_QUERY_SELECTED = 0x00;
	public static final int MSG_FINISH_PAGE = 0x01;
	public static final int MSG_ADD_MEDICINE = 0x02;
	public static final int MSG_SAVE_SELECTION = 0x03;
	public static final int MSG_OPEN_DETAIL = 0x04;
	public static final int MSG_OPEN_ADD_PAGE = 0x05;
	
	private final int refreshWhat = 0x01;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(224, getActivity(),
				new MedicineListActionListener());
		return pageView.getView();
	}

	public void refreshList() {
	}
	
	@Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            JkxPeopleMedicineResponseList peopleMedicineResponseList= (JkxPeopleMedicineResponseList)extras.getSerializable("people_medicine_list");
            if(peopleMedicineResponseList!=null){
            	((MedicineCatalogueView)pageView).setPeopleMedicines(peopleMedicineResponseList);
            }
        }
        ((MedicineCatalogueView)pageView).attachHandler(messageHandler);
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onDestroy() {
		// Clears the view's page cache after the base teardown, so onCreateView must have set
		// pageView.
		super.onDestroy();
		((MedicineCatalogueView) pageView).clearPageCache();
	}
	
	class MedicineListActionListener implements PageCallback {

		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case MSG_QUERY_SELECTED:
				MedicineListRequest record = (MedicineListRequest)obj;
				BaseRequest selectedRequest = NetManager2.getInstance(getActivity()).querySelectedMedicines(getNetCallback(), record);
				setTargetClass(JkxSelectMedicineResponseList.class);
				// Querying selected medicines shows the loading indicator.
				sendRequest(selectedRequest, false);
				break;
			case MSG_FINISH_PAGE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case MSG_ADD_MEDICINE:
				MedicineListRequest record2 = (MedicineListRequest)obj;
				BaseRequest addRequest = NetManager2.getInstance(getActivity()).addMedicines(getNetCallback(), record2);
				setTargetClass(JkxAddMedicineResponseList.class);
				// true sends the add request in the background, without the loading indicator.
				sendRequest(addRequest, true);
				break;
			case MSG_SAVE_SELECTION:
				// The map from the view replaces the shared params entirely before the page
				// closes. The cast is unchecked, so obj must be a HashMap<String, Object>.
				AppState.params = null;
				AppState.params = (HashMap<String, Object>) obj;
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case MSG_OPEN_DETAIL:
				((JkxContentActivity) getActivity())
				.showFragment(225, (Bundle)obj);
				break;
			case MSG_OPEN_ADD_PAGE:
				// Page 226 opens with an empty Bundle.
				Bundle bundle = new Bundle();
				((JkxContentActivity) getActivity()).showFragment(226,bundle);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Both fields are built during field initialisation; AddMedicineListHandler handles the
	 * messages.
	 */
	WeakHandlers.Callback messageCallback = new AddMedicineListHandler(this);
	
	WeakHandlers.WeakHandler messageHandler=WeakHandlers.create(this, messageCallback);
	
	@Override
	protected void onResponse(int requestIndex, JkxResponseBase response) {
		Message msg = Message.obtain(messageHandler);
		msg.what = requestIndex;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestIndex, String promptMessage) {
		Message msg = Message.obtain(messageHandler);
		// Every error goes out as MSG_FINISH_PAGE (1) with the prompt text as obj, on the same
		// channel as response ids.
		msg.what = MSG_FINISH_PAGE;
		msg.obj = promptMessage;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int requestIndex, Object result) {
		Message msg = Message.obtain(messageHandler);
		msg.what = requestIndex;
		msg.obj = result;
		msg.sendToTarget();
	}

	/**
	 * State codes are ignored by this page.
	 */
	@Override
	protected void onRequestState(int stateCode) {
		
	}
}
