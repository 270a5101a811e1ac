/*
 * Hosts a sport history page with a calendar, keyed by a member id, that loads exercise records
 * and health diary entries. The calendar is set up on every onActivityCreated, but the query key
 * and the weak handler reach the view only when arguments exist. Page events from the view go
 * through ActionHandler, which builds one of four NetManager2 requests, names the reply type and
 * sends it. Replies, page results and errors come back as Messages to the handler backed by a
 * SportHistoryCallback.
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
import com.obvavik.client.request.obj.ExerciseRecordRequest;
import com.obvavik.client.request.obj.DiaryListRequest;
import com.obvavik.client.request.obj.DiaryRequest;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSportHistoryRecordResponseList;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SportHistoryView;

public class JkxSportHistoryRecordFragment extends FragmentParent{

    public static final int MSG_FINISH = 0;
    public static final int MSG_LOAD_LIST = 1;
    public static final int MSG_LOAD_DIARY = 2;
    public static final int MSG_ADD_RECORD = 3;
    public static final int MSG_LOAD_MORE = 4;

    WeakHandlers.Callback listener = new SportHistoryCallback(this);
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);

    private final int pageType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(214, getActivity(), new ActionHandler());

        return pageView.getView();
    }

    /**
     * initCalendar gets savedInstanceState and the activity's support fragment manager. It runs
     * before the argument check, so it happens even when there are no arguments.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((SportHistoryView)pageView).initCalendar(savedInstanceState, getActivity().getSupportFragmentManager());

        // key stays null when there are no arguments, and in that case it is never used.
        String key = null;

        Bundle params = getArguments();

        if (params != null) {
            // getString returns null for a missing member_id, and that null is still passed to
            // setQueryKey.
            key = params.getString("member_id");

            ((SportHistoryView) pageView).setQueryKey(key);
            ((SportHistoryView) pageView).bindHandler(handler);

        }


    }

    @Override
    protected void onResponse(int code, JkxResponseBase response) {
        Message msg = Message.obtain(handler);
        msg.what = code;
        // Message.obtain returns a Message whose obj is null, so a null response is posted with
        // the code alone.
        if (null != response) msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        Message message = Message.obtain(handler);
        // what is fixed at 1, the same value as MSG_LOAD_LIST, whatever errorCode held.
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
        public ActionHandler() {

        }

        @Override
        public void onPageResult(int key, Object params) {

            // Cases are chosen by key, and an unknown key does nothing. Each request case casts
            // params to its own type, so the wrong type throws ClassCastException.
            switch (key) {
                case MSG_FINISH: {
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case MSG_LOAD_LIST: {

                    // params must be an ExerciseRecordRequest here and in MSG_ADD_RECORD.
                    ExerciseRecordRequest data = (ExerciseRecordRequest)params;

                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestSportHistoryRecords(getNetCallback(), data);
                    setTargetClass(JkxSportHistoryRecordResponseList.class);
                    sendRequest(baseRequest, false);
                    break;
                }

                case MSG_LOAD_DIARY : {

                    // params must be a DiaryRequest here. The reply is read as
                    // JkxSportHistoryRecordResponseList, the same type as in MSG_LOAD_LIST.
                    DiaryRequest request = (DiaryRequest)params;

                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestSportRecordList(getNetCallback(), request);
                    setTargetClass(JkxSportHistoryRecordResponseList.class);
                    sendRequest(baseRequest, false);
                    break;
                }

                case MSG_ADD_RECORD: {

                    ExerciseRecordRequest model = (ExerciseRecordRequest)params;

                    // An ExerciseRecordRequest is sent through requestHealthDiary, and its reply
                    // is read as JkxHealthDiaryResponseList rather than as a sport record list.
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestHealthDiary(getNetCallback(), model);
                    setTargetClass(JkxHealthDiaryResponseList.class);
                    sendRequest(baseRequest, false);
                    break;
                }

                // params must be a DiaryListRequest. This is the only case in this page that passes
                // true to sendRequest.
                case MSG_LOAD_MORE: {
                    DiaryListRequest model = (DiaryListRequest)params;

                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestHealthDiaryList(getNetCallback(), model);
                    setTargetClass(JkxHealthDiaryResponseList.class);
                    sendRequest(baseRequest, true);
                    break;
                }

                default: break;
            }
        }
    }
}
