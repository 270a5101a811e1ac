/*
 * Decides where to go after a device's bind information is fetched. On code 1, a STATUS of "0"
 * opens fragment 187 with the fragment's device id and type. Any other STATUS copies the fields
 * into a JkxQueryBindResponse and opens fragment 186 with it. Code 2 toasts its String payload,
 * and the loading indicator is dismissed first.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxGetBindDeviceInfoResponse;
import com.obvavik.client.rsp.obj.JkxQueryBindResponse;
import com.obvavik.client.tool.ViewUtils;

class WiseBindEmptyHandler extends Handler {

    final JkxWiseBindEmptyFragment fragment;

    WiseBindEmptyHandler(JkxWiseBindEmptyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                // 获取绑定设备信息
                JkxGetBindDeviceInfoResponse response = (JkxGetBindDeviceInfoResponse) msg.obj;
                if (response != null) {
                    // equals is called on STATUS itself, so the response must carry a non-null
                    // STATUS.
                    if (response.getSTATUS().equals("0")) {
                        // 跳转绑定页面
                        Bundle bundle = new Bundle();
                        bundle.putString("DEVICE_ID", fragment.deviceId);
                        bundle.putString("TYPE", fragment.deviceType);
                        ((JkxContentActivity) fragment.getActivity()).showFragment(
                                187, bundle);
                    } else {
                        // The fields are copied one by one into a new JkxQueryBindResponse so the
                        // detail fragment gets that type; SALUATION_NAME is stored as
                        // RECEIVE_NAME, and the other fields keep their names.
                        JkxQueryBindResponse resp = new JkxQueryBindResponse();
                        resp.setID(response.getID());
                        resp.setNAME(response.getNAME());
                        resp.setSEX(response.getSEX());
                        resp.setAGE(response.getAGE());
                        resp.setURL(response.getURL());
                        resp.setSFCODE(response.getSFCODE());
                        resp.setDEVICE_ID(response.getDEVICE_ID());
                        resp.setMOBILE(response.getMOBILE());
                        resp.setTIME(response.getTIME());
                        resp.setRECEIVE_NAME(response.getSALUATION_NAME());
                        // 跳转设备详情
                        Bundle bundle2 = new Bundle();
                        // putSerializable needs JkxQueryBindResponse to be Serializable, and the
                        // key "BindDeviceDetail" must match what the fragment opened with 186
                        // reads.
                        bundle2.putSerializable("BindDeviceDetail", resp);
                        ((JkxContentActivity) fragment.getActivity()).showFragment(
                                186, bundle2);
                    }
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
