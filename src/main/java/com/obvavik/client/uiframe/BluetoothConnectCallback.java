/*
 * Relays device controller state to BluetoothHeartCheckPage. When the controller reports ready, it
 * passes the page's member id under key member_id to the page callback with result code 3. Any
 * connection change shows a short toast, whatever the flag.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.widget.Toast;

import com.obvavik.client.tool.ToastUtil;
import com.daltalix.device.ControllerStateListener;

class BluetoothConnectCallback implements ControllerStateListener {
    final BluetoothHeartCheckPage page;

    BluetoothConnectCallback(BluetoothHeartCheckPage page) {
        this.page = page;
    }

    @Override
    public void onReady() {
        Bundle arg = new Bundle();
        arg.putString("member_id", page.memberId);
        page.callback.onPageResult(3, arg);
    }

    @Override
    public void onConnectionChanged(boolean arg0) {
        ToastUtil.show(page.context, "连接失败", Toast.LENGTH_SHORT);
    }

}
