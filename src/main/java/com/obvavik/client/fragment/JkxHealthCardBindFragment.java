/*
 * Runs a health-card binding page that the app's UI controller builds, and turns the page's
 * actions into network requests or navigation. A bind or code-validation request goes through
 * NetManager2 with this fragment's net callback. Back and help actions go through
 * JkxContentActivity. Replies come back through the FragmentParent hooks, which wrap them as
 * Messages and post them to a handler built around HealthCardBindCallback, so that callback
 * handles the outcome. Each time the fragment is shown again, the page gets fresh area info from
 * getProvince().
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.request.obj.HealthCardBindRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HealthCardBindFragment;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthCardBindFragment extends FragmentParent {
	
	//页面事件码
	public static final int MSG_BACK = 1;//返回
	/**
	 * Each code must match the opId the page passes to onPageResult; the same value 2 is also used
	 * as msg.what for failures in onError.
	 */
	public static final int MSG_BIND = 2;//绑定
	public static final int MSG_OPEN_HELP = 3;//跳转到就诊卡帮助界面
	/**
	 * Despite the label, this action sends a validation-code request, not a card-list query.
	 */
	public static final int MSG_QUERY_CARD = 4;//请求所有就诊卡
	
	private final int mode=2;
	
	/**
	 * Both handler fields are set once in the constructor, before any lifecycle callback can post
	 * to them.
	 */
	WeakHandlers.Callback listener;  //消息回调
	WeakHandlers.WeakHandler handler;
	
	public JkxHealthCardBindFragment() {
		super();
		// The callback is built first because WeakHandlers.create takes it.
		listener = new HealthCardBindCallback(this);
		handler = WeakHandlers.create(this, listener);
	}

	/**
	 * This runs after onCreateView, so pageView is already set; the cast assumes the controller
	 * returned a HealthCardBindFragment for this page.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title handler comes from the shared UserInfo store, not from this fragment's own
		// handler.
		UserInfo ui=((JkxApp)getActivity().getApplication()).getDataStore();
		((HealthCardBindFragment)pageView).bindTitleHandler(ui.titleHandler);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only a change to visible refreshes the page; hiding it does nothing here.
		if (!hidden) {
			AreaInfo areaInfo = getProvince();
			((HealthCardBindFragment)pageView).setBindInfo(areaInfo);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// pageView must be assigned here because onActivityCreated and onHiddenChanged both cast
		// it; page actions come back through the HealthCardBindActions passed in.
		pageView = ((JkxApp)getActivity().getApplication()).getUiController()
				.createView(163, getActivity(), new HealthCardBindActions());
		return pageView.getView();
	}

	@Override
	protected void onRequestState(int what) {

	}

	@Override
	protected void onResponse(int what, JkxResponseBase errg) {
		// The request code passes through unchanged as msg.what, so the callback can tell a bind
		// reply from a validation reply.
		Message msg = new Message();
		msg.what = what; msg.obj = errg;
		handler.sendMessage(msg);
	}
		
	@Override
	protected void onError(int what, String err) {
		Message msg = new Message();
		// Every failure is posted as MSG_BIND (2), whatever request code arrived, with the error
		// text as obj.
		msg.what = MSG_BIND; msg.obj = err;
		handler.sendMessage(msg);
	}
	@Override
	protected void onResult(int what, Object result) {}

	
	//操作
	class HealthCardBindActions implements PageCallback {
		@Override
		public void onPageResult(int opId, Object params) {
			BaseRequest req = null;
			switch (opId) {
			
				case MSG_BIND://绑定
					// params must be a HealthCardBindRequest or null, or the cast throws
					// ClassCastException.
					HealthCardBindRequest bindRequest = (HealthCardBindRequest)params;
					req = NetManager2.getInstance(getActivity()).bindCard(getNetCallback(), bindRequest);
					sendRequest(req, false);
					break;
				case MSG_BACK://返回
					((JkxContentActivity)getActivity()).backOrFinish();
					break;
				case MSG_OPEN_HELP://跳转至就诊卡帮助界面
					((JkxContentActivity)getActivity()).showFragment(112, null);
					break;
				case MSG_QUERY_CARD://请求就诊卡列表
					// params must be a ValidateCodeRequest or null here.
					ValidateCodeRequest codeRequest = (ValidateCodeRequest) params;
					req = NetManager2.getInstance(getActivity()).validateCode(getNetCallback(), codeRequest);
					sendRequest(req, false);
					break;
				default:
					break;
			}
		
		}
	}
	


}
