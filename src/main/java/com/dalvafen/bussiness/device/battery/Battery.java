package com.dalvafen.bussiness.device.battery;

/**
 * The battery of a camera that runs on batteries (low-power mode).
 */
public interface Battery {
}
