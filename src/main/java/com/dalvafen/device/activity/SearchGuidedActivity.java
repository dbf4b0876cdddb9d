package com.dalvafen.device.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;

/**
 * The local way of QR pairing: the user joins the phone to the device's own hotspot ("IPC" or
 * "JA" and the device ID). As soon as the phone is on such a network, the device with that ID is
 * handed to AddQrPairDeviceSuccessActivity in its local mode (login test, name, add); the button
 * opens the system's Wi-Fi settings. Opened for a result (ResetDeviceActivity), it answers OK.
 */
@Route("com.dalvafen.device.activity.SearchGuidedActivity")
public class SearchGuidedActivity extends BaseActivity {

    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    private static final String DEVICE_USER = "admin";

    private DeviceSetupInfo mSetupInfo;
    private boolean mFound;

    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkHotspot();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_search_guided);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        ((TextView) findViewById(R.id.guide_tv)).setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
        TextView wifiTv = findViewById(R.id.wifi_setting_tv);
        wifiTv.setText(SrcStringManager.SRC_adddevice_go_to_set);
        wifiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        if (mSetupInfo == null) {
            mSetupInfo = new DeviceSetupInfo();
        }
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkHotspot();
    }

    private void checkHotspot() {
        Object[] connectInfo = NetworkUtil.getCurrentConnectWifi(this);
        String id = connectInfo == null ? null : DeviceTool.getEseeIdFromSSID((String) connectInfo[0]);
        if (id == null || mFound) {
            return;
        }
        mFound = true;
        mSetupInfo.setEseeId(id);
        if (mSetupInfo.getDeviceUser() == null) {
            mSetupInfo.setDeviceUser(DEVICE_USER);
        }
        // a device with a hotspot of its own is a single wireless camera
        if (mSetupInfo.getChannelCount() == 0) {
            mSetupInfo.setChannelCount(1);
        }
        Router.build("com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity")
                .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).with("bundle_local_mode", true).go(this);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }
}
