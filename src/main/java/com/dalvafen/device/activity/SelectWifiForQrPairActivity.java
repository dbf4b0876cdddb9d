/*
 * Collects the SSID and password of the network that a device should join during QR pairing.
 * onCreate binds the views and takes the setup info from the intent, making a new one if it is
 * missing. It then fills the SSID field from the phone's current connection, and the user can
 * still edit that field. onNextClicked puts a new UserWifiInfo into that same setup info object
 * and passes it on under the same bundle key.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.UserWifiInfo;

/**
 * The Wi-Fi network that a QR pairing gives the device: the phone's network is filled in, the
 * user types its password, and the next button hands the setup info with the network
 * ({@link DeviceSetupInfo#setUserWifi}) to the QR pairing steps (QrPairOperationActivity).
 */
@Route("com.dalvafen.device.activity.SelectWifiForQrPairActivity")
public class SelectWifiForQrPairActivity extends BaseActivity {

    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    @BindView(R2.id.wifi_ssid_edt)
    EditText mSsidEdt;
    @BindView(R2.id.wifi_pwd_edt)
    EditText mPwdEdt;
    @BindView(R2.id.next_tv)
    TextView mNextTv;

    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_select_wifi_for_qr_pair);
        // This must follow setContentView, because the binding looks up wifi_ssid_edt,
        // wifi_pwd_edt and next_tv in the window and throws when any of them is missing.
        ButterKnife.bind(this);
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        if (mSetupInfo == null) {
            mSetupInfo = new DeviceSetupInfo();
        }
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_connetion_WIFI));
        mPwdEdt.setHint(SrcStringManager.SRC_addDevice_WIFI_password_input);
        mNextTv.setText(SrcStringManager.SRC_next);
        Object[] connectInfo = NetworkUtil.getCurrentConnectWifi(this);
        if (connectInfo != null) {
            mSsidEdt.setText((String) connectInfo[0]);
        }
    }

    @OnClick(R2.id.next_tv)
    public void onNextClicked() {
        // Only the SSID is trimmed and checked. The password is taken exactly as typed, so an
        // empty password or one with spaces is passed on unchanged.
        String ssid = mSsidEdt.getText().toString().trim();
        if (ssid.isEmpty()) {
            showToast(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            return;
        }
        UserWifiInfo wifi = new UserWifiInfo();
        wifi.setSSID(ssid);
        wifi.setPassword(mPwdEdt.getText().toString());
        mSetupInfo.setUserWifi(wifi);
        // The setup info goes out under the same key this screen reads it from, so the next screen
        // finds it, now holding the network, in the expected place.
        Router.build("com.dalvafen.device.activity.QrPairOperationActivity").with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(this);
    }
}
