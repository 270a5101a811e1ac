/*
 * Hosts the search page that the UI controller creates for id 111. Page actions reach the inner
 * listener, which opens other screens or sends doctor queries. Responses, results and errors come
 * back through the FragmentParent hooks, and each is posted as a message to the weak handler. The
 * handler and its callback are made in the constructor, and the page's back button is bound to
 * that handler once the activity exists.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.DoctorListRequest;
import com.obvavik.client.request.obj.HospitalSearchRequest;
import com.obvavik.client.rsp.obj.JkxFindDoctorResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.uiframe.DoctorHospitalSearchView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * Search page fragment. Page actions arrive through WholeSearchActionListener. Network results and
 * errors are re-posted as messages to the WeakHandlers handler built with WholeSearchCallback.
 */
public class JkxWholeSearchFragment extends FragmentParent {
    /**
     * The MSG_ codes are the readType values the page passes to onPageResult. MSG_CLOSE_PAGE also
     * serves as the what of posted error messages.
     */
    public static final int MSG_CLOSE_PAGE = 1;
    public static final int MSG_SEARCH_DOCTORS = 2;
    public static final int MSG_SET_FILTERS = 3;
    public static final int MSG_HOSPITAL_DETAIL = 4;
    public static final int MSG_FIND_DOCTORS = 5;
    public static final int MSG_OPEN_ROUTE = 6;
    public static final int MSG_OPEN_RECORDS = 7;
    /**
     * The callback and handler are created together in the constructor, and messenger is the
     * target of every posted message.
     */
    WeakHandlers.Callback listener;
    WeakHandlers.WeakHandler messenger;
    private final int defaultState;

    public JkxWholeSearchFragment() {
        this.defaultState = 1;
        // Building them here means the handler exists before any request is sent, since requests
        // start only from page actions after onCreateView.
        this.listener = new WholeSearchCallback(this);
        this.messenger = WeakHandlers.create(this, listener);
    }

    @Override
    public View onCreateView(LayoutInflater from, ViewGroup group, Bundle savedInstance) {
        // The page is given a new action listener, and the returned object is kept in pageView for
        // later casts to DoctorHospitalSearchView.
        this.pageView = ((JkxApp) getActivity().getApplication()).getUiController()
                .createView(111, getActivity(), new WholeSearchActionListener());
        return this.pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so pageView is already set when the back button is bound
        // to messenger.
        super.onActivityCreated(savedInstanceState);
        ((DoctorHospitalSearchView)this.pageView).bindBackButton(messenger);
    }

    @Override
    protected void onError(int requestType, String strErrContent) {
        // The error text travels in obj, and the request type is not passed on.
        Message msg = Message.obtain(this.messenger);
        msg.what = MSG_CLOSE_PAGE;
        msg.obj = strErrContent;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int i) {

    }

    @Override
    protected void onResponse(int readType, JkxResponseBase response) {
        // The read type becomes the message code as it is, so each request type arrives at the
        // callback under its own what.
        Message msg = Message.obtain(this.messenger);
        msg.what = readType;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onResult(int readType, Object response) {
        // Same posting as onResponse, for results that are not a JkxResponseBase.
        Message msg = Message.obtain(this.messenger);
        msg.what = readType;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Each action carries a payload whose type depends on readType. A payload of the wrong type
     * throws ClassCastException at the cast.
     */
    class WholeSearchActionListener implements PageCallback {
        @Override
        public void onPageResult(int readType, Object response) {
            switch (readType) {
                case MSG_CLOSE_PAGE: {
                    // stop the fragment
                    JkxContentActivity activity = (JkxContentActivity) getActivity();
                    activity.backOrFinish();
                    break;
                }
                case MSG_SEARCH_DOCTORS: {
                    // Sends the DoctorListRequest built by the page. Unlike MSG_FIND_DOCTORS, it
                    // sets no target class first.
                    DoctorListRequest request = (DoctorListRequest) response;
                    NetManager2 manager = NetManager2.getInstance(getActivity());
                    BaseRequest base = manager.queryDoctorList(getNetCallback(), request);
                    sendRequest(base, false);
                    break;
                }
                case MSG_SET_FILTERS: {
                    // The filter map goes into the shared static AppState.params, replacing any
                    // earlier map. Screen 98 is then shown with no arguments.
                    AppState.params = null;
                    AppState.params = (HashMap) response;
                    ((JkxContentActivity)getActivity()).showFragment(98, null);
                    break;
                }
                case MSG_HOSPITAL_DETAIL: {
                    // The selected hospital is serialized under hospital_detail for screen 87.
                    JkxSelectHospitalResponse.Hospital hos = (JkxSelectHospitalResponse.Hospital) response;
                    Bundle bd = new Bundle();
                    bd.putSerializable("hospital_detail", hos);
                    ((JkxContentActivity)getActivity()).showFragment(87, bd);
                    break;
                }
                case MSG_FIND_DOCTORS: {
                    HospitalSearchRequest request = (HospitalSearchRequest) response;
                    NetManager2 manager = NetManager2.getInstance(getActivity());
                    BaseRequest base = manager.findDoctors(getNetCallback(), request);
                    // This is the only action that sets a target class, and it does so before
                    // sendRequest.
                    setTargetClass(JkxFindDoctorResponseList.class);
                    sendRequest(base, false);
                    break;
                }
                case MSG_OPEN_ROUTE: {
                    // The route and records actions pass the page's Bundle unchanged to screens 97
                    // and 14.
                    Bundle bd = (Bundle) response;
                    JkxContentActivity activity = (JkxContentActivity) getActivity();
                    activity.showFragment(97, bd);
                    break;
                }
                case MSG_OPEN_RECORDS: {
                    Bundle bd = (Bundle) response;
                    JkxContentActivity activity = (JkxContentActivity) getActivity();
                    activity.showFragment(14, bd);
                    break;
                }
            }
        }
    }
}
