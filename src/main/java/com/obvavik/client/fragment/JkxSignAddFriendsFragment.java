/*
 * Hosts the page for adding or editing a family member. It fills the view with a stored address
 * and, when editing, with the existing member, then turns page actions into navigation or one of
 * three NetManager2 requests. The host activity must implement ResultCallback, and onAttach
 * enforces this. Replies are posted to SignAddFriendsHandler under the request's own code and
 * errors under code 2, while onResult and onRequestState do nothing.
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
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.EditFamilyMemberRequest;
import com.obvavik.client.request.obj.AddFamilyMemberRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.AddFamilyMemberView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignAddFriendsFragment extends FragmentParent {

	private final int mode = 2;
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_CLEAR = 3;
	public static final int ACTION_SAVE = 4;
	
	/**
	 * Set in onAttach to the host activity cast to ResultCallback.
	 */
	ResultCallback listener;
	/**
	 * Created in the constructor with this fragment, and it receives all network outcomes.
	 */
	Handler handler;
	
	public JkxSignAddFriendsFragment(){
		super();
		
		handler = new SignAddFriendsHandler(JkxSignAddFriendsFragment.this);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Builds the view registered under 123; FriendsActionHandler receives its four action
		// codes.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(123, getActivity(), new FriendsActionHandler());
		
		return pageView.getView();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement ResultCallback fails as soon as it attaches, with a new
		// ClassCastException whose message names the activity.
		try {
			listener = (ResultCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
		}
	}

    class FriendsActionHandler implements PageCallback {
    	@Override
    	public void onPageResult(int what, Object param) {
			switch (what) {
			case JkxSignAddFriendsFragment.ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case JkxSignAddFriendsFragment.ACTION_SUBMIT:
				// Add submits the page's AddFamilyMemberRequest through addFamilyMember.
				AddFamilyMemberRequest ra = (AddFamilyMemberRequest) param;
				BaseRequest req = NetManager2.getInstance(getActivity()).addFamilyMember(getNetCallback(), ra);
				sendRequest(req, false);
				break;
			case JkxSignAddFriendsFragment.ACTION_CLEAR:
				// The clear action sends getDemandDomainData with a null parameter, and it is the
				// only request in this fragment sent with sendRequest's flag set to true.
				BaseRequest req1 = NetManager2.getInstance(getActivity()).getDemandDomainData(getNetCallback(), null);
				sendRequest(req1, true);
				break;
			case JkxSignAddFriendsFragment.ACTION_SAVE:
				// Save carries an EditFamilyMemberRequest and sends it through getServiceSaveWs.
				EditFamilyMemberRequest editRequest = (EditFamilyMemberRequest) param;
				BaseRequest req2 = NetManager2.getInstance(getActivity()).getServiceSaveWs(getNetCallback(), editRequest);
				sendRequest(req2, false);
				break;
			}
		}
	}
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		UserInfo userInfo = ((JkxApp) getActivity().getApplication()).getDataStore();
		// Reads "address" from the "USER_ASSRESS" preferences, and getString falls back to the
		// UserInfo address when that key was never stored.
		String area = getActivity().getSharedPreferences("USER_ASSRESS", 0).getString("address", userInfo.address);
		
		((AddFamilyMemberView) pageView).setAddress(area);
		
		Bundle args = getArguments();
		if(args != null){
		   // A member under "familyinfo_edit" pre-fills the form for editing; with no arguments or
		   // no member, the form starts empty apart from the address.
		   JkxFamilyMemberResponses fm = (JkxFamilyMemberResponses) args.getSerializable("familyinfo_edit");
		   if(fm != null){
		     ((AddFamilyMemberView) pageView).fillMember(fm);
		   }
		}
	}
	
	@Override
	protected void onResponse(int what, JkxResponseBase responseInfo) {
		Message msg = Message.obtain(handler);
		// The request code is passed through unchanged, so the handler can tell apart replies to
		// add, clear and save.
		msg.what = what;
		msg.obj = responseInfo;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String error) {
		Message msg = Message.obtain(handler);
		// Errors are posted under the fixed code 2 whatever request failed.
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int what, Object param) {
	}
}
