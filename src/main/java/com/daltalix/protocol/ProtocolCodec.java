/*
 * Device protocol interface covering header and kind-byte checks, frame parsing into a DataSource,
 * the start command and sample decoding; JpdCodec and StandardCodec implement it.
 */
package com.daltalix.protocol;

import com.daltalix.data.DataSource;
import com.daltalix.data.Frame;

/**
 * 协议编解码基类
 */
public interface ProtocolCodec {
    public DataSource parse(Frame frame);
    public boolean isSampleKind(byte kind);
    public boolean isStatusKind(byte kind);
    public boolean isHeader(byte b1, byte b2);
    public byte[] getStartCommand();
    public byte[] decodeSamples(byte[] frame);

    public static final int CODE_PREFIX = 0x6B;
    public static final int CODE_KIND = 0xA;

}
