package com.dalvafen.bussiness.player.listener;

/**
 * Hears the video surface become ready for drawing.
 */
public interface SurfaceCallback {

    void onSurfaceCreated(int width, int height);
}
