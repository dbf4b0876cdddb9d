package com.app.jagles.audio;

/**
 * G.711 A-law coding of 16-bit PCM samples, the audio format of the talk stream.
 */
public class PCMA {

    private static final int[] SEG_END = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};

    /**
     * Codes the samples from offset into out, one byte each, as many as out, the samples and
     * count allow.
     */
    public static void linear2alaw(short[] in, int offset, byte[] out, int count) {
        int n = Math.min(Math.min(count, out.length), in.length - offset);
        for (int i = 0; i < n; i++) {
            out[i] = linear2alaw(in[offset + i]);
        }
    }

    public static byte linear2alaw(short sample) {
        int pcm = sample >> 3;
        int mask;
        if (pcm >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            pcm = -pcm - 1;
        }
        int seg = 0;
        while (seg < SEG_END.length && pcm > SEG_END[seg]) {
            seg++;
        }
        if (seg >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int aval = seg << 4;
        aval |= seg < 2 ? (pcm >> 1) & 0x0F : (pcm >> seg) & 0x0F;
        return (byte) (aval ^ mask);
    }
}
