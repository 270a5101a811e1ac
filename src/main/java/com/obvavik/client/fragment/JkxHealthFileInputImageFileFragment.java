/*
 * Runs an image-file page with two actions: going back, which replaces the current fragment with
 * id 102 rather than popping the stack, and showing an image, which opens fragment 73 with the
 * Bundle the page supplies.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthFileInputImageFileFragment extends FragmentParent {
	
	/**健康档案－文件选择功能代码*/
	//返回
	public static final int MSG_BACK = 1;
	
	//图标视图
	public static final int MSG_SHOW = 2;

	public JkxHealthFileInputImageFileFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		pageView = ((JkxApp)getActivity().getApplication()).getUiController()
				.createView(105, getActivity(), new FileInputImageFileActions());
		return pageView.getView();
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
	class FileInputImageFileActions implements PageCallback {

		@Override
		public void onPageResult(int opId, Object params) {
			// The new Bundle is used only when the MSG_SHOW case replaces it with the page's
			// Bundle.
			Bundle bundle = new Bundle();
			switch (opId) {
			case MSG_BACK://返回图片选择页面
				((JkxContentActivity)getActivity()).replaceFragment(102);
				break;
			case MSG_SHOW://点击当前窗口打开图片查看
				// params must be a Bundle or null; it is passed through as is.
				bundle = (Bundle)params;
				//取相册的位置
				((JkxContentActivity)getActivity()).showFragment(73, bundle);
				break;
			default:
				break;
			}
		}
		
	}
}
