/*
 * Integer deviceType values that DeviceController compares against to choose recorder or
 * headset-only handling.
 */
package com.daltalix.device;

public final class DeviceMode {
    public static final int RECORD_MODE = 1;
    public static final int HEADSET_MODE = 2;
}
