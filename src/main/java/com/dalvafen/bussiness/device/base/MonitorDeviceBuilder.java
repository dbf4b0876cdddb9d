package com.dalvafen.bussiness.device.base;

import com.dalvafen.bussiness.device.common.DevProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * What a {@link MonitorDevice} is made from: its property and its channels (cameras), in channel
 * order.
 */
public class MonitorDeviceBuilder {

    final List<MonitorCamera> cameras = new ArrayList<>();

    DevProperty property;

    public MonitorDeviceBuilder setProperty(DevProperty property) {
        this.property = property;
        return this;
    }

    /**
     * Adds the next channel.
     */
    public MonitorDeviceBuilder add(MonitorCamera camera) {
        cameras.add(camera);
        return this;
    }
}
