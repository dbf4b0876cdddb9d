package com.dalvafen.device.task.http;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.io.IOException;

/**
 * Loads the account's device list from the server (exec: access token, an ID to look for or null,
 * and whether shared devices count). Ends with the DeviceListInfo, or with -1 when the server did
 * not answer with a list.
 */
public class TaskRequestDeviceList extends BaseTask {

    private String mAccessToken;
    private String mEseeId;
    private boolean mWithShared;

    public TaskRequestDeviceList(@NonNull Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        if (args == null || args.length < 3 || !(args[0] instanceof String)) {
            return false;
        }
        mAccessToken = (String) args[0];
        mEseeId = (String) args[1];
        mWithShared = Boolean.TRUE.equals(args[2]);
        return true;
    }

    @Override
    protected void onTaskStart() {
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(mAccessToken, mEseeId, mWithShared ? 1 : 0,
                false, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceListInfo info, IOException e) {
                        if (code != null && code == 1 && info != null) {
                            requestComplete(info, true);
                        } else {
                            requestComplete(-1, true);
                        }
                    }
                });
    }

    @Override
    protected void onTaskStop() {
    }
}
