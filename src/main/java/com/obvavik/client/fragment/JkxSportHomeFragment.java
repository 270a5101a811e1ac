/*
 * Hosts a sport home page with a calendar. It loads a member's sport records and health diary
 * entries, opens sport and record pages, and sends like and unlike calls. onActivityCreated sets
 * up the calendar and then, when arguments exist, passes member_id to the view and binds the weak
 * handler; onSportEvent binds it again after an add_sport event. ActionHandler maps each page
 * event to a page switch or a NetManager2 request. Replies, page results and errors return as
 * Messages to the handler backed by a SportHomeCallback.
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
import com.obvavik.client.request.obj.DiaryListRequest;
import com.obvavik.client.request.obj.DiaryRequest;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.rsp.obj.JkxPublicStatusReponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSportHomeResponseList;
import com.obvavik.client.uiframe.JkxSportHomeView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSportHomeFragment extends FragmentParent {

    public static final int MSG_FINISH = 0;
    public static final int MSG_LOAD_HOME = 1;
    public static final int MSG_OPEN_SPORT = 2;
    public static final int MSG_OPEN_RECORD = 3;
    public static final int MSG_LIKE = 4;
    public static final int MSG_UNLIKE = 5;
    public static final int MSG_LOAD_DIARY = 6;

    WeakHandlers.Callback listener = new SportHomeCallback(this);
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);

    private final int pageType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(213, getActivity(), new ActionHandler());
        return pageView.getView();
    }

    /**
     * The calendar is shown on every call, with or without arguments, using the saved state and
     * the support fragment manager.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((JkxSportHomeView)pageView).showCalendar(savedInstanceState, getActivity().getSupportFragmentManager());

        Bundle params = getArguments();
        // Without arguments the view gets no member id and no handler until onSportEvent receives
        // add_sport.
        if (null != params) {
            ((JkxSportHomeView)pageView).setMemberId(params.getString("member_id"));
            ((JkxSportHomeView)pageView).bindTitleHandler(handler);
        }

    }

    /**
     * Only the literal add_sport rebinds the handler. Calling equals on the literal keeps a null
     * sportType from throwing, and param is not read.
     */
    public void onSportEvent(Object param, String sportType) {
        if ("add_sport".equals(sportType)) {
            ((JkxSportHomeView) pageView).bindTitleHandler(handler);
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
        // what is MSG_LOAD_HOME, whose value is 1, and errorCode is not passed on.
        message.what = MSG_LOAD_HOME;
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

            switch (key) {
                case MSG_FINISH: {
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case MSG_LOAD_HOME: {

                    // params must be a DiaryRequest. This is the same requestSportRecordList call
                    // as MSG_LOAD_DIARY in JkxSportHistoryRecordFragment, but here the reply is
                    // read as JkxSportHomeResponseList.
                    DiaryRequest request = (DiaryRequest)params;

                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestSportRecordList(getNetCallback(), request);
                    setTargetClass(JkxSportHomeResponseList.class);
                    sendRequest(baseRequest, false);
                    break;
                }
                // params is passed on unchanged as the Bundle for page key 209.
                case MSG_OPEN_SPORT: {
                    ((JkxContentActivity)getActivity()).showFragment(209, (Bundle)params);
                    break;
                }
                case MSG_OPEN_RECORD: {

                    // 214 is the key JkxSportHistoryRecordFragment builds its view with, and that
                    // page passes member_id from its arguments to the view's query key, so this
                    // Bundle is where that id comes from.
                    Bundle tmp = (Bundle)params;
                    ((JkxContentActivity)getActivity()).showFragment(214, tmp);

                    break;
                }

                case MSG_LIKE: {

                    // Like and unlike both take a DiaryRequest, share JkxPublicStatusReponse as
                    // their reply type and pass true to sendRequest, whereas MSG_LOAD_HOME passes
                    // false.
                    DiaryRequest request1 = (DiaryRequest)params;

                    BaseRequest baseRequest1 = NetManager2.getInstance(getActivity()).requestLike(getNetCallback(), request1);
                    setTargetClass(JkxPublicStatusReponse.class);
                    sendRequest(baseRequest1, true);
                    break;
                }

                case MSG_UNLIKE: {

                    DiaryRequest request2 = (DiaryRequest)params;

                    BaseRequest baseRequest2 = NetManager2.getInstance(getActivity()).requestUnlike(getNetCallback(), request2);
                    setTargetClass(JkxPublicStatusReponse.class);
                    sendRequest(baseRequest2, true);

                    break;
                }
                // params must be a DiaryListRequest. This uses the same call and reply type as
                // MSG_LOAD_MORE in JkxSportHistoryRecordFragment.
                case MSG_LOAD_DIARY : {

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
