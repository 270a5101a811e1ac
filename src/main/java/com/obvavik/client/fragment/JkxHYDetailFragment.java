/*
 * Runs the detail page (view 92, a BookingDoctorDetailPage), which gets its data through
 * AppState.params under "hyArray" and "hospital_dept". That data is applied on first creation and
 * on every later show, and the map is cleared after use. Page events become detail-list or period
 * queries, a hand-off of a params map to page 93, or a move to page 89. That move goes directly
 * when login is running, or through page 2 with "Page" set to 89. Responses, errors and onResult
 * events are all wrapped as Messages for responseDispatcher, which hands them to
 * HYDetailMessageCallback.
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
import com.obvavik.client.request.obj.OrderRequest;
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxHYListResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BookingDoctorDetailPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxHYDetailFragment extends FragmentParent {
    public static final int EVENT_LOAD_DETAIL = 1;
    public static final int EVENT_SHOW_PERIOD = 2;
    public static final int EVENT_SHOW_LIST = 5;
    public static final int EVENT_SAVE_LIST = 4;
    public static final int EVENT_OPEN_PAGE = 3;

    private final int defaultMode = 1;

	/**
	 * Handles every Message this fragment posts. responseDispatcher below is built from this
	 * fragment and this callback.
	 */
	com.obvavik.client.fragment.WeakHandlers.Callback responseHandler = new HYDetailMessageCallback(this);
	com.obvavik.client.fragment.WeakHandlers.WeakHandler responseDispatcher = com.obvavik.client.fragment.WeakHandlers.create(this, responseHandler);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(92, getActivity(), new HYDetailActions());
		return pageView.getView();
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Params are consumed here and again in onHiddenChanged. Setting the map to null after use
        // stops the same data being applied twice.
        if(AppState.params!=null){
        	HYDataList hyDataList = (HYDataList)AppState.params.get("hyArray");
        	JkxHYListResponse hyArray = (JkxHYListResponse)AppState.params.get("hospital_dept");

        	((BookingDoctorDetailPage)pageView).setDoctorData(hyDataList,hyArray);

			AppState.params = null;
        }
     
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    	
        super.onHiddenChanged(hidden);
        
        if(!hidden){

        	if(AppState.params!=null){
            	HYDataList hyDataList = (HYDataList)AppState.params.get("hyArray");
            	JkxHYListResponse hyArray = (JkxHYListResponse)AppState.params.get("hospital_dept");

		        BookingDoctorDetailPage pp = (BookingDoctorDetailPage)pageView;
		        pp.setDoctorData(hyDataList, hyArray);
				AppState.params = null;
        	}
		}
    }

    class HYDetailActions implements PageCallback{

		@Override
		public void onPageResult(int event, Object extra) {
			BaseRequest request;
			
			 switch (event) {
		         case EVENT_LOAD_DETAIL:
		         ((JkxContentActivity)getActivity()).backOrFinish();
		         break;
		         
		         case EVENT_SHOW_LIST:
		        	 // Each query sets the response class it expects right before sending. The
		        	 // detail list expects JkxHYListResponseList and the period query expects
		        	 // JkxHYPeriodResponse.
		        	 RequestRecordCt order = (RequestRecordCt) extra;
			    		request = NetManager2.getInstance(getActivity()).queryHYDetailList(getNetCallback(), order);
			    		setTargetClass(JkxHYListResponseList.class);
			    		sendRequest(request, false);
						break;
		        
		         
				// extra must be a HashMap<String, Object>. It replaces any earlier AppState.params
				// wholesale before page 93 opens.
				case EVENT_SAVE_LIST:
					
					if(AppState.params!=null){
						AppState.params = null;
					}
				
					AppState.params = (HashMap<String, Object>) extra;
				   ((JkxContentActivity)getActivity()).showFragment(93, null);
					
					break;
					
					
				// extra must be a non-null Bundle on the login path, since putInt is called on it.
				// The "Page" value 89 tells page 2 where to continue.
				case EVENT_OPEN_PAGE:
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
		         
		         case EVENT_SHOW_PERIOD:	
			     		OrderRequest order2 = (OrderRequest) extra;
			     		request = NetManager2.getInstance(getActivity()).queryHYPeriod(getNetCallback(), order2);
			     		setTargetClass(JkxHYPeriodResponse.class);
			     		sendRequest(request, false);
						break;   
		         
			 }
		}
    	
    	
    }
    

	
	@Override
	protected void onResponse(int requestCode, JkxResponseBase obj) {

		// The request code becomes the Message what, so the callback tells responses apart by
		// request code.
		Message msg = Message.obtain(responseDispatcher);
		msg.what = requestCode;
		msg.obj = obj;
		msg.sendToTarget();

	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		Message msg = Message.obtain(responseDispatcher);
		// Every error, whatever its request code, arrives as what EVENT_LOAD_DETAIL (1) with the
		// error text as obj.
		msg.what = JkxHYDetailFragment.EVENT_LOAD_DETAIL;
		msg.obj = errMsg;
		msg.sendToTarget();
		
	}

	@Override
	protected void onRequestState(int requestCode) {
		
	}

	@Override
	protected void onResult(int event, Object extra) {

		// Page results travel the same way, with the event code as what.
		Message msg = Message.obtain(responseDispatcher);
		msg.what = event;
		msg.obj = extra;
		msg.sendToTarget();
	}
	

}
