package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The camera's Wi-Fi, second layout: the network it is joined to on top, the networks it sees
 * below (the refresh icon looks again) of which a tapped one fills in the name, or a name typed in
 * by hand; the connect button joins the camera to the named network and leaves with RESULT_OK.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2")
public class DeviceWifiInfoActivityV2 extends BaseWifiInfoActivity {

    @BindView(R2.id.current_wifi_ll)
    LinearLayout mCurrentWifiLl;
    @BindView(R2.id.current_wifi_tv)
    TextView mCurrentWifiTv;
    @BindView(R2.id.ssid_edt)
    EditText mSSIDEdt;
    @BindView(R2.id.password_edt)
    EditText mPasswordEdt;
    @BindView(R2.id.eye_iv)
    ImageView mEyeIv;
    @BindView(R2.id.tips_not_5g_tv)
    TextView mTipsNot5gTv;
    @BindView(R2.id.connect_device_btn)
    Button mConnectDeviceBtn;
    @BindView(R2.id.ssid_list_rv)
    JARecyclerView mSsidListRv;
    @BindView(R2.id.input_ssid_tv)
    TextView mInputSsidTv;
    @BindView(R2.id.refresh_iv)
    ImageView mRefreshIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_wifi_info_v2);
        ButterKnife.bind(this);
        bindFinish();
        mTipsNot5gTv.setText(SrcStringManager.SRC_deviceSetting_wifi_not_5g_tip);
        mInputSsidTv.setText(SrcStringManager.SRC_addDevice_enter_manually);
        mConnectDeviceBtn.setText(SrcStringManager.SRC_next);
        initWifiInfo(mSsidListRv, mSSIDEdt, mPasswordEdt);
        onClickRefresh();
    }

    @OnClick(R2.id.refresh_iv)
    void onClickRefresh() {
        readOptions(wifiSession(), new Runnable() {
            @Override
            public void run() {
                showNetworks();
            }
        });
    }

    private void showNetworks() {
        String joined = mDeviceOption.getWifiSSID();
        mCurrentWifiLl.setVisibility(TextUtils.isEmpty(joined) ? View.GONE : View.VISIBLE);
        mCurrentWifiTv.setText(joined);
        showNetworkRows(false);
    }

    /**
     * The name is typed in by hand.
     */
    @OnClick(R2.id.input_ssid_tv)
    void onClickInput() {
        mSSIDEdt.setText("");
        mSSIDEdt.requestFocus();
    }
}
