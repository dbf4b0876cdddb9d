package com.dalvafen.bussiness.device.talk;

/**
 * One talk (call) with a camera.
 */
public interface TalkSession {
}
