package com.bravora.modulemain.activity.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.GetOptionSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the camera's Wi-Fi screens: the networks it sees as rows, of which a tapped one fills in
 * the name; the password with its eye; the name and password sent to join the camera to them.
 */
public abstract class BaseWifiInfoActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    private SettingItemRecyclerAdapter mAdapter;
    private EditText mSsid;
    private EditText mPassword;
    private boolean mPasswordShown;

    /**
     * Titles the screen, which shows the networks in list; ssid and password are its fields of the
     * network.
     */
    void initWifiInfo(JARecyclerView list, EditText ssid, EditText password) {
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI));
        mSsid = ssid;
        mPassword = password;
        mPassword.setHint(SrcStringManager.SRC_addDevice_WIFI_password_input);
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
    }

    /**
     * A session that reads the camera's Wi-Fi: the network it is joined to and the ones it sees.
     */
    GetOptionSession wifiSession() {
        return mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendWifiManager();
    }

    /**
     * The networks the camera sees; ticked the one it is joined to when tick.
     */
    void showNetworkRows(boolean tick) {
        String joined = mDeviceOption.getWifiSSID();
        List<SettingItemInfo> rows = new ArrayList<>();
        for (String ssid : mDeviceOption.getWifiList()) {
            SettingItemInfo row = SettingItemRecyclerAdapter.addItem(false, 2, ssid, "");
            row.setKey(ssid);
            if (tick) {
                row.setSuccessIcon(ssid.equals(joined));
            }
            rows.add(row);
        }
        mAdapter.setItemData(rows);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        mSsid.setText(info.getKey());
        mPassword.requestFocus();
    }

    void onEyeClicked() {
        mPasswordShown = !mPasswordShown;
        mPassword.setTransformationMethod(mPasswordShown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mPassword.setSelection(mPassword.getText().length());
    }

    void onClickNext(View view) {
        sendWifi(mSsid.getText().toString().trim(), mPassword.getText().toString());
    }
}
