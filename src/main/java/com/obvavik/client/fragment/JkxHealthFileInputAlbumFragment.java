/*
 * Runs an album picking page whose actions only navigate: back and done both call backOrFinish,
 * while photo and pick open other fragments. The fragment listens for the "data.broadcast.action"
 * broadcast from onCreate to onDestroy; JkxHealthFileInputGalleryFragment sends that action when
 * its user goes back. It sends no requests, so its network hooks are empty.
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

public class JkxHealthFileInputAlbumFragment extends FragmentParent {
	
	/**事件代码*/
	public static final int MSG_BACK = 1;
	public static final int MSG_TAKE_PHOTO = 2;
	public static final int MSG_DONE = 3;
	public static final int MSG_PICK = 4;
	
	
	
	public JkxHealthFileInputAlbumFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp)getActivity().getApplication()).getUiController()
				.createView(103, getActivity(), new FileInputAlbumActions());
		return pageView.getView();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered in onCreate, when the fragment is already attached, so
		// getActivity() returns the host.
		registerUploadReceiver();
	}
	
	/**
	 * The same receiver instance must be passed to both register and unregister, which is why it
	 * is kept as a field set at construction.
	 */
	BroadcastReceiver receiver = new HealthFileInputAlbumReceiver(this);
	
	private void registerUploadReceiver() {
		// 注册数据更新广播
		IntentFilter filter = new IntentFilter("data.broadcast.action");
		getActivity().registerReceiver(receiver, filter);
	}
	
	@Override
	public void onDestroy() {
		// Unregistering in onDestroy pairs with registering in onCreate; the broadcast is received
		// for the whole life of the fragment, even while it is hidden.
		super.onDestroy();
		// 解除注册的广播
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	protected void onRequestState(int newState) {
		
	}

	@Override
	protected void onResponse(int what, JkxResponseBase res) {
		
	}
	
	@Override
	protected void onError(int what, String err) {
		
	}
	
	@Override
	protected void onResult(int requestCode, Object result) {
	}

	//事件操作
	class FileInputAlbumActions implements PageCallback {

		@Override
		public void onPageResult(int opId, Object params) {
			Bundle bundle = new Bundle();
			switch (opId) {
			case MSG_BACK://返回
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
				
			case MSG_TAKE_PHOTO:
				((JkxContentActivity)getActivity()).showFragment(105, null);
				break;
				
			case MSG_DONE://完成相册选择
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
				
			case MSG_PICK://打开图片查看
				((JkxContentActivity)getActivity()).showFragment(104, null);
				break;
			default:
				break;
			}
		}
		
	}

	
}
