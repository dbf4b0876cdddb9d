package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's Wi-Fi: the networks it sees (the one it is joined to ticked; pull to look again), a
 * tapped one fills in the name; with the name and password the title's right button joins the
 * camera to that network and leaves with RESULT_OK.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity")
public class DeviceWifiInfoActivity extends BaseSettingActivity implements SwipeRefreshLayout.OnRefreshListener,
        SettingItemRecyclerAdapter.OnItemClickListener {

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mTitleRightTv;
    @BindView(R2.id.wifi_info_ssid_edit)
    EditText mSSidEdt;
    @BindView(R2.id.wifi_info_password_edt)
    EditText mWifiPwdEdt;
    @BindView(R2.id.wifi_info_eye_iv)
    ImageView mEyeIv;
    @BindView(R2.id.wifi_info_ssid_tip_tv)
    TextView mSSidTipTv;
    @BindView(R2.id.wifi_info_ssid_select_tv)
    TextView mSSidSelectTipTv;

    private SettingItemRecyclerAdapter mAdapter;
    private boolean mPasswordShown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_wifi_info);
        ButterKnife.bind(this);
        bindFinish();
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI));
        mTitleRightTv.setText(SrcStringManager.SRC_next);
        mSSidTipTv.setText(SrcStringManager.SRC_deviceSetting_wifi_ssid_tip);
        mSSidSelectTipTv.setText(SrcStringManager.SRC_deviceSetting_wifi_select_tip);
        mWifiPwdEdt.setHint(SrcStringManager.SRC_addDevice_WIFI_password_input);
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mSettingLoadingDialog.show();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendWifiManager(), new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, new Runnable() {
            @Override
            public void run() {
                showNetworks();
            }
        });
    }

    private void showNetworks() {
        String joined = mDeviceOption.getWifiSSID();
        List<SettingItemInfo> rows = new ArrayList<>();
        for (String ssid : mDeviceOption.getWifiList()) {
            SettingItemInfo row = SettingItemRecyclerAdapter.addItem(false, 2, ssid, "");
            row.setKey(ssid);
            row.setSuccessIcon(ssid.equals(joined));
            rows.add(row);
        }
        mAdapter.setItemData(rows);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        mSSidEdt.setText(info.getKey());
        mWifiPwdEdt.requestFocus();
    }

    @OnClick(R2.id.wifi_info_eye_iv)
    void onEyeClicked() {
        mPasswordShown = !mPasswordShown;
        mWifiPwdEdt.setTransformationMethod(mPasswordShown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mWifiPwdEdt.setSelection(mWifiPwdEdt.getText().length());
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickNext(View view) {
        sendWifi(mSSidEdt.getText().toString().trim(), mWifiPwdEdt.getText().toString());
    }
}
