/*
 * Shows a blood-sugar statistics page and connects it to the network and to other screens. The
 * page's actions arrive in BloodSugarActionListener: back closes through the content activity, a
 * query sends the page's StatisticRequest through NetManager2, and two actions open other screens
 * with the page's Bundle. Network answers are posted as Messages to handler, which
 * BloodSugarStatisticHandler processes. The page gets its back-button handler and member filter in
 * onActivityCreated, after onCreateView has stored pageView.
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
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.StatisticPage;

public class JkxBloodSugarStatisticFragment extends FragmentParent {
	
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
	WeakHandlers.Callback actionListener = new BloodSugarStatisticHandler(this);
	 /**
	  * 控制器
	  */
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, actionListener);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			JkxApp app = (JkxApp) (getActivity().getApplication());
			pageView = app.getUiController().createView(
					173, getActivity(),
					new BloodSugarActionListener());
		return pageView.getView();
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((StatisticPage)pageView).bindBackButton(handler);
		Bundle bundle=getArguments();
		// The member filter is set only when arguments were supplied. Otherwise the page keeps its
		// default filter.
		if(bundle!=null){
			String id=bundle.getString("MEMBER_ID");
			((StatisticPage)pageView).setFilter(id);
		}
		
	}
	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResponse(int nEventTyp, JkxResponseBase pObj) {
		// Response and error both go through handler, so page updates run on handler's looper and
		// not in the network callback.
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
	class BloodSugarActionListener implements PageCallback{

		@Override
		public void onPageResult(int actionId, Object actionObject) {
			switch (actionId) {
			case ACTION_BACK:
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_REQUEST:
				StatisticRequest bodyRequest = (StatisticRequest)actionObject;
				BaseRequest request = NetManager2.getInstance(getActivity())
						.requestBloodSugar(getNetCallback(), bodyRequest);
				sendRequest(request, false);
				break;
				
			case ACTION_CHOOSE_DOCTOR:
				// The page's Bundle is forwarded unchanged as the next screen's arguments.
				Bundle bundle1=(Bundle)actionObject;
				((JkxContentActivity) getActivity()).showFragment(
						157, bundle1);
				break;
			case ACTION_EVALUATE:
				
				Bundle bundlex=(Bundle) actionObject;
				((JkxContentActivity) getActivity()).showFragment(
						151, bundlex);
				break;
				
			}
		}
		
	}

}
