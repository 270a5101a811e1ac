package com.daltalix.data;

/**
 * One reading from the monitor, as parsed from a status frame or measured from the recorded
 * sound. The monitor screen shows and plots the level as the heart rate.
 */
public interface DataSource {
    /** Heart rate in beats per minute, 0 when there is none. */
    public int getLevel();
    public int getOffset();
    public boolean isPaused();
    public int getFlags();
    public int getChannel();
}
