/*
 * Hosts the shopping list screen. The view comes from the UI factory, gets the handler in
 * onActivityCreated and reports actions to ActionCallback. Actions 1 and 2 load the lists or a
 * list's items through DrugTasks, whose outcomes are posted to the handler as Messages. Action 3
 * opens a list's detail screen and action 4 goes back.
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
import com.obvavik.client.request.params.ListItemsRequest;
import com.obvavik.client.request.params.ShoppingListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.ShoppingListView;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class BjDrugShoppingListFragment extends FragmentParent {
	/**
	 * Results use what 1 (MSG_LOAD_ITEMS); failures use the literal 2, the value of MSG_ADD_ITEM.
	 */
	public BjDrugShoppingListFragment()
	{
		resultWhat = MSG_LOAD_ITEMS;//Done操作
		errorWhat = 2;//Failed操作
		handler = new ShoppingListHandler(this);
	}
	
	public static final int MSG_LOAD_ITEMS = 1;
	public static final int MSG_ADD_ITEM = 2;
	public static final int MSG_OPEN_DETAIL = 3;
	public static final int MSG_CLOSE = 4;
	
	private final int resultWhat;
	private final int errorWhat;
	
	Handler handler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = ((JkxApp)getActivity().getApplication()).getUiFactory().createView(
						56, this.getActivity(), new ActionCallback());
		return view.getContentView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		((ShoppingListView)view).setHandler(handler);
	}
	
	
	
	class ActionCallback implements ActionListener
	{

		@Override
		public void onAction(int what, final Object param) {
			switch (what) {
			case 1:
				ShoppingListRequest listRequest = (ShoppingListRequest)param;
				DrugTask filterTask = DrugRequestBuilder.getInstance(getActivity()).queryShoppingLists(getTaskCallback(), listRequest);
				// The request's own isShowProgress() value is passed to executeTask, while the
				// item query in case 2 always passes false.
				executeTask(filterTask, listRequest.isShowProgress());
				break;
			case 2:
				ListItemsRequest itemRequest = (ListItemsRequest)param;
				DrugTask refreshTask = DrugRequestBuilder.getInstance(getActivity()).queryListItems(getTaskCallback(), itemRequest);
				executeTask(refreshTask, false);
				break;
			case 4:
				((JkxContentActivity)getActivity()).goBack();
				break;
			case 3:
				// The map is stored under List_Info, the key
				// BjDrugShoppingListDetailsFragment.readArguments reads back; that screen hands
				// its List_Name entry to its view.
				HashMap<String, String> info = (HashMap<String, String>)param;
				Bundle detailPutin = new Bundle();
				detailPutin.putSerializable("List_Info", info);
				JkxContentActivity parent = (JkxContentActivity)getActivity();
				parent.showFragment(57, detailPutin);
				break;
			
			default:
				break;
			}
			
		}
	}


	@Override
	protected void onTaskDone(int what, JkxResponseBase response) {
		// arg1 lets the handler tell a list query from an item query.
		Message msg = Message.obtain(handler);
		msg.what = resultWhat;
		msg.obj = response;
		msg.arg1 = what;
		msg.sendToTarget();
	}

	@Override
	protected void onTaskFailed(int what, String response) {
		// arg1 stays 0 on failure, so the handler sees only the error text.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = response;
		msg.sendToTarget();
	}


	@Override
	protected void onTaskCancelled(int where) {
		
	}

}
