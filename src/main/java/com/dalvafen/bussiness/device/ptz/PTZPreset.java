package com.dalvafen.bussiness.device.ptz;

/**
 * A saved pan-tilt-zoom position of a camera: its number on the camera and the name the user gave
 * it.
 */
public class PTZPreset {

    private final int mPosition;
    private String mName;

    public PTZPreset(int position, String name) {
        mPosition = position;
        mName = name;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
