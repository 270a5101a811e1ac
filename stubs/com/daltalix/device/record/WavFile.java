package com.daltalix.device.record;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Helper of the device SDK stand-ins: a mono PCM WAV file written as the sound arrives. The sizes
 * in its header are filled in on close.
 */
public class WavFile {
    private final RandomAccessFile file;
    private int dataSize;

    public WavFile(File f, int sampleRate, int bitsPerSample) throws IOException {
        file = new RandomAccessFile(f, "rw");
        file.setLength(0);
        file.writeBytes("RIFF");
        file.writeInt(0);
        file.writeBytes("WAVEfmt ");
        file.writeInt(Integer.reverseBytes(16));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeInt(Integer.reverseBytes(sampleRate));
        file.writeInt(Integer.reverseBytes(sampleRate * bitsPerSample / 8));
        file.writeShort(Short.reverseBytes((short) (bitsPerSample / 8)));
        file.writeShort(Short.reverseBytes((short) bitsPerSample));
        file.writeBytes("data");
        file.writeInt(0);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        file.write(b, off, len);
        dataSize += len;
    }

    public void close() throws IOException {
        file.seek(4);
        file.writeInt(Integer.reverseBytes(36 + dataSize));
        file.seek(40);
        file.writeInt(Integer.reverseBytes(dataSize));
        file.close();
    }
}
