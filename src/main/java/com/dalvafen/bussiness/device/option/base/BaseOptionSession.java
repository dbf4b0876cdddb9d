package com.dalvafen.bussiness.device.option.base;

import android.util.Log;

import com.bravora.commonutils.utils.TimeoutManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the get and set sessions share: the options and device they work on, the command they
 * build, its sending to the channel the options were set to, the device's answer, the timeout and
 * the session's result, which goes to the listeners once.
 */
abstract class BaseOptionSession {

    private static final String TAG = "OptionSession";

    /**
     * Milliseconds a session waits for the device's answer unless told otherwise.
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    /** Result: done. */
    static final int RESULT_OK = 0;
    /** Result: the device refused the command. */
    static final int RESULT_REFUSED = 1;
    /** Result: no answer in time. */
    static final int RESULT_TIMEOUT = 2;
    /** Result: the command could not be sent. */
    static final int RESULT_NOT_SENT = 3;

    protected final CommonOption mOption;
    protected final MonitorDevice mDevice;
    private final int mChannel;

    private final List<OptionSessionCallback> mListeners = new CopyOnWriteArrayList<>();
    private boolean mUsePassword;
    private boolean mCloseAfterFinish;
    private int mTimeout = DEFAULT_TIMEOUT;
    private int mTimeoutTag = -1;
    private boolean mCommitted;
    private boolean mClosed;

    /**
     * -1 until a result arrives; then one of the RESULT_ codes.
     */
    private int mState = -1;
    private int mErrno;

    BaseOptionSession(CommonOption option) {
        mOption = option;
        mDevice = option.getDevice();
        mChannel = option.getChannel();
    }

    /**
     * Sends the session's command to the device's channel.
     *
     * @return 0 when sent
     */
    protected abstract int sendOptionData(String cmdParam, int channel);

    /**
     * The session ends: the subclass drops what it opened on the device.
     */
    protected abstract void onSessionClosed();

    /**
     * Puts what the session asks for into the command.
     */
    abstract void fillCommand(JSONObject command) throws JSONException;

    /**
     * The session was sent (before the answer can arrive).
     */
    void onCommitted() {
    }

    /**
     * The session's result is in.
     */
    void onFinished(int state) {
    }

    /**
     * @return the channel the session talks to
     */
    int getChannel() {
        return mChannel;
    }

    void setUsePassword() {
        mUsePassword = true;
    }

    void setCloseAfterFinish() {
        mCloseAfterFinish = true;
    }

    void setTimeoutMillis(int timeout) {
        mTimeout = timeout;
    }

    void addCallback(OptionSessionCallback callback) {
        if (callback != null && !mListeners.contains(callback)) {
            mListeners.add(callback);
        }
    }

    /**
     * Builds the command, starts the timeout and sends it.
     *
     * @return 0 when sent; -1 when the session's last command is still waiting for its result or
     * the session is closed
     */
    int send() {
        synchronized (this) {
            if ((mCommitted && mState == -1) || mClosed) {
                return -1;
            }
            mCommitted = true;
            mState = -1;
        }
        String command;
        try {
            JSONObject json = new JSONObject();
            if (mUsePassword) {
                String verify = mDevice.getVerify(false);
                if (verify != null) {
                    json.put("Verify", verify);
                }
            }
            fillCommand(json);
            command = json.toString();
        } catch (JSONException e) {
            Log.i(TAG, "send: command not built", e);
            onCommitted();
            performVconResult(RESULT_NOT_SENT, -1);
            return -1;
        }
        onCommitted();
        mTimeoutTag = TimeoutManager.getInstance().addTask(mTimeout, new TimeoutManager.TimeoutCallback() {
            @Override
            public void onTimeout(int what) {
                performVconResult(RESULT_TIMEOUT, -1);
            }
        });
        TimeoutManager.getInstance().doTask(mTimeoutTag);
        int result = sendOptionData(command, mChannel);
        if (result != 0) {
            performVconResult(RESULT_NOT_SENT, result);
        }
        return result;
    }

    /**
     * Takes the device's answer into the options and ends the session's command with success.
     *
     * @param raw  the answer as text
     * @param json the same answer parsed
     */
    protected void handleResult(String raw, JSONObject json) {
        try {
            mOption.mergeData(json);
        } catch (JSONException e) {
            Log.i(TAG, "handleResult: unreadable answer " + raw, e);
            performVconResult(RESULT_NOT_SENT, -1);
            return;
        }
        performVconResult(RESULT_OK, 0);
    }

    /**
     * Ends the session's command; only the first result counts. The listeners hear it, and a
     * session told to close after finishing closes.
     *
     * @param state one of the RESULT_ codes
     * @param errno the error code of the connector or device, 0 on success
     */
    protected void performVconResult(int state, int errno) {
        synchronized (this) {
            if (mState != -1) {
                return;
            }
            mState = state;
            mErrno = errno;
        }
        if (mTimeoutTag >= 0) {
            TimeoutManager.getInstance().removeTask(mTimeoutTag);
        }
        Log.d(TAG, "session result " + state + " errno " + errno);
        onFinished(state);
        for (OptionSessionCallback listener : mListeners) {
            listener.onSessionListener(mDevice, state, errno, mChannel);
        }
        if (mCloseAfterFinish) {
            close();
        }
    }

    /**
     * Closes the session; an answer arriving later is dropped.
     */
    synchronized boolean isClosed() {
        return mClosed;
    }

    synchronized boolean isOneShot() {
        return mCloseAfterFinish;
    }

    public void close() {
        synchronized (this) {
            if (mClosed) {
                return;
            }
            mClosed = true;
        }
        onSessionClosed();
    }
}
