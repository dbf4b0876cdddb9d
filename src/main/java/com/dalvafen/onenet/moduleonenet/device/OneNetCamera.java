package com.dalvafen.onenet.moduleonenet.device;

import android.content.Context;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.battery.Battery;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.TalkSession;

/**
 * A channel of a OneNet device. Its PTZ and talk go through the OneNet API; its events and battery
 * are the base class's fields, which nothing fills yet.
 */
public class OneNetCamera extends MonitorCamera {

    public OneNetCamera(int channel) {
        super(channel);
    }

    public OneNetCamera(CamProperty property) {
        super(property);
    }

    @Override
    public Events getEvents() {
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
