package com.app.jagles.audio;

/**
 * Turns the recorder's little-endian 16-bit PCM bytes into samples.
 */
public class BytesTransUtil {

    public static short[] Bytes2Shorts(byte[] bytes) {
        short[] shorts = new short[bytes.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = (short) ((bytes[2 * i] & 0xFF) | (bytes[2 * i + 1] << 8));
        }
        return shorts;
    }
}
