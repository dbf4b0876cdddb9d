/*
 * Stand-in for the native audio library behind OneNetConnector.nativeGetAudioHeadFrame (a shared
 * object that is not available here). It builds the header that goes in
 * front of each frame of talk audio sent to a OneNet device; the test side binds the native
 * method to audioHeadFrame (src/test/java/com/stub/onenet/ShadowOneNetConnector.java). The OneNet
 * API stand-in reads the header back with readHeader.
 */
package com.stub.onenet;

import java.nio.ByteBuffer;

/**
 * The audio frame header: 20 bytes, big-endian.
 * <pre>
 * 0  2 bytes  "AU"
 * 2  1 byte   codec: 8, G.711 A-law (its RTP payload type)
 * 3  1 byte   the camera channel the sound goes to
 * 4  4 bytes  sample rate (Hz)
 * 8  4 bytes  length of the coded samples that follow the header
 * 12 8 bytes  time stamp (ms)
 * </pre>
 */
public final class OneNetNative {

    public static final int HEADER_SIZE = 20;
    public static final int CODEC_G711A = 8;
    private static final String CODEC_NAME_G711A = "G711A";
    private static final byte MAGIC_0 = 'A';
    private static final byte MAGIC_1 = 'U';

    private OneNetNative() {
    }

    /**
     * The header of one frame, in the order OneNetTalk passes its values.
     *
     * @param length     length of the coded samples
     * @param stamp      time stamp (ms)
     * @param codec      the codec's name; only "G711A" is known
     * @param sampleRate sample rate (Hz)
     * @param bits       bits of the recorded samples (A-law codes each in 8); not carried
     * @param channel    the camera channel
     * @param gain       volume gain; not carried
     * @return the header, or null for an unknown codec or a negative length
     */
    public static byte[] audioHeadFrame(int length, long stamp, String codec, int sampleRate,
                                        int bits, int channel, float gain) {
        if (!CODEC_NAME_G711A.equals(codec) || length < 0) {
            return null;
        }
        return ByteBuffer.allocate(HEADER_SIZE)
                .put(MAGIC_0).put(MAGIC_1)
                .put((byte) CODEC_G711A)
                .put((byte) channel)
                .putInt(sampleRate)
                .putInt(length)
                .putLong(stamp)
                .array();
    }

    /**
     * A frame's header as read back.
     */
    public static final class Header {
        public final int codec;
        public final int channel;
        public final int sampleRate;
        public final int length;
        public final long stamp;

        Header(int codec, int channel, int sampleRate, int length, long stamp) {
            this.codec = codec;
            this.channel = channel;
            this.sampleRate = sampleRate;
            this.length = length;
            this.stamp = stamp;
        }
    }

    /**
     * Reads the header at the start of a frame.
     *
     * @return null when the frame does not start with a header
     */
    public static Header readHeader(byte[] frame) {
        if (frame == null || frame.length < HEADER_SIZE || frame[0] != MAGIC_0 || frame[1] != MAGIC_1) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(frame, 2, HEADER_SIZE - 2);
        int codec = buffer.get() & 0xff;
        int channel = buffer.get() & 0xff;
        int sampleRate = buffer.getInt();
        int length = buffer.getInt();
        long stamp = buffer.getLong();
        return new Header(codec, channel, sampleRate, length, stamp);
    }
}
