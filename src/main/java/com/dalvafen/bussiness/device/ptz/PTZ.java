/*
 * Declares the pan-tilt-zoom control contract for a bound MonitorCamera: movement, zoom and focus
 * commands, speed, presets and cruising.
 */
package com.dalvafen.bussiness.device.ptz;

import com.dalvafen.bussiness.device.base.MonitorCamera;

import java.util.List;

public interface PTZ {

    boolean isSupportSpeedControl();

    void bindCamera(MonitorCamera camera);

    void setupSpeed(int speed);

    int getSpeed();

    boolean isPresetLoaded();

    int genNextNotExistPosition();

    List<PTZPreset> getPresets();

    PTZPreset getPreset(int position);

    /**
     * Returns nothing and takes a PTZPresetCallback, so loaded presets reach the caller through
     * that callback.
     */
    void loadPresets(PTZPresetCallback callback);

    void moveUp();

    void moveDown();

    void moveLeft();

    void moveRight();

    void zoomOut();

    void zoomIn();

    void focusNear();

    void focusFar();

    void stop();

    void go(int position);

    /**
     * One overload takes a caller-chosen position and returns nothing; the other takes a name and
     * returns the resulting PTZPreset.
     */
    void addPreset(int position);

    PTZPreset addPreset(String name);

    void removePreset(int position);

    String getPTZCruiseMode();

    void setPTZCruiseMode(String mode);

    void resetCruise();

    void cruise();

    boolean isCruising();

    void cruiseByPosition();

    void selfCheck();

}
