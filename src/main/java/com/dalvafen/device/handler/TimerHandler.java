package com.dalvafen.device.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A count of seconds on the main thread: each second the value goes up by one and the listener
 * may set it; past the timeout (seconds, 0 for none) the listener hears onTimeout, and the count
 * stops unless it returns true.
 */
public class TimerHandler extends Handler {

    public interface OnTimerChangedListener {
        boolean onTimeout(TimerHandler handler);

        int onValueChanged(TimerHandler handler, int value);
    }

    private OnTimerChangedListener mListener;
    private int mTimeout;
    private int mValue;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mValue++;
            if (mListener != null) {
                mValue = mListener.onValueChanged(TimerHandler.this, mValue);
            }
            if (mTimeout > 0 && mValue >= mTimeout) {
                if (mListener == null || !mListener.onTimeout(TimerHandler.this)) {
                    mRunning = false;
                    return;
                }
            }
            postDelayed(this, 1000);
        }
    };

    public TimerHandler() {
        super(Looper.getMainLooper());
    }

    public void setOnTimerChangedListener(OnTimerChangedListener listener) {
        mListener = listener;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void setValue(int value) {
        mValue = value;
    }

    /** Starts counting from the current value after millis ms. */
    public void start(int millis) {
        removeCallbacks(mTick);
        mRunning = true;
        postDelayed(mTick, millis + 1000L);
    }

    public void pause() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    public void stop() {
        pause();
        mValue = 0;
    }
}
