/*
 * Codec for devices whose name starts with "JPD". It answers header and kind-byte checks, builds
 * its start command from hex text, and unpacks bits of bytes 3 to 7 into a JpdFrameInfo. Sample
 * frames are decoded through Adpcm into a fixed 200-byte buffer.
 */
package com.daltalix.protocol;

import com.daltalix.adpcm.Adpcm;
import com.daltalix.hex.HexDecoder;
import com.daltalix.hex.HexInput;
import com.daltalix.data.Frame;
import com.daltalix.data.JpdFrameInfo;
import com.daltalix.data.DataSource;

/**
JPD设备协议实现
 */
public class JpdCodec implements ProtocolCodec {

	static public final byte[] HEADER = new byte[]{(byte)0xFE, (byte)0xA0};
	

	private byte[] makeHexCommand(String cmd) {
		HexInput inputHex = new HexInput(cmd);
		HexDecoder parser = new HexDecoder(inputHex);
		return parser.decode();
	}

    @Override
    public DataSource parse(Frame f) {
        if(!f.isValid())
            return null;

        byte[] frame = f.data;


        JpdFrameInfo info = new JpdFrameInfo();
        // byte3 is read as unsigned (0..255), while byte4 keeps its sign.
        info.byte3 = frame[3] & 0xFF;
        info.byte4 = frame[4];
        info.byte5Bit7 = (byte)((frame[5] & 0x80) != 0 ? 1 : 0);
        info.byte5Bit6 = (byte)((frame[5] & 0x40) != 0 ? 1 : 0);
        // 第5字节最高位置位时才读取低6位
        if(info.byte5Bit7 > 0) {
            info.byte5Low = (byte) ((frame[5] & 0x3F));
        }
        // For example, 0xAB gives byte6Low 3 and byte6High 21.
        info.byte6Low = (byte)(frame[6] & 7);
        info.byte6High = (byte)((frame[6] & 0xF8) >> 3);
        info.byte7Bit7 = (byte)((frame[7] & 0x80) != 0 ? 1 : 0);
        info.byte7Bit6 = (byte)((frame[7] & 0x40) != 0 ? 1 : 0);
        info.byte7Bit5 = (byte)((frame[7] & 0x20) != 0 ? 1 : 0);
        info.byte7Bit4 = (byte)((frame[7] & 0x10) != 0 ? 1 : 0);
        info.byte7Low = (byte)((frame[7] & 0xF));
        return info;
    }

    @Override
    public boolean isSampleKind(byte kind) {
        return kind == 5;
    }

    @Override
    public boolean isStatusKind(byte kind) {
        return kind == 10;
    }

    @Override
    public boolean isHeader(byte b1, byte b2) {
        return b1 == HEADER[0] && b2 == HEADER[1];
    }

	@Override
	public byte[] getStartCommand() {
		return this.makeHexCommand("0101");
	}

	@Override
	public byte[] decodeSamples(byte[] frame) {
		// The output length is fixed at 200 whatever the input length is.
		byte[] s = new byte[200];
		Adpcm.decode(frame, s, 0, 1.0F);
		return s;
	}

}
