package com.bravora.modulemain.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.widget.LoadingLayout;
import com.chenenyu.router.Router;

/**
 * Base of SingleDisplayActivity and NVRDisplayActivity: on top of BasePlayActivity's panels, the
 * network row, the loading view shown until the first frame, the record button marked while the
 * channel records and the settings button.
 */
public abstract class BaseDisplayActivity extends BasePlayActivity {

    public LinearLayout displayNetworkLl;
    protected LoadingLayout mLoadingLl;
    protected ImageView mRecordingIv;
    protected TextView mRecordingTv;

    /**
     * The device's settings, as the device list's menu opens them.
     */
    public void onClickTitleRight2(View view) {
        Router.build(mBaseDevWrapper.getChannelCount() == 1
                ? "com.bravora.modulemain.activity.setting.SingleSettingActivityV2"
                : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2")
                .with("uid_key", mUid).go(this);
    }

    @Override
    public void show4FirstFrame(int channel) {
        super.show4FirstFrame(channel);
        mLoadingLl.setVisibility(View.GONE);
    }

    @Override
    public void showRecordStatus(int seconds) {
        mRecordingIv.setSelected(true);
    }

    @Override
    public void hideRecordStatus() {
        mRecordingIv.setSelected(false);
    }
}
