/*
 * Shows one baby's vaccination record on page 203 and fetches it on request. onActivityCreated
 * passes the "HID" and "NAME" arguments to the page and binds messenger. Page action 2 sends the
 * record request. Responses, errors and onResult values are all posted to messenger, whose
 * BabyVaccinationRecordHandler callback updates the page.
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
import com.obvavik.client.request.obj.VaccinationRecordRequest;
import com.obvavik.client.rsp.obj.JkxBabyVaccinationRecordResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationRecordPage;

public class JkxBabyVaccinationRecordFragment extends FragmentParent {
    private final int initialState = 2;
    public static final int MSG_CLOSE = 1;
    public static final int MSG_RECORD = 2;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // The handler is bound whether or not arguments exist, so the page can report back even
        // without baby details.
        if(null != args) {
            String babyHid = args.getString("HID");
            String babyName = args.getString("NAME");
            ((VaccinationRecordPage)pageView).setBabyInfo(babyHid, babyName);
        }
        ((VaccinationRecordPage)pageView).bindHandler(messenger);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(203,
                getActivity(), new VaccinationRecordActionListener());
        return pageView.getView();
    }

    @Override
    protected void onResponse(int code, JkxResponseBase responseBase) {
        // Obtaining the Message from messenger sets its target, so sendToTarget delivers it there
        // with the request code as its code.
        Message msg = Message.obtain(messenger);
        msg.what = code;
        msg.obj = responseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int requestCode, String errorMessage) {
        Message msg = new Message();
        // Every error is posted as MSG_RECORD with its text, whatever the request code.
        msg.what = MSG_RECORD;
        msg.obj = errorMessage;
        messenger.sendMessage(msg);
    }

    @Override
    protected void onRequestState(int requestState) {

    }

    @Override
    protected void onResult(int what, Object extra) {
        // Unlike fragments that ignore onResult, this one forwards each result unchanged to
        // messenger, so the handler must accept these codes too.
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = extra;
        msg.sendToTarget();
    }
    /**
     * callback must be declared before messenger, because field initializers run in text order.
     */
    WeakHandlers.Callback callback = new BabyVaccinationRecordHandler(this);
    WeakHandlers.WeakHandler messenger = WeakHandlers.create(this, callback);
    class VaccinationRecordActionListener implements PageCallback {
        @Override
        public void onPageResult(int what, Object extra) {
            switch(what) {
                case 2:
                    // extra must be a VaccinationRecordRequest, or the cast throws.
                    VaccinationRecordRequest recordRequest = (VaccinationRecordRequest)extra;
                    BaseRequest request = NetManager2.getInstance(getActivity()).requestVaccinationRecord(getNetCallback(), recordRequest);
                    // Called before sendRequest so the expected response type,
                    // JkxBabyVaccinationRecordResponseList, is set when the request goes out.
                    setTargetClass(JkxBabyVaccinationRecordResponseList.class);
                    sendRequest(request, false);
                    break;
                case 1:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
            }
        }
    }
}
