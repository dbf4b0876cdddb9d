/*
 * Shows a pre-configuration guide asking whether the device indicator is blinking. onCreate
 * inflates the layout, binds views through ButterKnife and runs initView, which sets the prompt
 * texts from SrcStringManager and plays an animated GIF. The confirm button opens
 * CodeScanV2Activity once the camera permission is held. The help link routes to a help page with
 * a start-configuration key.
 */
package com.dalvafen.device.activity.common;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * 设备添加前参考引导页
 */
public class AddDeviceGuideV2Activity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate. Every method that touches these fields depends on that
     * binding having run.
     */
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.prompt_msg_tv)
    TextView mPromptMsgTv;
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
        setContentView(R.layout.device_activity_add_guide_v2);
        // Binding has to happen before initView, which writes text into all of the bound views.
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
        // Back navigation is left to bindBack from BaseActivity; this class binds no back click of
        // its own.
        bindBack();

        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_ready_configure);
        mPromptTv.setText(SrcStringManager.SRC_adddevice_configure_indicator_blink);
        mPromptMsgTv.setText(SrcStringManager.SRC_adddevice_configure_lamp_blink);
        mYesBtn.setText(SrcStringManager.SRC_adddevice_device_light_blinking);
        mPrompt2Tv.setText(SrcStringManager.SRC_adddevice_question_help);
        // asGif loads the resource as an animated GIF, and DiskCacheStrategy.SOURCE caches its
        // original data rather than resized results.
        Glide.with(this)
                .load(R.mipmap.icon_add_flicker_bg)
                .asGif()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mGuideIv);
    }

    private void initData() {
    }

    @OnClick(R2.id.yes_btn)
    public void onYesClicked(View view) {
        // A null view means the call came from the permission callback. A real tap without camera
        // access asks for it and returns, so the scanner is not opened yet.
        if (null != view && !PermissionUtil.isHasCameraPermission(this)) {
            PermissionUtil.requestCameraPermission(this);
            return;
        }

        startActivity(new Intent(this, CodeScanV2Activity.class));
    }

    @OnClick(R2.id.prompt2_tv)
    public void onPrompt2Clicked(View view) {
        // Routes by a class-name string rather than an imported class, passing the
        // start-configuration help key under INTENT_HELP_INFO.
        Router.build("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity")
                .with("INTENT_HELP_INFO", "adddevice_start_configuration_prompt")
                .go(this);
    }

}
