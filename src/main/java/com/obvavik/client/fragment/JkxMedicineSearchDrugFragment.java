/*
 * Runs the medicine search page built from UI view 226. Search actions send a
 * MedicineSearchRequest whose reply is read as JkxSelectMedicineResponseList. Picking a result
 * stores it in AppState.params and steps back two pages. Detail actions open page 225. Network
 * outcomes are posted as Messages through handler to a MedicineSearchListener created in the
 * constructor.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.MedicineSearchRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectMedicineResponseList;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxMedicineSearchDrugFragment extends FragmentParent {
	/**
	 * Code 0 closes the page through backOrFinish.
	 */
	public static final int ACTION_SEARCH_START = 0;
	public static final int ACTION_SEARCH = 1;
	public static final int ACTION_SET_CODE = 3;
	public static final int ACTION_OPEN_DETAIL = 4;
	/**
	 * Every error is posted with code 1, whatever request flag failed.
	 */
	private final int initialCode = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(226, getActivity(),
						new MedicineSearchActionHandler());
		return pageView.getView();
	}

	/**
	 * Only calls the superclass; this page reads no arguments.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void onResponse(int flag, JkxResponseBase baseResponse) {
		Message msg = Message.obtain(handler);
		msg.what = flag;
		msg.obj = baseResponse;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int flag, String message) {
		Message m = Message.obtain(handler);
		m.what = initialCode;
		m.obj = message;
		m.sendToTarget();
	}

	@Override
	protected void onResult(int flag, Object obj) {
		Message m = Message.obtain(handler);
		m.what = flag;
		m.obj = obj;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {

	}

	class MedicineSearchActionHandler implements PageCallback {

		@Override
		public void onPageResult(int flag, Object para) {
			switch (flag) {
			case ACTION_SEARCH_START:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;

			case ACTION_SEARCH:
				// para must be a MedicineSearchRequest, or the cast throws.
				BaseRequest req = NetManager2.getInstance(getActivity()).searchMedicine(getNetCallback(), (MedicineSearchRequest) para);
				setTargetClass(JkxSelectMedicineResponseList.class);
				sendRequest(req, false);
				break;
            case ACTION_SET_CODE:
				AppState.params=null;
				// Unchecked cast: para must be a HashMap<String,String>, and it replaces whatever
				// AppState.params held.
				AppState.params=(HashMap<String,String>)para;
				((JkxContentActivity) getActivity()).backOrFinish();
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
            case ACTION_OPEN_DETAIL:
            	((JkxContentActivity) getActivity()).showFragment(225, (Bundle)para);
				break;
			default:
				break;
			}
		}

	}

	WeakHandlers.WeakHandler handler;
	WeakHandlers.Callback callback;

	/**
	 * Handler and callback are made at construction, so messages posted from onResponse always
	 * have a target.
	 */
	public JkxMedicineSearchDrugFragment() {
		callback = new MedicineSearchListener(this);
		handler = WeakHandlers.create(this, callback);

	}

}
