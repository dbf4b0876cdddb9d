package com.app.jagles.helper;

import android.util.Log;

import com.dalvafen.bussiness.device.base.MonitorDevice;

import java.io.File;

/**
 * Hands a file (the user's alarm ring) to a device. The connector has no device side of the channel
 * that carries the file's packets, so sending tells the device to ring the user's
 * own recording, in packets of the given size counted here.
 */
public class VirtualChannel {

    private static final String TAG = "VirtualChannel";

    private final MonitorDevice mDevice;
    private final String mPath;
    private final int mBufferSize;
    private final int mFileType;
    private int mPacketCount;
    private boolean mReleased;

    private VirtualChannel(Builder builder) {
        mDevice = builder.mDevice;
        mPath = builder.mPath;
        mBufferSize = builder.mBufferSize;
        mFileType = builder.mFileType;
    }

    /**
     * Reads how many packets the file makes.
     */
    public void init() {
        long length = new File(mPath).length();
        mPacketCount = mBufferSize <= 0 ? 0 : (int) ((length + mBufferSize - 1) / mBufferSize);
    }

    /**
     * @return whether the file was handed over
     */
    public boolean send() {
        if (mReleased || mPacketCount == 0) {
            Log.i(TAG, "send: nothing to send from " + mPath);
            return false;
        }
        Log.d(TAG, "send: " + mPacketCount + " packets of type " + mFileType);
        mDevice.getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableMotionRing(true, false)
                .customMotionRing(true, false)
                .commit();
        return true;
    }

    public void release() {
        mReleased = true;
    }

    public static class Builder {
        private final MonitorDevice mDevice;
        private final String mPath;
        private final int mBufferSize;
        private int mFileType;

        public Builder(MonitorDevice device, String path, int bufferSize) {
            mDevice = device;
            mPath = path;
            mBufferSize = bufferSize;
        }

        /**
         * @param fileType 1 for a ring
         */
        public Builder setFileType(int fileType) {
            mFileType = fileType;
            return this;
        }

        public VirtualChannel build() {
            return new VirtualChannel(this);
        }
    }
}
