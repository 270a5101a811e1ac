/*
 * Backs the bound-device list screen. Code 357 loads the bound list into the BindListPage and ends
 * its loading, 9000 refreshes the data, and code 358 carries one device's bind information. With a
 * STATUS of "0" it opens fragment 187 to bind the device; otherwise it copies the fields into a
 * JkxQueryBindResponse and opens fragment 186 to show it. Code 2 toasts its String payload, after
 * the loading indicator is dismissed.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxGetBindDeviceInfoResponse;
import com.obvavik.client.rsp.obj.JkxQueryBindResponse;
import com.obvavik.client.rsp.obj.JkxQueryBindResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.BindListPage;

class WiseBindListHandler extends Handler {

    final JkxWiseBindListFragment fragment;

    WiseBindListHandler(JkxWiseBindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 357:
                // 查询绑定列表
                JkxQueryBindResponseList response = (JkxQueryBindResponseList) msg.obj;
                // The data is set before loading is finished, and a null response skips both
                // steps.
                if (response != null) {
                    ((BindListPage) fragment.pageView).setData(response.getmList());
                    ((BindListPage) fragment.pageView).finishLoading();
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            case 358:
                // 获取绑定信息
                JkxGetBindDeviceInfoResponse response1 = (JkxGetBindDeviceInfoResponse) msg.obj;
                if (response1 != null) {
                    // equals is called on STATUS, so it must be non-null; only "0" leads to the
                    // bind page.
                    if (response1.getSTATUS().equals("0")) {
                        // 跳转绑定页面
                        Bundle bundle = new Bundle();
                        bundle.putString("DEVICE_ID", fragment.deviceId);
                        bundle.putString("TYPE", fragment.deviceType);
                        // Unlike the empty-list screen, this bundle also sets lowercase "type" to
                        // "1" beside "TYPE"; the two keys are distinct entries.
                        bundle.putString("type", "1");
                        ((JkxContentActivity) fragment.getActivity()).showFragment(
                                187, bundle);
                    } else {
                        JkxQueryBindResponse resp = new JkxQueryBindResponse();
                        resp.setID(response1.getID());
                        resp.setNAME(response1.getNAME());
                        resp.setSEX(response1.getSEX());
                        resp.setAGE(response1.getAGE());
                        resp.setURL(response1.getURL());
                        resp.setSFCODE(response1.getSFCODE());
                        resp.setDEVICE_ID(response1.getDEVICE_ID());
                        resp.setMOBILE(response1.getMOBILE());
                        resp.setTIME(response1.getTIME());
                        // SALUATION_NAME is stored as RECEIVE_NAME; every other field keeps its
                        // name in the copy.
                        resp.setRECEIVE_NAME(response1.getSALUATION_NAME());
                        // 跳转设备详情
                        Bundle bundle2 = new Bundle();
                        // The key "BindDeviceDetail" must match what the fragment opened with 186
                        // reads, and the object must be Serializable for putSerializable.
                        bundle2.putSerializable("BindDeviceDetail", resp);
                        ((JkxContentActivity) fragment.getActivity()).showFragment(
                                186, bundle2);
                    }
                }
                break;
            case 9000:
                ((BindListPage) fragment.pageView).refreshData();
                break;
        }
    }
}
