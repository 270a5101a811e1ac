/*
 * Runs the child selection page, view 196, which submits a vaccination appointment order. The
 * Period and Child_Period arguments, together with the app's user data store, fill the view. When
 * the fragment is shown again, a baby left in AppState.params under "data" fills the view and
 * params is cleared. Responses, results and errors are all posted through bridgeSender to
 * VaccinationChildSelectCallback, and errors use the MSG_CLOSE_PAGE code. The other page callbacks
 * open fragments 90, 202 and 131.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AppointmentRequest;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponse;
import com.obvavik.client.rsp.obj.JkxMakeOrderResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationChildSelectPage;

public class JkxVaccinationChildSelectFragment extends FragmentParent {


    public static final int MSG_CLOSE_PAGE = 0x1;
    public static final int MSG_SUBMIT_ORDER = 0x2;
    public static final int MSG_OPEN_ORDER = 0x3;
    public static final int MSG_OPEN_DETAIL = 0x4;
    public static final int MSG_OPEN_CHILD_VIEW = 0x5;

    private final int childSelectCode = 1;

    WeakHandlers.Callback callbackHandler = new VaccinationChildSelectCallback(this);
    /**
     * Declared after callbackHandler, because field initializers run in order and this call must
     * not receive null.
     */
    WeakHandlers.WeakHandler bridgeSender = WeakHandlers.create(this, callbackHandler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(196, getActivity(), new ChildSelectActionHandler());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the period data is never filled in.
        if (null != args) {
            JkxApp app = (JkxApp) getActivity().getApplication();
            UserInfo dataStore = app.getDataStore();
            JkxHYPeriodResponse period = (JkxHYPeriodResponse) args.getSerializable("Period");
            JkxHYChildPeriodResponse childPeriod = (JkxHYChildPeriodResponse) args.getSerializable("Child_Period");
            ((VaccinationChildSelectPage) pageView).fillPeriodInfo(period, childPeriod, dataStore);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // params is cleared whenever it is non-null, even when "data" is missing, so any value
            // left there is used at most once. A "data" value of another type would throw on the
            // cast.
            if (null != AppState.params) {
                JkxImmunizationMyBabyResponse babyInfo = (JkxImmunizationMyBabyResponse) AppState.params.get("data");
                if (babyInfo != null)
                    ((VaccinationChildSelectPage) pageView).fillImmunizationBaby(babyInfo);
                AppState.params = null;
            }
        }
    }

    @Override
    protected void onResponse(int what, JkxResponseBase resp) {
        // Message.obtain sets bridgeSender as the target, so sendToTarget delivers the message
        // there.
        Message rspMsg = Message.obtain(bridgeSender);
        rspMsg.what = what;
        rspMsg.obj = resp;
        rspMsg.sendToTarget();
    }

    @Override
    protected void onError(int error, String data) {
        Message rspMsg = Message.obtain(bridgeSender);
        // The error text arrives under code 1 (MSG_CLOSE_PAGE), and the numeric error code is
        // dropped.
        rspMsg.what = MSG_CLOSE_PAGE;
        rspMsg.obj = data;
        rspMsg.sendToTarget();
    }

    @Override
    protected void onRequestState(int state) {

    }

    @Override
    protected void onResult(int what, Object rsp) {
        // Unlike onResponse, this posts the parsed result object, but it keeps the caller's what
        // the same way.
        Message rspMsg = Message.obtain(bridgeSender);
        rspMsg.what = what;
        rspMsg.obj = rsp;
        rspMsg.sendToTarget();
    }

    class ChildSelectActionHandler implements PageCallback {

        @Override
        public void onPageResult(int callType, Object bean) {
            switch (callType) {
                case JkxVaccinationChildSelectFragment.MSG_CLOSE_PAGE: { // 关闭页面
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case JkxVaccinationChildSelectFragment.MSG_SUBMIT_ORDER: { // 提交新建订单请求
                    AppointmentRequest requestData = (AppointmentRequest) bean;
                    BaseRequest orderRequest = NetManager2.getInstance(getActivity()).makeOrder(getNetCallback(), requestData);
                    // The target class is set before sending, so the reply is expected as a
                    // JkxMakeOrderResponse.
                    setTargetClass(JkxMakeOrderResponse.class);
                    sendRequest(orderRequest, false);
                    break;
                }
                case JkxVaccinationChildSelectFragment.MSG_OPEN_ORDER: {
                    ((JkxContentActivity)getActivity()).showFragment(90,null);
                    break;
                }
                case JkxVaccinationChildSelectFragment.MSG_OPEN_CHILD_VIEW: {
                    Bundle bundle = new Bundle();
                    // Tells fragment 202 that it was opened from this child selection view.
                    bundle.putString("select_flag", "from_child_select_view");
                    ((JkxContentActivity)getActivity()).showFragment(202, bundle);
                    break;
                }
                case JkxVaccinationChildSelectFragment.MSG_OPEN_DETAIL: {
                    // The bean must be a Bundle, and it is passed on to fragment 131 unchanged.
                    Bundle bundle = (Bundle) bean;
                    ((JkxContentActivity)getActivity()).showFragment(131, bundle);
                    break;
                }
            }
        }
    }

}
