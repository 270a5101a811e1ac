/*
 * Hosts a temporary drug detail screen that takes no arguments, since readArguments is empty. The
 * view from the UI factory reports actions to ActionCallback, which goes back, queries seller
 * prices through a DrugTask, or opens an activity with a shop's position. The price query's result
 * or failure reaches the handler as a Message.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.request.params.SellerPriceRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.TempDrugDetailView;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class BjTempDrugBjDeatilFragment extends FragmentParent {
	/**
	 * Results are posted with what 1 (MSG_CLOSE) and failures with what 2 (MSG_LOAD_PRICE).
	 */
	public BjTempDrugBjDeatilFragment()
	{
		resultWhat = MSG_CLOSE;
		errorWhat = MSG_LOAD_PRICE;
		handler = new TempDrugDetailHandler(this);
	}
	
	public static final int MSG_CLOSE = 1;
	public static final int MSG_LOAD_PRICE = 2;
	public static final int MSG_OPEN_LOCATION = 3;
	
	private final int resultWhat;
	private final int errorWhat;
	
	Handler handler;
	
	public void readArguments(Bundle savedInstanceState) {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = ((JkxApp)getActivity().getApplication()).getUiFactory().createView(
						65, this.getActivity(), new ActionCallback());
		return view.getContentView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		((TempDrugDetailView)view).setHandler(handler);
	}
	
	
	
	class ActionCallback implements ActionListener
	{

		@Override
		public void onAction(int what, Object param) {
			switch (what) {
			case 1:
				((JkxContentActivity)getActivity()).goBack();
				break;
			case 2:
				SellerPriceRequest request = (SellerPriceRequest)param;
				DrugTask orderTask = DrugRequestBuilder.getInstance(getActivity()).querySellerPrice(getTaskCallback(), request);
				// The request's isShowProgress() value is passed to executeTask, whereas the
				// seller price fragment always passes true for the same query.
				executeTask(orderTask, request.isShowProgress());
				break;
			case 3:
				HashMap<String, String> shopPosi = (HashMap<String, String>)param;
				Bundle drugPutin = new Bundle();
				// The position map is forwarded unchanged under Shop_LatLng, with the same key and
				// activity code that the seller price fragment uses.
				drugPutin.putSerializable("Shop_LatLng", shopPosi);
				JkxContentActivity parent = (JkxContentActivity)getActivity();
				parent.openActivity(2, drugPutin);
				break;
			
			default:
				break;
			}
			
		}
	}


	@Override
	protected void onTaskDone(int what, JkxResponseBase response) {
		// arg1 is not set and stays 0; price queries are the only tasks this fragment starts.
		Message msg = Message.obtain(handler);
		msg.what = resultWhat;
		msg.obj = response;
		msg.sendToTarget();
	}


	@Override
	protected void onTaskFailed(int what, String response) {
		// Failures carry the error text in obj.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onTaskCancelled(int where) {
		
	}

}
