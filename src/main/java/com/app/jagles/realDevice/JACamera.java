package com.app.jagles.realDevice;

import android.content.Context;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.battery.Battery;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.TalkSession;

/**
 * A channel of a device reached through the connector library. Its battery is the base class's
 * field, which nothing fills; its card's recordings (events), talk session and PTZ work over
 * the library's link.
 */
public class JACamera extends MonitorCamera {

    private TalkSession mTalkSession;

    public JACamera(int channel) {
        super(channel);
    }

    public JACamera(CamProperty property) {
        super(property);
    }

    @Override
    public synchronized Events getEvents() {
        if (mEvents == null) {
            mEvents = new JAEvents();
            mEvents.bindCamera(this);
        }
        return mEvents;
    }

    @Override
    public synchronized TalkSession getTalkSession(Context context) {
        if (mTalkSession == null) {
            mTalkSession = new JATalkSession(this);
        }
        return mTalkSession;
    }

    @Override
    public Battery getBattery() {
        return mBattery;
    }

    @Override
    public synchronized PTZ getPTZ() {
        if (mPTZ == null) {
            mPTZ = new JAPTZ();
            mPTZ.bindCamera(this);
        }
        return mPTZ;
    }
}
