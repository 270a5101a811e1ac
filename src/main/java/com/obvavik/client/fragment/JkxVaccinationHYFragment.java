/*
 * Hosts a page built by the app's UI controller and turns the page's action codes into navigation
 * or network requests. HYActionHandler receives each page action. Each query action builds a
 * request through NetManager2, registers the expected response class with setTargetClass and then
 * calls sendRequest. The parent's onResponse, onError and onResult callbacks repackage each
 * outcome as a Message posted to bridgeHandler, where VaccinationHYCallback handles it. An area
 * selection reaches the page either from the fragment arguments at creation or from the shared
 * AppState.params map when the fragment is shown again.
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
import com.obvavik.client.request.obj.VaccinationHospitalRequest;
import com.obvavik.client.request.obj.SchedulePeriodRequest;
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxVaccinationAreaSelectResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationHYResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationHYPage;

import java.util.HashMap;

public class JkxVaccinationHYFragment extends FragmentParent {

    /**
     * Action codes that the page passes to onPageResult; the values are not in declaration order,
     * so a page must send the exact number, for example 5 for QUERY_LIST and 3 for OPEN_NEXT.
     */
    public static final int ACTION_CLOSE = 1;
    public static final int QUERY_PERIOD = 2;
    public static final int QUERY_LIST = 5;
    public static final int SAVE_RESULT = 4;
    public static final int OPEN_NEXT = 3;
    public static final int RESET_PAGE = 6;
    public static final int QUERY_VACCINATION = 7;
    public static final int QUERY_PERIOD_RECORD = 8;

    /**
     * Message code used for every error; its value 1 equals ACTION_CLOSE, so the callback receives
     * errors under that same what value.
     */
    private final int defaultAction = 1;
    WeakHandlers.Callback bridgeListener;
    WeakHandlers.WeakHandler bridgeHandler;

    /**
     * The callback and handler are built at construction, so both exist before any network reply
     * can be posted to bridgeHandler.
     */
    public JkxVaccinationHYFragment() {
        bridgeListener = new VaccinationHYCallback(this);
        bridgeHandler = WeakHandlers.create(this, bridgeListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // View id 194 is created with HYActionHandler, so every action the page raises comes back
        // through onPageResult below.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(194, getActivity(), new HYActionHandler());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The arguments may be missing or lack this key; only a non-null selection is pushed
            // to the page.
            JkxVaccinationAreaSelectResponse areaSelect = (JkxVaccinationAreaSelectResponse)bundle.getSerializable("vaccination_area_select");
            if(areaSelect != null){
                ((VaccinationHYPage)pageView).selectArea(areaSelect);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible and AppState.params is set. The map is
        // cleared even when it holds no selection, so the same map is not read again on a later
        // show.
        if(hidden == false && AppState.params != null) {
            JkxVaccinationAreaSelectResponse areaSelect = (JkxVaccinationAreaSelectResponse) AppState.params.get("vaccination_areaselect_response");
            if(areaSelect != null){
                ((VaccinationHYPage)pageView).selectArea(areaSelect);
            }
            AppState.params = null;
        }
    }

    class HYActionHandler implements PageCallback {

        @Override
        public void onPageResult(int viewId, Object data) {
            switch(viewId){
                case ACTION_CLOSE:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                // The response class is set before sendRequest so that it matches the request
                // being sent; QUERY_PERIOD and QUERY_PERIOD_RECORD both expect
                // JkxHYPeriodResponse.
                case QUERY_PERIOD:{
                    SchedulePeriodRequest periodRequest = (SchedulePeriodRequest)data;
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestHYPeriod(getNetCallback(), periodRequest);
                    setTargetClass(JkxHYPeriodResponse.class);
                    sendRequest(baseRequest, false);
                }break;
                case OPEN_NEXT:
                    // When isLoginRunning is true, fragment 196 is shown directly with the page's
                    // Bundle; otherwise the same Bundle goes to fragment 2 with "Page" set to 196.
                    // In that branch data must be a non-null Bundle, because putInt is called on
                    // it.
                    if(isLoginRunning()){
                        Bundle bundle = (Bundle)data;
                        ((JkxContentActivity)getActivity()).showFragment(196, bundle);
                    } else {
                        // go through page 2 first, passing the target page along
                        Bundle bundle = (Bundle)data;
                        bundle.putInt("Page", 196);
                        ((JkxContentActivity)getActivity()).showFragment(2, bundle);
                    }
                    break;
                case SAVE_RESULT:
                    // The page's map is handed to fragment 93 through the static AppState.params
                    // instead of a Bundle, and it replaces whatever was stored there before.
                    AppState.params = null;
                    AppState.params = (HashMap)data;
                    ((JkxContentActivity)getActivity()).showFragment(93, null);
                    break;
                case QUERY_LIST:{
                    RequestRecordCt listRequest = (RequestRecordCt)data;
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestHYList(getNetCallback(), listRequest);
                    setTargetClass(JkxHYListResponseList.class);
                    sendRequest(baseRequest, false);
                }break;
                // The activity's resumeFragment is called before fragment 195 is shown.
                case RESET_PAGE:
                    ((JkxContentActivity)getActivity()).resumeFragment();
                    ((JkxContentActivity)getActivity()).showFragment(195, null);
                    break;
                case QUERY_VACCINATION:{
                    VaccinationHospitalRequest hospitalRequest = (VaccinationHospitalRequest)data;
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestVaccinationHY(getNetCallback(), hospitalRequest);
                    setTargetClass(JkxVaccinationHYResponse.class);
                    sendRequest(baseRequest, false);
                }break;
                // This is the last case in the switch, so control falls out of it without a break.
                case QUERY_PERIOD_RECORD:{
                    SchedulePeriodRequest dataClass = (SchedulePeriodRequest)data;
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestHYPeriodRecord(getNetCallback(), dataClass);
                    setTargetClass(JkxHYPeriodResponse.class);
                    sendRequest(baseRequest, false);
                }
            }
        }
    }

    @Override
    protected void onResponse(int taskId, JkxResponseBase response) {
        // Message.obtain binds the message to bridgeHandler, so sendToTarget delivers it there;
        // the taskId becomes what, so the callback can tell which request produced the response.
        Message msg = Message.obtain(bridgeHandler);
        msg.what = taskId;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int taskId, String errorMsg) {
        // The task id is dropped and every error is posted under defaultAction, with the error
        // text as obj.
        Message msg = Message.obtain(bridgeHandler);
        msg.what = defaultAction;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int state) {
    }

    @Override
    protected void onResult(int resultType, Object result) {
        // Results follow the same path as responses, with resultType as the message code.
        Message msg = Message.obtain(bridgeHandler);
        msg.what = resultType;
        msg.obj = result;
        msg.sendToTarget();
    }
}
