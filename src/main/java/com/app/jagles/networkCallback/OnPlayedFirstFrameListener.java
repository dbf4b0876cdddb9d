package com.app.jagles.networkCallback;

/**
 * Told when a screen has shown the first frame of its channel.
 */
public interface OnPlayedFirstFrameListener {

    void OnPlayedFirstFrame(int index, int channel);
}
