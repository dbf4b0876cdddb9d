package com.dalvafen.device.receiver.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Hears the phone's Wi-Fi connection changes that a {@link WifiEventReceiver} passes on, and tells
 * whether Wi-Fi is switched on.
 */
public abstract class WifiConnectReceive {

    protected final Context mContext;
    private WifiManager mWifiManager;

    public WifiConnectReceive(Context context) {
        mContext = context;
    }

    /** Takes the Wi-Fi service; call before {@link #isWifiEnabled()}. */
    public void init() {
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    /** The Wi-Fi connection changed (intent NETWORK_STATE_CHANGED_ACTION, its NetworkInfo). */
    public abstract void onWifiConnected(Intent intent, NetworkInfo info);
}
