package com.daltalix.coreservice;

import com.daltalix.data.DataSource;

/**
 * Stand-in for the device SDK's service callback: readings and connection states from the
 * Bluetooth service, on the main thread.
 */
public interface ServiceCallback {
    /** A reading parsed from a status frame; null when the codec rejected the frame. */
    public void onSampleSource(DataSource source);

    /** 1 when connected to the monitor, -2 when the connection failed. */
    public void onStateChanged(int code);
}
