/*
 * Hosts a page that adds or updates a day's sleep data for a member. onActivityCreated reads the
 * arguments after onCreateView has built pageView. It then either shows an existing day's detail
 * or sets the view up from a day type and date, and remembers the chosen date in recordDate. Page
 * events from the view either close the page or build an add or update request through NetManager2
 * and send it. Replies, page results and errors are reposted as Messages to the weak handler,
 * whose listener is a SleepHandler.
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
import com.obvavik.client.request.obj.SleepRequest;
import com.obvavik.client.rsp.obj.JkxAddSleepDataResponse;
import com.obvavik.client.rsp.obj.JkxHealthSleepRes;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SleepView;

public class JkxSleepFragment extends FragmentParent{

    private final int pageType = 1;

    public static final int MSG_FINISH = 1;
    public static final int MSG_ADD_SLEEP = 2;
    public static final int MSG_UPDATE_SLEEP = 3;


    String memberId;

    WeakHandlers.Callback listener = new SleepHandler(this);
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageView = ((JkxApp)(getActivity().getApplication())).getUiController().createView(211, getActivity(), new ActionHandler());

        return pageView.getView();
    }

    /**
     * Only dismisses the view's popup; nothing is reloaded or requested.
     */
    public void refreshView() {
        ((SleepView)pageView).dismissPopup();
    }

    /**
     * Set in onActivityCreated from the detail's record date or from the recode_date argument. It
     * stays null when neither branch runs.
     */
    String recordDate;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle params = getArguments();

        // With no arguments nothing is read, so memberId and recordDate stay null and setRecordId
        // is never called.
        if (null != params) {
            memberId = params.getString("member_id");
            ((SleepView)pageView).setRecordId(memberId);

            // getSerializable returns null when day_sleep_detail is absent, and only then is the
            // day_type branch tried, so a stored detail always wins. A value of another type makes
            // the cast throw.
            JkxHealthSleepRes detail = (JkxHealthSleepRes)params.getSerializable("day_sleep_detail");

            if(detail != null) {
                recordDate = detail.getRECORD_DATE();
                ((SleepView)pageView).showSleepData(detail);
            }
            else if (params.getString("day_type") != null){
                // The test checks day_type, but the date comes from the key recode_date. If
                // day_type is set and recode_date is missing, recordDate becomes null and that
                // null is passed to updateDayAndDate.
                recordDate = params.getString("recode_date");
                ((SleepView)pageView).updateDayAndDate(params.getString("day_type"), params.getString("recode_date"));
            }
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
        // what is always 1, and only the error text goes in obj; errorCode is not passed on.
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

            // Each code selects one action, and unknown codes are ignored. param is cast only in
            // the two request cases.
            switch (code) {

                case MSG_FINISH:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                case MSG_ADD_SLEEP:

                    // param must be a SleepRequest in both MSG_ADD_SLEEP and MSG_UPDATE_SLEEP, or
                    // the cast throws.
                    SleepRequest request = (SleepRequest)param;

                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestAddSleepData(getNetCallback(), request);

                    setTargetClass(JkxAddSleepDataResponse.class);
                    sendRequest(baseRequest, false);
                    break;
                case MSG_UPDATE_SLEEP:

                    SleepRequest request2 = (SleepRequest)param;

                    BaseRequest baseRequest2 = NetManager2.getInstance(getActivity()).requestUpdateSleepData(getNetCallback(), request2);

                    // Update replies are read as JkxAddSleepDataResponse, the same type as add
                    // replies, and both cases pass false to sendRequest.
                    setTargetClass(JkxAddSleepDataResponse.class);
                    sendRequest(baseRequest2, false);
                    break;


                default: break;
            }
        }
    }
}
