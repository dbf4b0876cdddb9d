package com.dalvafen.device.pojo.task;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskStateHelper;

/**
 * A setup failure read back from its code: the step that failed and its sub-code (see
 * TaskStateHelper), which the connect, search and vcon getters all give.
 */
public class TaskErrorInfo {
    private DeviceSetupTag failedTag;
    private int stateCode;

    public TaskErrorInfo(DeviceSetupTag failedTag, int stateCode) {
        this.failedTag = failedTag;
        this.stateCode = stateCode;
    }

    public DeviceSetupTag getFailedTag() {
        return failedTag;
    }

    public int getConnectCode() {
        return stateCode;
    }

    public int getSearchCode() {
        return stateCode;
    }

    public int getVconCode() {
        return stateCode;
    }

    /** Whether the step gave up because the device did not answer in time. */
    public boolean isTimeout() {
        return stateCode == TaskStateHelper.CONNECT.TIMEOUT;
    }
}
