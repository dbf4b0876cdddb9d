package com.dalvafen.device.task.wifi;

import android.content.Context;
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

    public TaskScanAP(@NonNull Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        boolean mayStayOff = args != null && args.length > 0 && Boolean.TRUE.equals(args[0]);
        if (!mWifiManager.isWifiEnabled() && !mayStayOff) {
            mWifiManager.setWifiEnabled(true);
        }
        return true;
    }

    @Override
    protected void onTaskStart() {
        mWifiManager.startScan();
        List<ScanResult> results = mWifiManager.getScanResults();
        requestComplete(results == null ? new ArrayList<ScanResult>() : results, true);
    }

    @Override
    protected void onTaskStop() {
    }
}
