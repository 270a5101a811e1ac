package com.daltalix.device.scan;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the device SDK's scan listener. Called on the scanner's thread.
 */
public interface DeviceScanListener {
    /** A monitor found, or null when none was found. */
    public void onDeviceFound(BluetoothDevice device);
}
