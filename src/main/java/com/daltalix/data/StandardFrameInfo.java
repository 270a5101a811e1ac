package com.daltalix.data;

/**
 * A standard status frame split into its fields by StandardCodec: byte 3 is the heart rate, byte 4
 * the offset, bit 6 of byte 7 the pause flag, the low 3 bits of byte 8 the channel and bits 4 to 7
 * of byte 8 the flags.
 */
public class StandardFrameInfo implements DataSource {
    public int byte3;
    public int byte4;
    public byte byte5;
    public byte byte6;
    public byte byte7Low;
    public byte byte7Bit6;
    public byte byte8Low;
    public byte byte8Bit4;
    public byte byte8Bit5;
    public byte byte8Bit6;
    public byte byte8Bit7;

    @Override
    public int getLevel() {
        return byte3;
    }

    @Override
    public int getOffset() {
        return byte4;
    }

    @Override
    public boolean isPaused() {
        return byte7Bit6 != 0;
    }

    /** Bits 7, 6, 5 and 4 of byte 8 as bits 3, 2, 1 and 0. */
    @Override
    public int getFlags() {
        return byte8Bit7 << 3 | byte8Bit6 << 2 | byte8Bit5 << 1 | byte8Bit4;
    }

    @Override
    public int getChannel() {
        return byte8Low;
    }
}
