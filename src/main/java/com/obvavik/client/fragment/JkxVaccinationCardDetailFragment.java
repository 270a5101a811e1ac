/*
 * Runs the vaccination card detail page built as view 193. A card item passed in the arguments
 * under "vaccination_card_detail" fills the view. The view's MSG_QUERY_DETAIL callback sends a
 * queryVaccinationCardDetail request built from a BabyBindRequest. Replies and errors are posted
 * through bridgeSender to VaccinationCardDetailCallback, with errors reusing the MSG_QUERY_DETAIL
 * code and carrying the error text.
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
import com.obvavik.client.request.obj.BabyBindRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxVaccinationCardItemResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationCardDetailView;

public class JkxVaccinationCardDetailFragment extends FragmentParent {

    public static final int MSG_CLOSE_PAGE = 0x1;
    /**
     * Used both as the page callback code that queries details and as the message code for error
     * text.
     */
    public static final int MSG_QUERY_DETAIL = 0x2;

    private final int detailCode = 2;

    WeakHandlers.Callback callbackHandler = new VaccinationCardDetailCallback(this);

    /**
     * Needs callbackHandler to be set already, which holds because field initializers run in
     * declaration order.
     */
    WeakHandlers.WeakHandler bridgeSender = WeakHandlers.create(this,
                callbackHandler);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            // If the key is missing, getSerializable returns null and fillData receives null.
            JkxVaccinationCardItemResponse cardItem = (JkxVaccinationCardItemResponse) args.getSerializable("vaccination_card_detail");
            ((VaccinationCardDetailView)pageView).fillData(cardItem);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController()
                    .createView(193, getActivity(), new CardDetailActionHandler());
        return pageView.getView();
    }

    @Override
    protected void onResponse(int what, JkxResponseBase resp) {
        // Keeps the request's what, so the callback can match the reply to its request.
        Message rspMsg = new Message();
        rspMsg.what = what;
        rspMsg.obj = resp;
        bridgeSender.sendMessage(rspMsg);
    }

    @Override
    protected void onError(int error, String data) {
        Message rspMsg = new Message();
        // The numeric error code is dropped and only the text is forwarded.
        rspMsg.what = MSG_QUERY_DETAIL;
        rspMsg.obj = data;
        bridgeSender.sendMessage(rspMsg);
    }

    @Override
    protected void onRequestState(int state) {

    }

    @Override
    protected void onResult(int what, Object rsp) {

    }

    class CardDetailActionHandler implements PageCallback {

        @Override
        public void onPageResult(int callType, Object bean) {
            switch (callType) {
                case JkxVaccinationCardDetailFragment.MSG_CLOSE_PAGE: { // 关闭页面
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                }
                case JkxVaccinationCardDetailFragment.MSG_QUERY_DETAIL: { // 查询卡详情
                    // The bean for this code must be a BabyBindRequest, or the cast throws.
                    BabyBindRequest cardDetailRequest = (BabyBindRequest) bean;
                    BaseRequest detailRequest = NetManager2.getInstance(getActivity()).queryVaccinationCardDetail(getNetCallback(), cardDetailRequest);
                    sendRequest(detailRequest, false);
                    break;
                }
            }
        }
    }
}
