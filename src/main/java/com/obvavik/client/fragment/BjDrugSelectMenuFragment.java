/*
 * Hosts the menu selection screen. The view comes from the app's UI factory and reports actions to
 * ActionCallback: going back, showing a toast, or loading shopping lists or a menu through
 * DrugTasks. Each task result or failure is posted to the handler as a Message, and results carry
 * the task code in arg1 so the handler can route them. No arguments are read, so the handler set
 * in onActivityCreated is all the view is given.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.request.params.MenuRequest;
import com.obvavik.client.request.params.ShoppingListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.SelectMenuView;

public class BjDrugSelectMenuFragment extends FragmentParent {
	/**
	 * Literal codes are used: results go out with what 1 and failures with what 2, the values of
	 * MSG_CLOSE and MSG_LOAD_MENU.
	 */
	public BjDrugSelectMenuFragment()
	{
		resultWhat = 1;
		errorWhat = 2;
		handler = new SelectMenuHandler(this);
	}
	
	private final int resultWhat;
	private final int errorWhat;
	
	public static final int MSG_CLOSE = 1;
	public static final int MSG_LOAD_MENU = 2;
	public static final int MSG_TOAST = 3;
	public static final int MSG_LOAD_ITEM = 4;
	
	Handler handler;


	/**
	 * Only defers to the superclass; no state is restored here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = ((JkxApp)getActivity().getApplication()).getUiFactory().createView(
								55, this.getActivity(), new ActionCallback());
		return view.getContentView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((SelectMenuView)view).setHandler(handler);
	}
	
	
	class ActionCallback implements ActionListener
	{
		@Override
		public void onAction(int what, Object param) {
			// The queries in case 2 and case 4 both pass false to executeTask and report to the
			// same task callback, so their results meet in onTaskDone and are told apart only by
			// arg1.
			switch (what) {
			case 1:
				((JkxContentActivity)getActivity()).goBack();
				break;
			case 2:
				ShoppingListRequest qMeunRequest = (ShoppingListRequest)param;
				DrugTask filterTask = DrugRequestBuilder.getInstance(getActivity()).queryShoppingLists(getTaskCallback(), qMeunRequest);
				executeTask(filterTask, false);
				break;
			case 3:
				// The toast text comes straight from the view, so param must be a String.
				String alert = (String)param;
				ToastUtil.show(getActivity(), alert, Toast.LENGTH_SHORT);
				break;
			case 4:
				MenuRequest menuRequest = (MenuRequest)param;
				DrugTask menuTask = DrugRequestBuilder.getInstance(getActivity()).queryMenu(getTaskCallback(), menuRequest);
				executeTask(menuTask, false);
				break;

			default:
				break;
			}
			
		}
	}


	@Override
	protected void onTaskDone(int what, JkxResponseBase response) {
		Message msg = Message.obtain(handler);
		msg.what = resultWhat;
		msg.obj = response;
		msg.arg1 = what;//由handler判断来自哪个动作
		msg.sendToTarget();
	}

	@Override
	protected void onTaskFailed(int what, String response) {
		// Failures carry only the error text; arg1 stays 0 whichever query failed.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = response;
		msg.sendToTarget();
	}


	@Override
	protected void onTaskCancelled(int where) {
		
	}

}
