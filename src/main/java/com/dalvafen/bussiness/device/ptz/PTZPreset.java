package com.dalvafen.bussiness.device.ptz;

/**
 * A saved pan-tilt-zoom position of a camera.
 */
public class PTZPreset {
}
