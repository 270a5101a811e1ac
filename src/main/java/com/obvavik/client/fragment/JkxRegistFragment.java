/*
 * Hosts the registration page (page 3 from the app's UI controller) and turns its actions into
 * navigation, network requests or writes to shared AppState. Page actions reach
 * RegistActionListener. The register and validation-code actions build a request through
 * NetManager2 and pass it to sendRequest. Replies come back through onResponse and onError, which
 * wrap them in Messages for RegistHandler. A Timer started by startCountdown ticks RegistTimerTask
 * every second until onDestroy cancels it.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.request.obj.RegisterRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;
import java.util.Timer;

@SuppressLint("HandlerLeak")
public class JkxRegistFragment extends FragmentParent {

    /**
     * Action codes the page passes to onPageResult; each value picks one case of
     * RegistActionListener.
     */
    public static final int ACTION_CLOSE = 1;
    public static final int ACTION_SEND_REGIST = 2;
    public static final int ACTION_VALIDATE_CODE = 3;
    public static final int ACTION_OPEN_TERMS = 4;
    public static final int ACTION_SAVE_MAP = 5;
    public static final int ACTION_OPEN_79 = 6;

    /**
     * At most one Timer is kept: startCountdown cancels the old one before making a new one, and
     * onDestroy cancels and clears it.
     */
    Timer countdownTimer;
    /**
     * Holds 10 from the constructor until startCountdown resets it to 90.
     */
    int countdownSeconds;
    private final int initialStep = 2;
    private final int finalStep = 3;
    /**
     * Receives the Messages built in onResponse and onError; RegistHandler is given this fragment.
     */
    Handler handler = new RegistHandler(this);

    public JkxRegistFragment() {
        countdownSeconds = 10;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Pan mode moves the window up when the soft keyboard opens, so the focused input stays
    	// visible without the layout being resized.
    	getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The listener is what links page actions back to this fragment; pageView is kept in the
        // parent field for later use.
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(3, getActivity(), new RegistActionListener());
        return pageView.getView();
    }


    /**
     * Starts a 90 second countdown ticking once per second.
     */
    public void startCountdown() {
        // The count is reset before scheduling, so a restart always begins again from 90.
        countdownSeconds = 90;
        // Without this cancel, a second call would leave two timers ticking on the same fragment.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // First tick after 1000 ms, then every 1000 ms after that.
        countdownTimer.schedule(new RegistTimerTask(this), 1000, 1000);
    }

    class RegistActionListener implements PageCallback {
        @Override
        public void onPageResult(int action, Object extra) {
            switch (action) {
                case ACTION_CLOSE: {
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    
                    break;
                }
                case ACTION_SEND_REGIST: {
                    // extra must be a RegisterRequest, or the cast throws ClassCastException.
                    RegisterRequest request = (RegisterRequest) extra;
                    BaseRequest req = NetManager2.getInstance(getActivity()).regist(getNetCallback(), request);
                    sendRequest(req, false);
                    break;
                }
                case ACTION_VALIDATE_CODE: {
                    ValidateCodeRequest request = (ValidateCodeRequest) extra;
                    BaseRequest req = NetManager2.getInstance(getActivity()).validateCode(getNetCallback(), request);
                    sendRequest(req, false);
                    break;
                }
                case ACTION_OPEN_TERMS: {
                    Bundle bundle = new Bundle();
                    // Opens fragment 10 with "type" 1, the key that
                    // JkxRegistTermsFragment.readType looks up.
                    bundle.putInt("type", 1);
                    ((JkxContentActivity) getActivity()).showFragment(10, bundle);
                    break;
                }
                case ACTION_SAVE_MAP: {
                	 // The page's map replaces AppState.params before going back, so a fragment
                	 // shown again can read it, as JkxSelectDoctorFragment does in
                	 // onHiddenChanged.
                	 AppState.params = null;
                	 AppState.params = (HashMap) extra;
                	 ((JkxContentActivity) getActivity()).backOrFinish();
                	break;
                }
                case ACTION_OPEN_79: {
                	 ((JkxContentActivity) getActivity()).showFragment(79, null);
                	 break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling and clearing stops ticks after destroy and lets a later startCountdown build
        // a fresh Timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRequestState(int state) {
    }

    @Override
    protected void onError(int reqId, String description) {
        // An error is sent as what 2, with the request id in arg1 and the text in obj;
        // Message.obtain takes a pooled message already aimed at handler.
        Message msg = Message.obtain(handler);
        msg.what = 2;
        msg.arg1 = reqId;
        msg.obj = description;
        msg.sendToTarget();
    }

    @Override
    protected void onResponse(int reqId, JkxResponseBase object) {
        Message msg = Message.obtain(handler);
        // A response uses the request id itself as what, so the handler tells request types apart
        // by id.
        msg.what = reqId;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onResult(int reqId, Object object) {
    }
}
