/*
 * Hosts the health card opening page (id 228). It receives a JkxHealthyCardResponse through its
 * arguments and lets the user submit an opening request with an image upload, or send a
 * ValidateCodeRequest. The host activity must implement ResultCallback, which onAttach checks.
 * startCountdown runs HealthyOpenedTimerTask on a java.util.Timer once a second, and onDestroy
 * cancels that timer after clearing the page's cached images. Replies, results and errors are
 * posted as Messages to messageHandler, which is built from the HealthyImmediatelyOpenedCallback.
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
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.request.obj.HealthCardOpenRequest;
import com.obvavik.client.rsp.obj.JkxHealthyCardResponse;
import com.obvavik.client.rsp.obj.JkxHealthyImmediatelyOpenedResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.JkxHealthyImmediatelyOpenedView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.Timer;

public class JkxHealthyImmediatelyOpenedFragment extends FragmentParent{
	/**
	 * Starts at 10, but startCountdown resets it to 90 each time it runs.
	 */
	int countdownSeconds = 10;
	Timer countdownTimer;
	/**
	 * closeWhat is the code every error is posted under; its value, 1, is also ACTION_CLOSE's.
	 */
	private final int closeWhat = 1;
    private final int openWhat = 3;
	public static final int ACTION_CLOSE = 1; //返回 结束fragment展示
	public static final int ACTION_OPEN_RESULT = 2;
    public static final int ACTION_UNUSED = 3;
    public static final int ACTION_UNUSED_2 = 4;
    public static final int ACTION_LOAD_OPENED = 5;
    public static final int ACTION_CONFIRM_OPENED = 6;
	public static final int ACTION_OPEN_FILE = 7;
	
	/**
	 * Holds the attached activity once onAttach has run, and stays null until then.
	 */
	ResultCallback listener;
	
	public JkxHealthyImmediatelyOpenedFragment() {}
    @Override
    public void onStart() {
        super.onStart();
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
            // A host that does not implement ResultCallback fails attachment: the cast's
            // ClassCastException is rethrown with the activity's toString in the message.
            listener = (ResultCallback)activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
        }
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle bundle = getArguments();
		if(null!=bundle){
			// getSerializable yields null when card_response is absent, and that null is passed on
			// to setCardInfo; with no arguments at all, setCardInfo is not called.
			JkxHealthyCardResponse cardRepsonse = (JkxHealthyCardResponse)bundle.getSerializable("card_response");
			JkxHealthyImmediatelyOpenedView pageView2 = (JkxHealthyImmediatelyOpenedView)pageView;
			pageView2.setCardInfo(cardRepsonse);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JkxApp app = (JkxApp)getActivity().getApplication();
		pageView = app.getUiController().createView(228, getActivity(), new OpenedActionHandler());
		return pageView.getView();
	}

	//开始倒计时
	public void startCountdown(){
		countdownSeconds = 90;
		// Cancelling any earlier timer keeps a second call from leaving two tasks running; a
		// cancelled Timer cannot schedule again, so a new one is made.
		if (countdownTimer != null) countdownTimer.cancel();
		countdownTimer = new Timer();
		HealthyOpenedTimerTask timerTask = new HealthyOpenedTimerTask(this);
		// The first run comes 1000 ms after scheduling and then every 1000 ms, on the Timer's own
		// thread rather than the UI thread.
		countdownTimer.schedule(timerTask, 1000L, 1000L);
	}
	
	//页面显示变化时
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the page's cached images are deleted and then the timer is
        // cancelled; pageView must still be set here for the cast.
        super.onDestroy();    
        ((JkxHealthyImmediatelyOpenedView)pageView).deleteCachedImages();
        if (countdownTimer != null) countdownTimer.cancel();
    }
	
	class OpenedActionHandler implements PageCallback{
		@Override
		public void onPageResult(int action, Object args) {
			BaseRequest request = null;
			
			switch (action) {
			case ACTION_CLOSE:{
				JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
				contentActivity.backOrFinish();
				break;
			}
			case ACTION_OPEN_RESULT:{
				JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
				Bundle b = (Bundle)args;
				contentActivity.showFragment(112, b);
				break;
			}
			case ACTION_OPEN_FILE:{
                JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
                Bundle b = (Bundle)args;
                contentActivity.showFragment(23, b);
                break;
            }
			case ACTION_LOAD_OPENED:{						
				HealthCardOpenRequest dataRecord = (HealthCardOpenRequest)args;
				JkxHealthyImmediatelyOpenedView pageView2 = (JkxHealthyImmediatelyOpenedView)pageView;
				// The request combines the page-supplied HealthCardOpenRequest with the image
				// upload request the page builds.
				request = NetManager2.getInstance(getActivity()).requestHealthyCardOpen(getNetCallback(), dataRecord, pageView2.buildImageUploadRequest());
				setTargetClass(JkxHealthyImmediatelyOpenedResponse.class);
				sendRequest(request, false);
				break;
			}
			case ACTION_CONFIRM_OPENED:{
				ValidateCodeRequest requestObj = (ValidateCodeRequest)args;
				request = NetManager2.getInstance(getActivity()).requestValidateCode(getNetCallback(),requestObj);
				sendRequest(request, false);
				break;
			}
			default:
				break;
			}
		}		
	}
	
	/**
	 * These two initializers run in textual order. callback must stay above messageHandler, or
	 * WeakHandlers.create would receive null.
	 */
	WeakHandlers.Callback callback = new HealthyImmediatelyOpenedCallback(this); 
	WeakHandlers.WeakHandler messageHandler = WeakHandlers.create(this, callback);
	@Override
	protected void onResponse(int a, JkxResponseBase b) {
		// The action code goes in what and the response in obj.
		Message msg = new Message();
		msg.what = a;
		msg.obj = b;
		messageHandler.sendMessage(msg);
	}

	@Override
	protected void onError(int a, String b) {
		Message msg = new Message();
		// Errors drop the action code and post closeWhat with the error text as obj.
		msg.what = closeWhat;
		msg.obj = b;
		messageHandler.sendMessage(msg);
	}

	@Override
	protected void onRequestState(int a) {
	}

	@Override
	protected void onResult(int a, Object b) {
		Message msg = new Message();
		msg.what = a;
		msg.obj = b;
		messageHandler.sendMessage(msg);
	}
}
