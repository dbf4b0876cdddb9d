/*
 * Shows the screen that appears after a SmartLink network setup fails, and lets the user retry.
 * onCreate inflates the layout, binds views, reads the Wi-Fi SSID and password from the intent
 * extras, then sets the failure title and shows a retry label in the title bar. Tapping retry
 * compares the phone's current Wi-Fi with the saved SSID to choose the next screen, then closes
 * this one.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.smartlink.SmartLinkConnectFailedActivity")
public class SmartLinkConnectFailedActivity extends BaseActivity {


    @BindView(R2.id.common_title_right_tv)
    TextView mTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;

    private String mWifiSsid;
    private String mWifiPassword;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_acticity_smart_link_failed_layout);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.common_title_right_tv)
    void onRetry() {
        retry();
    }

    /**
     * The extras are optional. Without them, both credential fields stay null.
     */
    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mWifiSsid = (String) bundle.get("wifi_ssid");
            mWifiPassword = (String) bundle.get("wifi_password");
        }
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_smartlin_distribution_network_fail));
        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(SrcStringManager.SRC_retry);
    }


    private void retry() {

        // A null result sends the user to AboutSmartLinkActivity. Otherwise element 0 of the
        // returned array is compared with the saved SSID.
        Object[] network = NetworkUtil.getCurrentConnectWifi(this);
        if(null == network){
            Router.build("com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity")
                    .go(this);
        }
        else {

            // If the SSID matches, SmartLinkActivity restarts with the saved credentials. If the
            // phone is on another network, WifiInfoSettingActivity opens so the user can enter
            // them again. If wifi_ssid is absent from the starting extras, mWifiSsid is null and
            // the phone is treated as being on another network.
            if(mWifiSsid != null && mWifiSsid.equals(network[0])){

                Bundle bundle = new Bundle();
                bundle.putString("wifi_ssid", mWifiSsid);
                bundle.putString("wifi_password", mWifiPassword);
                Router.build("com.dalvafen.device.activity.smartlink.SmartLinkActivity")
                        .with(bundle)
                        .go(SmartLinkConnectFailedActivity.this);
            }
            else{
                Router.build("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity")
                        .go(SmartLinkConnectFailedActivity.this);
            }
        }

        // finish runs on every branch, so this failure screen is replaced by the next one rather
        // than left on the back stack.
        finish();
    }
}
