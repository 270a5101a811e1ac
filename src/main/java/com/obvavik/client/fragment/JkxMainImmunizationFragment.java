/*
 * Hosts the immunization main page: it builds UI view 199, hands the view a PageCallback that
 * turns action codes into page navigation or network requests, and passes network outcomes back to
 * the view layer as Messages. Each request case sets the response class just before calling
 * sendRequest. Responses, errors and results all become Messages sent through handler, which the
 * constructor pairs with a MainImmunizationListener. The view's title handler is bound once the
 * activity exists, and bound again on unhide when AppState.tempData has been set.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AppointmentRequest;
import com.obvavik.client.rsp.obj.JkxMainImmunizationResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxVaccinationRecordResponse;
import com.obvavik.client.uiframe.JkxMainImmunizationView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxMainImmunizationFragment extends FragmentParent
{
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_LOAD_LIST = 2;
	public static final int ACTION_OPEN_RECORD = 3;
	
	public static final int ACTION_OPEN_DETAIL = 4;
	public static final int ACTION_CLEAR = 5;
	public static final int ACTION_OPEN_FORM = 6;
	
	public static final int ACTION_OPEN_ITEM = 7;
	public static final int ACTION_OPEN_119 = 8;
	public static final int ACTION_LOAD_VACCINATION = 9;
	
	public static final int ACTION_OPEN_198 = 10;
	public static final int ACTION_OPEN_194 = 11;
	public static final int ACTION_OPEN_APPOINTMENT = 12;
	
	/**
	 * Every error is posted under this code (1), whatever request flag failed, so the listener
	 * cannot tell failures apart by what.
	 */
	private final int initialCode = 1;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// A new action handler is made on each view creation; pageView is the field that the later
		// casts to JkxMainImmunizationView rely on.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(199, getActivity(), new MainImmunizationActionHandler());
		return pageView.getView();
	}

    @Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Reads the bundle from the host activity's intent rather than from fragment arguments;
		// without it the view's state flag is left unset.
		Bundle bundle = getActivity().getIntent().getBundleExtra("intent_bundle");
		if(bundle!=null)
		{
			String sourceActivity=bundle.getString("first_mask_come");
			((JkxMainImmunizationView)pageView).setStateFlag(sourceActivity);
		}
		((JkxMainImmunizationView)pageView).bindTitleHandler(handler);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		if(!hidden)
		{
			// Rebinds only when AppState.tempData is non-null. Clearing it afterwards means a
			// later unhide skips the rebind until something sets tempData again.
			if (AppState.tempData!=null)
			{
				((JkxMainImmunizationView)pageView).bindTitleHandler(handler);
				AppState.tempData=null;
			}
		}
	}
	
    class MainImmunizationActionHandler implements PageCallback
    {

		@Override
		public void onPageResult(int flag, Object para)
		{
			switch(flag)
			{
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_LOAD_LIST:
				// The list request takes no parameter object, so null is passed.
				BaseRequest req2 = NetManager2.getInstance(getActivity()).requestImmunizationList(getNetCallback(), null);
				setTargetClass(JkxMainImmunizationResponseList.class);
				sendRequest(req2, true);
				break;	
			case ACTION_OPEN_RECORD:
				((JkxContentActivity) getActivity()).showFragment(200, (Bundle)para);
				break;	
			case ACTION_OPEN_DETAIL:
				((JkxContentActivity)getActivity()).showFragment(201, (Bundle)para);
				break;
			case ACTION_CLEAR:
				((JkxContentActivity)getActivity()).showFragment(202, null);
				break;
			case ACTION_OPEN_FORM:
				((JkxContentActivity)getActivity()).showFragment(203, (Bundle)para);
				break;
			case ACTION_OPEN_ITEM:
				((JkxContentActivity) getActivity()).showFragment(204, (Bundle)para);
				break;
			case ACTION_OPEN_119:
				((JkxContentActivity) getActivity()).showFragment(119, (Bundle)para);
				break;
			case ACTION_LOAD_VACCINATION:
				// para must be an AppointmentRequest; its result is read as
				// JkxVaccinationRecordResponse.
				BaseRequest req = NetManager2.getInstance(getActivity()).requestVaccinationRecord(getNetCallback(), (AppointmentRequest)para);
				setTargetClass(JkxVaccinationRecordResponse.class);
				sendRequest(req, true);
				break;
			case ACTION_OPEN_198:
				((JkxContentActivity) getActivity()).showFragment(198, (Bundle)para);
				break;
			case ACTION_OPEN_194:
				((JkxContentActivity) getActivity()).showFragment(194, (Bundle)para);
				break;
			case ACTION_OPEN_APPOINTMENT:
				// Ignores para and builds a new bundle whose only entry is the "source" key.
				Bundle bun=new Bundle();
				bun.putString("source", "from_appoinment");
				((JkxContentActivity) getActivity()).showFragment(195, bun);
				break;
			default:
				break;
			}
		}
    	
    }
    
    WeakHandlers.WeakHandler handler;
    WeakHandlers.Callback callback;
    
    /**
     * Creating callback and handler here ensures they exist before onActivityCreated or any
     * network callback uses handler.
     */
    public JkxMainImmunizationFragment()
    {
        callback=new MainImmunizationListener(this);
        handler=WeakHandlers.create(this, callback);
    }
    
	@Override
	protected void onResponse(int flag, JkxResponseBase baseResponse) {
        // Message.obtain(handler) sets the target, and sendToTarget queues the message on that
        // handler's looper, so the listener runs there rather than on the thread that delivered
        // the response.
        Message m=Message.obtain(handler);
        m.what=flag;
        m.obj=baseResponse;
        m.sendToTarget();
	}

	@Override
	protected void onError(int flag, String message) {
        Message m=Message.obtain(handler);
        m.what=initialCode;
        m.obj=message;
        m.sendToTarget();
	}

	@Override
	protected void onResult(int flag, Object obj) {
		Message m=Message.obtain(handler);
		m.what=flag;
		m.obj=obj;
		m.sendToTarget();
	}

	/**
	 * Request state changes are ignored.
	 */
	@Override
	protected void onRequestState(int state) {
			
	}	
}
