package com.app.jagles.realDevice;

import android.content.Context;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.battery.Battery;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.TalkSession;

/**
 * A channel of a device reached through the connector library. Its events, battery and PTZ are
 * the base class's fields, which nothing fills yet, and it has no talk session: the library
 * stand-in carries no talk, record search or PTZ.
 */
public class JACamera extends MonitorCamera {

    public JACamera(int channel) {
        super(channel);
    }

    public JACamera(CamProperty property) {
        super(property);
    }

    @Override
    public Events getEvents() {
        return mEvents;
    }

    @Override
    public TalkSession getTalkSession(Context context) {
        return null;
    }

    @Override
    public Battery getBattery() {
        return mBattery;
    }

    @Override
    public PTZ getPTZ() {
        return mPTZ;
    }
}
