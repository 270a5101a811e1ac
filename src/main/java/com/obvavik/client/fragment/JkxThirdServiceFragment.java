/*
 * Lists third-party apps and launches them. Page actions come in through ActionCallback. A query
 * is sent through NetManager. A launch request either reports the launch and starts the installed
 * app, or routes to fragment 2 when no login is running. Network replies and errors are reposted
 * to a ThirdServiceHandler, which the view also receives in onActivityCreated.
 */
package com.obvavik.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.request.obj.AppPackageRequest;
import com.obvavik.client.request.obj.AppRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ThirdServiceView;

public class JkxThirdServiceFragment extends FragmentParent {
	// Actions
	public static final int msgGeneric = 1;
	public static final int msgText = 2;
	public static final int msgClose = 3;

	public static final int msgQuery = 7;
	public static final int msgLaunchApp = 8;


	private final int initialWhat = msgGeneric;
	/**
	 * Errors are posted to the handler with what 2, while replies keep their own type as what.
	 */
	private final int initialArg = msgText;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((ThirdServiceView) pageView).setHandler(handler);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		pageView = app.getUiController().createView(78, getActivity(),
				new ActionCallback());
		return pageView.getView();
	}

	Handler handler = new ThirdServiceHandler(this);

	class ActionCallback implements PageCallback {

		@Override
		public void onPageResult(int what, Object result) {
			BaseRequest request;
			// Codes with no case here, such as 1 and 2, fall through the switch and do nothing.
			switch (what) {
			case msgClose:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case msgQuery:
				request = NetManager.getInstance(getActivity()).requestThirdServices(
						getNetCallback(), (AppRequest) result);
				sendRequest(request, false);
				break;
			case msgLaunchApp:
				if (isLoginRunning()) {
					// The launch bundle carries the package name under "name" and the id to report
					// under "id".
					Bundle appBundle = (Bundle) result;
					String packageName = appBundle.getString("name");
					String appId = appBundle.getString("id");
					Intent intent = getActivity().getPackageManager()
							.getLaunchIntentForPackage(packageName);
					// A null intent means the package has no launchable entry on this device, so
					// only a 2000 ms toast is shown and nothing is reported.
					if (intent != null) {
						AppPackageRequest objReq = new AppPackageRequest();
						objReq.setAppId(appId);
						request = NetManager.getInstance(getActivity()).reportAppLaunch(
								getNetCallback(), objReq);
						sendRequest(request, false);
						JkxThirdServiceFragment.this.startActivity(intent);
					} else {
						// 没有安装指定的程序需要提示
						ToastUtil.show(getActivity(), "请先下载安装这个App！",
								2000);
					}
				} else {
					// Passes this page's own view number 78 under "Page" when opening fragment 2.
					Bundle bundle = new Bundle();
					bundle.putInt("Page", 78);
					((JkxContentActivity) getActivity()).showFragment(
							2, bundle);
				}
				break;
			}
		}

	}

	@Override
	protected void onResponse(int type, JkxResponseBase response) {
		// The reply type is copied unchanged into what, so a reply of type 2 reaches the handler
		// with the same code as an error.
		Message msg = Message.obtain(handler);
		msg.what = type;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int errorCode, String error) {
		Message msg = Message.obtain(handler);
		msg.what = initialArg;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int stateCode) {
		
	}

	@Override
	protected void onResult(int code, Object result) {
		
	}
}
