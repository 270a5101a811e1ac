/*
 * Shows one image in page view 109. Once the activity exists, the image URL is read from the
 * fragment arguments under "URL" and loaded into the view, which is cast to ImageShowView. The
 * finish action returns through JkxContentActivity.backOrFinish.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ImageShowView;
import com.obvavik.client.uiframe.PageCallback;

@SuppressLint("HandlerLeak")
public class JkxHealthImgFragment extends FragmentParent {
	public static final int ACTION_FINISH = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(109, getActivity(), new HealthImgActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no arguments nothing is loaded, and the view stays as createView built it.
		Bundle data = getArguments();
		if(null != data){
			// The URL is stored as a Serializable, so it is read with getSerializable and cast to
			// String.
			String url = (String)data.getSerializable("URL");
			((ImageShowView)pageView).loadImage(url);
		}
	}

	@Override
	protected void onResponse(int whatRequest, JkxResponseBase rspObj) {
	}

	@Override
	protected void onError(int whatRequest, String message) {
	}

	@Override
	protected void onRequestState(int whatRequest) {
	}

	@Override
	protected void onResult(int what, Object obj) {
	}

	class HealthImgActionHandler implements PageCallback {
		@Override
		public void onPageResult(int type, Object obj) {
			switch (type) {
			// This is the only action handled; every other type falls to default and is ignored.
			case ACTION_FINISH:
				((JkxContentActivity)getActivity()).backOrFinish();
				break;

			default:
				break;
			}
		}
	}
}
