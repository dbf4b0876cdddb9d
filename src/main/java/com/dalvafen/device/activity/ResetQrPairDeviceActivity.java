/*
 * Shows either reset help or first-time setup help for QR pairing, chosen by a boolean extra, and
 * moves on when the user confirms the device state. initData reads the setup info and two flags,
 * and initView then decides which step list is visible and what its texts say. onResetClicked and
 * both back handlers branch on the same mode flag. In reset mode, back navigation calls
 * backToFirstActivity(true) instead of only the default handling.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.ResetQrPairDeviceActivity")
public class ResetQrPairDeviceActivity extends BaseActivity {

    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * True selects reset mode; a missing extra means setup mode.
     */
    public static final String BUNDLE_RESET_DEVICE = "bundle_reset_device";
    /**
     * When true, setup mode always goes to Wi-Fi selection, whatever the device type.
     */
    public static final String BUNDLE_UNKNOWN_ID = "bundle_unknown_id";

    private static final String TAG = "ResetQrPairDeviceActivity";

    /**
     * Row 0 holds the reset steps and row 1 the setup steps. Each row is indexed by child
     * position, so a layout must have no more children than its row has entries.
     */
    private static final int[][] IDS = new int[][]{
            {SrcStringManager.SRC_adddevice_prompt_step_1, SrcStringManager.SRC_adddevice_reset_help_2},
            {SrcStringManager.SRC_adddevice_initial_device, SrcStringManager.SRC_adddevice_check_indicator, SrcStringManager.SRC_adddevice_long_press_reset}
    };

    @BindView(R.id.reset_layout)
    LinearLayout mResetLayout;
    @BindView(R.id.initialization_layout)
    LinearLayout mInitializationLayout;
    @BindView(R.id.description_iv)
    ImageView mDescriptionIv;
    @BindView(R.id.reset_success_tv)
    TextView mResetSuccessTv;

    private boolean mResetMode;
    private boolean mUnknownID;
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_reset_qr_pair_device);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {

        bindBack();

        if (mResetMode) {
            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_reset_help));

            // Every child is cast to TextView, so all children of this layout must be text views.
            for (int i = 0; i < mResetLayout.getChildCount(); i++) {
                TextView childTextTv = (TextView) mResetLayout.getChildAt(i);
                childTextTv.setText(IDS[0][i]);
            }
            mResetLayout.setVisibility(View.VISIBLE);
            mInitializationLayout.setVisibility(View.GONE);
            mResetSuccessTv.setText(SrcStringManager.SRC_adddevice_reseted_success);

        } else {
            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_initial_device));

            for (int i = 0; i < mInitializationLayout.getChildCount(); i++) {
                TextView childTextTv = (TextView) mInitializationLayout.getChildAt(i);
                childTextTv.setText(IDS[1][i]);
            }
            mResetLayout.setVisibility(View.GONE);
            mInitializationLayout.setVisibility(View.VISIBLE);
            // The button text differs by mode; in setup mode it uses the blinking-light string.
            mResetSuccessTv.setText(SrcStringManager.SRC_adddevice_device_light_blinking);
        }

        // The placeholder colour fills the view until the GIF has loaded.
        Glide.with(this).load(R.mipmap.icon_device_reset).asGif()
                .placeholder(R.color.src_line_c9)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mDescriptionIv);
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        mResetMode = getIntent().getBooleanExtra(BUNDLE_RESET_DEVICE, false);
        mUnknownID = getIntent().getBooleanExtra(BUNDLE_UNKNOWN_ID, false);
    }


    @OnClick(R.id.reset_success_tv)
    public void onResetClicked() {
        if (mResetMode) {
            // Reset mode goes straight to guided search without a request code, so no result comes
            // back here.
            Router.build("com.dalvafen.device.activity.SearchGuidedActivity").with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(this);
        } else {
            String path = "com.dalvafen.device.activity.SelectWifiForQrPairActivity";
            // Example: not unknown, with a code extra of type 57, keeps Wi-Fi selection; another
            // type, or no code extra, goes to the device type screen. An unknown ID always keeps
            // Wi-Fi selection. When mUnknownID is false, mSetupInfo is dereferenced here.
            if (!mUnknownID && (mSetupInfo.getCodeExtra() == null || mSetupInfo.getCodeExtra().getDeviceType() != 57)) {
                path = "com.dalvafen.device.activity.common.AddQrPairDeviceTypeActivity";
            }
            Router.build(path).with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(this);
        }
    }

    @Override
    protected boolean onBackClicked() {
        if (mResetMode) {
            backToFirstActivity(true);
            return true;
        } else {
            return super.onBackClicked();
        }
    }

    @Override
    public void onBackPressed() {
        // In reset mode only backToFirstActivity(true) runs; otherwise the default back handling
        // runs.
        if (mResetMode) {
            backToFirstActivity(true);
        } else {
            super.onBackPressed();
        }
    }
}
