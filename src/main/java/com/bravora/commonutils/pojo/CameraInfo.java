package com.bravora.commonutils.pojo;

import java.io.Serializable;

/**
 * One channel's camera of a {@link DeviceInfo}: its name.
 */
public class CameraInfo implements Serializable {

    private final String mName;

    public CameraInfo(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
