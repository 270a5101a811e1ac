package com.daltalix.analysis;

/**
 * Finds the heart rate in a Doppler sound. The loudness of the sound is taken 100 times a second;
 * every half second the last 3 seconds of it are compared with themselves shifted by each beat
 * length in the mode's range (autocorrelation). The shortest shift that matches about as well as
 * the best one is the beat length. A best match under 0.3 means no heart is heard and gives 0.
 */
public class SignalAnalyzer {
    private static final int RATE = 100;
    private static final int WINDOW = 3 * RATE;

    private final int blockSize;
    private final int minLag;
    private final int maxLag;
    private final float[] loudness = new float[WINDOW];
    private long count;
    private int blockCount;
    private long blockSum;
    private volatile int value;

    public SignalAnalyzer(int sampleRate, AnalyzerMode mode) {
        blockSize = Math.max(1, sampleRate / RATE);
        minLag = 60 * RATE / mode.maxRate;
        maxLag = 60 * RATE / mode.minRate;
    }

    public synchronized void process(short[] samples) {
        for(short s : samples) {
            blockSum += Math.abs(s);
            if(++blockCount == blockSize) {
                loudness[(int) (count++ % WINDOW)] = (float) blockSum / blockSize;
                blockSum = 0;
                blockCount = 0;
                if(count >= WINDOW && count % (RATE / 2) == 0) {
                    value = estimate();
                }
            }
        }
    }

    private int estimate() {
        double[] x = new double[WINDOW];
        double mean = 0;
        for(int i = 0; i < WINDOW; i++) {
            x[i] = loudness[(int) ((count + i) % WINDOW)];
            mean += x[i];
        }
        mean /= WINDOW;
        double energy = 0;
        for(int i = 0; i < WINDOW; i++) {
            x[i] -= mean;
            energy += x[i] * x[i];
        }
        if(energy == 0)
            return 0;
        double[] r = new double[maxLag + 2];
        double best = 0;
        for(int lag = minLag - 1; lag <= maxLag + 1; lag++) {
            for(int i = lag; i < WINDOW; i++) {
                r[lag] += x[i] * x[i - lag];
            }
            r[lag] = r[lag] / energy * WINDOW / (WINDOW - lag);
            if(lag >= minLag && lag <= maxLag) {
                best = Math.max(best, r[lag]);
            }
        }
        if(best < 0.3)
            return 0;
        for(int lag = minLag; lag <= maxLag; lag++) {
            if(r[lag] >= 0.85 * best && r[lag] >= r[lag - 1] && r[lag] >= r[lag + 1]) {
                return Math.round(60f * RATE / lag);
            }
        }
        return 0;
    }

    /** The last heart rate found, in beats per minute, or 0. */
    public int getValue() {
        return value;
    }

    /** Forgets the sound heard so far; the value is 0 until 3 more seconds have been heard. */
    public synchronized void stop() {
        count = 0;
        blockCount = 0;
        blockSum = 0;
        value = 0;
    }
}
