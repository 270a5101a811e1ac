/*
 * Lists the doctor teams of one agency and opens a team on selection. The agency id and name can
 * come from the activity's intent bundle, read in onAttach, and from the fragment arguments, read
 * in onActivityCreated. When both are present, the intent values are applied last and win. The
 * page asks for teams through ACTION_QUERY, and both replies and errors reach handler, a
 * DoctorTeamListHandler, as Messages.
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
import com.obvavik.client.request.obj.DoctorTeamRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.DoctorTeamPage;
import com.obvavik.client.uiframe.PageCallback;


public class JkxDoctorTeamListFragment extends FragmentParent{
	
	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY = 2;
	public static final int ACTION_SHOW_TEAM = 3;
	public static final int ACTION_RESERVED = 4;
	private final int errorCode = 2;

	Handler handler = new DoctorTeamListHandler(this);
	
	/**
	 * Filled from the intent bundle in onAttach; null means the intent supplied no agency, and
	 * then only the arguments configure the page.
	 */
	private String agencyId = null;
	private String agencyName;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// onAttach runs before onActivityCreated, so these fields are set by the time the page is
		// configured.
		Bundle args = ((JkxContentActivity)getActivity()).getIntentBundle();
		if (args != null) {
			agencyId = args.getString("BASEAGENCY_ID");
			agencyName = args.getString("BASEAGENCY_NAME");
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle args = getArguments();
		
		// Empty unless arguments exist. A bundle without the "doctorID" key yields null instead.
		String doctor = "";
		if (args != null) {
			String id = args.getString("BASEAGENCY_ID");
			String name = args.getString("BASEAGENCY_NAME");
			doctor = args.getString("doctorID");
			((DoctorTeamPage) pageView).setFilterAndTitle(id, doctor, name);
		}
		// This second call overrides the agency id and title taken from the arguments, but keeps
		// the doctor id read from them.
		if (agencyId != null) {
			((DoctorTeamPage) pageView).setFilterAndTitle(agencyId, doctor, agencyName);
		}
		((DoctorTeamPage)pageView).attachHandler(handler);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(120, getActivity(), new TeamListCallback());
		return pageView.getView();
	}
	
	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// The request code goes into what, so the handler tells replies apart from the error code
		// 2 only when no request uses 2.
		Message msg = Message.obtain(handler);
		msg.what = requestCode;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String error) {
		// Building the Message with new and calling sendMessage delivers it to handler the same
		// way obtain plus sendToTarget does.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = error;
		handler.sendMessage(msg);
	}
	
	@Override
	protected void onResult(int resultCode, Object data) {
	}

	@Override
	protected void onRequestState(int stateCode) {
	}	
	
	class TeamListCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			switch (action) {
			case ACTION_BACK :
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_QUERY :
				DoctorTeamRequest requestData = (DoctorTeamRequest) data;
				BaseRequest request = NetManager2.getInstance(getActivity()).queryDoctorTeams(
						getNetCallback(), requestData);
				sendRequest(request, false);
				break;
			case ACTION_SHOW_TEAM :
				// The page supplies the Bundle that is passed unchanged to the fragment opened
				// with id 121.
				Bundle args = (Bundle)data;
				((JkxContentActivity)getActivity()).showFragment(121, args);
				break;
			default :
				break;
			}
		}
		
	}

}
