package com.app.jagles.listener;

/**
 * Hears the renderer's animations end.
 */
public interface AnimationCallback {

    /**
     * @param animId the id the animation was started with
     */
    void onAnimationEnd(int animId);
}
