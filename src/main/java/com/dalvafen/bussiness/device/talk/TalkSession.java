package com.dalvafen.bussiness.device.talk;

/**
 * One talk (call) with a camera: call, then talk (send the microphone's sound) and release it,
 * and hang up.
 */
public interface TalkSession {

    /**
     * Calls the camera; the callback hears the answer.
     */
    void call(TalkSessionCallback callback);

    void hangup();

    /**
     * Starts sending the microphone's sound.
     *
     * @return 0, or 3 when there is no call
     */
    int talk();

    /**
     * Stops sending the microphone's sound; the call stays.
     *
     * @return 0, or 3 when there is no call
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
