package com.dalvafen.bussiness.device.talk;

/**
 * Two-way audio with a camera; it needs two audio streams and one video stream.
 */
public interface Talk {
}
