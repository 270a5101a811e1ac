package com.daltalix.data;

/**
 * One frame received from the device: two header bytes, a kind byte, the payload and a checksum
 * byte at the end.
 */
public class Frame {
    public final byte[] data;

    public Frame(byte[] data) {
        this.data = data;
    }

    /**
     * True when the last byte holds the low 8 bits of the sum of the bytes from index 3 up to the
     * next-to-last one, the same rule StandardCodec uses for its commands.
     */
    public boolean isValid() {
        if(data == null || data.length < 4)
            return false;
        int sum = 0;
        for(int i = 3; i < data.length - 1; i++) {
            sum += data[i];
        }
        return (byte) sum == data[data.length - 1];
    }
}
