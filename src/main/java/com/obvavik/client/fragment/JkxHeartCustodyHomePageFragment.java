/*
 * Hosts a Bluetooth heart-check page and relays its actions: close goes back, query submits a
 * HealthRecordRequest, and open-record shows another fragment with the page's Bundle. The page is
 * paused and resumed with the fragment, and registers its callback again on each resume. Network
 * responses and errors are posted to the weak handler as Messages with what 1 and 2, while
 * onResult is ignored.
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
import com.obvavik.client.request.obj.HealthRecordRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BluetoothHeartCheckPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHeartCustodyHomePageFragment extends FragmentParent {
    public static final int MSG_CLOSE = 1;
    public static final int MSG_QUERY = 2;
    public static final int MSG_OPEN_RECORD = 3;

    private final int stateCode = MSG_CLOSE;
    private final int queryCode = MSG_QUERY;
    private final int recordCode = MSG_OPEN_RECORD;
    private final int playCode = 4;

    class ActionListener implements PageCallback {
        @Override
        public void onPageResult(int msgCode, Object msg) {
            // There is no default branch, so codes other than the three constants are ignored.
            switch (msgCode) {
                case MSG_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                // Submits the HealthRecordRequest without setting a target class, unlike the list
                // query.
                case MSG_QUERY: {
                    HealthRecordRequest request = (HealthRecordRequest) msg;
                    BaseRequest br = NetManager2.getInstance(getActivity()).submitRecord(getNetCallback(), request);
                    sendRequest(br, false);
                    break;
                }
                case MSG_OPEN_RECORD:
                    // A null msg passes the cast and reaches showFragment as a null Bundle.
                    JkxContentActivity activity = (JkxContentActivity) getActivity();
                    activity.showFragment(161, (Bundle) msg);
                    break;
            }
        }
    }

    WeakHandlers.Callback callback = new HeartCustodyHomeCallback(this);
    /**
     * handler is built from callback during field initialization, so callback must be declared
     * first or create would get null.
     */
    WeakHandlers.WeakHandler handler = WeakHandlers.create(this, callback);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key here is lowercase "member_id"; a missing key gives null, which is still
            // passed to the page.
            String memberId = bundle.getString("member_id");
            ((BluetoothHeartCheckPage) pageView).setMemberId(memberId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((BluetoothHeartCheckPage) pageView).onPause();
    }

    @Override
    public void onResume() {
        // Every resume also registers the page's callback again, once per pause and resume cycle.
        super.onResume();
        ((BluetoothHeartCheckPage) pageView).onResume();
        ((BluetoothHeartCheckPage) pageView).registerCallback();
    }

    @Override
    public void onDestroy() {
        // The page's onPause is called again here, so a page already paused in onPause receives a
        // second pause when the fragment is destroyed.
        super.onDestroy();
        ((BluetoothHeartCheckPage) pageView).onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(159,
                getActivity(), new ActionListener());
        return pageView.getView();
    }

    @Override
    protected void onResponse(int targetId, JkxResponseBase response) {
        Message msg = Message.obtain(handler);
        // Responses are posted as 1 and errors below as 2; the callback tells them apart by what
        // and by the type of obj.
        msg.what = stateCode;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int targetId, String err) {
        Message msg = Message.obtain(handler);
        msg.what = queryCode;
        msg.obj = err;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int requestState) {

    }

    @Override
    protected void onResult(int msgCode, Object object) {

    }
}
