/*
 * Hosts the page for cancelling a signing and turns the page's callback codes into NetManager2
 * requests, fragment switches, or a hand-off to the doctor details screen through shared
 * preferences. In onActivityCreated, which runs after onCreateView has created the page, the page
 * gets the sign record from the "signed_list" argument and then the handler. Responses are
 * reposted to the handler under their request id, errors under whatError, and onResult results
 * under their own code. As a result, SignCancelCallback receives all three on one queue. Among the
 * request cases, only MSG_CANCEL_DOCTOR sets a target response class before sending.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.SignRecordQueryRequest;
import com.obvavik.client.request.obj.SignCancelRecordRequest;
import com.obvavik.client.request.obj.CancelSignRequest;
import com.obvavik.client.rsp.obj.JkxCancelSignResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.uiframe.CancelSignPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignCancelFragment extends FragmentParent
{
    // register MSG_TYPE here with uniqueId
    public final static int MSG_CLOSE = 1;
    public final static int MSG_SUBMIT = 2;
    public final static int MSG_SHOW_ACTIVITY = 3;
    public final static int MSG_QUERY = 4;
    public final static int MSG_CANCEL_SIGN = 5;
    public final static int MSG_CANCEL_DOCTOR = 6;
    public final static int MSG_SIGN_RECORD = 7;

    /**
     * Made in the constructor. This handler is the single queue that receives responses, errors
     * and forwarded results.
     */
    WeakHandlers.Callback listener;
    WeakHandlers.WeakHandler handler;

    /**
     * Code for the error messages that onError posts.
     */
    private final int whatError = 2;

    public JkxSignCancelFragment()
    {
        listener = new SignCancelCallback(this);
        handler = WeakHandlers.create(this, listener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Bundle extra = getArguments();
        if (extra != null)
        {
            // A missing "signed_list" entry gives null, which is passed to bindSignRecord
            // unchanged. A value of another type throws ClassCastException.
            JkxSignRecordResponse signRecord = (JkxSignRecordResponse) extra
                    .getSerializable("signed_list");
            ((CancelSignPage) pageView).bindSignRecord(signRecord);
        }
        ((CancelSignPage) pageView).bindHandler(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
                183, getActivity(), new SignCancelListener());
        return pageView.getView();
    }

    class SignCancelListener implements PageCallback
    {
        @Override
        public void onPageResult(int msgWhat, Object obj)
        {
            switch (msgWhat)
            {
                case MSG_CLOSE:
                {
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                }
                case MSG_SUBMIT:
                {
                    // Uses the page's SignRecordQueryRequest to ask the server for cancellation
                    // reasons.
                    SignRecordQueryRequest recordQuery = (SignRecordQueryRequest) obj;
                    BaseRequest httpRequest = NetManager2.getInstance(getActivity())
                            .requestCancelSignReasons(getNetCallback(), recordQuery);
                    sendRequest(httpRequest, false);
                    break;
                }
                case MSG_SHOW_ACTIVITY:
                {
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).showFragment(121,
                            bundle);
                    break;
                }
                case MSG_CANCEL_SIGN:
                {
                    // Submits the cancellation record. Unlike MSG_CANCEL_DOCTOR, this case does
                    // not call setTargetClass before sending.
                    SignCancelRecordRequest request = (SignCancelRecordRequest) obj;
                    BaseRequest httpRequest = NetManager2.getInstance(getActivity())
                            .submitSignCancelRecord(getNetCallback(), request);
                    sendRequest(httpRequest, false);
                    break;
                }
                case MSG_CANCEL_DOCTOR:
                {
                    CancelSignRequest request = (CancelSignRequest) obj;
                    BaseRequest httpRequest = NetManager2.getInstance(getActivity())
                            .cancelSign(getNetCallback(), request);
                    // The target class is set before sendRequest, so it is already in place when
                    // this request's response comes back.
                    setTargetClass(JkxCancelSignResponse.class);
                    sendRequest(httpRequest, false);
                    break;
                }
                case MSG_SIGN_RECORD:
                {
                    JkxSignRecordResponse record = (JkxSignRecordResponse) obj;
                    // Named preferences are shared across the app, so the application context
                    // reaches the same "zhuanzhenHospital" file that the activity context would.
                    Context context = getActivity().getApplicationContext();
                    SharedPreferences localSharedPreferences = context.getSharedPreferences(
                            "zhuanzhenHospital", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
                    // The doctor id and a SignCancelType of "0" are read and then reset to empty
                    // by JkxSignDoctorDetailsFragment in its onActivityCreated. commit writes
                    // synchronously, so both values are stored before showFragment runs.
                    localEditor.putString("Twodimcode_doctorID", record.getDOCTOR_ID());
                    localEditor.putString("SignCancelType", "0");
                    localEditor.commit();
                    ((JkxContentActivity) getActivity()).showFragment(115,
                            null);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResponse(int request, JkxResponseBase object)
    {
        // Unlike onError, this uses the request id as the message code. That lets the callback
        // tell which request answered.
        Message msg = Message.obtain(handler);
        msg.what = request;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int request, String obj)
    {
        // new Message() with sendMessage has the same effect as obtain with sendToTarget, except
        // that the message is not taken from the shared message pool.
        Message msg = new Message();
        msg.what = whatError;
        msg.obj = obj;
        this.handler.sendMessage(msg);
    }

    @Override
    protected void onRequestState(int request)
    {

    }

    @Override
    protected void onResult(int msgWhat, Object arg)
    {
        // Results keep their own code and payload and go to the same handler as responses and
        // errors.
        Message msg = Message.obtain(handler);
        msg.what = msgWhat;
        msg.obj = arg;
        msg.sendToTarget();
    }
}
