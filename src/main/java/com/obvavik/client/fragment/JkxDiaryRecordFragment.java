/*
 * Hosts the diary record page (210) and turns its actions into a sleep query or into opening other
 * pages. Responses, errors and results are all posted to a WeakHandlers handler made in the
 * constructor, with the top-level DiaryRecordCallback as its callback. A response is posted under
 * its request code and a result under its action code. Every error is posted under ACTION_QUERY.
 * The view gets the current resident id once the activity exists, and onRecordSaved pushes
 * sign-friends data into it.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.DaySleepRequest;
import com.obvavik.client.rsp.obj.JkxHealthSleepDetailResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.uiframe.DiaryRecordView;
import com.obvavik.client.uiframe.PageCallback;

/**
 *健康日记的编辑界面
 */
public class JkxDiaryRecordFragment extends FragmentParent {
	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY = 2;
	public static final int ACTION_OPEN_A = 3;
	public static final int ACTION_OPEN_B = 4;
	public static final int ACTION_OPEN_C = 5;
	public static final int ACTION_OPEN_D = 6;
	public static final int ACTION_OPEN_E = 7;

	/**
	 * Errors always arrive with what 2 and the message text as obj, whatever code onError was
	 * given.
	 */
	private final int defaultWhat = ACTION_QUERY;
	/**
	 * This holds the top-level DiaryRecordCallback. The inner page callback below has the same
	 * simple name, which is why the constructor uses the fully qualified name.
	 */
	WeakHandlers.Callback callback;
	WeakHandlers.WeakHandler recordHelper;

	public JkxDiaryRecordFragment() {
		// The callback must exist before WeakHandlers.create, which is given it. Both are made in the
		// constructor so every later callback can post.
		callback = new com.obvavik.client.fragment.DiaryRecordCallback(this);
		recordHelper = WeakHandlers.create(this, callback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		// onActivityCreated and onRecordSaved both cast the page-210 view to DiaryRecordView.
		pageView = app.getUiController().createView(210,
				getActivity(), new DiaryRecordCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		UserInfo info = JkxApp.getInstance().getDataStore();
		DiaryRecordView view = (DiaryRecordView) pageView;
		// The member id comes from the app data store's residentId.
		view.setMemberId(info.residentId);
	}
	
	/**
	 * json must be a JkxSignFriendsResponse; any other object throws ClassCastException at the
	 * cast.
	 */
	public void onRecordSaved(Object json, String type) {
		((DiaryRecordView)pageView).bindSignFriends((JkxSignFriendsResponse)json, type);
	}

	@Override
	protected void onResponse(int request, JkxResponseBase obj) {
		// what is the request code, so the handler sees request codes and onResult action codes in
		// one shared space.
		Message message = Message.obtain(recordHelper);
		message.what = request;
		message.obj = obj;
		message.sendToTarget();
	}

	@Override
	protected void onError(int what, String msg) {
		Message msg2 = Message.obtain(recordHelper);
		msg2.what = defaultWhat;
		msg2.obj = msg;
		msg2.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int action, Object obj) {
		Message msg = Message.obtain(recordHelper);
		msg.what = action;
		msg.obj = obj;
		msg.sendToTarget();
	}

	class DiaryRecordCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object obj) {
			switch (action) {
			case ACTION_BACK:{
				((JkxContentActivity)getActivity()).backOrFinish();
			}
				break;
			case ACTION_QUERY: {
				DaySleepRequest record = (DaySleepRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				BaseRequest request = manager.requestDaySleep(
						getNetCallback(), record);
				// The expected response class is set before sendRequest, so it is in place when
				// the sleep request goes out.
				setTargetClass(JkxHealthSleepDetailResponse.class);
				sendRequest(request, false);
			}
				break;
			// Each ACTION_OPEN code maps to a fixed page id (A 213, B 215, C 212, D 176, E 211)
			// and passes obj as that page's Bundle. A null obj casts fine and passes null.
			case ACTION_OPEN_A:
				((JkxContentActivity) getActivity()).showFragment(
						213, (Bundle) obj);
				break;
			case ACTION_OPEN_B:
				((JkxContentActivity) getActivity()).showFragment(
						215, (Bundle) obj);
				break;
			case ACTION_OPEN_C:
				((JkxContentActivity) getActivity()).showFragment(
						212, (Bundle) obj);
				break;
			case ACTION_OPEN_D:
				((JkxContentActivity) getActivity()).showFragment(
						176, (Bundle) obj);
				break;
			case ACTION_OPEN_E:
				((JkxContentActivity) getActivity()).showFragment(
						211, (Bundle) obj);
				break;
			}
		}

	}
}
