/*
 * Shows the list of signed family doctors and handles cancelling a signing. The view id is not
 * fixed: onAttach reads it from JkxContentActivity.getFragmentAction(), and onCreateView passes it
 * to the UI controller, which must return a MySignDoctorPage for the later casts.
 * SignDoctorActionListener turns page actions into navigation or into two requests, the doctor
 * list query and the cancel-sign request. Responses, errors and results are reposted to
 * messageHandler, which the page also receives in onActivityCreated. The list refreshes each time
 * the fragment is shown again after being hidden.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.SignDoctorListRequest;
import com.obvavik.client.request.obj.CancelSignRequest;
import com.obvavik.client.rsp.obj.JkxCancelSignResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.uiframe.MySignDoctorPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * Description: 家医查询接口的特殊展示.
 */

public class JkxMySignDoctorListFragment extends FragmentParent {

    /**
     * Set in onAttach, before onCreateView uses it as the view id; it holds whatever action the
     * host activity reports when this fragment attaches.
     */
    private int contentType;

    private final int defaultMode = 2;

    public static final int ACTION_DISMISS = 1;
    public static final int ACTION_QUERY_DOCTOR = 2;// 去请求家医列表
    public static final int ACTION_SHOW_DOCTOR = 3;// 显示家医签约信息
    public static final int ACTION_OPEN_DETAIL = 4;
    public static final int ACTION_CANCEL_SIGN = 5;// 解约

    /**
     * Built at field initialization, so it exists before the page or any network callback can post
     * to it.
     */
    Handler messageHandler = new MySignDoctorListHandler(this);


    /**
     * The cast means the host must be a JkxContentActivity; any other activity throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        contentType = ((JkxContentActivity)activity).getFragmentAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get the UI view related to the page and return.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(contentType, getActivity(), new SignDoctorActionListener());
        return pageView.getView();
    }

    /**
     * onCreateView has set pageView by now; the page gets the same handler that responses and
     * errors are posted to.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MySignDoctorPage)pageView).attachHandler(messageHandler);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only the change back to visible refreshes the list; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            ((MySignDoctorPage)pageView).onRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * The response goes to messageHandler with obtain as its what code.
     */
    @Override
    protected void onResponse(int obtain, JkxResponseBase obj) {
        // Handle network response messages.
        Message msg = Message.obtain(messageHandler);
        msg.what = obtain;
        msg.obj = obj;
        msg.sendToTarget();
    }

    /**
     * The status is discarded; every error arrives as what 2 with the raw response string.
     */
    @Override
    protected void onError(int status, String response) {
        // Handle network error messages.
        Message msg = Message.obtain(messageHandler);
        msg.what = 2;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int status) {
    }

    /**
     * The action code and object are forwarded to the handler unchanged.
     */
    @Override
    protected void onResult(int action, Object obj) {
        // Asynchronous processing such as processing local data is notified using a message.
        Message msg = Message.obtain(messageHandler);
        msg.what = action;
        msg.obj = obj;
        msg.sendToTarget();
    }

    /**
     * Each case casts obj to the type its action carries; a mismatch throws ClassCastException.
     */
    class SignDoctorActionListener implements PageCallback {

        @Override
        public void onPageResult(int action, Object obj) {

            switch (action) {
                case ACTION_DISMISS: // Close the relevant page.
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                // The page's Bundle is forwarded unchanged to fragment 183.
                case ACTION_OPEN_DETAIL:
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity)getActivity()).showFragment(183, bundle);
                    break;
                case ACTION_SHOW_DOCTOR: // Show the signed doctor page.
                    JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) obj;
                    // The doctor goes in as a Serializable under the key sign_doctor, which
                    // fragment 115 has to read back.
                    Bundle argv = new Bundle();
                    argv.putSerializable("sign_doctor", doctor);
                    ((JkxContentActivity) getActivity()).showFragment(115, argv);
                    break;
                // The list query is built with the inherited net callback and sent with false.
                case ACTION_QUERY_DOCTOR:
                    SignDoctorListRequest request1 = (SignDoctorListRequest) obj;
                    BaseRequest listSignDoctors = NetManager2.getInstance(JkxMySignDoctorListFragment.this.getActivity()).querySignDoctors(getNetCallback(), request1);
                    sendRequest(listSignDoctors, false);
                    break;
                // The cancel response is read as JkxCancelSignResponse; the class is set after the
                // request is built and before it is sent.
                case ACTION_CANCEL_SIGN:
                    CancelSignRequest request = (CancelSignRequest) obj;
                    BaseRequest cancelSignDoctor = NetManager2.getInstance(JkxMySignDoctorListFragment.this.getActivity()).cancelSignDoctor(getNetCallback(), request);
                    setTargetClass(JkxCancelSignResponse.class);
                    sendRequest(cancelSignDoctor, false);
                    break;
            }
        }
    }


}
