/*
 * Treats several cameras as one device, and each camera must be a JACamera. initCamera hooks the
 * shared event entry mEventEntry into every camera, and release unhooks it before the parent's
 * release runs. Connection queries such as the verify string and connect key return null, and the
 * unsupported playback calls return -5002. Options and stream speed come from the cameras
 * themselves.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.option.Options;

public class GroupDevice extends JADevice {
    public GroupDevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    @Override
    public void initCamera() {
        for (MonitorCamera camera : mCameras) {
            if (camera instanceof JACamera) {
                camera.registerEntry(mEventEntry);
            } else {
                // Any camera that is not a JACamera throws, which ends the loop at that camera.
                throw new IllegalArgumentException("Illegal camera type");
            }

        }
    }

    @Override
    public void release() {
        for (MonitorCamera camera : mCameras) {
            camera.unregisterEntry(mEventEntry);
        }
        // The entry is removed from each camera before the parent's release runs.
        super.release();
    }

    @Override
    protected String checkParam() {
        return null;
    }

    @Override
    public String getVerify(boolean habitKey) {
        return null;
    }

    // Not supported for grouped devices
    @Override
    public int setPlayMode(int mode) {
        return -5002;
    }

    @Override
    public String getConnectKey() {
        return null;
    }

    @Override
    public Options getOptions(int... index) {
        if (index.length == 0) {
            // With no index, the first camera is used, so an empty camera list makes get(0) throw.
            return mCameras.get(0).getOptions();
        } else {
            // Only the first index is read, and any further values are ignored.
            MonitorCamera camera = getCamera(index[0]);
            if (camera != null) {
                return camera.getOptions();
            }
            // Returns null when getCamera finds no camera for the index.
            return null;
        }
    }

    // Not supported for grouped devices
    @Override
    public int enableDecodeIFrameOnly(boolean enable, int index) {
        return -5002;
    }

    @Override
    public int getAllStreamSpeed() {
        int allSpeed = 0;
        for (int i = 0; i < mCameras.size(); i++) {
            // Adds up the speed of every camera, so speeds of 120 and 80 give 200, and an empty
            // list gives 0.
            allSpeed += mCameras.get(i).getStreamSpeed();
        }
        return allSpeed;
    }

    @Override
    public void cancelVcon(Object tag) {

    }
}
