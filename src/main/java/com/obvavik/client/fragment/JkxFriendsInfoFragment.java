/*
 * Hosts the friends page view (view 13) and turns its page events into network requests,
 * navigation or data handed back to the previous page. Network callbacks never touch the view
 * directly: onResponse and onError repackage results as Messages for mHandler. Data crosses pages
 * through the static AppState.params map. EVENT_SAVE_DATA stores the selected friend under "data"
 * before going back, and onHiddenChanged reads and clears the map when this fragment is shown
 * again. refreshPending records that the friend-type "0" path opened view 34, so a later return
 * with no params refills the view from user info.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.FriendListRequest;
import com.obvavik.client.request.obj.DeleteFriendRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.request.obj.FriendRequest;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.FriendsInfoView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class JkxFriendsInfoFragment extends FragmentParent {	

	
	public static final int EVENT_OPEN_PROFILE = 1;
	public static final int EVENT_FRIEND_DETAIL = 2;
	public static final int EVENT_ADD_FRIEND = 3;
	public static final int EVENT_REMOVE_FRIEND = 4;
	public static final int EVENT_REFRESH_LIST = 5;
	public static final int EVENT_ACCEPT_REQUEST = 6;
	public static final int EVENT_REJECT_REQUEST = 7;
	public static final int EVENT_SHOW_EMPTY = 8;
	public static final int EVENT_SHOW_MENU = 9;
	public static final int EVENT_SAVE_DATA = 10;
	public static final int EVENT_DELETE_FRIEND = 11;
	/**
	 * Set only by restoreState from key "gh", and read once in onActivityCreated for setEditMode.
	 * restoreState must therefore run before onActivityCreated to have any effect; otherwise edit
	 * mode gets false.
	 */
	private boolean fromHome;
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	/**
	 * True only after EVENT_FRIEND_DETAIL or EVENT_REJECT_REQUEST took the type "0" branch. It is
	 * reset at the start of every such event.
	 */
	private boolean refreshPending = false;

	/**
	 * Receives every message built in onResponse and onError, with what codes 104, 1, 2 and 3.
	 */
	Handler mHandler = new FriendsInfoHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		// The result is kept in the inherited pageView field and later cast to FriendsInfoView, so
		// view 13 must produce that type.
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(13, getActivity(), new FriendsInfoActions());
		return pageView.getView();
	}
	
	public void restoreState(Bundle savedInstanceState) {
		if(savedInstanceState != null){

			fromHome = savedInstanceState.getBoolean("gh");
			
		}	
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);

		FriendsInfoView pageView2 = (FriendsInfoView)pageView;
		// Lets the view's title area post to the same handler that receives network results.
		pageView2.bindTitleHandler(mHandler);
		pageView2.setEditMode(fromHome);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		
		super.onHiddenChanged(hidden);
		
		if(!hidden){

			// With no handed-back data, the view is refilled only when the type "0" path was
			// taken. A plain show does nothing.
			if(AppState.params==null){
				if(refreshPending){
					FriendsInfoView pv = (FriendsInfoView)pageView;
					pv.fillFromUserInfo();
				}
			}else{
				// Whenever params is non-null it must hold a Boolean under "add", because unboxing
				// a missing value throws NullPointerException.
				boolean add = (Boolean)AppState.params.get("add");
				FriendRequest rec = (FriendRequest)AppState.params.get("data");
				if(add){
					((FriendsInfoView)pageView).onRefresh();
				}else{
					((FriendsInfoView)pageView).onRefresh();
				}
			
				// Clearing the shared map means the handed-back data is used once and not applied
				// again on the next show.
				AppState.params = null;
			}
			
		}	
		
	}
	
	@Override
	protected void onResponse(int requestCode, JkxResponseBase result) {
		// hand the result over to the UI thread handler
		Message msg = Message.obtain(mHandler);
		
		// Maps request codes to handler codes: 104 stays 104, 109 becomes 1, and 110 becomes 2
		// with no payload. Any other code gets a Message that is never sent.
		switch(requestCode) {
			case 104:
				msg.what = 104;
				msg.obj = result;
				msg.sendToTarget();
				break;

			case 109:
				msg.what = 1;
				msg.obj = result;
				msg.sendToTarget();
				break;

			case 110:
				mHandler.sendEmptyMessage(2);
				break;

		}
		
		
	}
	
	
	

	@Override
	protected void onRequestState(int requestCode){

	}

	@Override
	protected void onResult(int event, Object extra) {
		
		
	}

	
	@Override
	protected void onError(int requestCode, String errMsg) {
		
		// Every failure, whatever its request code, reaches the handler as what 3 with the error
		// text as obj.
		Message msg = Message.obtain(mHandler);
		msg.what = 3;
		msg.obj = errMsg;
		msg.sendToTarget();
		
	}
	
	
	/**
	 * Receives the view's events. Each case below either builds a request through NetManager2 and
	 * passes it to sendRequest, or navigates through the hosting JkxContentActivity.
	 */
	class FriendsInfoActions implements PageCallback{

		@Override
		public void onPageResult(int event, Object extra) {
			
			BaseRequest request;
			
			switch(event){
			
			// Opens page 19 with friend_id fixed at 1, not taken from extra.
			case EVENT_OPEN_PROFILE:
				Bundle bundle = new Bundle();
				bundle.putInt("friend_id", 1);
				((JkxContentActivity)getActivity()).showFragment(19, bundle);
				break;
			// The add and remove cases both build a friend request from a FriendListRequest and
			// send it with true. EVENT_ACCEPT_REQUEST does the same with false.
			case EVENT_ADD_FRIEND:
				FriendListRequest ft = (FriendListRequest) extra;
				request = NetManager2.getInstance(getActivity()).sendFriendRequest(getNetCallback(), ft);
				sendRequest(request,true);
				
				break;
			case EVENT_REMOVE_FRIEND:
				FriendListRequest friend = (FriendListRequest) extra;
				request = NetManager2.getInstance(getActivity()).sendFriendRequest(getNetCallback(), friend);
				sendRequest(request,true);
				
				break;	
				
			// Friend type "0" opens page 34 and marks refreshPending. Any other type opens page 19
			// with the view's friend type and the whole response in the bundle.
			case EVENT_FRIEND_DETAIL:
			case EVENT_REJECT_REQUEST:
				JkxFriendsInfoResponse frienddata =	(JkxFriendsInfoResponse) extra;			
				String frienType = frienddata.getmFriendType();
					refreshPending = false;
					if(frienType.equals("0")){
						
						((JkxContentActivity)getActivity()).showFragment(34, null);	
						refreshPending = true;
					}else{
						
						Bundle bundle2 = new Bundle();
						bundle2.putInt("friend_id", ((FriendsInfoView) (pageView)).getFriendType());
						bundle2.putSerializable("friend_data", frienddata);
						((JkxContentActivity)getActivity()).showFragment(19, bundle2);
					}
								
				break;
			
			case EVENT_REFRESH_LIST:
				((FriendsInfoView) (pageView)).showDeleteConfirm();
				break;	
			case EVENT_ACCEPT_REQUEST:
				FriendListRequest friendCnd = (FriendListRequest) extra;
				request = NetManager2.getInstance(getActivity()).sendFriendRequest(getNetCallback(), friendCnd);
				sendRequest(request,false);
				
				break;	
			// Despite its name, this event sends a DeleteFriendRequest through sendFriendAction.
			case EVENT_SHOW_EMPTY:
				DeleteFriendRequest action = (DeleteFriendRequest) extra;
				request = NetManager2.getInstance(getActivity()).sendFriendAction(getNetCallback(), action);
				sendRequest(request,false);
				
				break;
			case EVENT_SHOW_MENU:
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			// Goes back in both branches; the selected friend is stored under "data" only when one
			// exists. An existing map is reused, so its other keys survive.
			case EVENT_SAVE_DATA:
				FriendsInfoView pp = (FriendsInfoView) pageView;
				JkxFriendsInfoResponse resp = pp.getSelectedFriend();

				if(resp==null){
					((JkxContentActivity)getActivity()).backOrFinish();
					return;
				}
				
				if(AppState.params==null){
					AppState.params = new HashMap<String, Object>();
				}
				AppState.params.put("data", resp);
				
				((JkxContentActivity)getActivity()).backOrFinish();
				
				break;
			// Sends a LoginRequest payload through sendFriendUpdate.
			case EVENT_DELETE_FRIEND:
				LoginRequest friend2 = (LoginRequest) extra;
				request = NetManager2.getInstance(getActivity()).sendFriendUpdate(getNetCallback(), friend2);
				sendRequest(request,false);
				
				break;	
			}
			
		}
		
	}

	}
