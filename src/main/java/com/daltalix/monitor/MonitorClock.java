package com.daltalix.monitor;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * The monitor screen's clock. While running it calls its listener on the main thread every half
 * second. It also keeps the recording time, which the screen advances one tick at a time while it
 * records.
 */
public class MonitorClock {
    public interface Listener {
        void onTick();
    }

    public static final int TICK_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private long elapsed;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if(listener != null) {
                listener.onTick();
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts the ticks if they are stopped; the recording time is kept. */
    public void start() {
        if(!running) {
            running = true;
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    /** Sets the recording time back to zero and starts the ticks if they are stopped. */
    public void restart() {
        elapsed = 0;
        start();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Adds one tick to the recording time. */
    public void advance() {
        elapsed += TICK_MILLIS;
    }

    /** The recording time in minutes and seconds, for example "01:05". */
    public String getTimeText() {
        long s = elapsed / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
