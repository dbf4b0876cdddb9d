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

    public int getFunction_name() {
        return mFunctionName;
    }

    public int getFunciotn_icon() {
        return mFunctionIcon;
    }

    public int getId() {
        return mId;
    }
}
