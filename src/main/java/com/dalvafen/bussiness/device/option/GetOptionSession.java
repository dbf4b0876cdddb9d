package com.dalvafen.bussiness.device.option;

/**
 * A session that reads option groups from a device.
 */
public interface GetOptionSession {
}
