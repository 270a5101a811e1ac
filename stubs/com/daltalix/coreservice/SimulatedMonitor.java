package com.daltalix.coreservice;

import static com.luckcome.lmtpdecorder.help.ADPCM.INDEX_TABLE;
import static com.luckcome.lmtpdecorder.help.ADPCM.STEP_TABLE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the Bluetooth service stand-in: the fetal monitor it talks to. It accepts its start
 * command (01 01 in the JPD format; in the standard format a 9-byte 55 AA command whose last byte
 * is its checksum) and then, every half second, produces one status frame with the heart rate and
 * half a second of Doppler sound: a 400 Hz tone that swells on each beat, 4000 samples a second,
 * IMA ADPCM, up to 200 samples a frame. The heart rate swings between 130 and 150 over two
 * minutes. Frames end with the low 8 bits of the sum of their bytes from index 3 on.
 */
class SimulatedMonitor {
    static final int FRAME_MILLIS = 500;
    static final int SAMPLE_RATE = 4000;

    private final boolean jpd;
    private long ticks;
    private double beat;
    private double tone;
    private int predictor;
    private int index;

    /** jpd picks the JPD format, otherwise the standard one. */
    SimulatedMonitor(boolean jpd) {
        this.jpd = jpd;
    }

    boolean start(byte[] command) {
        if (jpd) {
            return Arrays.equals(command, new byte[]{1, 1});
        }
        return command.length == 9 && command[0] == 0x55 && command[1] == (byte) 0xAA && command[8] == checksum(command);
    }

    /** The frames of the next half second: a status frame, then the sound frames. */
    List<byte[]> nextFrames() {
        int rate = (int) Math.round(140 + 10 * Math.sin(2 * Math.PI * ticks++ * FRAME_MILLIS / 120000.0));
        List<byte[]> frames = new ArrayList<byte[]>();
        // Heart rate in byte 3, channel 1 and flag bit 4 in byte 8 (standard) or bytes 6 and 7 (JPD).
        frames.add(jpd ? frame(0x0A, new byte[]{(byte) rate, 0, 0, 1, 0x10})
                : frame(0x01, new byte[]{(byte) rate, 0, 0, 0, 0, 0x11}));
        for (int i = 0; i < SAMPLE_RATE * FRAME_MILLIS / 1000 / 200; i++) {
            frames.add(sound(rate));
        }
        return frames;
    }

    /**
     * A standard sound frame holds 100 ADPCM bytes, a spare byte and the decoder state at its start
     * (sample low and high byte, step index). The JPD decoder starts from silence at the frame's
     * first byte, so the header is decoded too and 97 ADPCM bytes follow it.
     */
    private byte[] sound(int rate) {
        byte[] payload = new byte[jpd ? 97 : 104];
        if (jpd) {
            predictor = 0;
            index = 0;
            for (int b : new int[]{0xFE, 0xA0, 0x05}) {
                apply(b & 0x0F);
                apply(b >> 4);
            }
        } else {
            payload[101] = (byte) predictor;
            payload[102] = (byte) (predictor >> 8);
            payload[103] = (byte) index;
        }
        for (int i = 0; i < (jpd ? 97 : 100); i++) {
            int low = encode(nextSample(rate));
            payload[i] = (byte) (low | encode(nextSample(rate)) << 4);
        }
        return frame(jpd ? 0x05 : 0x08, payload);
    }

    private int nextSample(int rate) {
        beat = (beat + rate / 60.0 / SAMPLE_RATE) % 1;
        tone = (tone + 400.0 / SAMPLE_RATE) % 1;
        return (int) ((beat < 0.2 ? 12000 : 300) * Math.sin(2 * Math.PI * tone));
    }

    private int encode(int sample) {
        int step = STEP_TABLE[index];
        int diff = sample - predictor;
        int nibble = 0;
        if (diff < 0) {
            nibble = 8;
            diff = -diff;
        }
        if (diff >= step) {
            nibble |= 4;
            diff -= step;
        }
        if (diff >= step >> 1) {
            nibble |= 2;
            diff -= step >> 1;
        }
        if (diff >= step >> 2) {
            nibble |= 1;
        }
        apply(nibble);
        return nibble;
    }

    /** Moves the encoder's state the way the decoder's moves on this nibble. */
    private void apply(int nibble) {
        int step = STEP_TABLE[index];
        int diff = step >> 3;
        if ((nibble & 4) != 0) {
            diff += step;
        }
        if ((nibble & 2) != 0) {
            diff += step >> 1;
        }
        if ((nibble & 1) != 0) {
            diff += step >> 2;
        }
        predictor = Math.max(-32768, Math.min(32767, predictor + ((nibble & 8) != 0 ? -diff : diff)));
        index = Math.max(0, Math.min(88, index + INDEX_TABLE[nibble]));
    }

    private byte[] frame(int kind, byte[] payload) {
        byte[] f = new byte[payload.length + 4];
        f[0] = jpd ? (byte) 0xFE : 0x55;
        f[1] = jpd ? (byte) 0xA0 : (byte) 0xAA;
        f[2] = (byte) kind;
        System.arraycopy(payload, 0, f, 3, payload.length);
        f[f.length - 1] = checksum(f);
        return f;
    }

    private static byte checksum(byte[] f) {
        int sum = 0;
        for (int i = 3; i < f.length - 1; i++) {
            sum += f[i];
        }
        return (byte) sum;
    }
}
