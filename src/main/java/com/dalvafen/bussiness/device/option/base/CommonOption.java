package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Options kept as the JSON the device answers with: each answer of a session is merged in, group
 * by group. Subclasses make the sessions of their device type.
 */
public abstract class CommonOption implements Options {

    private MonitorDevice mDevice;
    private int mChannel;
    private final JSONObject mData = new JSONObject();

    @Override
    public void bindDevice(MonitorDevice device) {
        mDevice = device;
    }

    @Override
    public void setChannel(int channel) {
        mChannel = channel;
    }

    /**
     * Checks that a session can be opened; the subclass makes it.
     *
     * @return null
     * @throws IllegalStateException when the options are bound to no device
     */
    @Override
    public SetOptionSession newSetSession() throws IllegalStateException {
        checkBound();
        return null;
    }

    /**
     * Checks that a session can be opened; the subclass makes it.
     *
     * @return null
     * @throws IllegalStateException when the options are bound to no device
     */
    @Override
    public GetOptionSession newGetSession() {
        checkBound();
        return null;
    }

    MonitorDevice getDevice() {
        return mDevice;
    }

    /**
     * Merges a device answer: each top-level group replaces the group of the same name.
     */
    synchronized void mergeData(JSONObject answer) throws JSONException {
        Iterator<String> keys = answer.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            mData.put(key, answer.get(key));
        }
    }

    private void checkBound() {
        if (mDevice == null) {
            throw new IllegalStateException("options are not bound to a device");
        }
    }
}
