package com.dalvafen.bussiness.device.option.base;

import android.util.Log;

import com.dalvafen.bussiness.device.base.MonitorDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the get and set sessions share: the options and device they work on, the sending of the
 * command, the device's answer and the session's result.
 */
abstract class BaseOptionSession {

    private static final String TAG = "OptionSession";

    protected final CommonOption mOption;
    protected final MonitorDevice mDevice;

    /**
     * -1 until a result arrives; 0 success, 3 the command could not be sent.
     */
    private int mState = -1;
    private int mErrno;

    BaseOptionSession(CommonOption option) {
        mOption = option;
        mDevice = option.getDevice();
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
     * Takes the device's answer into the options and ends the session's command with success.
     *
     * @param raw  the answer as text
     * @param json the same answer parsed
     */
    protected void handleResult(String raw, JSONObject json) {
        try {
            mOption.mergeData(json);
        } catch (JSONException e) {
            Log.w(TAG, "handleResult: unreadable answer " + raw, e);
            performVconResult(3, -1);
            return;
        }
        performVconResult(0, 0);
    }

    /**
     * Ends the session's command.
     *
     * @param state 0 success, 3 the command could not be sent
     * @param errno the error code of the library, 0 on success
     */
    protected void performVconResult(int state, int errno) {
        synchronized (this) {
            mState = state;
            mErrno = errno;
        }
        Log.d(TAG, "session result " + state + " errno " + errno);
    }
}
