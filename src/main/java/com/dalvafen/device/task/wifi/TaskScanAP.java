/*
 * Wi-Fi scan step. onTaskInit may turn Wi-Fi on first. onTaskStart registers mScanReceiver for
 * scan results and Wi-Fi state changes, then asks for a scan. A state change to enabled asks for
 * the scan again, and a results broadcast ends the step through completeScan. mReceiverRegistered
 * is the state these paths share: it keeps completeScan and unregistering to a single run, whether
 * the step ends by a result or by onTaskStop.
 */
package com.dalvafen.device.task.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the Wi-Fi access points near the phone (exec: whether Wi-Fi may stay off). Ends with the
 * list of ScanResults (empty when there are none); when Wi-Fi is off and may not stay off, it is
 * turned on first.
 */
public class TaskScanAP extends BaseTask {

    private final WifiManager mWifiManager;
    private final Context mContext;
    /**
     * Set true just after registering and false just before unregistering. completeScan returns at
     * once while it is false.
     */
    private volatile boolean mReceiverRegistered;

    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A state change alone ends nothing. When Wi-Fi reaches enabled, for example after
            // onTaskInit turned it on, the scan is asked for again; other states just wait.
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                        == WifiManager.WIFI_STATE_ENABLED) {
                    mWifiManager.startScan();
                }
                return;
            }
            // Any other action is SCAN_RESULTS_AVAILABLE_ACTION, the only other one in the filter.
            completeScan();
        }
    };

    public TaskScanAP(@NonNull Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void unregisterScanReceiver() {
        if (mReceiverRegistered) {
            // Cleared before unregistering, so a second call does nothing rather than unregister a
            // receiver that is no longer registered.
            mReceiverRegistered = false;
            mContext.unregisterReceiver(mScanReceiver);
        }
    }

    private void completeScan() {
        if (!mReceiverRegistered) {
            return;
        }
        unregisterScanReceiver();
        List<ScanResult> results = mWifiManager.getScanResults();
        // A null list becomes an empty one, so the step always ends with a list.
        requestComplete(results == null ? new ArrayList<ScanResult>() : results, true);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // Only a Boolean.TRUE first argument lets Wi-Fi stay off. No arguments, null or any other
        // value turns it on.
        boolean mayStayOff = args != null && args.length > 0 && Boolean.TRUE.equals(args[0]);
        if (!mWifiManager.isWifiEnabled() && !mayStayOff) {
            mWifiManager.setWifiEnabled(true);
        }
        return true;
    }

    @Override
    protected void onTaskStart() {
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registered before startScan so the results broadcast of this scan cannot arrive unheard.
        mContext.registerReceiver(mScanReceiver, filter);
        mReceiverRegistered = true;
        // When the scan is refused and Wi-Fi is not on its way to enabled, no broadcast will come,
        // so the step ends now with the results the manager already holds. While Wi-Fi is
        // enabling, the state broadcast retries the scan.
        if (!mWifiManager.startScan() && mWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING) {
            completeScan();
        }
    }

    @Override
    protected void onTaskStop() {
        unregisterScanReceiver();
    }
}
