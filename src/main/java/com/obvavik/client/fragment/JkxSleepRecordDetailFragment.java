/*
 * Hosts a page that loads one sleep record's detail for a member and date, and from which the user
 * can move on to editing. onActivityCreated copies member_id and an optional record_date into the
 * view and hands it the weak handler. The view then raises page events that ActionHandler turns
 * into a detail request or a page switch. Replies, page results and errors are reposted as
 * Messages to that handler, whose listener is a SleepRecordDetailHandler.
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
import com.obvavik.client.request.obj.SleepDetailRequest;
import com.obvavik.client.rsp.obj.JkxHealthSleepDetailResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.JkxSleepRecordDetailView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSleepRecordDetailFragment extends FragmentParent {

    private final int pageType = 1;

    public static final int MSG_FINISH = 0;
    public static final int MSG_LOAD_DETAIL = 1;
    public static final int MSG_EDIT = 2;
    public static final int MSG_OPEN_EDIT = 3;

    WeakHandlers.Callback listener = new SleepRecordDetailHandler(this);
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);

    public JkxSleepRecordDetailFragment () {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(208, getActivity(), new ActionHandler());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle params = getArguments();

        // The member id, the date and the handler all reach the view only when arguments exist.
        // Without arguments the view never receives the handler.
        if (null != params) {
            ((JkxSleepRecordDetailView)pageView).setMemberId(params.getString("member_id"));
            // setSelectedDate is skipped when record_date is absent, so a null date is never
            // passed to the view.
            if (params.getString("record_date") != null)
                ((JkxSleepRecordDetailView)pageView).setSelectedDate(params.getString("record_date"));

            ((JkxSleepRecordDetailView)pageView).setHandler(handler);
        }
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
        // what is always 1, the same value as MSG_LOAD_DETAIL, and the error code is dropped.
        message.what = 1;
        message.obj = errorMsg;
        message.sendToTarget();
    }

    @Override
    protected void onResult(int key, Object params) {
        Message message = Message.obtain(handler);
        message.what = key;
        message.obj = params;
        message.sendToTarget();
    }

    @Override
    protected void onRequestState(int state) {

    }

    class ActionHandler implements PageCallback {
        public ActionHandler (){}

        @Override
        public void onPageResult(int key, Object param) {

            switch (key) {
                case MSG_FINISH : {
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case MSG_LOAD_DETAIL: {

                    // param must be a SleepDetailRequest.
                    SleepDetailRequest model = (SleepDetailRequest)param;

                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestSleepDetail(getNetCallback(), model);

                    // Names JkxHealthSleepDetailResponse as the reply type before the request goes
                    // out, and passes false to sendRequest.
                    setTargetClass(JkxHealthSleepDetailResponse.class);
                    sendRequest(baseRequest, false);
                    break;
                }

                // param is passed on unchanged as the Bundle for page key 222.
                case MSG_EDIT: {
                    ((JkxContentActivity)getActivity()).showFragment(222, (Bundle)param);
                    break;
                }
                // Page key 211 is the key JkxSleepFragment builds its view with. The activity
                // first pops to that key and then shows it with param as its Bundle, so the show
                // is the last call made here.
                case MSG_OPEN_EDIT: {

                    ((JkxContentActivity)getActivity()).popToFragment(211);
                    ((JkxContentActivity)getActivity()).showFragment(211, (Bundle)param);

                    break;
                }

                default: break;
            }
        }
    }

}
