/*
 * Hosts a page for authorizing a doctor to a health record and relays its actions: close goes
 * back, bind queries the authorization list, and authorize sends a HealthRecordAuthorizeRequest.
 * The page receives the fragment's Handler as its back handler once the activity is created.
 * Responses reach the handler under their targetId; errors always arrive as 2.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.HealthRecordAuthorizeRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HomeDoctorAuthorizeView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHomeDoctorAuthorizeFragment extends FragmentParent {

    /**
     * Here close is 0, not 1 as in the heart-custody fragments.
     */
    public static final int MSG_CLOSE = 0;
    public static final int MSG_BIND = 1;
    public static final int MSG_AUTHORIZE = 2;
    /**
     * authorizeCode is a blank final, so this constructor must assign it exactly once; the handler
     * is created here too, after field initialization has run.
     */
    public JkxHomeDoctorAuthorizeFragment() {
        authorizeCode = MSG_AUTHORIZE;
        handler = new HomeDoctorAuthorizeHandler(this);
    }

    private final int authorizeCode;
    Handler handler;

    class ActionListener implements PageCallback {

        @Override
        public void onPageResult(int msgCode, Object msg) {
            switch (msgCode) {
                case MSG_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                case MSG_BIND:
                    // The list query is sent with a null request object.
                    BaseRequest br = NetManager2.getInstance(getActivity()).queryAuthorizeList(getNetCallback(), null);
                    sendRequest(br, false);
                    break;
                case MSG_AUTHORIZE: {
                    HealthRecordAuthorizeRequest request = (HealthRecordAuthorizeRequest) msg;
                    BaseRequest br2 = NetManager2.getInstance(getActivity()).authorizeDoctor(getNetCallback(), request);
                    // This is the only request here sent with true as the second argument; the
                    // list query passes false.
                    sendRequest(br2, true);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(181,
                getActivity(), new ActionListener());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeDoctorAuthorizeView) pageView).bindBackHandler(handler);
    }

    @Override
    protected void onResponse(int targetId, JkxResponseBase response) {
        Message msg = Message.obtain(handler);
        msg.what = targetId;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onResult(int msgCode, Object object) {

    }

    @Override
    protected void onError(int targetId, String err) {
        Message msg = Message.obtain(handler);
        // Any error is posted as 2, the same value as MSG_AUTHORIZE, whichever request failed.
        msg.what = authorizeCode;
        msg.obj = err;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int requestState) {

    }

}
