/*
 * Makes get and set sessions for a device's options, both working the same way. Each session sends
 * its command with mDevice.sendData and registers itself as the receiver of the device's answer. A
 * non-zero result from the command listener ends the session through performVconResult with
 * REFUSED and that result. A reply is parsed as JSON and handed to handleResult, or ends the
 * session as REFUSED with -1 when it cannot be parsed. Closing a session calls cancelVcon for it.
 */
package com.app.jagles.realDevice;

import android.util.Log;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.BaseGettingSession;
import com.dalvafen.bussiness.device.option.base.BaseSettingSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.listener.CommandResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备设置项 of a device reached through the connector library: each session sends its command
 * over the channel's link as a control session (vcon) and takes the device's answer.
 */
public final class JAOption extends CommonOption {

    private static final String TAG = "JAOption";

    /**
     * Session result for a command the device refused.
     */
    private static final int REFUSED = 1;

    @Override
    public SetOptionSession newSetSession() throws IllegalStateException {
        // The base method is called for what it does on a new session, and its return value is
        // dropped in favour of the JA session.
        super.newSetSession();
        return new JASettingSession(this);
    }

    @Override
    public GetOptionSession newGetSession() {
        super.newGetSession();
        return new JAGettingSession(this);
    }

    /**
     * Returns null instead of throwing, so each onVconReply can turn a bad answer into a refusal.
     */
    private static JSONObject parse(String reply) {
        try {
            return new JSONObject(reply);
        } catch (JSONException e) {
            Log.i(TAG, "unreadable answer " + reply, e);
            return null;
        }
    }

    private final class JAGettingSession extends BaseGettingSession implements JAConnectorV2.VconReceiver {

        private JAGettingSession(CommonOption option) {
            super(option);
        }

        @Override
        protected int sendOptionData(String cmdParam, int channel) {
            // Passing this as receiver makes the device's answer arrive at onVconReply; the
            // listener below only handles the failure case.
            return mDevice.sendData(cmdParam, channel, this, new CommandResultListener() {
                @Override
                public void onCommandResult(String command, int result, int channel) {
                    // Success goes on through onVconReply with the answer.
                    if (result != 0) {
                        performVconResult(REFUSED, result);
                    }
                }
            });
        }

        @Override
        protected void onSessionClosed() {
            // Matches the sendData call that registered this session as receiver.
            mDevice.cancelVcon(this);
        }

        @Override
        public void onVconReply(String reply) {
            JSONObject json = parse(reply);
            if (json == null) {
                // -1 fills the result slot because no device result exists for an unreadable
                // answer.
                performVconResult(REFUSED, -1);
            } else {
                handleResult(reply, json);
            }
        }
    }

    /**
     * Same flow as the getting session; only the base class differs, and it decides what
     * handleResult does with the answer.
     */
    private final class JASettingSession extends BaseSettingSession implements JAConnectorV2.VconReceiver {

        private JASettingSession(CommonOption option) {
            super(option);
        }

        @Override
        protected int sendOptionData(String cmdParam, int channel) {
            return mDevice.sendData(cmdParam, channel, this, new CommandResultListener() {
                @Override
                public void onCommandResult(String command, int result, int channel) {
                    if (result != 0) {
                        // A result of 0 does nothing here: the session waits for onVconReply.
                        performVconResult(REFUSED, result);
                    }
                }
            });
        }

        @Override
        protected void onSessionClosed() {
            mDevice.cancelVcon(this);
        }

        @Override
        public void onVconReply(String reply) {
            JSONObject json = parse(reply);
            if (json == null) {
                performVconResult(REFUSED, -1);
            } else {
                handleResult(reply, json);
            }
        }
    }
}
