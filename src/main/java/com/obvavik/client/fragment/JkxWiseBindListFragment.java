/*
 * List of bound devices built from UI id 185. Page actions close the screen, start the capture
 * activity, query the bound list, or open a device's detail on screen 186 or screen 187. Each
 * resume sends a bind request for any device id stored in the WiseBind preferences and clears both
 * id and type, and the list refreshes whenever the fragment is shown again. Responses reach
 * WiseBindListHandler with their read type as the code, and errors with code 2.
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
import com.obvavik.client.request.obj.BindListRequest;
import com.obvavik.client.rsp.obj.JkxQueryBindResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.twodimcode.CaptureActivity;
import com.obvavik.client.uiframe.BindListPage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxWiseBindListFragment extends FragmentParent {

    private final int closeWhat;
    private final int scanWhat;
    public static final int MSG_CLOSE_PAGE = 0x01;
    public static final int MSG_SCAN_CODE = 0x02;
    public static final int MSG_QUERY_BIND = 0x03;
    public static final int MSG_SHOW_DETAIL = 0x04;
    public static final int MSG_OPEN_SELECT = 0x05;
    /**
     * Set from preferences in onResume; the constructor starts both as empty strings.
     */
    String deviceId;
    String deviceType;
    /**
     * Also handed to the page as its title handler in onActivityCreated.
     */
    Handler handler;

    public JkxWiseBindListFragment() {
        this.closeWhat = MSG_CLOSE_PAGE;
        this.scanWhat = MSG_SCAN_CODE;
        this.deviceId = "";
        this.deviceType = "";
        this.handler = new WiseBindListHandler(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so pageView exists when the title handler is set.
        super.onActivityCreated(savedInstanceState);
        ((BindListPage) this.pageView).setTitleHandler(handler);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a refresh; hiding the fragment leaves the list as it is.
        if (!hidden) {
            ((BindListPage) pageView).onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences back = getActivity().getApplicationContext().getSharedPreferences("WiseBind",
                getActivity().MODE_PRIVATE);
        SharedPreferences.Editor editor = back.edit();
        // Reads any id and type stored under WiseBind. An empty id means none is pending, and then
        // nothing happens.
        String th = back.getString("DEVICE_ID", "");
        String tg = back.getString("TYPE", "");
        if (!th.equals("")) {
            deviceId = th;
            deviceType = tg;
            DeviceBindRequest r=new DeviceBindRequest();
            r.setDeviceId(th);
            r.setDeviceType(tg);
            NetManager2 m = NetManager2.getInstance(getActivity());
            BaseRequest base = m.bindDevice(getNetCallback(), r);
            sendRequest(base, false);
            // Both keys are cleared after the request is queued, so a later resume neither sends
            // the bind again nor reuses the old type.
            editor.putString("DEVICE_ID", "");
            editor.putString("TYPE", "");
            editor.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.pageView = ((JkxApp) getActivity().getApplication()).getUiController()
                .createView(185, getActivity(), new WiseBindListActionListener());
        return this.pageView.getView();
    }

    @Override
    protected void onError(int requestType, String strErrContent) {
        Message msg = Message.obtain(this.handler);
        // The error text is posted under MSG_SCAN_CODE, whose value is 2.
        msg.what = MSG_SCAN_CODE;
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
        Message msg = Message.obtain(this.handler);
        // The read type becomes the what, so each request type gets its own message code.
        msg.what = readType;
        msg.obj = response;
        msg.sendToTarget();
    }

    class WiseBindListActionListener implements PageCallback {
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
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    intent.putExtra("Type", "1");
                    startActivityForResult(intent, 0x05);
                    break;
                }
                case MSG_QUERY_BIND: {
                    // The page supplies the BindListRequest, and this case only sends it.
                    BindListRequest request = (BindListRequest) response;
                    NetManager2 manager = NetManager2.getInstance(getActivity());
                    BaseRequest base = manager.queryBindList(getNetCallback(), request);
                    sendRequest(base, false);
                    break;
                }
                case MSG_SHOW_DETAIL: {
                    // The chosen device is serialized under BindDeviceDetail for screen 186.
                    JkxQueryBindResponse jkx = (JkxQueryBindResponse) response;
                    Bundle arg = new Bundle();
                    arg.putSerializable("BindDeviceDetail", jkx);
                    ((JkxContentActivity) getActivity()).showFragment(186, arg);
                    break;
                }
                case MSG_OPEN_SELECT: {
                    Bundle bd= new Bundle();
                    bd.putString("select_type", "1");
                    bd.putString("type", "1");
                    ((JkxContentActivity) getActivity()).showFragment(187, bd);
                }
            }
        }
    }
}
