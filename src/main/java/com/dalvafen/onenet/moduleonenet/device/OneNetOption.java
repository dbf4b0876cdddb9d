/*
 * Supplies the getting and setting sessions for these devices. Each factory method runs the base
 * class's checks first and then returns an inner session bound to this option. Both sessions send
 * their command text through the bound device's sendData with the session itself as tag, report a
 * non-zero send result through performVconResult(3, result), and pass themselves to cancelVcon
 * when closed. Both also accept an HTTP response whose Base64 payload, when cmd_status is 4, is
 * decoded into JSON and handed to handleResult.
 */
package com.dalvafen.onenet.moduleonenet.device;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.BaseGettingSession;
import com.dalvafen.bussiness.device.option.base.BaseSettingSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResponseListener;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 设备设置项
 *
 */

public final class OneNetOption extends CommonOption {

    private static final String TAG = "OneNetOption";

    @Override
    public SetOptionSession newSetSession() throws IllegalStateException {
        // The base call runs for its state check, which may throw IllegalStateException before any
        // session exists. Its returned session is discarded in favour of the device-specific one.
        super.newSetSession();
        return new OneNetSettingSession(this);
    }

    @Override
    public GetOptionSession newGetSession() {
        super.newGetSession();
        return new OneNetGettingSession(this);
    }

    private class OneNetGettingSession extends BaseGettingSession implements JAResponseListener {

        private OneNetGettingSession(CommonOption option) {
            super(option);
        }

        @Override
        protected void onSessionClosed() {
            // The session object is the tag it was sent under in sendOptionData, so the cancel
            // names this session's requests.
            mDevice.cancelVcon(this);
        }

        @Override
        protected int sendOptionData(String cmdParam, int channel) {
            // Only non-zero send results reach performVconResult, with 3 as the first argument.
            // The int returned here is the device's own result, e.g. -5004 when the channel has no
            // camera.
            return mDevice.sendData(cmdParam, channel, this, new
                    CommandResultListener() {
                        @Override
                        public void onCommandResult(String command, int result, int channel) {
                            if (result != 0) {
                                performVconResult(3, result);
                            }
                        }
                    });
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, int statusCode, Object resultData) {
            // The data is read in order: errno must be 0, then data.cmd_status must be 4, then
            // dev_resp.resp_data is taken. Any other status, or a missing resp_data, returns
            // without calling handleResult.
            JSONObject result = JSONObject.parseObject(resultData.toString());
            if (result.getInteger("errno") == 0) {
                JSONObject dataObj = result.getJSONObject("data");
                int status = dataObj.getInteger("cmd_status");
                if (status == 4) {
                    String respData = dataObj.getJSONObject("dev_resp").getString("resp_data");
                    if (respData == null) {
                        return;
                    }
                    // new String(byte[]) decodes with the platform default charset. If the text is
                    // not valid JSON, the exception is printed and handleResult is skipped.
                    String decodeString = new String(Base64.decode(respData, Base64.DEFAULT));
                    org.json.JSONObject finalRespData = null;
                    try {
                        finalRespData = new org.json.JSONObject(decodeString);
                        handleResult(decodeString, finalRespData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private class OneNetSettingSession extends BaseSettingSession implements JAResponseListener {

        private OneNetSettingSession(CommonOption option) {
            super(option);
        }

        @Override
        protected void onSessionClosed() {
            mDevice.cancelVcon(this);
        }

        @Override
        protected int sendOptionData(String cmdParam, int channel) {
            // Same send path as the getting session: the session is the tag and non-zero results
            // go to performVconResult(3, result).
            return mDevice.sendData(cmdParam, channel, this, new
                    CommandResultListener() {
                        @Override
                        public void onCommandResult(String command, int result, int channel) {
                            if (result != 0) {
                                performVconResult(3, result);
                            }
                        }
                    });
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, int statusCode, Object resultData) {
            // Same unpacking as the getting session: errno 0, then cmd_status 4, then Base64
            // resp_data parsed as JSON before handleResult.
            JSONObject result = JSONObject.parseObject(resultData.toString());
            if (result.getInteger("errno") == 0) {
                JSONObject dataObj = result.getJSONObject("data");
                int status = dataObj.getInteger("cmd_status");
                if (status == 4) {
                    String respData = dataObj.getJSONObject("dev_resp").getString("resp_data");
                    if (respData == null) {
                        return;
                    }
                    String decodeString = new String(Base64.decode(respData, Base64.DEFAULT));
                    org.json.JSONObject finalRespData = null;
                    try {
                        finalRespData = new org.json.JSONObject(decodeString);
                        handleResult(decodeString, finalRespData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
