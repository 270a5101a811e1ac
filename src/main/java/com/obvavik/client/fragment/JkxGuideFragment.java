/*
 * Shows the guide view (view 43) and sets its finish mode from fromLogin. fromLogin comes from
 * saved state in restoreState or, failing that, from the host's intent bundle under "Flag" in
 * onAttach. EVENT_GUIDE_NEXT casts the host to JkxInitNavActivity and calls gotoMain, while
 * EVENT_GUIDE_FINISH casts it to JkxContentActivity and calls backOrFinish. Each path therefore
 * needs a host of that type. The network callbacks are empty because this page sends no requests.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxInitNavActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.GuideView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxGuideFragment extends FragmentParent {
	public static final int EVENT_GUIDE_NEXT = 1;
	public static final int EVENT_GUIDE_FINISH = 2;

	private boolean fromLogin;


	public void restoreState(Bundle savedInstanceState) {
		if(savedInstanceState != null)
			fromLogin = savedInstanceState.getBoolean("Flag", false);
	}

	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // The intent bundle is consulted only if saved state has not already set the flag. A
	    // missing bundle or key leaves it false.
	    if (!fromLogin) {
	    	Bundle bundle = ((JkxContentActivity)getActivity()).getIntentBundle();
	    	if(bundle != null){
	    		fromLogin = bundle.getBoolean("Flag", false);
	    	}
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(43, getActivity(), new GuideActions());
		return pageView.getView();
	}
	
	/**
	 * Runs after onAttach, so fromLogin has its final value when passed to setFinishMode.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((GuideView)pageView).setFinishMode(fromLogin);
	}
	
	@Override
	protected void onResponse(int requestCode, JkxResponseBase result) {
		
	}

	@Override
	protected void onRequestState(int requestCode) {
		
	}

	@Override
	protected void onResult(int event, Object extra) {
		
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		
	}

	
	class GuideActions implements PageCallback {

		@Override
		public void onPageResult(int event, Object extra) {
			switch(event) {
				case EVENT_GUIDE_NEXT:
					((JkxInitNavActivity)getActivity()).gotoMain();
					break;
				case EVENT_GUIDE_FINISH:
					((JkxContentActivity)getActivity()).backOrFinish();
					break;
			}
			
		}

	}

}
