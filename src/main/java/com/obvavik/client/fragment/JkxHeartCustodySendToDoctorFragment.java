/*
 * Hosts a page for sending a heart-detect result to a doctor. The detect result comes in as a
 * Serializable argument; a chosen doctor comes back through the shared AppState.params map, which
 * is read and cleared each time the fragment is shown. Page actions go back, bind a doctor, show a
 * toast, send the result, or open another fragment. Responses are posted to a plain Handler with
 * their targetId as what, and errors with 2.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.DoctorInfo;
import com.obvavik.client.request.obj.SendToDoctorRequest;
import com.obvavik.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.HeartMonitorSendView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHeartCustodySendToDoctorFragment extends FragmentParent {

    public static final int MSG_CLOSE = 1;
    public static final int MSG_QUERY = 2;
    public static final int MSG_TOAST = 3;
    public static final int MSG_SEND = 4;
    public static final int MSG_OPEN_EXTRA = 5;

    private final int queryCode = MSG_QUERY;

    class ActionListener implements PageCallback {

        @Override
        public void onPageResult(int msgCode, Object msg) {
            switch (msgCode) {
                case MSG_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                // The braces give this branch's br its own scope; without them it would clash with
                // the br declared in the send branch.
                case MSG_QUERY: {
                    DoctorInfo info = (DoctorInfo) msg;
                    BaseRequest br = NetManager2.getInstance(getActivity()).bindDoctor(getNetCallback(), info);
                    sendRequest(br, false);
                    break;
                }
                case MSG_TOAST:
                    // msg must be a String here; another type throws ClassCastException.
                    ToastUtil.show(getActivity(), (String) msg, Toast.LENGTH_SHORT);
                    break;
                case MSG_SEND:
                    SendToDoctorRequest request = (SendToDoctorRequest) msg;
                    BaseRequest br = NetManager2.getInstance(getActivity()).sendToDoctor(getNetCallback(), request);
                    sendRequest(br, false);
                    break;
                case MSG_OPEN_EXTRA:
                    ((JkxContentActivity) getActivity()).showFragment(157, (Bundle) msg);
                    break;
            }
        }
    }

    /**
     * Unlike the heart-custody fragments above, this uses a Handler subclass built with this
     * fragment rather than WeakHandlers.
     */
    Handler handler = new HeartCustodySendHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(162,
                getActivity(), new ActionListener());
        return pageView.getView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the shown transition reads params; hiding leaves them untouched.
        if (!hidden) {
            if (AppState.params != null) {
                // Both entries are cast to String, so other value types throw ClassCastException.
                String id = (String) AppState.params.get("doctor_id");
                String name = (String) AppState.params.get("doctor_name");
                ((HeartMonitorSendView) pageView).setDoctor(id, name);
                // Clearing the shared params makes one selection apply once; a later show without
                // new params leaves the doctor as already set.
                AppState.params = null;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Same "heart_detect_detail" key as the playback fragment; a missing key yields null,
            // which is passed to setDetectResult.
            JkxQueryHeartDetectResponse response = (JkxQueryHeartDetectResponse) bundle.getSerializable("heart_detect_detail");
            HeartMonitorSendView page = (HeartMonitorSendView) pageView;
            page.setDetectResult(response);
        }
    }

    @Override
    protected void onResponse(int targetId, JkxResponseBase response) {
        Message msg = Message.obtain(handler);
        // what is the request's targetId, so the handler sees which request a response answers.
        msg.what = targetId;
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
