package com.dalvafen.bussiness.device.talk;

/**
 * One talk (call) with a camera: call, then talk (send the microphone's sound) and release it,
 * and hang up.
 */
public interface TalkSession {

    /**
     * Opens the call; the callback hears how it went (0 connected, 1 failed, 2 still calling).
     */
    void call(TalkSessionCallback callback);

    void hangup();

    /**
     * Starts sending the microphone's sound; 0 when done, 3 when the call is not open.
     */
    int talk();

    /**
     * Stops sending the microphone's sound; 0 when done, 3 when the call is not open.
     */
    int releaseTalk();

    /**
     * @return true from the call until the hang-up
     */
    boolean isBusy();

    boolean isCalling();

    boolean isConnected();

    boolean isTalking();
}
