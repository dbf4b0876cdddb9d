package com.app.jagles.audio;

/**
 * G.711 A-law (PCMA) coding of 16-bit linear samples (ITU-T G.711): one byte per sample.
 */
public class PCMA {

    /**
     * The largest 13-bit magnitude of each segment.
     */
    private static final int[] SEGMENT_END = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};

    /**
     * Codes the samples of in from offset into out.
     *
     * @param length the input's length in bytes (two per sample), so length / 2 samples are coded
     */
    public static void linear2alaw(short[] in, int offset, byte[] out, int length) {
        int count = Math.min(length / 2, Math.min(in.length - offset, out.length));
        for (int i = 0; i < count; i++) {
            out[i] = linear2alaw(in[offset + i]);
        }
    }

    /**
     * One sample: sign, 3-bit segment and 4-bit step, with the even bits inverted.
     */
    public static byte linear2alaw(short sample) {
        int pcm = sample >> 3;
        int mask;
        if (pcm >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            pcm = -pcm - 1;
        }
        int segment = 0;
        while (segment < SEGMENT_END.length && pcm > SEGMENT_END[segment]) {
            segment++;
        }
        if (segment >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int value = segment << 4;
        value |= segment < 2 ? (pcm >> 1) & 0x0F : (pcm >> segment) & 0x0F;
        return (byte) (value ^ mask);
    }
}
