/*
 * Builds the Wi-Fi screen from its own layout, then hands the list and the two edit fields to
 * initWifiInfo from the base class. onCreate starts the first read under the loading dialog; later
 * reads come from pulling the list down. Each read goes through wifiSession and, once done,
 * refills the rows with the joined network ticked.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The camera's Wi-Fi: the networks it sees (the one it is joined to ticked; pull to look again), a
 * tapped one fills in the name; with the name and password the title's right button joins the
 * camera to that network and leaves with RESULT_OK.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity")
public class DeviceWifiInfoActivity extends BaseWifiInfoActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This view is the list that initWifiInfo fills with the networks.
     */
    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mTitleRightTv;
    /**
     * This field and the password field below are passed to initWifiInfo as its name and password
     * fields.
     */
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_wifi_info);
        // Binding must follow setContentView, because the views are found in that layout.
        ButterKnife.bind(this);
        bindFinish();
        mTitleRightTv.setText(SrcStringManager.SRC_next);
        mSSidTipTv.setText(SrcStringManager.SRC_deviceSetting_wifi_ssid_tip);
        mSSidSelectTipTv.setText(SrcStringManager.SRC_deviceSetting_wifi_select_tip);
        // Must run before the first refresh, because showNetworkRows writes to the adapter that
        // this call creates.
        initWifiInfo(mRecyclerView, mSSidEdt, mWifiPwdEdt);
        mRefreshLayout.setOnRefreshListener(this);
        // The first read shows the loading dialog, while later reads show the pull-down spinner
        // instead.
        mSettingLoadingDialog.show();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // readOptions gets two Runnables: one stops the pull-down spinner and the other lists the
        // networks.
        readOptions(wifiSession(), new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // true ticks the row whose name equals the camera's joined SSID.
                showNetworkRows(true);
            }
        });
    }

}
