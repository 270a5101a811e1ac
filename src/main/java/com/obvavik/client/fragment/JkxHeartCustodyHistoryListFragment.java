/*
 * Hosts a heart-detect history list page built by the app's UI controller and turns the page's
 * actions into navigation or network requests. The page reports actions through ActionListener by
 * code: close goes back, query sends a record-list request, and the two open codes show other
 * fragments with the page's Bundle. Every network outcome and every onResult call is repackaged as
 * a Message for the weak handler, whose callback handles it on the handler's thread. onCreateView
 * must have built pageView before onActivityCreated or onHiddenChanged casts it and binds the
 * handler.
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
import com.obvavik.client.request.obj.RequestRecordCk;
import com.obvavik.client.rsp.obj.JkxQueryHeartDetectResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HeartDetectHistoryPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHeartCustodyHistoryListFragment extends FragmentParent {

    public static final int MSG_CLOSE = 1;
    public static final int MSG_QUERY = 2;
    public static final int MSG_OPEN_DETAIL = 5;
    public static final int MSG_OPEN_RECORD = 6;

    /**
     * A successful response is posted with this value as what, so it reaches the callback as 1,
     * the same number as MSG_CLOSE.
     */
    private final int closeCode = MSG_CLOSE;
    private final int queryCode = MSG_QUERY;

    /**
     * Starts empty; when arguments exist it is replaced by the "MEMBER_ID" entry, which becomes
     * null if that key is absent.
     */
    private String memberId = "";

    /**
     * The type of msg depends on the code: a RequestRecordCk for MSG_QUERY, a Bundle
     * for the two open codes. Any other type throws ClassCastException.
     */
    class ActionListener implements PageCallback {
        @Override
        public void onPageResult(int msgCode, Object msg) {
            switch (msgCode) {
                case MSG_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                case MSG_QUERY: {
                    RequestRecordCk request = (RequestRecordCk) msg;
                    BaseRequest br = NetManager2.getInstance(getActivity()).queryRecordList(getNetCallback(), request);
                    // The target class is set after the request is built but before sendRequest,
                    // so it is in place when the request is dispatched.
                    setTargetClass(JkxQueryHeartDetectResponseList.class);
                    sendRequest(br, false);
                    break;
                }
                case MSG_OPEN_DETAIL:
                    Bundle bundle = (Bundle) msg;
                    ((JkxContentActivity) getActivity()).showFragment(160, bundle);
                    break;
                case MSG_OPEN_RECORD:
                    ((JkxContentActivity) getActivity()).showFragment(159, (Bundle) msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Field initializers run in declaration order, so callback must stay above handler, or
     * WeakHandlers.create would receive null.
     */
    WeakHandlers.Callback callback = new HeartCustodyHistoryCallback(this);
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, callback);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(158, getActivity(), new ActionListener());
        return pageView.getView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on every visibility change, shown or hidden, and binds the same handler to the page
        // each time.
        super.onHiddenChanged(hidden);
        ((HeartDetectHistoryPage) pageView).bindHandler(handler);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberId = bundle.getString("MEMBER_ID");
            ((HeartDetectHistoryPage) pageView).setMemberId(memberId);
        }
        ((HeartDetectHistoryPage) pageView).bindHandler(handler);
    }

    @Override
    protected void onResponse(int targetId, JkxResponseBase response) {
        // Message.obtain(handler) takes a pooled message already aimed at handler, and
        // sendToTarget queues it there, so the callback sees the response later on the handler's
        // thread rather than inside this call.
        Message msg = Message.obtain(handler);
        msg.what = closeCode;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int targetId, String err) {
        // Errors travel as the String message under queryCode, 2.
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
        // Passes any code and object through unchanged, so the callback decides what each code
        // means.
        Message msg = Message.obtain(handler);
        msg.what = msgCode;
        msg.obj = object;
        msg.sendToTarget();
    }

}
