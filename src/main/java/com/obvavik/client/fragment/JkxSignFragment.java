/*
 * Hosts a sign-up page built as view 122 for a chosen doctor and routes its actions to submit,
 * friend and service-bag requests or to other fragments. The doctor arrives in the "sign_doctor"
 * argument. Selections made elsewhere come back through the shared AppState.params map, which
 * onHiddenChanged applies and then clears when the fragment is shown again. Responses and onResult
 * values are posted to SignHandler under their requestCode and errors under code 2, while
 * updateFriends hands a friends response and a position string to the page.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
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
import com.obvavik.client.request.obj.SignSubmitRequest;
import com.obvavik.client.request.obj.CancelSignRequest;
import com.obvavik.client.request.obj.CancelCheckRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxServiceBagResponseList;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.rsp.obj.JkxSignFriendsList;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SignFragment;

import java.util.ArrayList;

public class JkxSignFragment extends FragmentParent
{
	ResultCallback callback;
	/**
	 * Code for every error. Responses use their own requestCode instead, so an error and a
	 * response with requestCode 2 share this value and differ only in the type of obj (String
	 * versus response).
	 */
	private final int actionCode = 2;
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SHOW_123 = 2;
	public static final int ACTION_SUBMIT = 4;
	public static final int ACTION_SEARCH_FRIENDS = 5;
	public static final int ACTION_SHOW_148 = 6;
	public static final int ACTION_SIGN_DOCTOR = 7;
	public static final int ACTION_SHOW_SIGN_LIST = 8;
	public static final int ACTION_SHOW_SERVICE_BAG = 9;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(122, getActivity(), new SignActionListener());
		return pageView.getView();
	}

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

	@SuppressWarnings("unchecked")
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		if (!hidden)
		{
			// The shared params are read only on the change to visible, then set to null so the
			// same selection is not applied twice; they are cleared even when no bags were
			// selected.
			if (AppState.params != null)
			{
				ArrayList bags = (ArrayList) AppState.params
						.get("selected_service_bag");
				// The MEMBER_ID entry is handed to the page as the agency id for the bags and may
				// be null.
				String agencyId = (String) AppState.params.get("MEMBER_ID");
				if (bags != null)
				{
					((SignFragment) pageView).updateServiceBags(bags, agencyId);
				}
				AppState.params = null;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		// getArguments() must not be null here, or this line throws NullPointerException. The
		// doctor entry itself may be absent, in which case only the handler is bound.
		JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) arguments.getSerializable("sign_doctor");
		if (doctor != null)
		{
			String acCode = arguments.getString("AC_CODE");
			String bagency_id= arguments.getString("DOCTOR_ID");
			((SignFragment) pageView).setDoctorInfo(doctor, acCode);
			((SignFragment) pageView).setAgencyId(bagency_id);
		}
		((SignFragment) pageView).bindTitleHandler(handler);	
	}

	public void updateFriends(Object response, String postion) {
		// response must be a JkxSignFriendsResponse, or the cast throws.
		JkxSignFriendsResponse friends= ( JkxSignFriendsResponse) response;
		((SignFragment) pageView).updateFriend( friends, postion);
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response)
	{
		Message msg= Message.obtain(handler);
		msg.what= requestCode;
		msg.obj= response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String message)
	{
		Message msg= Message.obtain(handler);
		msg.what=actionCode;
		msg.obj=message;
		msg.sendToTarget();

	}

	@Override
	protected void onRequestState(int state)
	{

	}
	Handler handler= new SignHandler(this);

	@Override
	protected void onResult(int requestCode, Object response)
	{
		// Forwards its value exactly as onResponse does, keyed by requestCode.
		Message msg= Message.obtain(handler);
		msg.what=requestCode;
		msg.obj= response;
		msg.sendToTarget();
	}
	class SignActionListener implements PageCallback
	{
		@Override
		public void onPageResult(int key, Object value)
		{
			switch (key)
			{
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_SHOW_123:
				((JkxContentActivity) getActivity()).showFragment(123, null);
				break;
			case ACTION_SUBMIT:
				  // value must be a SignSubmitRequest here. The baseRequest declared in this case
				  // is reused by the later cases.
				  SignSubmitRequest submitRequest=(SignSubmitRequest)value;
				  BaseRequest baseRequest= NetManager2.getInstance(getActivity()).submitSign(getNetCallback(), submitRequest);
				  sendRequest(baseRequest, false);
				break;
			case ACTION_SEARCH_FRIENDS:
				CancelCheckRequest friendsRequest= (CancelCheckRequest) value;
				// Switch cases share one scope, so this assigns the baseRequest declared under
				// ACTION_SUBMIT. Each case must assign it before use, because that declaration's
				// initializer does not run on this path.
				baseRequest=NetManager2.getInstance(getActivity()).requestSignFriends(getNetCallback(), friendsRequest);
				// The target class is set before sendRequest: the friends search sets
				// JkxSignFriendsList, the service-bag request sets JkxServiceBagResponseList, and
				// submit sets none.
				setTargetClass(JkxSignFriendsList.class);
				sendRequest(baseRequest, false);
				break;
			case ACTION_SHOW_148:
				Bundle arguments= (Bundle) value;
				((JkxContentActivity) getActivity()).showFragment(148, arguments);
				break;

			case ACTION_SIGN_DOCTOR:
				JkxSignDoctorResponse signDoctor= (JkxSignDoctorResponse) value;
				Bundle bundle= new Bundle();
				bundle.putSerializable("sign_doctor", signDoctor);
				((JkxContentActivity)getActivity()).showFragment(115, bundle); 
				break;
			case ACTION_SHOW_SIGN_LIST:
				Bundle  parms= new Bundle();
				parms.putInt("type", 3);
				((JkxContentActivity) getActivity()).showFragment(10, parms);
				break;
				
			case ACTION_SHOW_SERVICE_BAG:
				// value must be a CancelSignRequest here and a CancelCheckRequest for
				// ACTION_SEARCH_FRIENDS.
				CancelSignRequest serviceBag=(CancelSignRequest)value;
				baseRequest=NetManager2.getInstance(getActivity()).requestServiceBags(getNetCallback(), serviceBag);
				setTargetClass(JkxServiceBagResponseList.class);
				sendRequest(baseRequest,false);
				break;
			}
		}
	}
}
