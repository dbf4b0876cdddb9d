/*
 * Shows a reset guide before a device is added. onCreate inflates the layout, binds the views
 * through ButterKnife, and then initView fills in the title, three prompt lines, the confirm
 * button and the help link from SrcStringManager, and plays an animated GIF in the guide image.
 * The confirm button opens CodeScanV2Activity once the camera permission is present. The help link
 * opens a help page through Router, and the title back area calls backToFirstActivity(false).
 */
package com.dalvafen.device.activity.common;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.scan.CodeScanV2Activity;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * 设备添加前参考引导页
 */
public class AddDeviceGuideV22Activity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and null before that, so initView and the click
     * handlers must only run after binding.
     */
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R2.id.prompt_tv1)
    TextView mPromptTv1;
    @BindView(R2.id.prompt_tv2)
    TextView mPromptTv2;
    @BindView(R2.id.prompt_tv3)
    TextView mPromptTv3;
    @BindView(R2.id.yes_btn)
    TextView mYesBtn;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    private DeviceTypeInfo mTypeInfo;
    private ValueAnimator mFlashAnimator = null;
    private int mFlashCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_guide_v22);
        // Binding must come before initView, because initView dereferences every bound field.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mFlashAnimator) {
            mFlashAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mFlashAnimator) {
            mFlashAnimator.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 相机权限请求返回后继续进入扫码
        if (grantResults.length > 0 && PermissionUtil.REQUEST_CAMERA == requestCode
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onYesClicked(null);
        }
    }

    private void initView() {
        // 从右到左布局时翻转返回键
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            View backView = findViewById(R.id.common_title_back_fl);
            if (null != backView) {
                backView.setRotation(180);
            }
        }

        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_ready_configure);
        mPromptTv1.setText(SrcStringManager.SRC_adddevice_press_reset_5_sec);
        mPromptTv2.setText(SrcStringManager.SRC_adddevice_until_device_issues_tone);
        mPromptTv3.setText(SrcStringManager.SRC_adddevice_light_flash);
        mYesBtn.setText(SrcStringManager.SRC_adddevice_hear_tone);
        mPrompt2Tv.setText(SrcStringManager.SRC_adddevice_question_help);
        // asGif makes Glide treat the resource as an animated GIF. DiskCacheStrategy.SOURCE keeps
        // the original data in the disk cache rather than resized results.
        Glide.with(this)
                .load(R.mipmap.icon_add_flicker_bg)
                .asGif()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mGuideIv);
    }

    private void initData() {
    }

    @OnClick(R2.id.common_title_back_fl)
    public void onBack() {
        backToFirstActivity(false);
    }

    @OnClick(R2.id.yes_btn)
    public void onYesClicked(View view) {
        // A real click passes a non-null view. When the camera is not allowed it requests
        // permission and returns before the scan screen opens. The permission callback then
        // re-enters with null to get past this check.
        if (null != view && !PermissionUtil.isHasCameraPermission(this)) {
            PermissionUtil.requestCameraPermission(this);
            return;
        }

        startActivity(new Intent(this, CodeScanV2Activity.class));
    }

    @OnClick(R2.id.prompt2_tv)
    public void onPrompt2Clicked(View view) {
        // The help screen is addressed by a class-name string through Router, not by an imported
        // class. The INTENT_HELP_INFO extra carries the reset-configuration help key.
        Router.build("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity")
                .with("INTENT_HELP_INFO", "adddevice_reset_configuration_prompt")
                .go(this);
    }

}
