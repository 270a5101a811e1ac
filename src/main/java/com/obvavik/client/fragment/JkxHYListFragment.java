/*
 * Runs the list page (view 88, a DoctorListPage), whose first query comes from the fragment
 * arguments and from the host's intent bundle. Page events become period, list, refresh or update
 * requests, each with its expected response class. Other events go back, open page 22, or put a
 * params map into AppState.params and open page 92. Login-gated events open page 89, going through
 * page 2 when login is not running. Responses, errors and results are forwarded as Messages to
 * responseDispatcher, which hands them to HYListMessageCallback.
 */
package com.obvavik.client.fragment;

import android.content.Context;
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
import com.obvavik.client.request.obj.NumberSourceListRequest;
import com.obvavik.client.request.obj.SchedulePeriodRequest;
import com.obvavik.client.request.obj.DoctorSearchRequest;
import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxUpdateResponse;
import com.obvavik.client.uiframe.DoctorListPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxHYListFragment extends FragmentParent {
	
	public static final int EVENT_LOAD_LIST = 1;
	public static final int EVENT_SHOW_PERIOD = 2;
	public static final int EVENT_SHOW_BACK = 3;
	public static final int EVENT_SHOW_DETAIL = 5;
	public static final int EVENT_SAVE_DETAIL = 4;
	public static final int EVENT_LOAD_MORE = 6;
	public static final int EVENT_REFRESH = 7;
	public static final int EVENT_UPDATE = 8;
	/**
	 * Filled in onAttach from the intent bundle keys "pcateID" and "pacteNAME". Both stay null
	 * when there is no bundle.
	 */
	private String categoryId = null;
	private String categoryName = null;
	private final int defaultMode = 1;

	
	/**
	 * Handles every Message this fragment posts. responseDispatcher below wraps this fragment and
	 * this callback.
	 */
	com.obvavik.client.fragment.WeakHandlers.Callback responseHandler = new HYListMessageCallback(this);
	com.obvavik.client.fragment.WeakHandlers.WeakHandler responseDispatcher = com.obvavik.client.fragment.WeakHandlers.create(this, responseHandler);
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(88, getActivity(), new HYListActions());
		return pageView.getView();
	}
	
	

	
	class HYListActions implements PageCallback{

		@Override
		public void onPageResult(int event, Object extra) {
			
			BaseRequest request;
			
			 switch (event) {
		         case EVENT_LOAD_LIST:
		         ((JkxContentActivity)getActivity()).backOrFinish();
		         break;
		         
		         case EVENT_SHOW_PERIOD:	
			     		// Queries periods and expects a JkxHYPeriodResponse. The class is set
			     		// before sendRequest.
			     		SchedulePeriodRequest order = (SchedulePeriodRequest) extra;
			     		request = NetManager2.getInstance(getActivity()).queryHYPeriod(getNetCallback(), order);
			     		setTargetClass(JkxHYPeriodResponse.class);
			     		sendRequest(request, false);
						break;   
		         case EVENT_SHOW_BACK:	
					((JkxContentActivity)getActivity()).showFragment(22, null);
			        	 break;
		         
		         case EVENT_SHOW_DETAIL:
		        	 // The initial list query and EVENT_REFRESH take the same
		        	 // NumberSourceListRequest and expect JkxHYListResponseList. They differ only
		        	 // in using queryHYList or refreshHYList.
		        	 NumberSourceListRequest ds = (NumberSourceListRequest) extra;
			    		request = NetManager2.getInstance(getActivity()).queryHYList(getNetCallback(), ds);
			    		setTargetClass(JkxHYListResponseList.class);
			    		sendRequest(request, false);
						break;
		        
		         
				case EVENT_SAVE_DETAIL:
					// extra must be a non-null Bundle when login is not running, because "Page" 89
					// is written into it before page 2 opens.
					if(isLoginRunning()){
						Bundle bundle = (Bundle) extra;
						((JkxContentActivity)getActivity()).showFragment(89, bundle);
					}else{
						// not logged in: open the login page, which continues to page 89
						Bundle bundle = (Bundle) extra;
						bundle.putInt("Page", 89);
						((JkxContentActivity)getActivity()).showFragment(2, bundle);
					}
					
					break;
		        
				case EVENT_LOAD_MORE:
					
					if(AppState.params!=null){
						AppState.params = null;
					}
				
					// extra must be a HashMap<String, Object>; it replaces any earlier
					// AppState.params before page 92 is shown.
					AppState.params = (HashMap<String, Object>) extra;
					((JkxContentActivity)getActivity()).showFragment(92, null);

					break;
				case EVENT_REFRESH:
					NumberSourceListRequest numberSourceRequest = (NumberSourceListRequest) extra;
					request = NetManager2.getInstance(getActivity()).refreshHYList(getNetCallback(), numberSourceRequest);
					setTargetClass(JkxHYListResponseList.class);
					sendRequest(request, false);
					break;
				case EVENT_UPDATE:
					// A DoctorSearchRequest is sent through updateHY, and the reply is expected as
					// a JkxUpdateResponse.
					DoctorSearchRequest follow = (DoctorSearchRequest) extra;
					request = NetManager2.getInstance(getActivity()).updateHY(getNetCallback(), follow);
					setTargetClass(JkxUpdateResponse.class);
					sendRequest(request, false);
					break;
			 }

			
		}

		

		
	}
	

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The host must be a JkxContentActivity; its intent bundle supplies the category fields
		// read later in onActivityCreated.
		Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
		if(bundle != null){
			categoryId = bundle.getString("pcateID");
			categoryName = bundle.getString("pacteNAME");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle b = getArguments();
		// Arguments supply hospital id, category id and category name, and any of these may be
		// null if its key is absent.
		if (b != null) {
			String hospitalId = b.getString("hospitalID");
			String cateId = b.getString("pcateID");
			String cateName = b.getString("pacteNAME");
			((DoctorListPage) pageView).setQuery(hospitalId, cateId, cateName);
		}
		// This call comes after the arguments call. With both bundles present the view gets
		// setQuery twice, the intent's category last and with an empty hospital id.
		if(categoryId != null){
			((DoctorListPage) pageView).setQuery("", categoryId, categoryName);
		}
	}


	@Override
	protected void onResponse(int requestCode, JkxResponseBase obj) {
		Message msg = Message.obtain(responseDispatcher);
		msg.what = requestCode;
		msg.obj = obj;
		msg.sendToTarget();
		
	}

	
	
	
	@Override
	protected void onError(int requestCode, String errMsg) {
		Message msg = Message.obtain(responseDispatcher);
		// Every error, whatever its request code, is posted with what EVENT_LOAD_LIST (1) and the
		// error text as obj. Responses instead keep their request code.
		msg.what = JkxHYListFragment.EVENT_LOAD_LIST;
		msg.obj = errMsg;
		msg.sendToTarget();
		
	}

	@Override
	protected void onRequestState(int requestCode) {

	}

	@Override
	protected void onResult(int event, Object extra) {
		// Page results are forwarded the same way, with the event code as what.
		Message msg = Message.obtain(responseDispatcher);
		msg.what = event;
		msg.obj = extra;
		msg.sendToTarget();
	}	
	
}
