package com.dalvafen.onenet.moduleonenet.device;

import android.content.Context;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.battery.Battery;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.TalkSession;

/**
 * A channel of a OneNet device. Its PTZ, talk and events (the OneNet video list) go through the
 * OneNet API; its battery is the base class's field, which nothing fills.
 */
public class OneNetCamera extends MonitorCamera {

    public OneNetCamera(int channel) {
        super(channel);
    }

    public OneNetCamera(CamProperty property) {
        super(property);
    }

    @Override
    public synchronized Events getEvents() {
        if (mEvents == null) {
            mEvents = new OneNetEvents();
            mEvents.bindCamera(this);
        }
        return mEvents;
    }

    @Override
    public TalkSession getTalkSession(Context context) {
        if (mTalk == null) {
            mTalk = new OneNetTalk();
            mTalk.bindCamera(this);
        }
        return mTalk.getSession(context);
    }

    @Override
    public Battery getBattery() {
        return mBattery;
    }

    @Override
    public PTZ getPTZ() {
        if (mPTZ == null) {
            mPTZ = new OneNetPTZController();
            mPTZ.bindCamera(this);
        }
        return mPTZ;
    }
}
