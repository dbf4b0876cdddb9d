package com.dalvafen.bussiness.listener;

/**
 * Hears the renderer take a video frame for a screen.
 */
public interface RenderListener {

    void onFrameRendered(int screenIndex, int width, int height);
}
