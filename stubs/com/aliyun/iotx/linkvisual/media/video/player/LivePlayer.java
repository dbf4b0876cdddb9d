/*
 * Stand-in for the Aliyun LinkVisual media player SDK (not served by any registry), with only
 * the members the app calls. The stand-in live player reaches no stream server: whatever address
 * it is given, it plays a plain grey 320 x 180 picture at 15 frames a second once prepared and
 * started, and its snapshots and recordings hold that picture. Callbacks run on the main thread.
 */
package com.aliyun.iotx.linkvisual.media.video.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnExternalRenderListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPreparedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnRenderedFirstFrameListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Plays a live stream from an address.
 */
public class LivePlayer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private static final int STATE_ENDED = 4;

    private static final int WIDTH = 320;
    private static final int HEIGHT = 180;
    private static final long FRAME_MILLIS = 1000 / 15;
    private static final byte GREY = (byte) 128;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final byte[] mFrame;

    private String mDataSource;
    private float mVolume = 1f;
    private boolean mForceIFrame;
    private boolean mUseExternalRender;
    private int mState = STATE_IDLE;
    private boolean mPrepared;
    private boolean mFirstFrameSent;
    private long mTimestamp;

    private OutputStream mRecording;
    private long mRecordingStart;

    private OnExternalRenderListener mExternalRenderListener;
    private OnRenderedFirstFrameListener mRenderedFirstFrameListener;
    private OnErrorListener mErrorListener;
    private OnPlayerStateChangedListener mStateChangedListener;
    private OnPreparedListener mPreparedListener;

    private final Runnable mFrameTask = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_READY) {
                return;
            }
            mTimestamp += FRAME_MILLIS;
            writeRecording();
            if (!mFirstFrameSent) {
                mFirstFrameSent = true;
                if (mRenderedFirstFrameListener != null) {
                    mRenderedFirstFrameListener.onRenderedFirstFrame();
                }
            }
            if (mUseExternalRender && mExternalRenderListener != null) {
                mExternalRenderListener.onVideoFrameUpdate(WIDTH, HEIGHT, mTimestamp);
            }
            mHandler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public LivePlayer() {
        mFrame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(mFrame, GREY);
    }

    public void setVolume(float volume) {
        mVolume = volume;
    }

    public void setForceIFrame(boolean forceIFrame) {
        mForceIFrame = forceIFrame;
    }

    public void setUseExternalRender(boolean useExternalRender) {
        mUseExternalRender = useExternalRender;
    }

    public void setOnExternalRenderListener(OnExternalRenderListener listener) {
        mExternalRenderListener = listener;
    }

    public void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener listener) {
        mRenderedFirstFrameListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener listener) {
        mStateChangedListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setDataSource(String url) {
        mDataSource = url;
        mPrepared = false;
    }

    /**
     * Opens the stream: the state goes to buffering, then the prepared listener is called.
     */
    public void prepare() {
        if (mDataSource == null) {
            throw new IllegalStateException("no data source");
        }
        setState(STATE_BUFFERING);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDataSource == null || mState != STATE_BUFFERING) {
                    return;
                }
                mPrepared = true;
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared();
                }
            }
        });
    }

    /**
     * Plays the prepared stream; the frames start.
     */
    public void start() {
        if (!mPrepared || mState == STATE_READY) {
            return;
        }
        mFirstFrameSent = false;
        setState(STATE_READY);
        mHandler.post(mFrameTask);
    }

    public void stop() {
        mHandler.removeCallbacks(mFrameTask);
        stopRecordingContent();
        mPrepared = false;
        if (mState != STATE_IDLE) {
            setState(STATE_ENDED);
        }
    }

    public void release() {
        stop();
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_IDLE;
        mExternalRenderListener = null;
        mRenderedFirstFrameListener = null;
        mErrorListener = null;
        mStateChangedListener = null;
        mPreparedListener = null;
    }

    /**
     * @return the frame on screen, null while not playing
     */
    public Yuv420pFrame getYuvFrame() {
        if (mState != STATE_READY) {
            return null;
        }
        return new Yuv420pFrame(ByteBuffer.wrap(mFrame.clone()));
    }

    public int getVideoWidth() {
        return mState == STATE_READY ? WIDTH : 0;
    }

    public int getVideoHeight() {
        return mState == STATE_READY ? HEIGHT : 0;
    }

    /**
     * Writes the frame on screen as a JPEG file.
     *
     * @return false while not playing or when the file cannot be written
     */
    public boolean snapShotToFile(File file) {
        if (mState != STATE_READY) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff808080);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Records the played frames (raw I420) into the file.
     *
     * @return false while not playing, when already recording or when the file cannot be opened
     */
    public boolean startRecordingContent(File file) {
        if (mState != STATE_READY || mRecording != null) {
            return false;
        }
        try {
            mRecording = new FileOutputStream(file);
        } catch (IOException e) {
            return false;
        }
        mRecordingStart = SystemClock.uptimeMillis();
        return true;
    }

    /**
     * @return false when not recording
     */
    public boolean stopRecordingContent() {
        if (mRecording == null) {
            return false;
        }
        closeQuietly(mRecording);
        mRecording = null;
        return true;
    }

    /**
     * @return seconds recorded so far, 0 when not recording
     */
    public long getCurrentRecordingContentDuration() {
        if (mRecording == null) {
            return 0;
        }
        return (SystemClock.uptimeMillis() - mRecordingStart) / 1000;
    }

    private void writeRecording() {
        if (mRecording == null) {
            return;
        }
        try {
            mRecording.write(mFrame);
        } catch (IOException e) {
            stopRecordingContent();
        }
    }

    private void setState(int state) {
        mState = state;
        if (mStateChangedListener != null) {
            mStateChangedListener.onPlayerStateChange(state);
        }
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // nothing more to write
            }
        }
    }
}
