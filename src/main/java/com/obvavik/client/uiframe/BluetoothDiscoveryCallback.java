/*
 * Feeds each device found by the controller scan into the page's device list, where addDevice
 * drops repeats. BluetoothHeartCheckPage.startScan installs a fresh instance per scan.
 */
package com.obvavik.client.uiframe;

import android.bluetooth.BluetoothDevice;

import com.daltalix.device.scan.DeviceScanListener;

class BluetoothDiscoveryCallback implements DeviceScanListener {
    final BluetoothHeartCheckPage page;

    BluetoothDiscoveryCallback(BluetoothHeartCheckPage page) {
        this.page = page;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        page.deviceAdapter.addDevice(device);
    }

}
