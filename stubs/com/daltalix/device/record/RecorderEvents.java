package com.daltalix.device.record;

/**
 * Stand-in for the device SDK's recorder events.
 */
public interface RecorderEvents {
    /** The monitor was unplugged while recording. */
    public void onStopped();

    /** The recording could not start or could not save. */
    public void onFailed();

    /** The monitor was plugged in (true) or unplugged (false). */
    public void onStatusChanged(boolean ok);
}
