/*
 * Forwards Wi-Fi network state broadcasts to a single listener. onReceive drops any broadcast that
 * arrives while no listener is set or whose action is not NETWORK_STATE_CHANGED_ACTION, and calls
 * onWifiConnected only when the intent carries a NetworkInfo extra.
 */
package com.dalvafen.device.receiver.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Passes the system's Wi-Fi network state broadcasts to its {@link WifiConnectReceive}.
 */
public class WifiEventReceiver extends BroadcastReceiver {

    private WifiConnectReceive mListener;

    /**
     * A new listener replaces any earlier one, and passing null stops forwarding.
     */
    public void setListener(WifiConnectReceive listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null || !WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info != null) {
            mListener.onWifiConnected(intent, info);
        }
    }
}
