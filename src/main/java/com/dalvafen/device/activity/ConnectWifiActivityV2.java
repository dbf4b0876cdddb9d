package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.connect.ConnectDeviceV2Activity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.UserWifiInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The Wi-Fi network that a camera in hotspot mode is to join (extra INTENT_SETUP_INFO): the
 * network the phone is on and its password; next starts the connection (ConnectDeviceV2Activity,
 * extras SSID and PSD).
 */
@Route("com.dalvafen.device.activity.ConnectWifiActivityV2")
public class ConnectWifiActivityV2 extends BaseActivity {

    private DeviceSetupInfo mSetupInfo;
    private String mSsid;
    private EditText mWifiPwdEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_connect_wifi_v2);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_configure_network));
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mWifiPwdEdt = findViewById(R.id.wifi_pwd_edt);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null && info.getSSID() != null && !"<unknown ssid>".equals(info.getSSID())) {
            mSsid = info.getSSID().replace("\"", "");
        }
        ((TextView) findViewById(R.id.wifi_ssid_tv)).setText(mSsid == null ? "" : mSsid);
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    private void onNextClicked() {
        if (mSsid == null || TextUtils.isEmpty(mWifiPwdEdt.getText())) {
            showToast(SrcStringManager.SRC_addDevice_WIFI_password_input);
            return;
        }
        String password = mWifiPwdEdt.getText().toString();
        UserWifiInfo wifi = new UserWifiInfo();
        wifi.setSSID(mSsid);
        wifi.setPassword(password);
        mSetupInfo.setUserWifi(wifi);
        if (mSetupInfo.getDeviceUser() == null) {
            mSetupInfo.setDeviceUser("admin");
        }
        if (mSetupInfo.getDevicePassword() == null) {
            // a camera that waits in hotspot mode has no password yet
            mSetupInfo.setDevicePassword("");
        }
        if (mSetupInfo.getChannelCount() == 0) {
            // a camera in hotspot mode is a single wireless camera (the server adds none without channels)
            mSetupInfo.setChannelCount(1);
        }
        Intent intent = new Intent(this, nextScreen());
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        intent.putExtra("SSID", mSsid);
        intent.putExtra("PSD", password);
        startActivity(intent);
    }

    /** The screen that gives the camera the network. */
    protected Class<?> nextScreen() {
        return ConnectDeviceV2Activity.class;
    }
}
