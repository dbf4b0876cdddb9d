/*
 * Answers a device online-status query through OneNetAPIManager and reports the outcome
 * asynchronously to a CommandResultListener, as 1 for online and 0 otherwise.
 */
package com.dalvafen.onenet.moduleonenet.api;

import com.alibaba.fastjson.JSONObject;
import com.dalvafen.bussiness.api.ServerAPI;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.onenet.moduleonenet.pojo.DeviceStatusResponseBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class OneNetServerAPIHelper implements ServerAPI {

    private static final String TAG = "OneNetServerAPIHelper";

    /**
     * Returns at once; the result arrives later through the JAResponseListener callbacks, not
     * through a return value.
     */
    @Override
    public void getDeviceServerOnlineStatus(final String masterKey, final String connectKey, final CommandResultListener listener) {
        /**
         * 获取设备在线状态
         */
        OneNetAPIManager.getInstance().queryDeviceStatus(masterKey, connectKey, new JAResponseListener() {
            @Override
            public void onResponse(Call call, int responseCode, Object obj) {
                boolean isOnline = false;
                // The reply is taken from obj.toString() and parsed with fastjson. A null bean or
                // a nonzero errno leaves isOnline false.
                DeviceStatusResponseBean bean = JSONObject.parseObject(obj.toString(), DeviceStatusResponseBean.class);
                if (bean != null && bean.getErrno() == 0 && bean.getResult() != null) {
                    // A success reply without a result is treated as offline.
                    List<DeviceStatusResponseBean.DeviceStatus> list = bean.getResult().getDevices();
                    if (list == null || list.size() == 0) {
                        isOnline = false;
                    } else {
                        // Only the first device in the result list decides the status; any further
                        // entries are ignored.
                        isOnline = list.get(0).isOnline();
                    }
                }
                // Online reports 1, offline and every failed or unparsable reply report 0, always
                // with connectKey as the key.
                if (isOnline) {
                    listener.onCommandResult(connectKey, 1, 0);
                } else {
                    listener.onCommandResult(connectKey, 0, 0);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network or IO failure is reported exactly like an offline device, so this
                // listener cannot tell the two apart.
                listener.onCommandResult(connectKey, 0, 0);
            }
        });
    }

    @Override
    public void mapping(String deviceId, int channel, CommandResultListener listener) {

    }

    @Override
    public void unMapping(String deviceId, CommandResultListener listener) {

    }
}
