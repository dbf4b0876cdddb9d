package com.app.jagles.listener;

/**
 * Told when a render animation (a screen's zoom or move) has ended.
 */
public interface AnimationEndListener {

    void OnAnimationEnd(int animatorId);
}
