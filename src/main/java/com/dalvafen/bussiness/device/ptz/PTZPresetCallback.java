package com.dalvafen.bussiness.device.ptz;

/**
 * Receives the presets loaded by {@link PTZ#loadPresets(PTZPresetCallback)}.
 */
public interface PTZPresetCallback {
}
