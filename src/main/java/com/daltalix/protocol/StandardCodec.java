/*
 * Codec used for device names not starting with "JPD". It answers header and kind-byte checks,
 * builds a nine-byte start command ending in a checksum, and splits bytes 3 to 8 of a frame into a
 * StandardFrameInfo. Samples are decoded through an ADPCM helper into a 200-byte buffer.
 */
package com.daltalix.protocol;

import com.daltalix.data.DataSource;
import com.daltalix.data.Frame;
import com.daltalix.data.StandardFrameInfo;
import com.luckcome.lmtpdecorder.help.ADPCM;

/**
 * 标准协议
 */
public class StandardCodec implements ProtocolCodec{

    public static final byte[] HEADER = new byte[]{0x55, (byte) 0xAA};

    /**
     * Sums b[3] through b[length-2] modulo 256, which leaves out the checksum slot at the end.
     * Masking after each addition wraps signed values: 0 + (byte)0xFF gives 255, and adding 1 then
     * gives 0.
     */
    private byte checksum(byte[] b) {
        int r = 0;
        for(int i = 0, c = b.length - 4; i < c; i++) {
            r += b[i + 3];
            r &= 0xFF;
        }
        return (byte) r;
    }

    private byte[] makeCommand(int level) {
        byte[] b = new byte[9];
        // Levels outside 0..3 fall back to 0, so 5 becomes 0.
        level = (level > 3 || level < 0) ? 0 : level;
        b[0] = 0x55;
        b[1] = (byte) 0xAA;
        b[2] = 0x0A;
        b[3] = (byte) 0xFF;
        b[4] = (byte) level;
        b[5] = 0x01;
        b[6] = (byte) 0xFF;
        b[7] = (byte) 0xFF;
        // Must come last, after bytes 3 to 7 are filled.
        b[8] = checksum(b);
        return b;
    }

    @Override
    public DataSource parse(Frame f) {
        byte[] frame = f.data;
        StandardFrameInfo info = new StandardFrameInfo();
        info.byte3 = frame[3] & 0xFF;
        info.byte4 = frame[4] & 0xFF;
        info.byte5 = frame[5];
        info.byte6 = frame[6];
        info.byte7Low = (byte)(frame[7] & 0x3);
        info.byte7Bit6 = (byte)((frame[7] & 0x40) != 0 ? 1 : 0);
        info.byte8Low = (byte)(frame[8] & 7);
        info.byte8Bit4 = (byte)((frame[8] & 0x10) != 0 ? 1 : 0);
        info.byte8Bit5 = (byte)((frame[8] & 0x20) != 0 ? 1 : 0);
        info.byte8Bit6 = (byte)((frame[8] & 0x40) != 0 ? 1 : 0);
        info.byte8Bit7 = (byte)((frame[8] & 0x80) != 0 ? 1 : 0);
        return info;
    }

    @Override
    public boolean isSampleKind(byte kind) {
        return kind == 8 || kind == 9;
    }

    @Override
    public boolean isStatusKind(byte kind) {
        return kind == 1 || kind == 3;
    }

    @Override
    public boolean isHeader(byte b1, byte b2) {
        return b1 == HEADER[0] && b2 == HEADER[1];
    }

    @Override
    public byte[] getStartCommand() {
        return this.makeCommand(1);
    }

    @Override
    public byte[] decodeSamples(byte[] frame) {
        byte[] samples = new byte[200];
        // The frame must hold at least 107 bytes, because bytes 104 to 106 are passed along.
        ADPCM.decodeAdpcm(samples, 0, frame, 3, 100, frame[104], frame[105], frame[106]);
        return samples;
    }
}
