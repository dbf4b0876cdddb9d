package com.dalvafen.device.task;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A failed task's error code and the server's answer, when there was one.
 */
public class TaskErrorParam {
    private int code = -1;
    private BaseInfo baseInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
