/*
 * Callbacks through which DeviceController reports device readiness and connection changes.
 */
package com.daltalix.device;

public interface ControllerStateListener {
    public void onReady();
    public void onConnectionChanged(boolean is_disconnect);
}
