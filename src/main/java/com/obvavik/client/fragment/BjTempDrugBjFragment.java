/*
 * Hosts the temporary drug list screen. The view built by the UI factory gets the handler in
 * onActivityCreated and reports its actions to ActionCallback. Those actions go back, open another
 * fragment, or load temporary drugs through a DrugTask whose result or failure is posted to the
 * handler. onDestroy releases the view.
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
import com.obvavik.client.request.params.TempDrugRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.TempDrugView;

@SuppressLint("HandlerLeak")
public class BjTempDrugBjFragment extends FragmentParent {
	/**
	 * Results use what 1 (MSG_CLOSE) and failures use what 2 (MSG_OPEN_DETAIL).
	 */
	public BjTempDrugBjFragment()
	{
		resultWhat = MSG_CLOSE;//Done操作
		errorWhat = MSG_OPEN_DETAIL;//Failed操作
		handler = new TempDrugHandler(this);
	}
	
	public static final int MSG_CLOSE = 1;
	public static final int MSG_OPEN_DETAIL = 2;
	public static final int MSG_LOAD_ITEM = 3;
	
	private final int resultWhat;
	private final int errorWhat;
	
	Handler handler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = ((JkxApp)getActivity().getApplication()).getUiFactory().createView(
						64, this.getActivity(), new ActionCallback());
		return view.getContentView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		((TempDrugView)view).setHandler(handler);
	}
	
	@Override
	public void onDestroy() {
		// view must already be set by onCreateView, since release is called on it without a check.
		super.onDestroy();
		((TempDrugView)view).release();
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
				JkxContentActivity parent = (JkxContentActivity)getActivity();
				// No Bundle is passed, so the next screen gets no arguments from here.
				parent.showFragment(65, null);
				break;
			case 3:
				TempDrugRequest itemRequest = (TempDrugRequest)param;
				DrugTask refreshTask = DrugRequestBuilder.getInstance(getActivity()).queryTempDrugs(getTaskCallback(), itemRequest);
				// This query always passes true to executeTask.
				executeTask(refreshTask, true);
				break;
				
			default:
				break;
			}
			
		}
	}


	@Override
	protected void onTaskDone(int what, JkxResponseBase response) {
		// Only one kind of query runs here, so arg1 is left at 0.
		Message msg = Message.obtain(handler);
		msg.what = resultWhat;
		msg.obj = response;
		msg.sendToTarget();
	}


	@Override
	protected void onTaskFailed(int what, String response) {
		// Failures carry only the error text in obj.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onTaskCancelled(int where) {
		
	}

}
