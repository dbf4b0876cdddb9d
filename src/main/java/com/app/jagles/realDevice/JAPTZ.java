/*
 * Controls pan, tilt, zoom and focus by sending numbered commands through send, which calls the
 * bound camera's ptzControl with the current speed. Without a bound camera every command returns
 * -1 and does nothing. Presets are kept only in a local list guarded by this object's lock.
 * loadPresets does not query the camera; it only marks the list as loaded and reports it. The
 * cruise flag and cruise mode are stored locally, and cruise itself is a single move command.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.bussiness.device.ptz.PTZPresetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Pan-tilt-zoom of a channel reached through the connector library: each call sends one PTZ
 * command over the channel's link; a move runs until {@link #stop()}. The presets the user saved
 * from this phone are kept with their names.
 */
class JAPTZ implements PTZ {

    /**
     * The first argument of ptzControl; the last argument carries a preset number for the three
     * preset commands and 0 for the rest.
     */
    static final int CMD_STOP = 0;
    static final int CMD_UP = 1;
    static final int CMD_DOWN = 2;
    static final int CMD_LEFT = 3;
    static final int CMD_RIGHT = 4;
    static final int CMD_ZOOM_IN = 5;
    static final int CMD_ZOOM_OUT = 6;
    static final int CMD_FOCUS_NEAR = 7;
    static final int CMD_FOCUS_FAR = 8;
    static final int CMD_SET_PRESET = 9;
    static final int CMD_GO_PRESET = 10;
    static final int CMD_CLEAR_PRESET = 11;

    /**
     * Used until setupSpeed is called; no range check is made on later values.
     */
    private static final int DEFAULT_SPEED = 5;

    private MonitorCamera mCamera;
    private int mSpeed = DEFAULT_SPEED;
    private final List<PTZPreset> mPresets = new ArrayList<>();
    /**
     * Set only by loadPresets and never cleared.
     */
    private boolean mPresetLoaded;
    /**
     * Only stored and returned; no command uses it.
     */
    private String mCruiseMode = "";
    private boolean mCruising;

    @Override
    public boolean isSupportSpeedControl() {
        return true;
    }

    @Override
    public void bindCamera(MonitorCamera camera) {
        mCamera = camera;
    }

    @Override
    public void setupSpeed(int speed) {
        mSpeed = speed;
    }

    @Override
    public int getSpeed() {
        return mSpeed;
    }

    @Override
    public boolean isPresetLoaded() {
        return mPresetLoaded;
    }

    /**
     * Finds the smallest positive number with no preset. For presets 1, 2 and 4 it checks 1, 2, 3
     * and returns 3. getPreset takes the same lock again, which Java's reentrant monitors allow.
     */
    @Override
    public synchronized int genNextNotExistPosition() {
        int position = 1;
        while (getPreset(position) != null) {
            position++;
        }
        return position;
    }

    @Override
    public synchronized List<PTZPreset> getPresets() {
        // Returns a copy, so callers such as cruiseByPosition can iterate it without holding the
        // lock.
        return new ArrayList<>(mPresets);
    }

    @Override
    public synchronized PTZPreset getPreset(int position) {
        for (PTZPreset preset : mPresets) {
            if (preset.getPosition() == position) {
                return preset;
            }
        }
        return null;
    }

    @Override
    public void loadPresets(PTZPresetCallback callback) {
        // Nothing is fetched from the camera; the callback always gets true and the presets saved
        // in this session.
        mPresetLoaded = true;
        if (callback != null) {
            callback.onPresetLoaded(true, getPresets());
        }
    }

    @Override
    public void moveUp() {
        // A move keeps running on the camera until stop sends CMD_STOP.
        send(CMD_UP, 0);
    }

    @Override
    public void moveDown() {
        send(CMD_DOWN, 0);
    }

    @Override
    public void moveLeft() {
        send(CMD_LEFT, 0);
    }

    @Override
    public void moveRight() {
        send(CMD_RIGHT, 0);
    }

    @Override
    public void zoomOut() {
        send(CMD_ZOOM_OUT, 0);
    }

    @Override
    public void zoomIn() {
        send(CMD_ZOOM_IN, 0);
    }

    @Override
    public void focusNear() {
        send(CMD_FOCUS_NEAR, 0);
    }

    @Override
    public void focusFar() {
        send(CMD_FOCUS_FAR, 0);
    }

    @Override
    public void stop() {
        send(CMD_STOP, 0);
    }

    @Override
    public void go(int position) {
        send(CMD_GO_PRESET, position);
    }

    /**
     * Saves the camera's position under the number, named by it.
     */
    @Override
    public void addPreset(int position) {
        // The list changes only when the camera accepts the command with 0. If the number already
        // exists, the old preset and its name are kept.
        if (send(CMD_SET_PRESET, position) == 0) {
            synchronized (this) {
                if (getPreset(position) == null) {
                    mPresets.add(new PTZPreset(position, String.valueOf(position)));
                }
            }
        }
    }

    /**
     * Saves the camera's position under the next free number.
     *
     * @return the preset, null when the camera did not take it
     */
    @Override
    public PTZPreset addPreset(String name) {
        // The number is chosen first and then sent to the camera. The preset is added only after
        // the camera returns 0, so a refused save leaves the list unchanged.
        int position = genNextNotExistPosition();
        if (send(CMD_SET_PRESET, position) != 0) {
            return null;
        }
        PTZPreset preset = new PTZPreset(position, name);
        synchronized (this) {
            mPresets.add(preset);
        }
        return preset;
    }

    @Override
    public void removePreset(int position) {
        // The result is not checked: the preset is removed locally even when the camera rejects
        // the clear.
        send(CMD_CLEAR_PRESET, position);
        synchronized (this) {
            PTZPreset preset = getPreset(position);
            if (preset != null) {
                mPresets.remove(preset);
            }
        }
    }

    @Override
    public String getPTZCruiseMode() {
        return mCruiseMode;
    }

    @Override
    public void setPTZCruiseMode(String mode) {
        mCruiseMode = mode;
    }

    @Override
    public void resetCruise() {
        // Only clears the flag; no stop command is sent, so a running move continues.
        mCruising = false;
    }

    /**
     * Turns from side to side until stopped.
     */
    @Override
    public void cruise() {
        mCruising = true;
        // One right move; the camera keeps turning until stop is called.
        send(CMD_RIGHT, 0);
    }

    @Override
    public boolean isCruising() {
        return mCruising;
    }

    /**
     * Turns through the presets in their order.
     */
    @Override
    public void cruiseByPosition() {
        mCruising = true;
        // Sends one go command for each preset in list order, without waiting between them.
        for (PTZPreset preset : getPresets()) {
            go(preset.getPosition());
        }
    }

    /**
     * Turns to the ends and back to the middle.
     */
    @Override
    public void selfCheck() {
        // The three commands go out back to back with no delay, so the final stop follows the
        // moves at once.
        send(CMD_LEFT, 0);
        send(CMD_RIGHT, 0);
        send(CMD_STOP, 0);
    }

    private int send(int command, int argument) {
        if (mCamera == null) {
            // -1 is a non-zero result, so both addPreset methods treat it as a refusal.
            return -1;
        }
        // mSpeed fills both speed slots of ptzControl.
        return mCamera.ptzControl(command, mSpeed, mSpeed, argument);
    }
}
