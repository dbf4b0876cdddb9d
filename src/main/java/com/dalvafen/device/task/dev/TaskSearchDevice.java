package com.dalvafen.device.task.dev;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.stub.camera.LanSearch;

/**
 * Searches the local network for devices: each one that answers is reported as a LanDeviceInfo
 * while the search goes on (a device of several channels as an NVR); the step ends with true when
 * the search is over.
 */
public class TaskSearchDevice extends BaseTask {

    public TaskSearchDevice(@NonNull Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        return true;
    }

    @Override
    protected void onTaskStart() {
        LanSearch.search(new LanSearch.Listener() {
            @Override
            public void onDeviceFound(String id, int channelCount) {
                reportProgress(new LanDeviceInfo(id, channelCount, channelCount > 1 ? DeviceType.NVR.getName() : null));
            }

            @Override
            public void onSearchEnd() {
                requestComplete(Boolean.TRUE, true);
            }
        });
    }

    @Override
    protected void onTaskStop() {
    }
}
