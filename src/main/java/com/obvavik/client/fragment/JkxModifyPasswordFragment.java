/*
 * Runs the change-password page built from UI view 33. The view sends a LoginRequest to verify and
 * a PasswordRequest to submit, and it can ask for a short toast. Responses are filtered by flag
 * before reaching handler: flag 104 is forwarded as 104, flag 128 as code 1, and other flags
 * produce no message. Errors are posted as code 2, and onResult forwards nothing.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.PasswordRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

/**
 * Silences the lint HandlerLeak check raised for the Handler field handler.
 */
@SuppressLint("HandlerLeak")
public class JkxModifyPasswordFragment extends FragmentParent
{
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_SHOW_MESSAGE = 3;
	public static final int ACTION_VERIFY = 4;

	private final int initialCode = 1;
	/**
	 * Errors are posted under this code (2).
	 */
	private final int successCode = 2;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState)
	{
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(33, getActivity(),
						new ModifyPasswordActionHandler());

		return pageView.getView();
	}

	class ModifyPasswordActionHandler implements PageCallback
	{

		@Override
		public void onPageResult(int flag, Object para)
		{
			switch (flag)
			{
				case ACTION_CLOSE:
					((JkxContentActivity) getActivity()).backOrFinish();
					break;
				case ACTION_SUBMIT:
					BaseRequest req = NetManager2.getInstance(getActivity()).changePassword(getNetCallback(),
							(PasswordRequest)para);
					// Neither this request nor the verify request sets a target class before
					// sending.
					sendRequest(req, false);
					break;
				case ACTION_SHOW_MESSAGE:
					String msg = (String)para;
					// para must be a String; it is shown briefly on the activity.
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					break;
				case ACTION_VERIFY:
					// 'para' must be a LoginRequest, and 'para' for ACTION_SUBMIT must be
					// a PasswordRequest.
					LoginRequest obj = (LoginRequest)para;
					BaseRequest req1 = NetManager2.getInstance(getActivity()).verifyPassword(
							getNetCallback(), obj);
					sendRequest(req1, false);
					break;
				default:
					break;
			}
		}

	}

	/**
	 * Built once per fragment at field initialisation and given this fragment; the HandlerLeak
	 * suppression above refers to this field.
	 */
	Handler handler = new ModifyPasswordHandler(this);

	@Override
	protected void onResponse(int flag, JkxResponseBase baseResponse)
	{
		// A fresh Message is created rather than taken from the pool, and it is posted with
		// sendMessage.
		Message m = new Message();
		switch (flag)
		{
			// Flag 104 keeps its own value as the message code.
			case 104:
				m.what = 104;
				m.obj = baseResponse;
				handler.sendMessage(m);
				break;
			case 128:
				// Flag 128 is remapped to code 1, the value of ACTION_CLOSE.
				m.what = JkxModifyPasswordFragment.ACTION_CLOSE;
				m.obj = baseResponse;
				handler.sendMessage(m);
				break;
			// Any other flag builds a message that is never sent, so the response is dropped.
			default:
				break;
		}

	}

	@Override
	protected void onError(int flag, String message)
	{
		Message m = new Message();
		// The flag is ignored, and every error reaches the handler as code 2 with the error text
		// as obj.
		m.what = successCode;
		m.obj = message;
		handler.sendMessage(m);
	}
	
	/**
	 * Results are not forwarded to the handler.
	 */
	@Override
	protected void onResult(int flag, Object obj) {
		
	}

	@Override
	protected void onRequestState(int state)
	{

	}

}
