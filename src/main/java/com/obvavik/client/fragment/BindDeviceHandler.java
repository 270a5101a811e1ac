/*
 * Handles the reply to a device binding request. On code 360 with a RESULT of "1", it gathers the
 * fragment's code, mobile and type, the device id, and the view's relation name and current date
 * into a Bundle, then opens fragment 189 with it. Any other reply, including null, shows a failure
 * toast. Code 2 toasts its String payload.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxSubmitBindDeviceResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.BindDeviceView;

class BindDeviceHandler implements WeakHandlers.Callback {

    final JkxBindDeviceFragment fragment;

    BindDeviceHandler(JkxBindDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 360:
                // 绑定设备
                JkxSubmitBindDeviceResponse response = (JkxSubmitBindDeviceResponse) msg.obj;
                // The literal comes first in equals, so a null RESULT counts as failure instead of
                // throwing.
                if (response != null && "1".equals(response.getRESULT())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SFCODE", fragment.sfCode);
                    bundle.putString("MOBILE", fragment.mobile);
                    bundle.putString("RECEIVER", ((BindDeviceView) fragment.pageView).getRelationName());
                    bundle.putString("DEVICE_ID", fragment.deviceInfo.getDeviceId());
                    bundle.putString("CREATE_TIME", ((BindDeviceView) fragment.pageView).getCurrentDate());
                    // Lowercase "type" is a separate key from the upper-case ones; the fragment
                    // opened with 189 must read these exact key names.
                    bundle.putString("type", fragment.type);
                    ((JkxContentActivity) fragment.getActivity())
                            .showFragment(189, bundle);
                } else {
                    Toast.makeText(fragment.getActivity(), "绑定设备失败", Toast.LENGTH_SHORT)
                            .show();
                }

                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
