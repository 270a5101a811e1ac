/*
 * Hosts the detail screen of one shopping list. readArguments stores the List_Info map, and
 * onActivityCreated passes the handler and the map's List_Name entry to the view built in
 * onCreateView. The view's actions rename the list, update an item or update the note, each
 * through a DrugTask, and action 4 goes back. Task results all go to the handler with one what
 * code and the task code in arg1, and failures go with another code.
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
import com.obvavik.client.request.params.ListItemRequest;
import com.obvavik.client.request.params.ListNameRequest;
import com.obvavik.client.request.params.ListNoteRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.ShoppingListDetailsView;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class BjDrugShoppingListDetailsFragment extends FragmentParent {
	/**
	 * Results are posted with what 1 (MSG_UPDATE_NAME) and failures with what 2 (MSG_UPDATE_ITEM).
	 */
	public BjDrugShoppingListDetailsFragment()
	{
		resultWhat = MSG_UPDATE_NAME;//Done操作
		errorWhat = MSG_UPDATE_ITEM;//Failed操作
		handler = new ShoppingDetailsHandler(this);
	}
	
	public static final int MSG_UPDATE_NAME = 1;
	public static final int MSG_UPDATE_ITEM = 2;
	public static final int MSG_UPDATE_NOTE = 3;
	public static final int MSG_CLOSE = 4;
	
	private final int resultWhat;
	private final int errorWhat;
	
	HashMap<String, String> listInfo;
	
	Handler handler;
	
	public void readArguments(Bundle savedInstanceState) {
		// Without braces only the assignment depends on the check; a null bundle leaves listInfo
		// unchanged.
		if(savedInstanceState!=null)
			listInfo = (HashMap<String, String>)savedInstanceState.getSerializable("List_Info");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = ((JkxApp)getActivity().getApplication()).getUiFactory().createView(
					57, this.getActivity(), new ActionCallback());
		return view.getContentView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// listInfo must be non-null by now because get is called on it directly; a missing
		// List_Name entry only passes null to the view.
		super.onActivityCreated(savedInstanceState);
		
		((ShoppingListDetailsView)view).setHandler(handler);
		((ShoppingListDetailsView)view).setListName(listInfo.get("List_Name"));
	}
	
	
	
	class ActionCallback implements ActionListener
	{

		@Override
		public void onAction(int what, final Object param) {
			// Cases 1 to 3 each cast param to their own request type and pass false to
			// executeTask; all three share getTaskCallback, so their responses all reach
			// onTaskDone.
			switch (what) {
			case 1:
				ListNameRequest listRequest = (ListNameRequest)param;
				DrugTask renameTask = DrugRequestBuilder.getInstance(getActivity()).renameList(getTaskCallback(), listRequest);
				executeTask(renameTask, false);
				break;
			case 2:
				ListItemRequest itemRequest = (ListItemRequest)param;
				DrugTask itemTask = DrugRequestBuilder.getInstance(getActivity()).updateListItem(getTaskCallback(), itemRequest);
				executeTask(itemTask, false);
				break;
			case 3:
				ListNoteRequest noteRequest = (ListNoteRequest)param;
				DrugTask noteTask = DrugRequestBuilder.getInstance(getActivity()).updateListNote(getTaskCallback(), noteRequest);
				executeTask(noteTask, false);
				break;
			case 4:
				JkxContentActivity parent = (JkxContentActivity)getActivity();
				parent.goBack();
				break;
			
			default:
				break;
			}
			
		}
	}


	@Override
	protected void onTaskDone(int what, JkxResponseBase response) {
		// arg1 tells the handler whether the rename, the item update or the note update finished.
		Message msg = Message.obtain(handler);
		msg.what = resultWhat;
		msg.obj = response;
		msg.arg1 = what;
		msg.sendToTarget();
	}

	@Override
	protected void onTaskFailed(int what, String response) {
		// Failures carry only the message text, without the task code.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = response;
		msg.sendToTarget();
	}


	@Override
	protected void onTaskCancelled(int where) {
		
	}

}
