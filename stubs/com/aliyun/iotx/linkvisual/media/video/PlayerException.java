/*
 * Stand-in for the Aliyun LinkVisual media player SDK (not served by any registry), with only
 * the members the app calls. See player/LivePlayer.java for what the stand-in plays.
 */
package com.aliyun.iotx.linkvisual.media.video;

/**
 * An error of the player; the sub code tells which.
 */
public class PlayerException extends Exception {

    private final int mSubCode;

    public PlayerException(int subCode, String message) {
        super(message);
        mSubCode = subCode;
    }

    public int getSubCode() {
        return mSubCode;
    }
}
