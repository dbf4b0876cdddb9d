/*
 * Stand-in for the Aliyun LinkVisual media player SDK (not served by any registry), with only
 * the members the app calls. See player/LivePlayer.java for what the stand-in plays.
 */
package com.aliyun.iotx.linkvisual.media.video.beans;

import java.nio.ByteBuffer;

/**
 * A decoded video frame in I420 (Y, then U and V at quarter size).
 */
public class Yuv420pFrame {

    private final ByteBuffer mBuffer;

    public Yuv420pFrame(ByteBuffer buffer) {
        mBuffer = buffer;
    }

    /**
     * The frame's bytes. The stand-in's buffer is backed by an array, so array() works on it.
     */
    public ByteBuffer getDirectBuffer() {
        return mBuffer;
    }
}
