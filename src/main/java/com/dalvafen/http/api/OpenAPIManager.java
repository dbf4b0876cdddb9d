/*
 * Keeps one process-wide instance that creates one controller per API area when the class loads,
 * and returns those same controller objects for its whole life, so callers may hold on to them. It
 * also stores the local-mode flag, which is only set and read here.
 */
package com.dalvafen.http.api;

import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.api.base.BaseIOTController;
import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.api.base.BaseUserController;

/**
 * Hands out the controllers of the server API, one per area, and holds the local (experience)
 * mode, in which the app runs without an account.
 */
public class OpenAPIManager {

    /**
     * Created eagerly at class load, so getInstance needs no locking and never returns null.
     */
    private static final OpenAPIManager sInstance = new OpenAPIManager();

    private final BaseUserController mUserController = new UserController();
    private final BaseCloudController mCloudController = new CloudController();
    private final BaseDeviceController mDeviceController = new DeviceController();
    private final BaseShareController mShareController = new ShareController();
    private final BaseIOTController mIOTController = new IOTController();
    private final NetworkMapController mNetworkMapController = new NetworkMapController();

    /**
     * Volatile so that a switch made on one thread is seen by callers of isLocalMode on other
     * threads; it starts false.
     */
    private volatile boolean mLocalMode;

    private OpenAPIManager() {
    }

    public static OpenAPIManager getInstance() {
        return sInstance;
    }

    public BaseUserController getUserController() {
        return mUserController;
    }

    public BaseCloudController getCloudController() {
        return mCloudController;
    }

    public BaseDeviceController getDeviceController() {
        return mDeviceController;
    }

    public BaseShareController getShareController() {
        return mShareController;
    }

    public BaseIOTController getIOTController() {
        return mIOTController;
    }

    public NetworkMapController getNetworkMapController() {
        return mNetworkMapController;
    }

    /**
     * Switches the local (experience) mode on or off.
     */
    public void enableLocalAPI(boolean enable) {
        // A plain write with no other effect: the controllers are not rebuilt or swapped when the
        // mode changes.
        mLocalMode = enable;
    }

    public boolean isLocalMode() {
        return mLocalMode;
    }
}
