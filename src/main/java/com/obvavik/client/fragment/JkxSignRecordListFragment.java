/*
 * Hosts a record list page. The app's UI controller builds the view with ActionHandler as its
 * callback. Each page event either moves the activity to another page or builds a request through
 * NetManager2 and hands it to sendRequest. Replies, page results and errors come back through
 * onResponse, onResult and onError, which post them as Messages to the weak handler built from the
 * RecordListHandler listener, so the listener receives all three as one stream keyed by what. The
 * view is given that handler in onActivityCreated and again on every hidden-state change.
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
import com.obvavik.client.request.obj.WithdrawApplicationRequest;
import com.obvavik.client.request.obj.SignRecordListRequest;
import com.obvavik.client.rsp.obj.JkxCancelSignResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignRecordListResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SignRecordListView;

public class JkxSignRecordListFragment extends FragmentParent{

    private final int pageType = 2;

    public final static int MSG_FINISH = 1;
    public final static int MSG_ADD_SIGN = 2;
    public final static int MSG_OPEN_DETAIL = 3;
    public final static int MSG_OPEN_SIGN = 4;
    public final static int MSG_CANCEL_SIGN = 5;
    public final static int MSG_CANCEL_DONE = 6;
    public static final int MSG_OPEN_RECORD = 7;
    private String memberId;

    /**
     * The callback is created first because field initializers run in order and WeakHandlers.create
     * needs it.
     */
    WeakHandlers.Callback listener = new RecordListHandler(this);
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);

    /**
     * pageView is set in onCreateView, which Android runs before onActivityCreated, so the cast
     * here sees the view built there. The cast throws ClassCastException if the controller
     * returned some other view type.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SignRecordListView)pageView).setHandler(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The UI controller builds the page for key 182 and keeps a new ActionHandler, whose
        // onPageResult then runs for each page event. getActivity() is non-null here because the
        // fragment is attached while its view is created.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(182, getActivity(), new ActionHandler());

        return pageView.getView();
    }

    /**
     * The handler is bound to the view again on both values of hidden, so it is rebound whether
     * the page is being shown or hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        ((SignRecordListView)pageView).setHandler(handler);
    }

    @Override
    protected void onRequestState(int state) {

    }


    @Override
    protected void onResult(int key, Object params) {
        // Message.obtain(handler) takes a pooled Message with its target already set, so
        // sendToTarget posts it to the handler; the key and result pass through unchanged.
        Message message = Message.obtain(handler);
        message.what = key;
        message.obj = params;
        message.sendToTarget();
    }

    @Override
    protected void onResponse(int code, JkxResponseBase response) {
        // Response codes and onResult keys share the same what values on the handler, so a reply
        // whose code equals a page key arrives with the same what and can be told apart only by
        // the type of obj.
        Message message = Message.obtain(handler);
        message.what = code;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        // Unlike the other forwarders, this builds a fresh Message and uses sendMessage. what is
        // always 2 whatever errorCode held, and obj carries only the error text.
        Message message = new Message();
        message.what = 2;
        message.obj = errorMsg;
        handler.sendMessage(message);
    }

    /**
     * Receives page events from the view. Each key selects one action, and any key not listed
     * falls to default and does nothing.
     */
    class ActionHandler implements PageCallback {
        public ActionHandler (){}

        @Override
        public void onPageResult(int key, Object result) {

            switch (key) {
                case MSG_FINISH : {
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case MSG_ADD_SIGN : {

                    // result must be a SignRecordListRequest here, or the cast throws.
                    SignRecordListRequest signListRequest = (SignRecordListRequest)result;

                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestSignRecordList(getNetCallback(), signListRequest);

                    // The reply type is named after the request is built and before it is sent,
                    // pairing JkxSignRecordListResponse with this call. This case and
                    // MSG_CANCEL_DONE both pass false to sendRequest.
                    setTargetClass(JkxSignRecordListResponse.class);
                    sendRequest(baseRequest, false);
                    break;
                }

                case MSG_OPEN_DETAIL : {
                    // MSG_OPEN_DETAIL, MSG_OPEN_RECORD and MSG_CANCEL_SIGN each pass result on
                    // unchanged as the Bundle for their own page key: 121, 184 and 183.
                    Bundle params = (Bundle)result;
                    ((JkxContentActivity)getActivity()).showFragment(121, params);
                    break;
                }
                case MSG_OPEN_RECORD : {
                    ((JkxContentActivity)getActivity()).showFragment(184, (Bundle)result);
                    break;
                }
                case MSG_CANCEL_SIGN : {
                    ((JkxContentActivity)getActivity()).showFragment(183, (Bundle)result);
                    break;
                }

                case MSG_CANCEL_DONE : {

                    // result must be a WithdrawApplicationRequest here.
                    WithdrawApplicationRequest needCancelRequest = (WithdrawApplicationRequest)result;

                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestCancelSign(getNetCallback(), needCancelRequest);

                    setTargetClass(JkxCancelSignResponse.class);
                    sendRequest(baseRequest, false);

                    break;
                }

                default: break;
            }
        }
    }
}
