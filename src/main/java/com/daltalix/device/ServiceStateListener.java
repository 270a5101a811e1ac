package com.daltalix.device;

import com.daltalix.coreservice.BluetoothService;

public interface ServiceStateListener {
    /**
     * service is null whenever ok is false.
     */
    public void onServiceStateChanged(BluetoothService service, boolean ok);
}
