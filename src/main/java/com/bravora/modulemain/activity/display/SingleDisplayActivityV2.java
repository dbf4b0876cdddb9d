package com.bravora.modulemain.activity.display;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.List;

/**
 * The single-channel live view of CommonDisplayActivityV2's design ("uid_key" the device,
 * "channel", "from"), with the light-control panel (the camera's light mode: on, off, auto, smart,
 * in portrait or landscape), the settings button and the signal notice.
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 {

    private static final String[] LIGHT_MODES = {"light", "ir", "auto", "smart"};

    NestedScrollView mLightControlLl;
    LinearLayout mLightControlLandLl;
    TextView mLightControlTitleTv;
    TextView mLightControlTitleLandTv;
    TextView mProgressTv;
    TextView mProgressLandTv;
    SeekBar mLightProgressBar;
    SeekBar mLightProgressBarLand;
    FrameLayout mLightBottomFl;
    FrameLayout mLightBottomLandFl;
    TextView mLightControlBrightTv;
    TextView mLightControlBrightLandTv;
    FrameLayout mSettingsFl;
    LinearLayout mBatteryFl;
    ImageView mBatteryIv;
    TextView mBatteryTv;
    LinearLayout mSignalLl;
    LinearLayout mFloatNetworkFlow;
    TextView mNetworkFlowTv;
    List<TextView> mListTv;
    List<TextView> mListLandTv;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_single_display_v2;
    }

    @Override
    protected void init() {
        super.init();
        mLightControlLl.setVisibility(View.VISIBLE);
    }

    /**
     * The device's settings, as the device list's menu opens them.
     */
    void onClickMoreMenu(View view) {
        Router.build("com.bravora.modulemain.activity.setting.SingleSettingActivityV2")
                .with("uid_key", mUid).go(this);
    }

    void onLightControlBack() {
        mLightControlLl.setVisibility(View.GONE);
    }

    /**
     * The light mode tapped (in either panel) is marked in both and sent to the channel shown.
     */
    void onClickLightControl(View view) {
        int index = Math.max(mListTv.indexOf(view), mListLandTv.indexOf(view));
        for (int i = 0; i < LIGHT_MODES.length; i++) {
            mListTv.get(i).setSelected(i == index);
            mListLandTv.get(i).setSelected(i == index);
        }
        mBaseDevWrapper.getDevice().getOptions(mCurrentChannel).newSetSession().usePassword()
                .closeAfterFinish().setIRCutMode(LIGHT_MODES[index]).commit();
    }

    void clickSignalCancel(View view) {
        mSignalLl.setVisibility(View.GONE);
    }
}
