/*
 * Shows picked images in a paging gallery that opens at the position passed in through
 * setSavedArgs. When the user goes back, the fragment sends the "data.broadcast.action" broadcast
 * that JkxHealthFileInputAlbumFragment listens for, then leaves through backOrFinish. It makes no
 * requests.
 */
package com.obvavik.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.GalleryView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthFileInputGalleryFragment extends FragmentParent {
	
	/**事件码*/
	public static final int MSG_BACK = 1;
	
	/**
	 * Set only by setSavedArgs, which must be called before onActivityCreated for the start page
	 * to apply.
	 */
	private Bundle savedArgs;
	
	public JkxHealthFileInputGalleryFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		pageView = ((JkxApp)getActivity().getApplication()).getUiController()
				.createView(104, getActivity(), new FileInputGalleryActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(savedArgs != null){
			// The key is spelled "pasition", and the sender must use the same spelling; a missing
			// key opens page 0.
			int pasition = savedArgs.getInt("pasition", 0);
			((GalleryView)pageView).showPage(pasition);
		}
	}



	@Override
	protected void onResponse(int what, JkxResponseBase res) {

	}
	
	@Override
	protected void onError(int what, String err) {

	}

	@Override
	protected void onRequestState(int newState) {

	}
	
	@Override
	protected void onResult(int requestCode, Object result) {

	}

	//事件操作
	class FileInputGalleryActions implements PageCallback {

		@Override
		public void onPageResult(int opId, Object params) {
			switch (opId) {
			case MSG_BACK://返回从相机调过来的图片选择页面
				// The broadcast goes out before backOrFinish, while getActivity() still returns
				// the host.
				Intent intent = new Intent("data.broadcast.action");
				getActivity().sendBroadcast(intent);
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			default:
				break;
			}
		}
		
	}
	
	public void setSavedArgs(Bundle savedArgs) {
		// A null argument is ignored, so earlier arguments are kept instead of being cleared.
		if (savedArgs != null) {
			this.savedArgs = savedArgs;
		}
	}
}
