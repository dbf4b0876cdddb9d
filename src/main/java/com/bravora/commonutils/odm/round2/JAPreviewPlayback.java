package com.bravora.commonutils.odm.round2;

import com.google.gson.annotations.SerializedName;

/**
 * The preview and playback section of the ODM configuration.
 */
public class JAPreviewPlayback {

    /**
     * Which live view screens the app opens: 0 the older single-camera and NVR screens, any other
     * value the common display screen.
     */
    @SerializedName("interface")
    private int interfaceType;

    public int getInterface() {
        return interfaceType;
    }
}
