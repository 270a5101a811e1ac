/*
 * Shows the images of one folder in page view 73 and turns that view's actions into navigation on
 * the hosting JkxContentActivity. Before the view is built, the folder name from the stored
 * arguments is written to ShowAllPhotoView's static title. A broadcast receiver for
 * "data.broadcast.action" is registered on the activity in onCreate and unregistered in onDestroy,
 * and the same folderReceiver instance is used both times. setFolderArguments must run before
 * onCreateView, because onCreateView reads "folderName" from the stored bundle.
 */
package com.obvavik.client.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ShowAllPhotoView;

public class JkxHealthFileInputSelectFileImageFragment extends FragmentParent {
	/**
	 * Codes that the view passes as type to FileImageActionHandler.onPageResult.
	 */
	public static final int ACTION_FINISH = 1;

	public static final int ACTION_SHOW_PAGE_102 = 2;
	public static final int ACTION_SHOW_PAGE_103 = 3;
	public static final int ACTION_OPEN_PAGE_104 = 4;
	
	private Bundle arguments;

	/**
	 * The receiver gets a reference to this fragment. This one instance is both registered and
	 * unregistered, and unregisterReceiver requires that.
	 */
	BroadcastReceiver folderReceiver = new HealthFileInputSelectReceiver(this);

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		registerFolderReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Defaults to an empty string when the bundle has no "folderName". The value goes into a
		// static field, so every ShowAllPhotoView shares it, and it is set before createView runs.
		ShowAllPhotoView.title = arguments.getString("folderName","");
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(73, getActivity(),
						new FileImageActionHandler());
		return pageView.getView();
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

	class FileImageActionHandler implements PageCallback {
		@Override
		public void onPageResult(int type , Object obj) {
			switch (type) {
			case ACTION_FINISH:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;

			case ACTION_SHOW_PAGE_102:
				((JkxContentActivity) getActivity()).replaceFragment(102);
				break;

			// Unlike ACTION_SHOW_PAGE_102, this case calls backOrFinish right after replacing with
			// fragment 103.
			case ACTION_SHOW_PAGE_103:
				((JkxContentActivity) getActivity()).replaceFragment(103);
				((JkxContentActivity) getActivity()).backOrFinish();
				break;

			// Opens fragment 104 with no arguments.
			case ACTION_OPEN_PAGE_104:
				((JkxContentActivity) getActivity()).showFragment(104,null);
				break;
				
			default:
				break;
			}
		}
	}

	private void registerFolderReceiver() {
		// Only broadcasts with this action string reach folderReceiver.
		IntentFilter folderFilter = new IntentFilter("data.broadcast.action");
		getActivity().registerReceiver(folderReceiver, folderFilter);
	}

	public void setFolderArguments(Bundle arguments) {
		this.arguments = arguments;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the activity stops delivering broadcasts to
		// the receiver once the fragment is destroyed.
		getActivity().unregisterReceiver(folderReceiver);
	}
}
