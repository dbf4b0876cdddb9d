/*
 * Handles two-way talk through a state machine: empty, calling, connected and talking. call runs
 * the connector's call on a single worker thread, moves to connected or back to empty, and reports
 * the result. talk starts the 8000 Hz recorder and a loop on the same thread that sends each
 * recorded buffer as an audio packet. releaseTalk stops the loop and goes back to connected.
 * hangup releases the talk, empties the state and hangs up the connector line.
 */
package com.app.jagles.realDevice;

import android.os.SystemClock;

import com.app.jagles.helper.voice.VoiceRecorder;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkSessionCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The talk of a channel reached through the connector library: the call is made on the library's
 * link; while talking the microphone's A-law sound (8000 Hz) goes to the camera in packets.
 */
class JATalkSession implements TalkSession {

    /**
     * Used both to open the recorder and to label each sent packet.
     */
    private static final int SAMPLE_RATE = 8000;
    private static final int STATE_EMPTY = 0;
    private static final int STATE_CALLING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_TALKING = 3;

    private final MonitorCamera mCamera;
    /**
     * A call task and the send loop share this one thread, so a queued task waits until the task
     * ahead of it finishes.
     */
    private final ExecutorService mThread = Executors.newSingleThreadExecutor();
    /**
     * Written on the caller's thread and on the worker thread; volatile makes each write visible
     * to the other thread.
     */
    private volatile int mState = STATE_EMPTY;
    /**
     * The send loop runs while this is true; releaseTalk clears it.
     */
    private volatile boolean mSending;
    private VoiceRecorder mRecorder;

    JATalkSession(MonitorCamera camera) {
        mCamera = camera;
    }

    @Override
    public void call(final TalkSessionCallback callback) {
        if (mState != STATE_EMPTY) {
            // No second call is started. The callback gets 2 while a call is in progress and 0
            // when already connected.
            callback.onSessionListener(mCamera, mState == STATE_CALLING ? 2 : 0);
            return;
        }
        mState = STATE_CALLING;
        mThread.execute(new Runnable() {
            @Override
            public void run() {
                int result = mCamera.getConnector().call(mCamera.getConnectKey(), mCamera.getChannel());
                boolean hungUp;
                // Shares the lock with hangup. A hangup during the blocking call leaves the state
                // other than calling, and that is detected here.
                synchronized (JATalkSession.this) {
                    hungUp = mState != STATE_CALLING;
                    if (!hungUp) {
                        mState = result == 0 ? STATE_CONNECTED : STATE_EMPTY;
                    }
                }
                if (hungUp) {
                    // The call succeeded after the user hung up, so the line just opened is hung
                    // up again and no callback is made.
                    if (result == 0) {
                        mCamera.getConnector().hangup(mCamera.getConnectKey(), mCamera.getChannel());
                    }
                    return;
                }
                // The callback gets 0 when connected and 1 when the call failed; in that case the
                // state is already back to empty.
                callback.onSessionListener(mCamera, result == 0 ? 0 : 1);
            }
        });
    }

    @Override
    public void hangup() {
        if (mState == STATE_EMPTY) {
            return;
        }
        // Stops the send loop before the line is hung up. In the calling state this returns 3 and
        // has no effect.
        releaseTalk();
        synchronized (this) {
            mState = STATE_EMPTY;
        }
        mCamera.getConnector().hangup(mCamera.getConnectKey(), mCamera.getChannel());
    }

    @Override
    public int talk() {
        // 3 is returned both when there is no connection and when the recorder cannot be started.
        if (mState < STATE_CONNECTED) {
            return 3;
        }
        mRecorder = VoiceRecorder.getDefault(SAMPLE_RATE);
        if (mRecorder == null || !mRecorder.talk()) {
            return 3;
        }
        mState = STATE_TALKING;
        mSending = true;
        mThread.execute(new Runnable() {
            @Override
            public void run() {
                // Polls the recorder; when it has no buffer, the loop sleeps 20 ms instead of
                // spinning.
                while (mSending) {
                    byte[] packet = mRecorder.readBuffer();
                    if (packet == null) {
                        SystemClock.sleep(20);
                        continue;
                    }
                    mCamera.getConnector().sendAudioPacket(mCamera.getConnectKey(), packet, 0,
                            SystemClock.uptimeMillis(), "G711A", SAMPLE_RATE, 16, 1, 1f,
                            mCamera.getChannel());
                }
            }
        });
        return 0;
    }

    @Override
    public int releaseTalk() {
        if (mState < STATE_CONNECTED) {
            return 3;
        }
        // The loop exits at its next check of the flag, so one packet already being sent may still
        // go out.
        mSending = false;
        if (mRecorder != null) {
            mRecorder.releaseTalk();
        }
        // Only the talk ends; the call stays up until hangup.
        mState = STATE_CONNECTED;
        return 0;
    }

    @Override
    public boolean isBusy() {
        // True in every state except empty, including while the call is still in progress.
        return mState > STATE_EMPTY;
    }

    @Override
    public boolean isCalling() {
        return mState == STATE_CALLING;
    }

    @Override
    public boolean isConnected() {
        return mState >= STATE_CONNECTED;
    }

    @Override
    public boolean isTalking() {
        return mState == STATE_TALKING;
    }
}
