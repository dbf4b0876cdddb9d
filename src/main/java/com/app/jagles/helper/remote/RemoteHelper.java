package com.app.jagles.helper.remote;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.bussiness.listener.CommandResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings sent to a device over its open link as remote commands. The device's answer comes back
 * as the local broadcast "ja_result_remote_data" with the device's connect key under
 * "ja_key_remote_device" and the answer under "ja_key_remote_message": {"option":"success"} or
 * {"option":"failed"}.
 */
public class RemoteHelper {

    public static final String ACTION_REMOTE_DATA = "ja_result_remote_data";
    public static final String KEY_REMOTE_DEVICE = "ja_key_remote_device";
    public static final String KEY_REMOTE_MESSAGE = "ja_key_remote_message";

    private RemoteHelper() {
    }

    /**
     * Sets the password of the device's own access point (the hotspot it opens).
     *
     * @param password       the new password, Base64-encoded
     * @param reserved       not used
     * @param user           the device's login user
     * @param devicePassword the device's login password
     * @return 0 when the command was sent
     */
    public static int setDeviceAPPwd(final String connectKey, int channel, String password, String reserved,
                                     String user, String devicePassword) {
        String command;
        try {
            command = new JSONObject()
                    .put("Verify", user + ":" + devicePassword)
                    .put("Set", new JSONObject().put("AccessPoint", new JSONObject().put("Password", password)))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return JAConnectorV2.getInstance().sendSettingData(connectKey, command, channel, null, new CommandResultListener() {
            @Override
            public void onCommandResult(String cmd, int result, int resultChannel) {
                sendResult(connectKey, result == 0);
            }
        });
    }

    private static void sendResult(String connectKey, boolean success) {
        Context context = ApplicationHelper.getInstance().getContext();
        Intent intent = new Intent(ACTION_REMOTE_DATA);
        intent.putExtra(KEY_REMOTE_DEVICE, connectKey);
        intent.putExtra(KEY_REMOTE_MESSAGE, "{\"option\":\"" + (success ? "success" : "failed") + "\"}");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
