/*
 * Hosts a hospital filter panel whose UI lives in controller 74, built in onCreateView with a
 * HospitalResultCallback that the controller calls with message kinds. Picking a hospital clears
 * that hospital's pending state, stores it in AppState.cache under "hospital" and switches the
 * activity to fragment 22. Submitting a query starts a hospital query task. Responses to request
 * 162 and all errors are posted to uiHandler. A connectivity receiver is registered in onCreate
 * and unregistered in onDestroy, where the controller is also released.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppCache;
import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.param.query.QueryParams;
import com.obvavik.client.request.DrugRequestBuilder;
import com.obvavik.client.request.DrugTask;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.HospitalItem;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.UiController;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class JkxHospitalFillterFragment extends FragmentParent {
    
    private final int firstKind = 1;
    private final int secondKind = 2;
    /**
     * Copied from the host activity in onAttach; 14 gives query type "1", any other value gives
     * "2".
     */
    private int entryType;
    /**
     * Id of the last picked hospital, used by onHiddenChanged to reset its pending state.
     */
    private String firstPickedId;
    /**
     * Message kinds the controller passes to HospitalResultCallback.onResult.
     */
    public static final int MSG_HOSPITAL_PICKED = 1;
    public static final int MSG_CLOSE_PANEL = 5;
    public static final int MSG_SHOW_TOAST = 6;
    public static final int MSG_SUBMIT_QUERY = 9;

    /**
     * Callback handed to the controller; kinds not matched by the switch are ignored.
     */
    class HospitalResultCallback implements ActionListener {

        @Override
        public void onResult(int kind, Object data) {
            switch(kind) {
            case MSG_HOSPITAL_PICKED:
                HospitalItem hospitalItem = (HospitalItem) data;
                // The controller resets a pending state for the picked hospital and the entry is
                // dropped, so onHiddenChanged will not find it later.
                if(AppCache.pendingHospitalStates != null &&
                        AppCache.pendingHospitalStates.get(hospitalItem.getId()) != null) {
                    ((UiController)uiController).resetHospitalState(hospitalItem.getId());
                    AppCache.pendingHospitalStates.remove(hospitalItem.getId());
                }
                
                // The shared cache is created lazily so the put below never meets null.
                if(AppState.cache == null) {
                    AppState.cache = new HashMap<String, Object>();
                }
                
                AppState.cache.put("hospital", hospitalItem);
                firstPickedId = hospitalItem.getId();
                ((JkxContentActivity) getActivity()).switchFragment(
                        22, null);
                break;
            case MSG_SHOW_TOAST:
                ToastUtil.show(getActivity(), (String)data, 0);
                break;
            case MSG_CLOSE_PANEL:
                ((JkxContentActivity) getActivity()).closePanel();
                break;
            case MSG_SUBMIT_QUERY:
                QueryParams queryParams = (QueryParams) data;
                // For example, entryType 14 sends "1" and entryType 3 sends "2".
                queryParams.setQueryType(entryType == 14 ? "1" : "2");
                DrugTask drugTask = DrugRequestBuilder.getInstance(getActivity()).queryHospitals(
                        getRequestCallback(), queryParams);
                executeTask(drugTask, true);
                break;
            }
        }

    }

    /**
     * Receives response messages (what 1) and error messages (what 2) posted by onResponse and
     * onError.
     */
    Handler uiHandler = new HospitalFilterHandler(this);
    
    private BroadcastReceiver networkReceiver = new HospitalFilterNetworkReceiver(this);
    
    @Override
    public void onAttach(Activity activity) {
        // Called first time fragment attached to activity
        super.onAttach(activity);
        // Read at attach time, so it is set before any query is submitted.
        entryType = ((JkxContentActivity) activity).getEntryType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getActivity() is non-null here because onCreate runs after onAttach.
        registerNetworkReceiver();
    }

    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must stay paired with the unregisterReceiver call in onDestroy.
        getActivity().registerReceiver(networkReceiver, filter);
      }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On each show or hide, a pending state of "0" for the last picked hospital is reset, then
        // the whole map is discarded whatever its status.
        if(AppCache.pendingHospitalStates != null && firstPickedId != null) {
            if("0".equals(AppCache.pendingHospitalStates.get(firstPickedId))) {
                ((UiController)uiController).resetHospitalState(firstPickedId);
            }
            AppCache.pendingHospitalStates = null;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later lifecycle methods cast this controller to UiController, so they rely on
        // onCreateView having run first.
        uiController = ((JkxApp)getActivity().getApplication()).getUiControllerFactory().createController(
                74, getActivity(), new HospitalResultCallback());
        return uiController.getContentView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(networkReceiver);
        ((UiController)uiController).release();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The handler is only given to the controller when the network is available at creation.
        if (isNetworkAvailable()) {
            ((UiController) uiController).setNetworkAvailable(true);
            ((UiController) uiController).setHandler(uiHandler);
        } else {
            ((UiController) uiController).setNetworkAvailable(false);
        }        
    }
    
    // Hands the response over to the UI thread
    @Override
    protected void onResponse(int requestId, JkxResponseBase response) {
        Message msg;
        switch (requestId) {
        // Only request 162 is forwarded; other request ids are dropped.
        case 162:
            // obtain(uiHandler) sets the target, so sendToTarget delivers the response on that
            // handler's thread.
            msg = Message.obtain(uiHandler);
            msg.what = 1;
            msg.obj = response;
            msg.sendToTarget();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onError(int requestId, String msg) {
        // Every error is forwarded as what 2, whatever the requestId.
        Message handlerMsg = Message.obtain(uiHandler);
        handlerMsg.what = 2;
        handlerMsg.obj = msg;
        handlerMsg.sendToTarget();
    }

    @Override
    protected void onEvent(int requestId) {
        
    }
}
