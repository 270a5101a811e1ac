/*
 * Shows a list page for one child and sends that page's child-list query over the network. The
 * child id from the fragment arguments is given to the page together with bridgeHandler. Replies
 * arriving through the parent's onResponse and onError are posted as Messages to that handler, and
 * VaccinationListCallback handles them. No response class is set before sendRequest, and onResult
 * does nothing.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ChildListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationListPage;

public class JkxVaccinationListFragment extends FragmentParent{

    public static final int ACTION_CLOSE = 1;
    public static final int QUERY_CHILD_LIST = 2;
    public static final int OPEN_DETAIL = 3;

    /**
     * Errors are posted under QUERY_CHILD_LIST (2), the same code the page uses to start the
     * query.
     */
    private final int defaultAction = QUERY_CHILD_LIST;
    WeakHandlers.Callback bridgeListener;
    WeakHandlers.WeakHandler bridgeHandler;

    public JkxVaccinationListFragment() {
        bridgeListener = new VaccinationListCallback(this);
        bridgeHandler = WeakHandlers.create(this, bridgeListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(119, getActivity(), new VaccinationListActionHandler());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // The id and the handler reach the page only when arguments exist; a missing "child_id"
        // key passes null as the id.
        if(bundle != null) {
            String childId = bundle.getString("child_id");
            ((VaccinationListPage)pageView).setBabyId(childId);
            ((VaccinationListPage)pageView).bindHandler(bridgeHandler);
        }
    }

    class VaccinationListActionHandler implements PageCallback{
        
        @Override
        public void onPageResult(int viewId, Object data) {
            switch(viewId){
                case ACTION_CLOSE:
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                case QUERY_CHILD_LIST:{
                    ChildListRequest childListRequest = (ChildListRequest)data;
                    // The request is sent without calling setTargetClass first.
                    BaseRequest baseRequest = NetManager2.getInstance(getActivity()).requestVaccinationList(getNetCallback(), childListRequest);
                    sendRequest(baseRequest, false);
                }break;
                case OPEN_DETAIL:{
                    // The page's Bundle is passed unchanged to fragment 23.
                    Bundle bundle = (Bundle)data;
                    ((JkxContentActivity)getActivity()).showFragment(23, bundle);
                }break;
            }
        }
    }

    @Override
    protected void onResponse(int taskId, JkxResponseBase response) {
        // The taskId becomes the message code, and the response travels in obj to the handler.
        Message msg = Message.obtain(bridgeHandler);
        msg.what = taskId;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int taskId, String errorMsg) {
        Message msg = Message.obtain(bridgeHandler);
        // Every error is reported as QUERY_CHILD_LIST with the error text, whatever the task id.
        msg.what = defaultAction;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int state) {
    }

    /**
     * Results are not forwarded to bridgeHandler, unlike responses and errors.
     */
    @Override
    protected void onResult(int resultType, Object result) {
    }
}
