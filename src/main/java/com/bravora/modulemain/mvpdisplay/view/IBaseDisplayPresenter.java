package com.bravora.modulemain.mvpdisplay.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.mvpbase.IBasePresenter;

/**
 * A presenter that plays a device's channel on the display screen: snapshot, recording, sound and
 * cruise of the channel shown.
 */
public interface IBaseDisplayPresenter<V extends IPlayView> extends IBasePresenter<V> {

    /**
     * Takes "uid_key" (the device or group) and "channel".
     */
    void setArguments(@Nullable Bundle arguments);

    /**
     * @param immediate true to start or stop playing now
     */
    void setEnabled(boolean enabled, boolean immediate);

    boolean isEnabled();

    void selectChannel(int channel);

    /**
     * @return the channel selected
     */
    int getCurrentChannel();

    void enableSound(boolean enable);

    /**
     * Saves a snapshot of the channel to the album.
     */
    void capture();

    /**
     * Saves the channel's thumbnail for the device list.
     */
    void captureThumb(int channel);

    void startRecord();

    /**
     * @param soon true when the recording ends at once (the user stopped it)
     */
    void stopRecord(boolean soon);

    void stopAllRecord();

    /**
     * @param notice shown when a recording blocks the action
     * @return true when no recording blocks the action
     */
    boolean checkRecording(String notice);

    boolean startCruise();

    void stopCruise();

    boolean isCruising();

    /**
     * The next play is the first again.
     */
    void initFirstPlay();
}
