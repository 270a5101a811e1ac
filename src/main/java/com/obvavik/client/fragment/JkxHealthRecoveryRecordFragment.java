/*
 * Hosts the disease record list page (id 219) for the resident held in the app's data store and
 * routes its actions: closing, loading the disease list over the network, or opening other pages
 * by id with a Bundle. onActivityCreated seeds the page with that resident id and binds
 * messageHandler to it as its title handler. Network replies, results and errors are posted as
 * Messages to messageHandler, which was created with the HealthRecoveryRecordCallback. showFriends
 * lets outside code push a chosen member into the page.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.RequestRecordCb;
import com.obvavik.client.rsp.obj.JkxPeopleDiseaseResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.uiframe.DiseaseRecordView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * @comment  我的疾病 － 档案记录
 *
 */
public class JkxHealthRecoveryRecordFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_LOAD_DISEASES = 2;
	public static final int ACTION_OPEN_HEALTH_FILE = 3;
	public static final int ACTION_OPEN_SIGN_FILE = 4;
	public static final int ACTION_OPEN_DETAIL_FILE = 5;
	
	/**
	 * Every error uses this code; it shares the value 2 with ACTION_LOAD_DISEASES.
	 */
	private final int defaultWhat = 2; 

	WeakHandlers.WeakHandler messageHandler = null;

	public JkxHealthRecoveryRecordFragment() { 
		// callback is a field initializer and runs before this body, even though it is declared
		// further down.
		messageHandler = WeakHandlers.create(this, callback);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		// Reloads the list whenever the fragment becomes visible again.
		if(!hidden){
			DiseaseRecordView view = (DiseaseRecordView)pageView;
			view.requestData();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JkxApp app = (JkxApp)getActivity().getApplication();
		pageView = app.getUiController().createView(219, getActivity(), new RecordActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The member id always comes from the app's data store (residentId); fragment arguments
		// are not read here.
		UserInfo info = JkxApp.getInstance().getDataStore();
		((DiseaseRecordView)pageView).setMemberId(info.residentId);
		((DiseaseRecordView)pageView).bindTitleHandler(messageHandler);
	}

    //把选中的好友交给记录页面
    public void showFriends(Object first, String next){
    	// first must be a JkxSignFriendsResponse or the cast throws; next is passed through
    	// unchanged.
    	DiseaseRecordView page = (DiseaseRecordView)pageView;
    	page.onMemberSelected((JkxSignFriendsResponse)first, next);
    }

    class RecordActionHandler implements PageCallback{
		@Override
		public void onPageResult(int action, Object args) {
			BaseRequest request = null;
			switch (action) {
			case ACTION_CLOSE:
				JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
				contentActivity.backOrFinish();
				break;
			case ACTION_LOAD_DISEASES:{
				// Casts args to RequestRecordCb and sends the people disease list request, with
				// JkxPeopleDiseaseResponseList as the target class.
				RequestRecordCb requestObj = (RequestRecordCb)args;
				request = NetManager2.getInstance(getActivity()).requestPeopleDiseaseList(getNetCallback(), requestObj);
				setTargetClass(JkxPeopleDiseaseResponseList.class);
				sendRequest(request, false);
				break;
			}
			case ACTION_OPEN_HEALTH_FILE:{
				// Opens id 220, the same id JkxHealthRecoveryDetailFragment passes to createView,
				// with the page's Bundle.
				Bundle bundle = (Bundle)args;
				((JkxContentActivity)getActivity()).showFragment(220, bundle);
				break;
			}
			case ACTION_OPEN_SIGN_FILE:{
				// Ids 217 and 176 are opened the same way, each with the Bundle the page supplies.
				Bundle bundle = (Bundle)args;
				((JkxContentActivity)getActivity()).showFragment(217, bundle);
				break;
			}
			case ACTION_OPEN_DETAIL_FILE:{
				Bundle bundle = (Bundle)args;
				((JkxContentActivity)getActivity()).showFragment(176, bundle);
				break;
			}
			default:
				break;
			}
		}
	}
	 
	WeakHandlers.Callback callback = new HealthRecoveryRecordCallback(this);
	
	@Override
	protected void onResponse(int action, JkxResponseBase args) {
		Message msg = Message.obtain(messageHandler);
		msg.what = action;
		msg.obj = args;
		msg.sendToTarget();	
	}

	@Override
	protected void onError(int action, String args) {
		Message msg = Message.obtain(messageHandler);
		// The failing action is not forwarded; each error is posted as defaultWhat with the
		// message text as obj.
		msg.what = defaultWhat;
		msg.obj = args;
		msg.sendToTarget();	
	}

	@Override
	protected void onRequestState(int action) {
	}

	@Override
	protected void onResult(int action, Object args) {
		Message msg = Message.obtain(messageHandler);
		msg.what = action;
		msg.obj = args;
		msg.sendToTarget();	
	}
	
}
