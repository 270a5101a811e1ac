/*
 * Backs the doctor-selection page (page 30). The page's actions send doctor-list and section-list
 * requests through NetManager2, open the position or next page, or go back. Replies with id 104
 * reach SelectDoctorHandler under their own id, 122 arrives as what 1, and errors arrive as what
 * 2. The page shares that handler through attachHandler. When the fragment is shown again, filters
 * left in AppState.params by another screen are read once, cleared and applied to the page.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.request.obj.DoctorQueryRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponse;
import com.obvavik.client.uiframe.SelectDoctorPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * 选择医生界面fragment
 */
@SuppressLint("HandlerLeak")
public class JkxSelectDoctorFragment extends FragmentParent {

    /**
     * Action codes from the page to SelectDoctorActionListener.
     */
    public static final int ACTION_CLOSE = 1;

    public static final int ACTION_TOAST = 2;

    public static final int ACTION_REQUEST_DOCTOR = 3;

    public static final int ACTION_REQUEST_DOCTOR_REFRESH = 4;

    public static final int ACTION_CLOSE_ACTIVITY = 5;
    
    public static final int ACTION_OPEN_POSITION = 6;
    
    public static final int ACTION_REQUEST_SECTION = 7;

    /**
     * Message codes for handler: 1 carries the id-122 reply, 2 carries an error; id 104 uses 104
     * itself.
     */
    private final int firstAction = 1;

    private final int secondAction = 2;

    /**
     * Filled from AppState.params in onHiddenChanged and sent to fragment 32 under "Position";
     * null until then.
     */
    private String position;

    Handler handler = new SelectDoctorHandler(this);

    class SelectDoctorActionListener implements PageCallback {
        @Override
        public void onPageResult(int action, Object extra) {
            switch (action) {
                case ACTION_CLOSE:
                    // This action stores the chosen doctor under "doctor" in AppState.cache,
                    // creating the map the first time, then opens fragment 31.
                    JkxSelectDoctorResponse cache = (JkxSelectDoctorResponse) extra;
                    if(AppState.cache == null)
                    {
                    	AppState.cache = new HashMap<>();
                    }
                    AppState.cache.put("doctor", cache);
                    ((JkxContentActivity) getActivity()).showFragment(31, null);
                    break;
                case ACTION_REQUEST_DOCTOR:
                    DoctorListRequest request = (DoctorListRequest) extra;
                    BaseRequest req = NetManager2.getInstance(getActivity()).requestDoctorList(getNetCallback(), request);
                    // Both doctor-list actions pass true to sendRequest; ACTION_TOAST makes the
                    // same kind of call with false.
                    sendRequest(req, true);
                    break;
                case ACTION_REQUEST_DOCTOR_REFRESH:
                	 DoctorQueryRequest req2 = (DoctorQueryRequest) extra;
                     // requestDoctorList is also called with a DoctorQueryRequest, not only a
                     // DoctorListRequest.
                     BaseRequest req1 = NetManager2.getInstance(getActivity()).requestDoctorList(getNetCallback(), req2);
                     sendRequest(req1, true);
                    break;
                case ACTION_TOAST:
                    DoctorQueryRequest request2 = (DoctorQueryRequest) extra;
                    BaseRequest req3 = NetManager2.getInstance(getActivity()).requestDoctorList(getNetCallback(), request2);
                    sendRequest(req3, false);
                    break;
                 case ACTION_CLOSE_ACTIVITY:
                     ((JkxContentActivity) getActivity()).backOrFinish();
                     break;
                 case ACTION_OPEN_POSITION:
                	 Bundle bdposition = new Bundle();
                	 bdposition.putString("Position", position);
                     ((JkxContentActivity) getActivity()).showFragment(32, bdposition);
                     break;
                 case ACTION_REQUEST_SECTION:
                	 // The section list request carries a LoginRequest as its body object.
                	 LoginRequest sectionRequest = (LoginRequest) extra;
                     BaseRequest req4 = NetManager2.getInstance(getActivity()).requestSectionList(getNetCallback(), sectionRequest);
                     sendRequest(req4, false);
                     break;
                default:
                    break;
            }
           

        }
    }

    public JkxSelectDoctorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(30, getActivity(),
                new SelectDoctorActionListener());

        return pageView.getView();

    }
    
    /**
     * The page gets the same handler that receives network results, so it can post to it too.
     * pageView must be a SelectDoctorPage.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	 ((SelectDoctorPage) pageView).attachHandler(handler);
    }
    
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // This runs on both hide and show. Setting params to null right after reading means a
        // later call cannot apply the same filters again. A missing key gives a null filter, and a
        // non-String value makes the cast throw.
        if (AppState.params != null) {
            String hospitalId = (String) AppState.params.get("HosPital");
            String sectionId = (String) AppState.params.get("Section");
            position = (String) AppState.params.get("Position");
            AppState.params = null;
            ((SelectDoctorPage) pageView).setFilter(hospitalId, sectionId);
        }
    }


    @Override
    protected void onResponse(int reqId, JkxResponseBase object) {
        // The message is obtained before the switch; for ids other than 104 and 122 it is never
        // sent.
        Message msg = Message.obtain(handler);
        switch (reqId) {
            // Id 104 keeps its own number as what, so the handler sees 104, 1 and 2 as separate
            // cases.
            case 104:
                msg.what = reqId;
                msg.obj = object;
                msg.sendToTarget();
                break;

            case 122:
                msg.what = firstAction;
                msg.obj = object;
                msg.sendToTarget();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestState(int state) {
    }

    @Override
    protected void onResult(int reqId, Object object) {
    }

    @Override
    protected void onError(int reqId, String description) {
        Message msg = Message.obtain(handler);
        msg.what = secondAction;
        msg.obj = description;
        msg.sendToTarget();
    }

}
