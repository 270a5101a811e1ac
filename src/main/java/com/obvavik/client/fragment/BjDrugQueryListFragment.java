/*
 * Hosts the drug query list screen. The constructor creates the handler. onCreateView asks the
 * app's UI factory for a view that reports its actions to an ActionCallback. onActivityCreated
 * gives that view the handler and the stored drug key. ActionCallback either starts a DrugTask or
 * moves the host JkxContentActivity to another screen, and each task outcome comes back through
 * onTaskDone or onTaskFailed as a Message for the handler.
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
import com.obvavik.client.request.params.DrugSellerRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.DrugItem;
import com.obvavik.client.task.DrugRequestBuilder;
import com.obvavik.client.task.DrugTask;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.DrugQueryView;

@SuppressLint("HandlerLeak")
public class BjDrugQueryListFragment extends FragmentParent {
	/**
	 * Results are posted with what 1 and failures with what 2, the same values as MSG_SHOW_DETAIL
	 * and MSG_OPEN_SELLERS.
	 */
	public BjDrugQueryListFragment()
	{
		resultWhat = MSG_SHOW_DETAIL;
		errorWhat = MSG_OPEN_SELLERS;
		handler = new DrugQueryListHandler(this);
	}
	
	public static final int MSG_SHOW_DETAIL = 1;
	public static final int MSG_OPEN_SELLERS = 2;
	public static final int MSG_OPEN_MENU = 3;
	public static final int MSG_SHOW_SHOPPING = 5;
	public static final int MSG_SHOW_ADD = 6;
	public static final int MSG_REFRESH = 7;
	public static final int MSG_OPEN_SETTINGS = 8;
	public static final int MSG_CLOSE = 9;
	
	private final int resultWhat;
	private final int errorWhat;
	
	private String cateId;
	private String drugKey;
	
	Handler handler;
	
	/**
	 * Copies CATE_ID and Drug_Key out of the bundle; a null bundle leaves both fields unchanged,
	 * which is null on a fresh instance.
	 */
	public void readArguments(Bundle savedInstanceState) {
		if(savedInstanceState!=null)
		{
			cateId = savedInstanceState.getString("CATE_ID");
			drugKey = savedInstanceState.getString("Drug_Key");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = ((JkxApp)getActivity().getApplication()).getUiFactory().createView(
						48, this.getActivity(), new ActionCallback());
		return view.getContentView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The view is cast to DrugQueryView, so the factory must return that type; drugKey is
		// still null if readArguments never stored one.
		super.onActivityCreated(savedInstanceState);
		((DrugQueryView)view).setHandler(handler);
		((DrugQueryView)view).setDrugKey(drugKey);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Refreshes on every visibility change, both when the fragment is hidden and when it is
		// shown again.
		super.onHiddenChanged(hidden);
		((DrugQueryView)view).refresh();
	}
	
	class ActionCallback implements ActionListener
	{
		@Override
		public void onAction(int what, Object param) {
			// Each case casts param to the type its action sends and casts the host activity to
			// JkxContentActivity; codes with no case, such as 4, are ignored.
			switch (what) {
			case 1:
				DrugSellerRequest request = (DrugSellerRequest)param;
				DrugTask querySellerTask = DrugRequestBuilder.getInstance(getActivity()).queryDrugSellers(getTaskCallback(), request);
				// The seller query passes true to executeTask, while the default-list query in
				// case 9 passes false.
				executeTask(querySellerTask, true);
				break;
			case 2:
				DrugItem drugItem = (DrugItem)param;
				Bundle drugPutin = new Bundle();
				drugPutin.putString("Drug_ID", drugItem.getDrugId());
				drugPutin.putParcelable("Drug_Image", drugItem.getImage());
				JkxContentActivity parent1 = (JkxContentActivity)getActivity();
				parent1.showFragment(49, drugPutin);	
				break;
				
			case 7:
				JkxContentActivity parent2 = (JkxContentActivity)getActivity();
				parent2.showFragment(56, null);
				// closePrevious is called only after showFragment, so the new screen is requested
				// before the earlier one is closed.
				parent2.closePrevious();
				break;
			case 3:
				((JkxContentActivity)getActivity()).goBack();
				break;
			case 5:
				((JkxContentActivity)getActivity()).goBack();
				break;
			case 6:
				((JkxContentActivity)getActivity()).showFragment(52, null);
				break;
			
			case 9:
				DrugTask refreshTask = DrugRequestBuilder.getInstance(getActivity()).queryDefaultList(getTaskCallback());
				executeTask(refreshTask, false);
				break;
			case 8:
				Bundle listPutin = new Bundle();
				listPutin.putInt("type", 2);
				JkxContentActivity parent3 = (JkxContentActivity)getActivity();
				parent3.showFragment(10, listPutin);
				break;
					
			default:
				break;
			}
			
		}
	}

	@Override
	protected void onTaskDone(int what, JkxResponseBase response) {
		// arg1 carries the task code so the handler can tell which request the response belongs
		// to; Message.obtain returns a pooled message already targeted at handler.
		Message msg = Message.obtain(handler);
		msg.what = resultWhat;
		msg.obj = response;
		msg.arg1 = what;
		msg.sendToTarget();
	}

	@Override
	protected void onTaskFailed(int what, String response) {
		// Failures carry only the error text in obj, and arg1 stays 0, so the handler is not told
		// which task failed.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onTaskCancelled(int where) {
		
	}

}
