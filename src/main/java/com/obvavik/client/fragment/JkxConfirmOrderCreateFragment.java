/*
 * Builds the order-created page through the UI controller and fills it with the order once the
 * activity exists. readArguments has to run before onActivityCreated, because setOrderMode reads
 * orderMode at that point. The callback either closes the whole content screen or, once the page
 * reports it is shown, removes the confirm page that led here. This fragment sends no request of
 * its own, so its network callbacks are empty.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.OrderCreatePage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 预约成功 (page 28): shows the order created on the confirm page, read from AppState.cache.
 */
public class JkxConfirmOrderCreateFragment extends FragmentParent {

	/** JkxConfirmOrderFragment.currentLayoutType of the confirm page: 0 is page 27, else 66. */
	private int orderMode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(28, getActivity(), new OrderCreateActions());
		return pageView.getView();
	}

	public void readArguments(Bundle args) {
		if (args != null) {
			// With no arguments orderMode stays 0, so case 2 below removes page 27 rather than 66.
			orderMode = args.getInt("INTERFACE_TYPE");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((OrderCreatePage) pageView).setOrderMode(orderMode);
		((OrderCreatePage) pageView).fillOrderInfo();
	}

	class OrderCreateActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 1: // 完成
				// finish ends the hosting activity, not only this page.
				getActivity().finish();
				break;
			case 2: // shown: the confirm page is dropped so back does not confirm again
				((JkxContentActivity) getActivity()).removePage(orderMode == 0 ? 27 : 66);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}
}
