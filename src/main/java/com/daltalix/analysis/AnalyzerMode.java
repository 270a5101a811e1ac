package com.daltalix.analysis;

/**
 * What the analyzer listens for, given as the range of heart rates it accepts.
 */
public enum AnalyzerMode {
    /** A fetal heart: 50 to 240 beats per minute. */
    FETUS_MODE(50, 240);

    final int minRate;
    final int maxRate;

    AnalyzerMode(int minRate, int maxRate) {
        this.minRate = minRate;
        this.maxRate = maxRate;
    }
}
