/*
 * Confirms a device identified from scanned QR text and starts its setup. The text in
 * "key_content_data" is parsed into an Esee id, shown as "ID: …", and a device id. Tapping add
 * builds a DeviceSetupInfo from those ids, adding a serial, an access-point name and type
 * defaults. It then sends that to the wired Wi-Fi selection screen or to the Wi-Fi connect screen,
 * depending on "key_wired_mode".
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.ConnectWifiActivityV2;
import com.dalvafen.device.activity.SelectWifiViaWiredV2Activity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulesrc.SrcStringManager;

public class ConfirmScanDeviceActivity extends BaseActivity {

    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.btn)
    Button mAddBtn;
    @BindView(R2.id.device_iv)
    ImageView mDeviceIv;
    @BindView(R2.id.device_id_tv)
    TextView mDeviceIdTv;

    private String mEseeId;
    private String mDeviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activty_confirm_scan_device);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        String contentData = getIntent().getStringExtra("key_content_data");
        // Without content both ids stay null, so onAddClicked returns without doing anything.
        if (contentData == null) {
            return;
        }
        // Text of exactly 9 or 10 characters is taken as the Esee id itself. Any other length is
        // treated as a network name and resolved through DeviceTool.
        if (contentData.length() == 9 || contentData.length() == 10){
            mEseeId = contentData;
        }else{
            mEseeId = DeviceTool.getEseeIdFromSSID(contentData);
        }
        // "IPC" is checked before "JA", so "IPCxxxx" and "JAxxxx" both give the device id "xxxx".
        // Text with neither prefix is used whole.
        if (contentData.startsWith("IPC")){
            mDeviceId = contentData.substring(3);
        }else if (contentData.startsWith("JA")){
            mDeviceId = contentData.substring(2);
        }else{
            mDeviceId = contentData;
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_success);
        mAddBtn.setText(SrcStringManager.SRC_add);
        mDeviceIv.setImageResource(R.mipmap.icon_add_device_result);
        // The Esee id is shown here, not the device id that onAddClicked also uses.
        mDeviceIdTv.setText("ID: "+mEseeId);

    }

    @OnClick(R2.id.btn)
    public void onAddClicked() {
        // Guards against a screen opened without usable scan content.
        if (mEseeId == null || mDeviceId == null){
            return;
        }
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(mEseeId);
        setupInfo.setDeviceId(mDeviceId);
        // The serial and the access-point SSID are rebuilt from the device id with the "JA" and
        // "IPC" prefixes, which are the same prefixes initData strips.
        setupInfo.setSerialId("JA"+mDeviceId);
        setupInfo.getDeviceAP().setSSID("IPC"+mDeviceId);
        setupInfo.getDeviceAP().setCapabilities("[WPA-PSK-CCMP][WPA2-PSK-CCMP]");
        setupInfo.getDeviceAP().setPassword("11111111");
        // The type defaults to 46 and is replaced with 0 when the device id starts with "S".
        setupInfo.setDeviceType(46);
        if (mDeviceId.startsWith("S")){
            setupInfo.setDeviceType(0);
        }

        // One flag both marks the setup as wired and chooses which screen comes next.
        boolean wiredMode = getIntent().getBooleanExtra("key_wired_mode", false);
        if (wiredMode) {
            setupInfo.setType(DeviceSetupType.WIRED);
        }
        Intent intent = new Intent(this, wiredMode? SelectWifiViaWiredV2Activity.class : ConnectWifiActivityV2.class);
        // The key matches the one the setup screens read, such as AddWireDeviceFailedActivity.
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);
        startActivity(intent);
    }
}
