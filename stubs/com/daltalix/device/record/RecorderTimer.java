package com.daltalix.device.record;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the device SDK's RecorderTimer: once a second, on the main thread, checks whether
 * the monitor is still plugged in, reports each change, and reports the recording stopped when it
 * is unplugged.
 */
public class RecorderTimer {
    private static final long CHECK_MILLIS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecorderEvents listener;
    private boolean plugged;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            boolean now = isDevicePlugged(context);
            if (now != plugged) {
                plugged = now;
                if (listener != null) {
                    listener.onStatusChanged(now);
                    if (!now) {
                        listener.onStopped();
                    }
                }
            }
            handler.postDelayed(this, CHECK_MILLIS);
        }
    };

    public RecorderTimer(Context context) {
        this.context = context;
    }

    public void setListener(RecorderEvents listener) {
        this.listener = listener;
    }

    public void start() {
        plugged = isDevicePlugged(context);
        handler.postDelayed(check, CHECK_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }

    /** True when a wired headset (the wired monitor) or a Bluetooth headset's voice link is on. */
    public static boolean isDevicePlugged(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio.isWiredHeadsetOn() || audio.isBluetoothScoOn();
    }
}
