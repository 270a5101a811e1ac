/*
 * Shows exercise records for a member and date taken from the fragment arguments. The page
 * callback turns load actions into NetManager2 queries, either for the records or for the latest
 * status, and sets a matching response class before each send. Responses, errors and results all
 * go as messages to requestHandle, a weak handler built from this fragment and an
 * ExerciseRecordHandler. The page view receives the same handler, so both sides share one message
 * path. The host activity must implement ResultCallback, otherwise attaching fails.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ExerciseRecordRequest;
import com.obvavik.client.rsp.obj.JkxExerciseRecordResponseList;
import com.obvavik.client.rsp.obj.JkxPublicStatusReponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ExerciseRecordView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxExerciseRecordFragment extends FragmentParent {
	
	public static final int ACTION_CLOSE = 0;//关闭页面
	public static final int ACTION_LOAD_RECORDS = 1;//加载记录
	public static final int ACTION_LOAD_STATUS = 2;//加载状态
	
	private final int MSG_DEFAULT = 1;

	ResultCallback listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast is checked at attach time; the rethrown exception only adds the activity's
			// text to its message.
			listener = (ResultCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onOkButtonPressed");
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(209, getActivity(), new ExerciseRecordCallback());
    		return pageView.getView();
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // getString returns null for missing keys, so the filter may receive a null member id or
        // date.
        if (args != null) {
        	((ExerciseRecordView) pageView).setFilter(args.getString("member_id"), args.getString("date"));
        }
        ((ExerciseRecordView) pageView).attachHandler(requestHandle);
    }
    
    class ExerciseRecordCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			switch(action) {
			case ACTION_CLOSE:
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_LOAD_RECORDS://查询运动记录
				BaseRequest request = NetManager2.getInstance(getActivity()).queryExerciseRecords(getNetCallback(),(ExerciseRecordRequest)data);
				// Each branch sets its own target class after building the request and before
				// sending it, so records and status are given different response types.
				setTargetClass(JkxExerciseRecordResponseList.class);
				sendRequest(request, false);
				break;
			case ACTION_LOAD_STATUS://获取最近状态信息 
				BaseRequest request1 = NetManager2.getInstance(getActivity()).queryPublicStatus(getNetCallback(),(ExerciseRecordRequest)data);
				setTargetClass(JkxPublicStatusReponse.class);
				sendRequest(request1, false);
				break;
			}
		}

    }
    
	/**
	 * Field initialisers run before any lifecycle method, so requestHandle exists before
	 * onActivityCreated gives it to the view.
	 */
	WeakHandlers.Callback callback = new ExerciseRecordHandler(this);
	WeakHandlers.WeakHandler requestHandle = WeakHandlers.create(this,
			callback);

	@Override
	protected void onResponse(int code, JkxResponseBase response) {
		Message msg = Message.obtain(requestHandle);
		// The network code becomes what as it is, so the handler tells results apart by the code
		// the network layer reports.
		msg.what = code;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		Message msg = Message.obtain(requestHandle);
		// Errors always use MSG_DEFAULT, which is 1, the same value onResult would post for
		// ACTION_LOAD_RECORDS.
		msg.what = MSG_DEFAULT;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int action, Object data) {
		Message msg = Message.obtain(requestHandle);
		msg.what = action;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
		
	}

}
