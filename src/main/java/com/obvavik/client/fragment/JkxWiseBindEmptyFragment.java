/*
 * Device-binding page built from UI id 190. Its page actions close the screen, start the capture
 * activity, or open screen 187. On every resume it checks the WiseBind preferences for a stored
 * device id, sends a bind request for it, and clears the id so the same bind is not sent again.
 * Responses are posted to WiseBindEmptyHandler as what 1 and errors as what 2.
 */
package com.obvavik.client.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.obvavik.client.request.obj.DeviceBindRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.twodimcode.CaptureActivity;
import com.obvavik.client.uiframe.PageCallback;

public class JkxWiseBindEmptyFragment extends FragmentParent {

    private final int closeWhat;
    private final int scanWhat;
    public static final int MSG_CLOSE_PAGE = 0x01;
    public static final int MSG_SCAN_CODE = 0x02;
    public static final int MSG_OPEN_BIND = 0x03;
    public static final String INTENT_BUNDLE_KEY = "intent_bundle";
    /**
     * Set from preferences in onResume; the constructor starts both as empty strings.
     */
    String deviceId;
    String deviceType;
    Handler handler;

    @Override
    public void onResume() {
        super.onResume();
        // WiseBind is read through the application context in private mode. DEVICE_ID and TYPE
        // default to empty strings when absent.
        SharedPreferences back = getActivity().getApplicationContext().getSharedPreferences("WiseBind",
                getActivity().MODE_PRIVATE);
        SharedPreferences.Editor editor = back.edit();
        String th = back.getString("DEVICE_ID", "");
        String tg = back.getString("TYPE", "");
        // An empty id means no bind is pending, so no request is sent.
        if (!th.equals("")) {
            deviceId = th;
            deviceType = tg;
            DeviceBindRequest r=new DeviceBindRequest();
            r.setDeviceId(th);
            r.setDeviceType(tg);
            NetManager2 m = NetManager2.getInstance(getActivity());
            BaseRequest base = m.bindDevice(getNetCallback(),r);
            sendRequest(base, false);
            // Only DEVICE_ID is cleared, so TYPE stays stored. commit writes the change
            // synchronously.
            editor.putString("DEVICE_ID", "");
            editor.commit();
        }
    }

    public JkxWiseBindEmptyFragment() {
        this.closeWhat = MSG_CLOSE_PAGE;
        this.scanWhat = MSG_SCAN_CODE;
        this.deviceId = "";
        this.deviceType = "";
        // The handler exists from construction, so it is ready before onResume can send a request.
        this.handler = new WiseBindEmptyHandler(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.pageView = ((JkxApp) getActivity().getApplication()).getUiController()
                .createView(190, getActivity(), new WiseBindEmptyActionListener());
        return this.pageView.getView();
    }

    @Override
    protected void onError(int requestType, String strErrContent) {
        // The error text is posted as what 2, and the request type is dropped.
        Message msg = Message.obtain(this.handler);
        msg.what = 2;
        msg.obj = strErrContent;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int iRequestState) {

    }

    @Override
    protected void onResult(int readType, Object response) {

    }

    @Override
    protected void onResponse(int readType, JkxResponseBase response) {
        // Every response is posted as what 1, whatever its readType, with the response in obj.
        Message msg = Message.obtain(this.handler);
        msg.what = 1;
        msg.obj = response;
        msg.sendToTarget();
    }

    class WiseBindEmptyActionListener implements PageCallback {
        @Override
        public void onPageResult(int readType, Object response) {
            switch (readType) {
                case MSG_CLOSE_PAGE: {
                    // stop the fragment
                    JkxContentActivity activity = (JkxContentActivity) getActivity();
                    activity.backOrFinish();
                    break;
                }
                case MSG_SCAN_CODE: {
                    // Opens the capture activity with extra Type set to "1", under request code
                    // 0x05.
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    intent.putExtra("Type", "1");
                    startActivityForResult(intent, 0x05);
                    break;
                }
                case MSG_OPEN_BIND: {
                    Bundle arg = new Bundle();
                    arg.putString("select_type", "1");
                    ((JkxContentActivity) getActivity()).showFragment(187, arg);
                }
            }
        }
    }

}
