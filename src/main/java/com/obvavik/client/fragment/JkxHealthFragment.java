/*
 * Builds the health page as view 7 and forwards its actions to
 * JkxMainActivity.handleFragmentAction, always with 998 as the first argument. Pages 178, 68 and
 * 164 are requested directly only when isLoginRunning() is true. Otherwise page 2 is requested
 * with a bundle that carries the wanted page under "Page". Page 23 is opened with the bundle the
 * view supplies, whatever the login state, and the toast action shows the given string. The
 * network and result callbacks do nothing.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthFragment extends FragmentParent {

	/**
	 * Codes that the view passes as type to onPageResult, one case each below.
	 */
	public static final int ACTION_PAGE_178 = 1;
	public static final int ACTION_TOAST = 2;
	public static final int ACTION_PAGE_68 = 3;
	public static final int ACTION_PAGE_23 = 4;
	public static final int ACTION_PAGE_164 = 5;
	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(7, getActivity(),
						new HealthActionHandler());
		return pageView.getView();
	}

	@Override
	protected void onResponse(int whatRequest, JkxResponseBase rspObj) {
	}

	@Override
	protected void onRequestState(int whatRequest) {
	}
	@Override
	protected void onResult(int what, Object obj) {
	}
	@Override
	protected void onError(int what, String message) {
	}
	
	class HealthActionHandler implements PageCallback {
		@Override
		public void onPageResult(int type , Object obj) {
			switch (type) {
			// For example, with isLoginRunning() false this sends (998, 2, bundle with Page=178);
			// with it true it sends (998, 178, null). Cases 68 and 164 follow the same pattern.
			case ACTION_PAGE_178:
				if(isLoginRunning()){
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 178, null);
				}else{
					Bundle login = new Bundle();
					login.putInt("Page",178);
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 2, login);
				}
				break;

			case ACTION_TOAST:
				// obj must be a String here; any other type fails the cast.
				String content = (String)obj;
				Toast.makeText(JkxHealthFragment.this.getActivity(), content, Toast.LENGTH_SHORT).show();
				break;

			case ACTION_PAGE_68:
				if(isLoginRunning()){
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 68, null);
				}else{
					Bundle login = new Bundle();
					login.putInt("Page",68);
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 2, login);
				}
				break;
				
			case ACTION_PAGE_23:
				// Page 23 is not gated on login. The view's Bundle is passed on as it is,
				// including null.
				Bundle health_bundle = (Bundle)obj;
				((JkxMainActivity) getActivity()).handleFragmentAction(998, 23, health_bundle);
				break;
				
			case ACTION_PAGE_164:
				if(isLoginRunning()){
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 164, null);
				}else{
					Bundle login = new Bundle();
					login.putInt("Page",164);
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 2, login);
				}
				break;
				
			default:
				break;
			}
		}
	}
	
}
