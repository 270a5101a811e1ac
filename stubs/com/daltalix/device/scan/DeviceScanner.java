package com.daltalix.device.scan;

import android.bluetooth.BluetoothAdapter;

/**
 * Stand-in for the device SDK's Bluetooth scanner. There is no radio here: on its own thread it
 * "finds" the one simulated monitor (the Bluetooth service stand-in answers for it) at
 * MONITOR_ADDRESS, or reports null when Bluetooth is missing or off.
 */
public class DeviceScanner {
    public static final String MONITOR_ADDRESS = "00:11:22:33:44:55";

    private final DeviceScanListener listener;

    public DeviceScanner(DeviceScanListener listener) {
        this.listener = listener;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                listener.onDeviceFound(adapter != null && adapter.isEnabled() ? adapter.getRemoteDevice(MONITOR_ADDRESS) : null);
            }
        }).start();
    }
}
