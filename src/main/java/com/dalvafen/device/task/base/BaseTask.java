package com.dalvafen.device.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;

/**
 * One setup step that a screen runs on its own: {@link #exec(long, Object...)} hands the
 * arguments to {@link #onTaskInit(Object...)} and, after the delay, calls {@link #onTaskStart()}
 * on the main thread. The step ends with {@link #requestComplete(Object, boolean)}: a result that
 * is an Integer is a failure code and goes to the listener's onTaskError, any other result to its
 * onTaskChanged. While the step runs, the listener is asked about once a second whether it has
 * taken too long; an answer of true stops it.
 */
public abstract class BaseTask {

    private static final long TIMEOUT_CHECK_PERIOD = 1000;

    protected final Context mContext;
    protected final DeviceSetupTag mTag;
    /** The time the step may take, in ms. */
    protected final int mTimeout;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTaskChangedListener mCallback;
    private Object[] mArgs;
    /** True while the step runs. */
    protected boolean mIsRunning;
    private long mStartTime;
    private int mState;
    /** Counts the runs, so a late end of a stopped run is dropped. */
    private int mRunId;

    public BaseTask(@NonNull Context context, DeviceSetupTag tag, int timeout) {
        mContext = context;
        mTag = tag;
        mTimeout = timeout;
    }

    /** Takes the arguments of exec; false when the step cannot run with them. */
    protected abstract boolean onTaskInit(Object... args);

    protected abstract void onTaskStart();

    /** The step was stopped or has ended: undo what it shows. */
    protected abstract void onTaskStop();

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /** The step's state (TaskStateHelper), as it last set it. */
    public int getState() {
        return mState;
    }

    protected void updateState(int state) {
        mState = state;
    }

    /**
     * Runs the step after delay ms with these arguments.
     *
     * @return false when onTaskInit refused them
     */
    public boolean exec(long delay, Object... args) {
        mArgs = args;
        if (!onTaskInit(args)) {
            return false;
        }
        mIsRunning = true;
        mStartTime = System.currentTimeMillis();
        final int runId = ++mRunId;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runId == mRunId && mIsRunning) {
                    onTaskStart();
                }
            }
        }, Math.max(0, delay));
        scheduleTimeoutCheck(runId);
        return true;
    }

    /** Starts the step again after delay ms, with the same arguments. */
    protected void requestRestart(long delay) {
        final int runId = mRunId;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runId == mRunId && mIsRunning) {
                    onTaskStart();
                }
            }
        }, Math.max(0, delay));
    }

    /**
     * Ends the step with result (an Integer is a failure code); doNext is handed to the listener
     * with a result.
     */
    protected void requestComplete(final Object result, final boolean doNext) {
        final int runId = mRunId;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (runId != mRunId || !mIsRunning) {
                    return;
                }
                mIsRunning = false;
                onTaskStop();
                if (mCallback == null) {
                    return;
                }
                if (result instanceof Integer) {
                    mCallback.onTaskError(mTag, result);
                } else {
                    mCallback.onTaskChanged(mTag, result, doNext);
                }
            }
        });
    }

    /** Hands the listener one result of a step that goes on running (doNext false). */
    protected void reportProgress(final Object result) {
        final int runId = mRunId;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (runId == mRunId && mIsRunning && mCallback != null) {
                    mCallback.onTaskChanged(mTag, result, false);
                }
            }
        });
    }

    /** Stops the step; its late end is dropped. */
    public void requestStop() {
        mRunId++;
        if (mIsRunning) {
            mIsRunning = false;
            onTaskStop();
        }
    }

    /** Stops the step and lets go of the listener. */
    public void release() {
        requestStop();
        mHandler.removeCallbacksAndMessages(null);
        mCallback = null;
    }

    private void scheduleTimeoutCheck(final int runId) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runId != mRunId || !mIsRunning) {
                    return;
                }
                long spent = System.currentTimeMillis() - mStartTime;
                if (mCallback != null && mCallback.onTaskTimeout(mTag, mArgs, spent)) {
                    requestStop();
                } else {
                    scheduleTimeoutCheck(runId);
                }
            }
        }, TIMEOUT_CHECK_PERIOD);
    }
}
