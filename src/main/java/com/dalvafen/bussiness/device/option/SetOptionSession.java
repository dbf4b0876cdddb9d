package com.dalvafen.bussiness.device.option;

/**
 * A session that writes option values to a device.
 */
public interface SetOptionSession {
}
