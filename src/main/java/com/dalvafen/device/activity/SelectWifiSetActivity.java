/*
 * Lets the user pick one of the scanned networks shown by WifiListRecyclerAdapter, type that
 * network's password and the camera's password, and pass everything on for a wired setup. onCreate
 * fills the list from the INTENT_WIFI_LIST extra and turns the title bar's right slot into a next
 * action. A tap on a row stores its ScanResult in mChosen, which onNextClicked reads later. The
 * setup info from INTENT_SETUP_INFO is filled in place and sent to ConnectWireDeviceActivity under
 * the same key.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.wired.ConnectWireDeviceActivity;
import com.dalvafen.device.adapter.WifiListRecyclerAdapter;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.UserWifiInfo;
import com.dalvafen.device.pojo.WifiListInfo;

/**
 * The Wi-Fi network for a wired camera (extras INTENT_SETUP_INFO, INTENT_WIFI_LIST): the user's
 * 2.4 GHz networks to choose from, the network's password and the camera's; next connects to the
 * camera and gives it the network.
 */
@Route("com.dalvafen.device.activity.SelectWifiSetActivity")
public class SelectWifiSetActivity extends BaseActivity implements WifiListRecyclerAdapter.OnWifiItemClickListener {

    private DeviceSetupInfo mSetupInfo;
    /**
     * The network of the last tapped row. It stays null until a row is tapped, and while it is
     * null the next action does nothing but show a toast.
     */
    private ScanResult mChosen;
    private EditText mWifiPwdEdt;
    private EditText mPwdEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_select_wifi_set);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_configure_network));
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        WifiListInfo wifiList = getIntent().getParcelableExtra("INTENT_WIFI_LIST");
        mWifiPwdEdt = findViewById(R.id.wifi_pwd_edt);
        mPwdEdt = findViewById(R.id.pwd_edt);
        WifiListRecyclerAdapter adapter = new WifiListRecyclerAdapter(this);
        adapter.setOnWifiItemClickListener(this);
        adapter.setData(wifiList.getUserWifiList());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The title bar's right slot is shown here and acts as this screen's next button.
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.common_title_right_tv)).setText(SrcStringManager.SRC_next);
        findViewById(R.id.common_title_right_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    @Override
    public void OnWifiItemClick(View view, Object content) {
        // Each tap replaces the previous choice, so the last tapped row wins. The adapter must
        // hand over ScanResult objects, or this cast fails.
        mChosen = (ScanResult) content;
    }

    private void onNextClicked() {
        // Both a chosen network and its password are required. The camera password in mPwdEdt may
        // be left empty.
        if (mChosen == null || TextUtils.isEmpty(mWifiPwdEdt.getText())) {
            showToast(SrcStringManager.SRC_addDevice_WIFI_password_input);
            return;
        }
        UserWifiInfo wifi = new UserWifiInfo();
        wifi.setSSID(mChosen.SSID);
        wifi.setBSSID(mChosen.BSSID);
        wifi.setPassword(mWifiPwdEdt.getText().toString());
        mSetupInfo.setUserWifi(wifi);
        // Unlike ConnectWifiActivityV2, this always sets the user to admin and always replaces the
        // device password with what was typed, even when that is empty.
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword(mPwdEdt.getText().toString());
        Intent intent = new Intent(this, ConnectWireDeviceActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
    }
}
