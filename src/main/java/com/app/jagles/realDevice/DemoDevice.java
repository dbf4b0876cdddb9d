/*
 * Adds nothing to JADevice; the builder goes straight to the parent constructor.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;

public class DemoDevice extends JADevice {

    public DemoDevice(MonitorDeviceBuilder builder) {
        super(builder);
    }
}
