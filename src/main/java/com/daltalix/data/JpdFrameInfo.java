package com.daltalix.data;

/**
 * A JPD status frame split into its fields by JpdCodec: byte 3 is the heart rate, byte 4 a signed
 * offset, bit 6 of byte 5 the pause flag, the low 3 bits of byte 6 the channel and bits 4 to 7 of
 * byte 7 the flags.
 */
public class JpdFrameInfo implements DataSource {
    public int byte3;
    public int byte4;
    public byte byte5Bit7;
    public byte byte5Bit6;
    public byte byte5Low;
    public byte byte6Low;
    public byte byte6High;
    public byte byte7Bit7;
    public byte byte7Bit6;
    public byte byte7Bit5;
    public byte byte7Bit4;
    public byte byte7Low;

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
        return byte5Bit6 != 0;
    }

    /** Bits 7, 6, 5 and 4 of byte 7 as bits 3, 2, 1 and 0. */
    @Override
    public int getFlags() {
        return byte7Bit7 << 3 | byte7Bit6 << 2 | byte7Bit5 << 1 | byte7Bit4;
    }

    @Override
    public int getChannel() {
        return byte6Low;
    }
}
