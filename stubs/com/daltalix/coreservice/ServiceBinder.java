package com.daltalix.coreservice;

import android.os.Binder;

/**
 * Stand-in for the device SDK's service binder: hands the bound Bluetooth service to its client in
 * the same process.
 */
public class ServiceBinder extends Binder {
    private final BluetoothService service;

    public ServiceBinder(BluetoothService service) {
        this.service = service;
    }

    public BluetoothService getService() {
        return service;
    }
}
