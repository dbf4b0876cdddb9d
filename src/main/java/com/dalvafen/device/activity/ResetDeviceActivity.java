/*
 * Explains how to reset a device before adding it, then opens the guided search screen for a
 * result. When that screen reports success, this activity closes with RESULT_OK, so the result
 * passes back along the chain: SearchGuidedActivity returns OK, and this activity returns OK to
 * its own caller. The setup info from the intent is required; without it the activity calls
 * finish.
 */
package com.dalvafen.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.ResetDeviceActivity")
public class ResetDeviceActivity extends BaseActivity {

    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    private static final String TAG = "ResetDeviceActivity";

    /**
     * Request code checked in onActivityResult to tell the search screen's result apart from
     * others.
     */
    private static final int REQUEST_RESET_CODE = 0x147;

    /**
     * Texts are applied by position to the TextView children of mTipContentLl. Extra children, and
     * children that are not TextViews, are skipped.
     */
    private static final int[] TIP = new int[] {
            SrcStringManager.SRC_adddevice_step_1, SrcStringManager.SRC_adddevice_check_device_reset_fail
    };

    @BindView(R.id.tip_content_ll)
    LinearLayout mTipContentLl;
    @BindView(R.id.reset_prepare_tv)
    TextView mResetPrepareTv;

    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_reset_device);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        // finish() only marks the activity to close. onCreate still goes on to initView, which
        // does not read mSetupInfo.
        if (mSetupInfo == null) {
            finish();
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_reset_help));
        for (int i = 0; i < mTipContentLl.getChildCount(); i++) {
            View childAt = mTipContentLl.getChildAt(i);
            // Example: with three children and two tips, child 2 keeps its layout text, because
            // TIP.length > 2 is false.
            if (childAt instanceof TextView && TIP.length > i) {
                TextView child = (TextView) childAt;
                child.setText(TIP[i]);
            }
        }
        mResetPrepareTv.setText(SrcStringManager.SRC_adddevice_reseted_success);
    }

    @OnClick(R.id.reset_prepare_tv)
    public void onPrepareClicked() {
        // Auto preview is turned off for this flow, and the request code makes the result come
        // back to onActivityResult here.
        Router.build("com.dalvafen.device.activity.SearchGuidedActivity").with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).with("bundle_auto_preview", false).requestCode(REQUEST_RESET_CODE).go(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves this screen open so the user can try again.
        if (requestCode == REQUEST_RESET_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
