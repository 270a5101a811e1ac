/*
 * Shows a baby's vaccination records on page 204 and fetches them on request. onActivityCreated
 * gives the page the "ID" argument and binds messenger. Page action 2 sends the records request.
 * Responses, errors and onResult values are posted to messenger, where a
 * BabyVaccinationRecordsHandler callback handles them.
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
import com.obvavik.client.request.obj.BabyVaccinationRecordsRequest;
import com.obvavik.client.rsp.obj.JkxBabyVaccinatonRecordsResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.JkxBabyVaccinationRecordsView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxBabyVaccinationRecordsFragment extends FragmentParent {
    private final int initialState = 2;
    public static final int MSG_CLOSE = 1;
    public static final int MSG_RECORDS = 2;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // The baby id is set only when arguments exist, but the handler is bound in either case.
        if(null != args) {
            String babyId = args.getString("ID");
            ((JkxBabyVaccinationRecordsView)pageView).setBabyId(babyId);
        }
        ((JkxBabyVaccinationRecordsView)pageView).bindHandler(messenger);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(204,
                getActivity(), new VaccinationRecordsActionListener());
        return pageView.getView();
    }

    @Override
    protected void onResponse(int code, JkxResponseBase responseBase) {
        // The Message is obtained from messenger so sendToTarget reaches it; the request code is
        // kept as the message code.
        Message msg = Message.obtain(messenger);
        msg.what = code;
        msg.obj = responseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int requestCode, String errorMessage) {
        Message msg = new Message();
        // All failures become MSG_RECORDS with the error text, so the handler cannot tell which
        // request failed.
        msg.what = MSG_RECORDS;
        msg.obj = errorMessage;
        messenger.sendMessage(msg);
    }

    @Override
    protected void onRequestState(int requestState) {

    }

    @Override
    protected void onResult(int what, Object extra) {
        // Every onResult value goes to messenger unchanged, so its callback sees those codes along
        // with response codes.
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = extra;
        msg.sendToTarget();
    }
    /**
     * callback must stay above messenger, because field initializers run in text order.
     */
    WeakHandlers.Callback callback = new BabyVaccinationRecordsHandler(this);
    WeakHandlers.WeakHandler messenger = WeakHandlers.create(this, callback);
    class VaccinationRecordsActionListener implements PageCallback {
        @Override
        public void onPageResult(int what, Object extra) {
            switch(what) {
                case 2:
                    // extra must be a BabyVaccinationRecordsRequest, or the cast throws.
                    BabyVaccinationRecordsRequest recordsRequest = (BabyVaccinationRecordsRequest)extra;
                    BaseRequest request = NetManager2.getInstance(getActivity()).requestVaccinationRecords(getNetCallback(), recordsRequest);
                    // The target class is set before the request is sent, so
                    // JkxBabyVaccinatonRecordsResponse is the expected type when the reply
                    // arrives.
                    setTargetClass(JkxBabyVaccinatonRecordsResponse.class);
                    sendRequest(request, false);
                    break;
                case 1:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
            }
        }
    }
}
