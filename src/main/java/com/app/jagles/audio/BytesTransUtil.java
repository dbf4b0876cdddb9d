package com.app.jagles.audio;

/**
 * Conversions between the recorder's bytes and 16-bit samples.
 */
public class BytesTransUtil {

    /**
     * The 16-bit little-endian samples of the bytes (as AudioRecord gives them); an odd last
     * byte is dropped.
     */
    public static short[] Bytes2Shorts(byte[] bytes) {
        short[] shorts = new short[bytes.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        return shorts;
    }
}
