package com.bravora.commonutils.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A device as a settings screen is handed it: the key its links are reached by, its login,
 * whether it is connected only on demand (pre-connect), and the cameras of its channels.
 */
public class DeviceInfo implements Serializable {

    private final String mDeviceConnectKey;
    private final String mDeviceUser;
    private final String mDevicePwd;
    private final boolean mNeedPreConnect;
    private final List<CameraInfo> mCameraList;

    public DeviceInfo(String connectKey, String user, String password, boolean needPreConnect,
                      List<CameraInfo> cameraList) {
        mDeviceConnectKey = connectKey;
        mDeviceUser = user;
        mDevicePwd = password;
        mNeedPreConnect = needPreConnect;
        mCameraList = cameraList;
    }

    public String getDeviceConnectKey() {
        return mDeviceConnectKey;
    }

    public String getDeviceUser() {
        return mDeviceUser;
    }

    public String getDevicePwd() {
        return mDevicePwd;
    }

    public boolean isNeedPreConnect() {
        return mNeedPreConnect;
    }

    public List<CameraInfo> getCameraList() {
        return mCameraList;
    }
}
