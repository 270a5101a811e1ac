package com.daltalix.hex;

import java.io.ByteArrayOutputStream;

/**
 * Turns hex text into bytes, two digits a byte with the high digit first: "0101" gives 01 01.
 * A last unpaired digit is dropped.
 */
public class HexDecoder {
    private final HexInput input;

    public HexDecoder(HexInput input) {
        this.input = input;
    }

    public byte[] decode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int high;
        while((high = input.next()) >= 0) {
            int low = input.next();
            if(low < 0)
                break;
            out.write(high << 4 | low);
        }
        return out.toByteArray();
    }
}
