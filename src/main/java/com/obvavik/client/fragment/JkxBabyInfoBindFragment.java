/*
 * Shows a baby's details on the bind view (page 118) and sends a bind request when the page asks
 * for one. The details come from the "vaccination_babay_info" argument in onActivityCreated.
 * Replies and errors are forwarded as Messages to messenger, whose behaviour comes from a
 * BabyInfoBindHandler. Closing goes through the host activity.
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
import com.obvavik.client.request.obj.BabyBindRequest;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BabyBindView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxBabyInfoBindFragment extends FragmentParent {
    private final int initialState = 2;
    public static final int MSG_CLOSE = 1;
    public static final int MSG_BIND_INFO = 2;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the view is left without baby details. A missing key yields null, and
        // the cast passes that null on to showBabyInfo.
        Bundle bundle = getArguments();
        if (null != bundle) {
            JkxBabyInfoResponse babyInfoResponse = (JkxBabyInfoResponse)bundle.getSerializable("vaccination_babay_info");
            ((BabyBindView)pageView).showBabyInfo(babyInfoResponse);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(118, getActivity(), new BabyInfoActionListener());
        return pageView.getView();
    }



    @Override
    protected void onRequestState(int requestState) {

    }

    @Override
    protected void onResult(int code, Object requestDataObj) {

    }

    @Override
    protected void onResponse(int requestCode, JkxResponseBase responseBase) {
        // The request code becomes the message code, so the handler must recognise the codes of
        // the requests this fragment sends.
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = responseBase;
        messenger.sendMessage(msg);
    }

    @Override
    protected void onError(int requestCode, String errorMessage) {
        Message msg = new Message();
        // Every error is reported as MSG_BIND_INFO with its text, whatever request failed.
        msg.what = MSG_BIND_INFO;
        msg.obj = errorMessage;
        messenger.sendMessage(msg);
    }
    /**
     * Field initializers run in text order. callback must stay above messenger, or
     * WeakHandlers.create would receive null.
     */
    WeakHandlers.Callback callback = new BabyInfoBindHandler(this);
    WeakHandlers.WeakHandler messenger = WeakHandlers.create(this, callback);
    class BabyInfoActionListener implements PageCallback {
        @Override
        public void onPageResult(int what, Object extra) {
            // Action 2 expects a BabyBindRequest in extra and sends it; action 1 leaves this
            // screen.
            switch(what) {
                case 2:
                    BabyBindRequest babyBindRequest = (BabyBindRequest)extra;
                    BaseRequest request = NetManager2.getInstance(getActivity()).bindBabyInfo(getNetCallback(), babyBindRequest);
                    sendRequest(request, false);
                    break;
                case 1:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
            }
        }
    }
}
