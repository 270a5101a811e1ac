/*
 * Hosts the seller price screen for one drug. onCreateView builds the view through the app's UI
 * factory with an ActionCallback. onActivityCreated gives that view the handler and the drug map
 * that readArguments stored. Action 1 runs a price query as a DrugTask, and its outcome is posted
 * to the handler as a Message; actions 2 and 3 go back or open an activity with a shop's position.
 * onDestroy releases the view.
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
import com.obvavik.client.uiframe.SellerPriceView;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class BjDrugQuerySellerPriceFragment extends FragmentParent {
	/**
	 * Results are posted with what 1 (MSG_LOAD_PRICE) and failures with what 2 (MSG_CLOSE).
	 */
	public BjDrugQuerySellerPriceFragment()
	{
		resultWhat = MSG_LOAD_PRICE;
		errorWhat = MSG_CLOSE;
		handler = new SellerPriceHandler(this);
	}
	
	public static final int MSG_LOAD_PRICE = 1;
	public static final int MSG_CLOSE = 2;
	public static final int MSG_OPEN_LOCATION = 3;
	
	private final int resultWhat;
	private final int errorWhat;
	
	HashMap<String, String> drug;
	
	Handler handler;
	
	/**
	 * Reads the map stored under Drug; the unchecked cast expects a HashMap<String, String>, and a
	 * null bundle leaves drug unchanged.
	 */
	public void readArguments(Bundle savedInstanceState) {
		if(savedInstanceState!=null)
		{
			drug = (HashMap<String, String>)savedInstanceState.getSerializable("Drug");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = ((JkxApp)getActivity().getApplication()).getUiFactory().createView(
					51, this.getActivity(), new ActionCallback());
		return view.getContentView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		((SellerPriceView)view).setHandler(handler);
		((SellerPriceView)view).setDrug(drug);
	}
	
	@Override
	public void onDestroy() {
		// release is called after super.onDestroy and without a check, so onCreateView must
		// already have set view.
		super.onDestroy();
		((SellerPriceView)view).release();
	}
	
	class ActionCallback implements ActionListener
	{

		@Override
		public void onAction(int what, Object param) {
			switch (what) {
			case 1:
				SellerPriceRequest request = (SellerPriceRequest)param;
				DrugTask orderTask = DrugRequestBuilder.getInstance(getActivity()).querySellerPrice(getTaskCallback(), request);
				executeTask(orderTask, true);
				break;
			case 2:
				((JkxContentActivity)getActivity()).goBack();
				break;
			case 3:
				// The shop position map is forwarded unchanged under the Shop_LatLng key.
				HashMap<String, String> shopPosi = (HashMap<String, String>)param;
				Bundle drugPutin = new Bundle();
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
		// arg1 carries the task code so the handler can tell which request answered.
		Message msg = Message.obtain(handler);
		msg.what = resultWhat;
		msg.obj = response;
		msg.arg1 = what;
		msg.sendToTarget();
	}

	@Override
	protected void onTaskFailed(int what, String response) {
		// Failures send only the error text; arg1 stays 0.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onTaskCancelled(int where) {
		
	}

}
