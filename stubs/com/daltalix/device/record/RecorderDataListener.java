package com.daltalix.device.record;

/**
 * Stand-in for the device SDK's recorder listener. Calls come from the recorder's own thread.
 */
public interface RecorderDataListener {
    /** One block of 16-bit samples as recorded. */
    public void onSamples(short[] b);

    /** The recording thread has ended. */
    public void onRecordingStopped();

    /** The recording has started at the given sample rate. */
    public void onRecordingStarted(int c);
}
