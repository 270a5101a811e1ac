/*
 * Runs the vaccination card binding page built as view 192. Baby info passed in the arguments
 * fills the view, and the view's MSG_BIND_CARD callback sends a bindVaccinationCard request.
 * Replies and errors are wrapped in Messages and sent through bridgeSender, which WeakHandlers
 * builds around VaccinationCardBindCallback. Errors reuse the MSG_BIND_CARD code with the error
 * text as obj, while onResult and onRequestState ignore their input.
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
import com.obvavik.client.request.obj.CardBindRequest;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationCardBindView;

public class JkxVaccinationCardBindFragment extends FragmentParent {

    public static final int MSG_CLOSE_PAGE = 0x1;
    /**
     * Used both as the page callback code that starts binding and as the message code for error
     * text.
     */
    public static final int MSG_BIND_CARD = 0x2;

    private final int bindCode = 2;

    /**
     * Field initializers run in declaration order. This must stay above bridgeSender, or
     * WeakHandlers.create would receive null.
     */
    WeakHandlers.Callback callbackHandler = new VaccinationCardBindCallback(this);

    /**
     * Built from this fragment together with callbackHandler; every response and error message
     * below goes through it.
     */
    WeakHandlers.WeakHandler bridgeSender = WeakHandlers.create(this,
                callbackHandler);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            // The key "vaccination_babay_info" must match the key the sender used exactly. A
            // missing key gives null, which is then passed to fillBabyInfo.
            JkxBabyInfoResponse babyInfo = (JkxBabyInfoResponse) args.getSerializable("vaccination_babay_info");
            ((VaccinationCardBindView)pageView).fillBabyInfo(babyInfo);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController()
                    .createView(192, getActivity(), new CardBindActionHandler());
        return pageView.getView();
    }

    @Override
    protected void onResponse(int what, JkxResponseBase resp) {
        // Keeps the request's what, so the callback can tell replies apart by their request code.
        Message rspMsg = new Message();
        rspMsg.what = what;
        rspMsg.obj = resp;
        bridgeSender.sendMessage(rspMsg);
    }

    @Override
    protected void onError(int error, String data) {
        Message rspMsg = new Message();
        // The numeric error code is dropped and only the text is forwarded.
        rspMsg.what = MSG_BIND_CARD;
        rspMsg.obj = data;
        bridgeSender.sendMessage(rspMsg);
    }

    @Override
    protected void onRequestState(int state) {

    }

    @Override
    protected void onResult(int what, Object rsp) {

    }

    class CardBindActionHandler implements PageCallback {

        @Override
        public void onPageResult(int callType, Object bean) {
            switch (callType) {
                case JkxVaccinationCardBindFragment.MSG_CLOSE_PAGE: { // 关闭页面
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case JkxVaccinationCardBindFragment.MSG_BIND_CARD: { // 绑定卡操作
                    // The bean for this code must be a CardBindRequest, or the cast throws.
                    CardBindRequest cardBindRequest = (CardBindRequest) bean;
                    BaseRequest bindRequest = NetManager2.getInstance(getActivity()).bindVaccinationCard(getNetCallback(), cardBindRequest);
                    sendRequest(bindRequest, false);
                    break;
                }
            }
        }
    }
}
