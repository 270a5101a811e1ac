/*
 * Builds the health page as view 7 and forwards its actions to
 * JkxMainActivity.handleFragmentAction, always with 998 as the first argument. Pages 178, 68, 164,
 * 219 and 210 are requested directly only when isLoginRunning() is true. Otherwise page 2 is
 * requested with a bundle that carries the wanted page under "Page", so the page can be found
 * after that step. Page 23 is opened with the view's bundle whatever the login state, and the
 * toast action shows a string from the view. The network and result callbacks are empty.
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

public class JkxHealthNewFragment extends FragmentParent {

	/**
	 * Codes that the view passes as type to onPageResult. Values 1 to 5 match those of
	 * JkxHealthFragment, and 6 and 7 add pages 219 and 210.
	 */
	public static final int ACTION_PAGE_178 = 1;
	public static final int ACTION_TOAST = 2;
	public static final int ACTION_PAGE_68 = 3;
	public static final int ACTION_PAGE_23 = 4;
	public static final int ACTION_PAGE_164 = 5;
	public static final int ACTION_PAGE_219 = 6;
	public static final int ACTION_PAGE_210 = 7;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(7, getActivity(),
						new HealthNewActionHandler());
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
	
	class HealthNewActionHandler implements PageCallback {
		@Override
		public void onPageResult(int type , Object obj) {
			switch (type) {
			// Example: with isLoginRunning() false this sends (998, 2, bundle with Page=178); with
			// it true it sends (998, 178, null). Each login-gated case below repeats this shape
			// with its own page number.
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
				// obj must be a String, or the cast fails. Toast.LENGTH_SHORT keeps the message up
				// briefly.
				String content = (String)obj;
				Toast.makeText(JkxHealthNewFragment.this.getActivity(), content, Toast.LENGTH_SHORT).show();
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
				// No login check here. The view's Bundle is passed through unchanged, null
				// included.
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

			// Pages 219 and 210 follow the same login gate as 178, 68 and 164, with the page
			// number stored under "Page".
			case ACTION_PAGE_219:
				if(isLoginRunning()){
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 219, null);
				}else{
					Bundle login = new Bundle();
					login.putInt("Page",219);
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 2, login);
				}
				break;
				
			case ACTION_PAGE_210:
				if(isLoginRunning()){
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 210, null);
				}else{
					Bundle login = new Bundle();
					login.putInt("Page",210);
					((JkxMainActivity) getActivity()).handleFragmentAction(998, 2, login);
				}
				break;
				
			// Unknown types, including any value outside 1 to 7, are ignored.
			default:
				break;
			}
		}
	}
	
}
