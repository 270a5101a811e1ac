/*
 * Hosts an evaluation page built as view 151 and submits the evaluation it produces. The host
 * activity must implement ResultCallback, which onAttach checks. onActivityCreated gives the page
 * the current location and then any arguments. A submit action sends a DoctorInfo through
 * NetManager2, and the outcome reaches SignEvaluateHandler as code 1 with a fixed success text or
 * code 2 with the error message.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.DoctorInfo;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.SignEvaluatePage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignEvaluateFragment extends FragmentParent {
	ResultCallback callback;
	private final int successCode=1;
	private final int errorCode=2; 
	
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_TOAST = 3;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// Fails at attach time rather than later: if the activity does not implement
			// ResultCallback, the cast error is rethrown with the activity's toString in its
			// message.
			callback = (ResultCallback) activity;
		} catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString()
					+ " must implement onOkButtonPressed");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(151, getActivity(), new SignEvaluateActionListener());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The location is passed before the arguments and is fetched even when the fragment is
		// opened without arguments.
		AreaInfo info = getLocation();
		((SignEvaluatePage) pageView).setExtras(info);
		Bundle args= getArguments();
		if(args!=null){
		    ((SignEvaluatePage)pageView).setExtras(args);	
		}

	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response)
	{
		// The response object is not passed on; whatever the requestCode, the handler only
		// receives a fixed text under code 1.
		Message msg= Message.obtain(handler);
		msg.what=successCode;
		msg.obj="评价成功";
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String message)
	{
		Message msg= Message.obtain(handler);
		msg.what=errorCode;
		msg.obj=message;
		msg.sendToTarget();

	}

	@Override
	protected void onRequestState(int state)
	{

	}

	@Override
	protected void onResult(int requestCode, Object response)
	{

	}

	Handler handler= new SignEvaluateHandler(this);
	class SignEvaluateActionListener implements PageCallback
	{

		@Override
		public void onPageResult(int key, Object value)
		{
			switch (key)
			{
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_SUBMIT:
				// value must be a DoctorInfo for this key and a String for ACTION_TOAST, or the
				// cast throws.
				DoctorInfo info= (DoctorInfo)value;
				BaseRequest baseRequest=NetManager2.getInstance(getActivity()).submitEvaluation(getNetCallback(), info);
				sendRequest(baseRequest, false);
				break;
			case ACTION_TOAST:
				String msg= (String)value;
				ToastUtil.show(getActivity(), msg, 0);
				break;
			}
			
		}
		
	}
}
