/*
 * Shows a blood-pressure statistics page made by the app's UI controller and acts on what the page
 * reports. Going back goes through the content activity. A request action sends the page's
 * StatisticRequest through NetManager2. Two other actions open further screens. Network answers
 * come back through onResponse and onError, which post them as Messages to handler, where
 * BloodPressureStatisticHandler processes them. onCreateView must set pageView before
 * onActivityCreated gives the page the handler and the member id.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.StatisticRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BloodPressureStatisticView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxBloodPressureStatisticFragment extends FragmentParent {

	/**
	 * 返回按钮
	 */
	public static final int ACTION_BACK=1;
	
	/**
	 * 错误
	 */
	public static final int ACTION_ERROR=2;
	
	/**
	 * 刷新
	 */
	public static final int ACTION_REFRESH=3;
	
	/**
	 * 查询
	 */
	public static final int ACTION_REQUEST=4;
	
	public static final int ACTION_CHOOSE_DOCTOR=5;
	
	public static final int ACTION_EVALUATE=6;
	
	/**
	 * 错误信息
	 */
	private final int errorWhat = ACTION_ERROR;
	/**
	 * 控制器
	 */
	WeakHandlers.Callback actionListener = new BloodPressureStatisticHandler(this);
	 /**
	  * 控制器
	  */
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, actionListener);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			JkxApp app = (JkxApp) (getActivity().getApplication());
			// The page is kept in the inherited pageView field, so onActivityCreated and the
			// listener can cast it to BloodPressureStatisticView later.
			pageView = app.getUiController().createView(
					171, getActivity(),
					new BloodPressureActionListener());
		return pageView.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BloodPressureStatisticView)pageView).setHandler(handler);
		Bundle bundle=getArguments();
		// With no arguments, setDate is never called and the page gets no member id.
		if(bundle!=null){
			String id=bundle.getString("MEMBER_ID");
			((BloodPressureStatisticView)pageView).setDate(id);
		}
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResponse(int nEventTyp, JkxResponseBase pObj) {
		// Message.obtain(handler) sets handler as the target, so the response is handled by
		// handler's looper and not inside the network callback.
		Message msg = Message.obtain(handler);
		msg.what = nEventTyp;
		msg.obj=pObj;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int nType, Object extParams) {

	}

	@Override
	protected void onError(int nError, String strError) {
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj=strError;
		msg.sendToTarget();
	
	}
	
	/**
	 * 监听Page发出的事件
	 */
	class BloodPressureActionListener implements PageCallback {

		@SuppressWarnings("unchecked")
		@Override
		public void onPageResult(int actionId, Object actionObject) {
			switch (actionId) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_REQUEST:
				StatisticRequest bodyRequest = (StatisticRequest)actionObject;
				// The request carries this fragment's network callback, so its answer returns
				// through onResponse or onError above.
				BaseRequest request = NetManager2.getInstance(getActivity())
						.requestBloodPressure(getNetCallback(), bodyRequest);
				sendRequest(request, false);
				break;		
			// The choose-doctor and evaluate screens get the page's Bundle unchanged as their arguments.
			case ACTION_CHOOSE_DOCTOR:
				Bundle bundles=(Bundle)actionObject;
				((JkxContentActivity) getActivity()).showFragment(
						157, bundles);
				break;
			case ACTION_EVALUATE:
				Bundle bundlex=(Bundle)actionObject;
				((JkxContentActivity) getActivity()).showFragment(
						151, bundlex);
				break;		
			}
		}

	}

}
