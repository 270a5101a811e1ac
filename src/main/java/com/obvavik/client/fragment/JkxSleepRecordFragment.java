/*
 * Hosts a sleep record list page whose view is built for key 207. Its only network call asks for
 * the record list without a request object. The reply, like page results and errors, is reposted
 * as a Message to the weak handler backed by a SleepRecordCallback. The view gets that handler in
 * onActivityCreated, once pageView exists.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SleepRecordFragment;

public class JkxSleepRecordFragment extends FragmentParent{

    private final int pageType = 1;

    public static final int MSG_FINISH = 0;
    public static final int MSG_LOAD_RECORD = 1;

    WeakHandlers.Callback listener = new SleepRecordCallback(this);
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageView = ((JkxApp)(getActivity().getApplication())).getUiController().createView(207, getActivity(), new ActionHandler());

        return pageView.getView();
    }


    /**
     * Binds the handler with no argument check, since this page reads no arguments.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((SleepRecordFragment)pageView).bindTitleHandler(handler);
    }


    @Override
    protected void onResponse(int code, JkxResponseBase response) {
        Message message = Message.obtain(handler);
        message.what = code;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        Message message = Message.obtain(handler);
        // what is always 1, the same value as MSG_LOAD_RECORD, and only the message text is kept.
        message.what = 1;
        message.obj = errorMsg;
        message.sendToTarget();
    }

    @Override
    protected void onRequestState(int state) {

    }

    @Override
    protected void onResult(int key, Object params) {
        Message message = Message.obtain(handler);
        message.what = key;
        message.obj = params;
        message.sendToTarget();
    }


    class ActionHandler implements PageCallback {
        public ActionHandler() {

        }

        @Override
        public void onPageResult(int code, Object param) {

            switch (code) {

                case MSG_FINISH:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                case MSG_LOAD_RECORD: {

                    // null is passed in place of a request object, so nothing from param reaches
                    // this call; param is ignored in this case.
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestSleepRecordList(getNetCallback(), null);
                    setTargetClass(SleepRecordListResponse.class);
                    sendRequest(baseRequest, false);
                    break;
                }
                default: break;
            }

        }
    }
}
