/*
 * Hosts a doctor-list page built by the app's UI controller as view 121 and turns the page's
 * action callbacks into network requests or fragment switches. An agency id read in onAttach and
 * the TeamID and AC_CODE arguments are handed to the page in onActivityCreated, after the view
 * exists, together with the handler that receives results. List and search requests go through
 * NetManager2 and sendRequest. Their success and failure callbacks are queued to that handler, and
 * each time the fragment becomes visible again the page reloads its first page.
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
import com.obvavik.client.request.obj.FamilyDoctorListRequest;
import com.obvavik.client.request.obj.DoctorSearchRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SignDoctorPage;

public class JkxSignDoctorListFragment extends FragmentParent
{

	/**
	 * Keys the page passes to DoctorListActionListener.onPageResult; each key fixes the type that
	 * the accompanying value must have.
	 */
	public static final int ACTION_BACK = 1;
	public static final int ACTION_DOCTOR_LIST = 2;
	public static final int ACTION_DOCTOR_SEARCH = 3;
	public static final int ACTION_SIGN_DOCTOR = 4;
	public static final int ACTION_SERVICE_PAGE = 5;
	public static final int ACTION_SIGN_RESULT = 6;
	public static final int ACTION_SERVICE_BAG=7;
	/**
	 * Message codes for the handler: 1 marks a response object, 2 an error string.
	 */
	private final int firstCode = 1;
	private final int secondCode = 2;
	private String baseAgencyId;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	    // Casts the host to JkxContentActivity, so attaching to any other activity throws
	    // ClassCastException. onAttach runs before onActivityCreated, which is why baseAgencyId is
	    // already set when that method checks it.
	    Bundle bundle= ((JkxContentActivity)getActivity()).getIntentBundle();
	    if(bundle!=null){
	    	baseAgencyId = bundle.getString("BASEAGENCY_ID");
	    }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The returned page must be a SignDoctorPage, since every later cast to it in this class
		// assumes so.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
				121, getActivity(), new DoctorListActionListener());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		((SignDoctorPage) pageView).bindTitleHandler(handler);
		// Arguments are optional; without them the page gets no team id or AC code.
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			String serviceId = arguments.getString("TeamID");
			String acCode = arguments.getString("AC_CODE");
			((SignDoctorPage) pageView).setServiceAndAcCode(serviceId, acCode);
		}
		if (baseAgencyId != null)
		{
			((SignDoctorPage) pageView).setRecordId(baseAgencyId);
		}
 
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Only the change to visible triggers a reload; hiding the fragment does nothing.
		if (!hidden)
		{
			((SignDoctorPage) pageView).requestFirstPage();
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response)
	{
		// Every response, from the list or the search request alike, is posted with code 1 and
		// requestCode is dropped, so the handler sees both under the same code. Posting a Message
		// makes the handler process the result on its own looper's thread rather than the
		// caller's.
		Message msg = Message.obtain(handler);
		msg.what = firstCode;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String message)
	{
		Message msg = Message.obtain(handler);
		msg.what = secondCode;
		msg.obj = message;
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

	/**
	 * Created in a field initializer, so it exists before any lifecycle method or network callback
	 * can use it.
	 */
	Handler handler = new SignDoctorListHandler(this);

	class DoctorListActionListener implements PageCallback
	{

		@Override
		public void onPageResult(int key, Object value)
		{
			// Keys without a case are ignored.
			switch (key)
			{
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_DOCTOR_LIST:
				// For this key, value must be a FamilyDoctorListRequest, or the cast throws.
				FamilyDoctorListRequest request = (FamilyDoctorListRequest) value;
				BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestDoctorList(
						getNetCallback(), request);
				sendRequest(baseRequest, false);
				break;
			case ACTION_DOCTOR_SEARCH:
				// For this key value must be a DoctorSearchRequest; its result also arrives
				// through onResponse with code 1.
				DoctorSearchRequest searchRequest = (DoctorSearchRequest) value;
				BaseRequest searchR = NetManager2.getInstance(getActivity()).searchDoctors(
						getNetCallback(), searchRequest);
				sendRequest(searchR, false);
				break;
			case ACTION_SIGN_DOCTOR:
				JkxSignDoctorResponse signDoctor = (JkxSignDoctorResponse) value;
				// Wraps the chosen doctor under "sign_doctor", the same key
				// JkxSignFragment.onActivityCreated reads, before opening fragment 115.
				Bundle bundle = new Bundle();
				bundle.putSerializable("sign_doctor", signDoctor);
				((JkxContentActivity) getActivity()).showFragment(115, bundle);
				break;
			case ACTION_SERVICE_PAGE:
				((JkxContentActivity) getActivity()).showFragment(82, null);
				break;
			case ACTION_SIGN_RESULT:
				((JkxContentActivity) getActivity()).showFragment(85, null);
				break; 
			case ACTION_SERVICE_BAG:
				// value must be a Bundle or null; it is forwarded unchanged as the arguments of
				// fragment 122.
				Bundle serBundle=(Bundle)value;
				((JkxContentActivity) getActivity()).showFragment(122, serBundle);
				break;
			}
		}

	}
}
