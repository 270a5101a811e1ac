/*
 * Hosts a fetal monitor page and turns its actions into record queries, code validation, record
 * uploads or a jump to another fragment. Every response is posted to the weak handler with the
 * request's targetId as what, so the callback tells requests apart by target; errors always arrive
 * as 2 and onResult passes codes through. The page's recording is stopped on destroy, and refresh
 * lets outside code trigger the page's left-press action. Messages here are created with new
 * Message and sent with handler.sendMessage rather than taken from the pool.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.HeartCustodyRecordRequest;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.request.obj.FetalMonitorUploadRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.uiframe.FetalMonitorPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHeartCustodyRecordFragment extends FragmentParent {
    public static final int MSG_CLOSE = 1;
    public static final int MSG_QUERY = 2;
    public static final int MSG_OPEN_SIGN = 3;
    public static final int MSG_SAVE = 4;
    public static final int MSG_UPLOAD = 5;

    /**
     * Only onError uses this; responses use targetId instead.
     */
    private final int queryCode = MSG_QUERY;

    class ActionListener implements PageCallback {
        @Override
        public void onPageResult(int msgCode, Object msg) {
            switch (msgCode) {
                case MSG_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                case MSG_QUERY: {
                    HeartCustodyRecordRequest request = (HeartCustodyRecordRequest) msg;
                    BaseRequest br = NetManager2.getInstance(getActivity()).queryRecord(getNetCallback(), request);
                    sendRequest(br, false);
                    break;
                }
                // msg is ignored and the new fragment gets no Bundle.
                case MSG_OPEN_SIGN:
                    ((JkxContentActivity) getActivity()).showFragment(112, null);
                    break;
                case MSG_SAVE:
                    // r and request live in the switch's shared scope, so the upload branch needs
                    // different names, r2 and request2.
                    ValidateCodeRequest r = (ValidateCodeRequest) msg;
                    BaseRequest request = NetManager2.getInstance(getActivity()).validateCode(getNetCallback(), r);
                    sendRequest(request, false);
                    break;
                case MSG_UPLOAD:
                    FetalMonitorUploadRequest r2 = (FetalMonitorUploadRequest) msg;
                    // The upload parameters are read from the page at the moment the upload action
                    // fires, so they reflect its state at that time.
                    BaseRequest request2 = NetManager2.getInstance(getActivity()).uploadFetalMonitorRecord(getNetCallback(), r2,
                            ((FetalMonitorPage) pageView).buildUploadParams());
                    // Only the upload branch sets a target class, and it is set before
                    // sendRequest.
                    setTargetClass(JkxSignResultResponse.class);
                    sendRequest(request2, false);
                    break;
            }
        }
    }

    WeakHandlers.Callback callback = new HeartCustodyRecordCallback(this);
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, callback);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String memberId = bundle.getString("member_id");
            ((FetalMonitorPage) pageView).setUserId(memberId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FetalMonitorPage page = (FetalMonitorPage) pageView;
        page.onRecordingStopped();
    }

    public void refresh() {
        FetalMonitorPage page = (FetalMonitorPage) pageView;
        // refresh performs the same action as a left press on the page.
        page.onLeftPress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(161,
                getActivity(), new ActionListener());
        return pageView.getView();
    }

    @Override
    protected void onResponse(int targetId, JkxResponseBase response) {

        // sendMessage sets the handler as the message's target, so the plain Message needs no
        // obtain call.
        Message msg = new Message();
        msg.what = targetId;
        msg.obj = response;
        handler.sendMessage(msg);

    }

    @Override
    protected void onError(int targetId, String err) {
        Message msg = new Message();
        msg.what = queryCode;
        msg.obj = err;
        handler.sendMessage(msg);
    }

    @Override
    protected void onRequestState(int requestState) {

    }

    @Override
    protected void onResult(int msgCode, Object object) {
        Message msg = new Message();
        // The code and object reach the callback unchanged, so the callback defines what each code
        // means.
        msg.what = msgCode;
        msg.obj = object;
        handler.sendMessage(msg);
    }

}
