package com.daltalix.adpcm;

import com.luckcome.lmtpdecorder.help.ADPCM;

/**
 * IMA ADPCM decoding of the JPD device's sound.
 */
public final class Adpcm {
    private Adpcm() {
    }

    /**
     * Decodes the bytes of in from offset on, two samples a byte, into out as 8-bit unsigned PCM,
     * starting from silence; decoding stops when out is full or in runs out. Each sample's
     * distance from the midpoint 128 is multiplied by gain and kept within the 8-bit range.
     */
    public static void decode(byte[] in, byte[] out, int offset, float gain) {
        int count = Math.max(0, Math.min(in.length - offset, out.length / 2));
        ADPCM.decodeAdpcm(out, 0, in, offset, count, (byte) 0, (byte) 0, (byte) 0);
        for(int i = 0; i < count * 2; i++) {
            int v = Math.round(((out[i] & 0xFF) - 128) * gain);
            out[i] = (byte) (Math.max(-128, Math.min(127, v)) + 128);
        }
    }
}
