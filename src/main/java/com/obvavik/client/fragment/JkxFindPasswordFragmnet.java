/*
 * Password-recovery screen. The page asks to go back, send a code, reset the password, or save a
 * result map and return. Code and reset requests go out through NetManager2, and responses and
 * errors are posted as Messages to a FindPasswordHandler, while onResult and onRequestState ignore
 * their input. A Timer-driven countdown started by startCountdown keeps running until onDestroy
 * cancels it.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.request.obj.ResetPasswordRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;
import java.util.Timer;

@SuppressLint("HandlerLeak")
public class JkxFindPasswordFragmnet extends FragmentParent
{
	public static final int ACTION_BACK=1;
	public static final int ACTION_SEND_CODE=2;
	public static final int ACTION_RESET_PASSWORD=3;
	public static final int ACTION_SAVE_RESULT=4;

	private final int MSG_TICK=1;
	private final int MSG_DONE=2;

	Timer countdownTimer;
	int secondsLeft=10;

	class PasswordPageCallback implements PageCallback
	{
		@Override
		public void onPageResult(int code,Object obj)
		{
			switch(code)
			{
				case ACTION_BACK:
					((JkxContentActivity)(getActivity())).backOrFinish();
					break;

				// Reset and send-code each cast obj to the request type shown and send it without
				// setting a target class.
				case ACTION_RESET_PASSWORD:
					ValidateCodeRequest data=(ValidateCodeRequest)obj;
				    BaseRequest request=NetManager2.getInstance(getActivity()).resetPassword(getNetCallback(),data);
					sendRequest(request,false);
					break;
					
				case ACTION_SEND_CODE:
					ResetPasswordRequest newdata=(ResetPasswordRequest)obj;
					request=NetManager2.getInstance(getActivity()).sendCode(getNetCallback(),newdata);
					sendRequest(request,false);
					break;
					
				// The result map goes into AppState.params before going back, so whichever
				// fragment reads the map next receives it.
				case ACTION_SAVE_RESULT:
					AppState.params=null;
					AppState.params=(HashMap)obj;
					((JkxContentActivity)(getActivity())).backOrFinish();
					break;
			}
		}
	}

	/**
	 * Each call resets the count to 90 (10*9) and schedules a CountdownTask with a one-second
	 * delay and a one-second period, so the first tick comes about a second after the call. A new
	 * Timer is created on each call and stored in countdownTimer, which is the one onDestroy
	 * cancels.
	 */
	public void startCountdown()
	{
		secondsLeft=10*9;
		countdownTimer=new Timer(); 
		countdownTimer.schedule(new CountdownTask(this),1000,1000);
	}

	@Override
	public void onDestroy()
	{
		// Cancelling before super.onDestroy stops further ticks once the fragment is going away.
		// The null check covers a countdown that was never started.
		if(countdownTimer!=null)
		{
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onResponse(int code,JkxResponseBase obj)
	{
		Message msg=Message.obtain(handler);
		msg.what=code;
		msg.obj=obj;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int logiccode,String error)
	{
		Message msg=Message.obtain(handler);
		msg.what=ACTION_BACK;
		msg.obj=error;
		msg.sendToTarget();
	}
	
	@Override
	protected void onResult(int logiccode,Object obj){}
	@Override
	protected void onRequestState(int logiccode){}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		pageView=((JkxApp)(getActivity().getApplication())).getUiController().createView(4,getActivity(),new PasswordPageCallback());
		return pageView.getView();
	}

	/**
	 * Created with the fragment itself when the fragment is constructed, so it already exists
	 * before any response or error can post to it.
	 */
	Handler handler=new FindPasswordHandler(this);
}
