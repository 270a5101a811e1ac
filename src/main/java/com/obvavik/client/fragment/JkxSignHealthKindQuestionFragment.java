/*
 * Hosts a question page built as view 166 (a ConstitutionQuestionPage) and submits its answers.
 * The activity must implement ResultCallback, which onAttach checks. onActivityCreated gives the
 * page the current location, the MEMBER_ID argument when arguments exist, and the handler. Answers
 * go as a RecordSubmitRequest through NetManager2, and the result reaches
 * HealthKindQuestionHandler as code 1 with the response or code 2 with the error text; a show
 * action opens fragment 167 with the page's Bundle.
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
import com.obvavik.client.request.obj.RecordSubmitRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ConstitutionQuestionPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignHealthKindQuestionFragment extends FragmentParent
{
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_SHOW_167 = 3;
 
	/**
	 * Fixed message codes: 1 for any response whatever its requestCode, 2 for errors.
	 */
	private final int successCode = 1;
	private final int errorCode = 2; 

	private ResultCallback callback;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity); 
		try
		{
			// Fails at attach time if the activity does not implement ResultCallback, rethrowing
			// with the activity's toString in the message.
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
				.createView(166, getActivity(),
						new HealthKindQuestionActionListener());
		return pageView.getView();
 
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState); 
		// The location is set first and unconditionally; without arguments the page gets no member
		// id.
		AreaInfo areaInfo = getLocation();
		((ConstitutionQuestionPage) pageView).setLocation(areaInfo); 
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			String memberId = arguments.getString("MEMBER_ID");
			((ConstitutionQuestionPage) pageView).setMemberId(memberId);
		}
		((ConstitutionQuestionPage)pageView).bindTitleHandler(handler);
 
	}
 
	

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response)
	{
        // requestCode is not forwarded; the handler only sees code 1 and the response.
        Message msg= Message.obtain(handler);
        msg.what= successCode;
        msg.obj= response;
        msg.sendToTarget();
 
	}

	@Override
	protected void onError(int requestCode, String message)
	{
        Message msg=Message.obtain(handler);
        msg.what=errorCode;
        msg.obj= message;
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
	Handler handler= new HealthKindQuestionHandler(this);

	class HealthKindQuestionActionListener implements PageCallback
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
				// For this key, value must be a RecordSubmitRequest. For ACTION_SHOW_167 it
				// must be a Bundle or null.
				RecordSubmitRequest data = (RecordSubmitRequest) value;
				BaseRequest baseRequest = NetManager2.getInstance(getActivity()).submitHealthKindAnswers(
						getNetCallback(), data);
				sendRequest(baseRequest, false);
				break;
			case ACTION_SHOW_167:
               Bundle bundle=(Bundle)value;
               ((JkxContentActivity)getActivity()).showFragment(167, bundle);
               break;
			}
		}
	}
}
