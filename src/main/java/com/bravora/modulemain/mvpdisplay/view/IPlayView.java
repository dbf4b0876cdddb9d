package com.bravora.modulemain.mvpdisplay.view;

/**
 * A display view that plays video: it hears the first frame, play errors and recordings.
 */
public interface IPlayView extends IDisplayView {

    /**
     * @param duration the recorded duration in milliseconds
     */
    void showRecordingResult(boolean success, long duration);

    /**
     * @param error -10 connect failed, -20 play failed, -30 channel full, -40 service off, -50
     *              disconnected, -60 battery camera asleep, -80 / -90 low battery, -130 low data
     */
    void showPlayError(int error, int channel);

    void show4FirstFrame(int channel);
}
