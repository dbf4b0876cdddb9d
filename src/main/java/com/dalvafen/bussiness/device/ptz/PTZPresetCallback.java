package com.dalvafen.bussiness.device.ptz;

import java.util.List;

/**
 * Receives the presets loaded by {@link PTZ#loadPresets(PTZPresetCallback)}.
 */
public interface PTZPresetCallback {

    /**
     * @param success false when the camera could not be asked; presets is then what was known
     */
    void onPresetLoaded(boolean success, List<PTZPreset> presets);
}
