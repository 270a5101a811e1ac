package com.daltalix.hex;

/**
 * Hex text read one digit at a time. Characters that are not hex digits, such as spaces, are
 * skipped.
 */
public class HexInput {
    private final String text;
    private int pos;

    public HexInput(String text) {
        this.text = text;
    }

    /** Returns the next digit's value, 0 to 15, or -1 at the end of the text. */
    public int next() {
        while(pos < text.length()) {
            int d = Character.digit(text.charAt(pos++), 16);
            if(d >= 0)
                return d;
        }
        return -1;
    }
}
