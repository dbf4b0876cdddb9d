package com.bravora.commonutils.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

/**
 * Restartable timeouts on one background thread. A task is registered once with
 * {@link #addTask(long, TimeoutCallback)}, which returns its tag; {@link #doTask(int)} (re)starts
 * its countdown, {@link #cancelTask(int)} stops the countdown and {@link #removeTask(int)} drops
 * the task. Callbacks run on the manager's thread, not on the UI thread. Tags are never negative,
 * so callers may keep -1 for "no task"; unknown tags are ignored.
 */
public class TimeoutManager {

    private static TimeoutManager mInstance;

    private final Handler mHandler;
    private final SparseArray<Task> mTasks = new SparseArray<>();
    private int mNextTag = 0;

    private TimeoutManager() {
        HandlerThread thread = new HandlerThread("TimeoutManager");
        thread.setDaemon(true);
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static synchronized void initialize() {
        if (mInstance == null) {
            mInstance = new TimeoutManager();
        }
    }

    public static TimeoutManager getInstance() {
        initialize();
        return mInstance;
    }

    /**
     * Registers a task that calls back timeoutMillis after each {@link #doTask(int)}.
     *
     * @return the task's tag
     */
    public synchronized int addTask(long timeoutMillis, TimeoutCallback callback) {
        return addTask(timeoutMillis, 0, callback);
    }

    /**
     * @param repeat 1: after each call back the countdown starts again, until cancelled
     */
    public synchronized int addTask(long timeoutMillis, int repeat, TimeoutCallback callback) {
        int tag = mNextTag++;
        mTasks.put(tag, new Task(tag, timeoutMillis, repeat == 1 ? mHandler : null, callback));
        return tag;
    }

    /**
     * Starts the task's countdown, or starts it again from the full timeout if it is running.
     */
    public synchronized void doTask(int tag) {
        Task task = mTasks.get(tag);
        if (task != null) {
            synchronized (task) {
                mHandler.removeCallbacks(task);
                task.mArmed = true;
                mHandler.postDelayed(task, task.mTimeoutMillis);
            }
        }
    }

    /**
     * Stops the task's countdown; the task stays registered.
     */
    public synchronized void cancelTask(int tag) {
        Task task = mTasks.get(tag);
        if (task != null) {
            synchronized (task) {
                task.mArmed = false;
                mHandler.removeCallbacks(task);
            }
        }
    }

    /**
     * Stops the task's countdown and forgets the task.
     */
    public synchronized void removeTask(int tag) {
        Task task = mTasks.get(tag);
        if (task != null) {
            synchronized (task) {
                task.mArmed = false;
                mHandler.removeCallbacks(task);
            }
            mTasks.remove(tag);
        }
    }

    public interface TimeoutCallback {
        /**
         * @param tag the tag of the task that timed out
         */
        void onTimeout(int tag);
    }

    private static class Task implements Runnable {
        private final int mTag;
        private final long mTimeoutMillis;
        private final TimeoutCallback mCallback;
        /**
         * The handler that runs a repeating task again; null for a task that runs once.
         */
        private final Handler mRepeatHandler;
        /**
         * False once the countdown is cancelled or the task removed; guarded by this task.
         */
        private boolean mArmed;

        Task(int tag, long timeoutMillis, Handler repeatHandler, TimeoutCallback callback) {
            mTag = tag;
            mTimeoutMillis = timeoutMillis;
            mRepeatHandler = repeatHandler;
            mCallback = callback;
        }

        @Override
        public void run() {
            synchronized (this) {
                if (!mArmed) {
                    return;
                }
                if (mRepeatHandler != null) {
                    mRepeatHandler.postDelayed(this, mTimeoutMillis);
                }
            }
            if (mCallback != null) {
                mCallback.onTimeout(mTag);
            }
        }
    }
}
