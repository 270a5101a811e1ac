/*
 * Connects the order list page to network requests and screen moves. The page reports user actions
 * through OrderActionListener. Query actions become order-list or order-operation requests sent
 * through sendRequest. Detail and back actions go to the hosting JkxContentActivity. Network
 * replies and errors come back through onResponse and onError, which wrap them in Messages for
 * handler, and onActivityCreated gives the page that same handler. The selected tab comes from the
 * "type" value that onAttach reads, so the tab is known before onActivityCreated uses it.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.OrderListRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxAllOrderResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.OrderListPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * Hosts the order list page (page 11). Page actions become network requests, and replies are
 * posted to handler so they are handled on its looper.
 */
public class JkxAllOrderFragment extends FragmentParent {
    /**
     * The values 1 to 6 match the page action codes in OrderActionListener and the message codes
     * handler receives; a 104 response is posted under 104 itself, not under any of these.
     */
    public static final int MSG_SHOW_DETAIL = 1;
    public static final int MSG_QUERY_ORDERS = 2;
    public static final int MSG_REFRESH_ORDERS = 3;
    public static final int MSG_QUERY_ORDERS_NO_RESET = 4;
    public static final int MSG_GO_BACK = 5;
    public static final int MSG_QUERY_OTHER = 6;
    private final int initialStateOne=1;
    private final int initialStateTwo=2;
    /**
     * Tab index taken from the "type" argument; stays 0 when no bundle is available, and
     * Bundle.getInt also gives 0 for a missing key.
     */
    private int orderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show. When another screen has left a "delect" flag in the shared
        // AppState.params, the page drops its order and params is cleared, so the flag is acted on
        // only once.
        if(AppState.params != null && (Boolean)AppState.params.get("delect")) {
            ((OrderListPage)pageView).removeOrder();
           AppState.params = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared params so a flag meant for this page cannot reach a later screen.
        AppState.params = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Page id 11 selects the order list view; the listener passed in routes page actions back
        // into this fragment.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(11, getActivity(), new OrderActionListener());
        return pageView.getView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // selectTab relies on orderType, which onAttach has already set earlier in the lifecycle.
        super.onActivityCreated(savedInstanceState);
        ((OrderListPage)pageView).selectTab(orderType);
        ((OrderListPage)pageView).setHandler(handler);
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the activity's intent bundle rather than getArguments(), so the host must be a
        // JkxContentActivity or the cast throws.
        Bundle args = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (null != args) {
            orderType = args.getInt("type");
        }
    }
    /**
     * Same read as onAttach but from a bundle the caller supplies; a null bundle leaves orderType
     * unchanged.
     */
    public void readArguments(Bundle args) {
        if (null != args) {
            orderType = args.getInt("type");
        }
    }
    class OrderActionListener implements PageCallback {
        @Override
        public void onPageResult(int what, Object extra) {
            switch(what) {
                case 2:
                case 3:
                    // Cases 2 and 3 send with the flag true; case 4 sends the same kind of request
                    // with false. That flag is the only difference between them, and sendRequest
                    // decides what it means.
                    OrderListRequest request_record_show = (OrderListRequest)extra;
                    BaseRequest request_order = NetManager2.getInstance(getActivity()).requestOrderList(getNetCallback(), request_record_show);
                    sendRequest(request_order, true);
                    break;
                case 4:
                    OrderListRequest request_record_query = (OrderListRequest)extra;
                    BaseRequest request = NetManager2.getInstance(getActivity()).requestOrderList(getNetCallback(), request_record_query);
                    sendRequest(request, false);
                    break;
                case 6:
                    // The order operation reuses a LoginRequest as its payload, so the page must
                    // pass that type for action 6.
                    LoginRequest operationRequest = (LoginRequest)extra;
                    BaseRequest requet_qu = NetManager2.getInstance(getActivity()).requestOrderOperation(getNetCallback(), operationRequest);
                    sendRequest(requet_qu, false);
                    break;
                case 1: //查看详情
                    // The order chosen on the page is serialized under "order_detail" and passed
                    // to page 17.
                    JkxAllOrderResponse response = (JkxAllOrderResponse)extra;
                    Bundle args = new Bundle();
                    args.putSerializable("order_detail",response);
                    ((JkxContentActivity)getActivity()).showFragment(17,args);
                    break;
                case 5:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;

            }
        }
    }
    @Override
    protected void onError(int state,String error) {
        switch(state) {
            // Only state 108 reaches the UI, as MSG_QUERY_ORDERS with the error text; every other
            // state is dropped.
            case 108:
                Message queryMsg = Message.obtain(handler);
                queryMsg.what = MSG_QUERY_ORDERS;
                queryMsg.obj = error;
                queryMsg.sendToTarget();
                break;
        }
    }

    /**
     * Set when the fragment is constructed, so it exists before any lifecycle or network callback
     * can post to it.
     */
    Handler handler = new AllOrderHandler(this);
    @Override
    protected void onRequestState(int state) {

    }
    @Override
    protected void onResult(int what, Object extra) {

    }

    @Override
    protected void onResponse(int code, JkxResponseBase responseBase) {
        Message msg = Message.obtain(handler);
        switch(code) {
            // A 104 reply keeps 104 as its message code, while a 108 reply is re-tagged as
            // MSG_SHOW_DETAIL (1). For other codes the Message is obtained but never sent.
            case 104:
                msg.what = code;
                msg.obj = responseBase;
                msg.sendToTarget();
                break;
            case 108:
                msg.what = MSG_SHOW_DETAIL;
                msg.obj = responseBase;
                msg.sendToTarget();
        }
    }

}
