/*
 * Hosts a fetal heart-check page that shows one saved detect result and stops its playback when
 * the fragment is destroyed. The result arrives as a Serializable argument and is handed to the
 * page once the activity is created. Page actions go back, submit a HeartCustodyRequest, or open
 * one of three other fragments with the page's Bundle. Responses and errors are posted to the weak
 * handler with what 1 and 2; onResult and onRequestState do nothing.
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
import com.obvavik.client.request.obj.HeartCustodyRequest;
import com.obvavik.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.FetalHeartCheckPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHeartCustodyPlayFragment extends FragmentParent {
    public static final int MSG_CLOSE = 1;
    public static final int MSG_QUERY = 2;
    public static final int MSG_OPEN_RECORD = 3;
    public static final int MSG_OPEN_PLAY = 4;
    public static final int MSG_OPEN_EXTRA = 5;

    private final int stateCode = MSG_CLOSE;
    private final int queryCode = MSG_QUERY;
    private final int recordCode = MSG_OPEN_RECORD;
    private final int playCode = MSG_OPEN_PLAY;

    class ActionListener implements PageCallback {
        @Override
        public void onPageResult(int msgCode, Object msg) {
            // With no default branch, codes outside the five constants are ignored; each open code
            // passes msg on as a Bundle, so the page must send a Bundle or null for them.
            switch (msgCode) {
                case MSG_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                case MSG_QUERY: {
                    HeartCustodyRequest request = (HeartCustodyRequest) msg;
                    // The same submitRecord call as the home page, here with a
                    // HeartCustodyRequest, and no target class is set before sending.
                    BaseRequest br = NetManager2.getInstance(getActivity()).submitRecord(getNetCallback(), request);
                    sendRequest(br, false);
                    break;
                }
                case MSG_OPEN_RECORD:
                    JkxContentActivity activity = (JkxContentActivity) getActivity();
                    activity.showFragment(161, (Bundle) msg);
                    break;
                case MSG_OPEN_PLAY:
                    ((JkxContentActivity) getActivity()).showFragment(162, (Bundle) msg);
                    break;
                case MSG_OPEN_EXTRA:
                    ((JkxContentActivity) getActivity()).showFragment(151, (Bundle) msg);
                    break;
            }
        }
    }

    WeakHandlers.Callback callback = new HeartCustodyPlayCallback(this);
    /**
     * callback must precede handler, since create reads it during field initialization.
     */
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, callback);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null for a missing key, and null is still handed to
            // showDetectResult; a value of another type throws ClassCastException at this cast.
            JkxQueryHeartDetectResponse response = (JkxQueryHeartDetectResponse) bundle.getSerializable("heart_detect_detail");
            ((FetalHeartCheckPage) pageView).showDetectResult(response);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FetalHeartCheckPage page = (FetalHeartCheckPage) pageView;
        // Stops playback as the fragment goes away; pageView must already exist, which holds once
        // onCreateView has run.
        page.stopPlayback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(160,
                getActivity(), new ActionListener());
        return pageView.getView();
    }

    @Override
    protected void onResponse(int targetId, JkxResponseBase response) {
        Message msg = Message.obtain(handler);
        msg.what = stateCode;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int targetId, String err) {
        Message msg = Message.obtain(handler);
        msg.what = queryCode;
        msg.obj = err;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int requestState) {

    }

    @Override
    protected void onResult(int msgCode, Object object) {

    }
}
