/*
 * Backs a medical-card list page built from UI view 131. Fragment arguments supply the "SFCODE"
 * and "HOSID" query values to the view. The view's actions either request the card list, or store
 * a chosen entry in the shared AppState.params and leave the page. Responses and results go to
 * handler as Messages, with MedicalCardListener as the callback set up in the constructor.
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
import com.obvavik.client.request.obj.MedicalCardQueryRequest;
import com.obvavik.client.rsp.obj.JkxMedicalCardResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MedicalCardListView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxMedicalCardFragment extends FragmentParent
{
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_SET_CODE = 2;
	public static final int ACTION_LOAD_CARD = 3;

	/**
	 * Used as the message code for every error, whatever the request flag was.
	 */
	private final int initialCode = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		pageView = ((JkxApp) getActivity().getApplication())
				.getUiController()
				.createView(131, getActivity(),
						new MedicalCardActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// With no arguments the view gets no query values. The title handler below is bound in
		// either case.
		Bundle bundler=getArguments();
		if(bundler!=null)
		{
			((MedicalCardListView)pageView).setQuery(bundler.getString("SFCODE"), bundler.getString("HOSID"));
		}
		((MedicalCardListView)pageView).bindTitleHandler(handler);
	}


	class MedicalCardActionHandler implements PageCallback
	{

		@Override
		public void onPageResult(int flag, Object para)
		{
			switch (flag)
			{
				case ACTION_CLOSE:
					((JkxContentActivity) getActivity()).backOrFinish();
					break;
				// 'para' must be a MedicalCardQueryRequest.
				case ACTION_LOAD_CARD:
					// The reply is typed as JkxMedicalCardResponseList; sendRequest gets false
					// here, as with the other requests in these pages.
					BaseRequest req = NetManager2.getInstance(getActivity()).requestMedicalCards(getNetCallback(), (MedicalCardQueryRequest)para);
					setTargetClass(JkxMedicalCardResponseList.class);
					sendRequest(req, false);
					break;
				case ACTION_SET_CODE:
					// Unchecked cast: para must be a HashMap<String,String>. It replaces the
					// shared static AppState.params before the page closes.
					AppState.params=null;
					AppState.params=(HashMap<String,String>)para;
					((JkxContentActivity) getActivity()).backOrFinish();
					break;
				default:
					break;
			}
		}

	}

	@Override
	protected void onResponse(int flag, JkxResponseBase baseResponse) {
        // Message.obtain(handler) targets the listener's handler, and sendToTarget queues the
        // response on that handler's looper.
        Message msg=Message.obtain(handler);
        msg.what=flag;
        msg.obj=baseResponse;
        msg.sendToTarget();
	}

	@Override
	protected void onError(int flag, String message) {
		Message m=Message.obtain(handler);
		m.what=initialCode;
		m.obj=message;
		m.sendToTarget();
	}

	/**
	 * Request state changes are ignored.
	 */
	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int flag, Object obj) {
        Message m=Message.obtain(handler);
        m.what=flag;
        m.obj=obj;
        m.sendToTarget();
	}	
	WeakHandlers.WeakHandler handler;
	WeakHandlers.Callback callback;
	/**
	 * Creating callback and handler here ensures handler is set before onActivityCreated binds it
	 * to the view.
	 */
	public JkxMedicalCardFragment() {
		callback = new MedicalCardListener(this);
		handler = WeakHandlers.create(this, callback);
		
    }
}
