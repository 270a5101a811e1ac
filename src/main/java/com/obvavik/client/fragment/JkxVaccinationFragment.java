/*
 * Runs the vaccination home page, view 117. bridgeSender is bound to the view when the activity is
 * created and again each time the fragment is shown. babyInfo holds child fields copied by
 * applyPageResponse and is handed to fragments 118 and 191 in a Bundle. Page callbacks query the
 * page data, submit a child record, or open the record, switch, scan and history fragments.
 * Replies and errors are posted through bridgeSender to VaccinationCallback, with errors under
 * MSG_ERROR_TEXT.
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
import com.obvavik.client.request.obj.ChildListRequest;
import com.obvavik.client.request.obj.RequestRecordCo;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxVaccinationPageResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationHomePage;

public class JkxVaccinationFragment extends FragmentParent {

    /**
     * Message codes: callback code 2 (MSG_REFRESH) and error messages (MSG_ERROR_TEXT) share the
     * value 2, but they travel on separate paths.
     */
    public static final int MSG_CLOSE = 0x1;
    public static final int MSG_ERROR_TEXT = 0x2;
    public static final int MSG_REFRESH = 0x2;
    public static final int MSG_QUERY_PAGE = 0x3;
    public static final int MSG_OPEN_RECORD = 0x4;
    public static final int MSG_SWITCH_PAGE = 0x5;
    public static final int MSG_SUBMIT_PAGE = 0x6;
    public static final int MSG_OPEN_SCAN = 0x7;
    public static final int MSG_OPEN_HISTORY = 0x8;

    public static final int MSG_OPEN_BABY_INFO_PAGE = 0x9;
    /**
     * Starts empty and is filled only by applyPageResponse, so the pages that receive it get blank
     * fields until a page response has been applied.
     */
    private JkxBabyInfoResponse babyInfo = new JkxBabyInfoResponse();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 将接种页面返回的儿童信息复制到 babyInfo，空值记为空字符串。
     *
     * @param response 接种页面返回数据
     */
    void applyPageResponse(JkxVaccinationPageResponse response) {
        // Each null field becomes an empty string; for example, a null CHILD_AGE is stored as "".
        // The ID is taken from the response's CHILD_ID.
        babyInfo.setCHILD_AGE(null == response.getCHILD_AGE() ? "" : response.getCHILD_AGE());
        babyInfo.setCHILD_BIRTHDAY(null == response.getCHILD_BIRTHDAY() ? "" : response.getCHILD_BIRTHDAY());
        babyInfo.setCHILD_GENDER(null == response.getCHILD_GENDER() ? "" : response.getCHILD_GENDER());
        babyInfo.setCHILD_IMG(null == response.getCHILD_IMG() ? "" : response.getCHILD_IMG());
        babyInfo.setCHILD_NAME(null == response.getCHILD_NAME() ? "" : response.getCHILD_NAME());
        babyInfo.setID(null == response.getCHILD_ID() ? "" : response.getCHILD_ID());
        babyInfo.setCHILD_IMMUNENO(null == response.getCHILD_IMMUNENO() ? "" : response.getCHILD_IMMUNENO());
        babyInfo.setCHILD_RELATION_ID(null == response.getCHILD_RELATION_ID() ? "" : response.getCHILD_RELATION_ID());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((VaccinationHomePage) pageView).bindHandler(bridgeSender);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(117,getActivity(),new VaccinationActionHandler());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((VaccinationHomePage) pageView).bindHandler(bridgeSender);
    }

    /**
     * Must be declared before bridgeSender, whose initializer passes this field to
     * WeakHandlers.create.
     */
    WeakHandlers.Callback callbackHandler = new VaccinationCallback(this);
    WeakHandlers.WeakHandler bridgeSender = WeakHandlers.create(this,
            callbackHandler);

    @Override
    protected void onResponse(int what, JkxResponseBase resp) {
        Message msg = Message.obtain(bridgeSender);
        msg.what = what;
        msg.obj = resp;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int error, String data) {
        Message msg = Message.obtain(bridgeSender);
        // The numeric error code is dropped and only the text is sent, under code 2.
        msg.what = MSG_ERROR_TEXT;
        msg.obj = data;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int state) {

    }

    @Override
    protected void onResult(int what, Object rsp) {

    }

    class VaccinationActionHandler implements PageCallback {

        @Override
        public void onPageResult(int callType, Object bean) {
            switch (callType) {
                case MSG_CLOSE: {
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case JkxVaccinationFragment.MSG_REFRESH: {
                    Bundle bundle = new Bundle();
                    // Code 2 opens fragment 118 with the current babyInfo under the same key the
                    // card binding page reads.
                    bundle.putSerializable("vaccination_babay_info", babyInfo);
                    ((JkxContentActivity)getActivity()).showFragment(118,bundle);
                    break;
                }
                case JkxVaccinationFragment.MSG_OPEN_RECORD: {
                    ((JkxContentActivity)getActivity()).showFragment(119,null);
                    break;
                }
                case JkxVaccinationFragment.MSG_QUERY_PAGE: { // 查询接种页面信息
                    ChildListRequest requestInfo = (ChildListRequest) bean;
                    BaseRequest pageRequest = NetManager2.getInstance(getActivity()).queryVaccinationPage(getNetCallback(), requestInfo);
                    sendRequest(pageRequest,false);
                    break;
                }
                case JkxVaccinationFragment.MSG_OPEN_BABY_INFO_PAGE: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vaccination_babay_info", babyInfo);
                    ((JkxContentActivity)getActivity()).showFragment(191,bundle);
                    break;
                }
                case MSG_SWITCH_PAGE: {
                    Bundle args = new Bundle();
                    // Opens fragment 9 with "currentPAGE" set to "2".
                    args.putString("currentPAGE", "2");
                    ((JkxContentActivity)getActivity()).showFragment(9,args);
                    break;
                }
                // Falls through, so both scan and history open fragment 23 with the bean, which
                // must be a Bundle.
                case MSG_OPEN_SCAN:
                case JkxVaccinationFragment.MSG_OPEN_HISTORY: {
                    Bundle bundle = (Bundle) bean;
                    ((JkxContentActivity)getActivity()).showFragment(23,bundle);
                    break;
                }
                case JkxVaccinationFragment.MSG_SUBMIT_PAGE: {
                    RequestRecordCo recordRequestData = (RequestRecordCo) bean;
                    BaseRequest recordRequest = NetManager2.getInstance(getActivity()).submitChildRecord(getNetCallback(), recordRequestData);
                    // The record submission is the only request in this file that passes true to
                    // sendRequest; the page query passes false.
                    sendRequest(recordRequest,true);
                    break;
                }
            }
        }
    }
}
