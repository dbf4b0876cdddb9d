package com.bravora.commonutils.data;

/**
 * One entry of a device's function menu: its name (string resource), icon and function id.
 */
public class MoreFunctionInfo {

    private int mFunctionName;
    private int mFunctionIcon;
    private int mId;

    public MoreFunctionInfo(int functionName, int functionIcon, int id) {
        mFunctionName = functionName;
        mFunctionIcon = functionIcon;
        mId = id;
    }

    public int getFunctionName() {
        return mFunctionName;
    }

    public int getFunctionIcon() {
        return mFunctionIcon;
    }

    public int getId() {
        return mId;
    }
}
