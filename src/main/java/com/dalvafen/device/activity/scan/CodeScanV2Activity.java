package com.dalvafen.device.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.server.AddIDDeviceV3Activity;
import com.google.zxing.Result;

/**
 * The label scanner that the configuring guide opens: the scanner with the torch as a labelled
 * item, a picture of where the label is, and a link for a label that cannot be found, which opens
 * the add-by-ID screen. A camera's label opens the confirm screen (extra key_content_data), which
 * goes on to give the camera the Wi-Fi.
 */
@Route("com.dalvafen.device.activity.scan.CodeScanV2Activity")
public class CodeScanV2Activity extends CodeScanActivity {

    @BindView(R2.id.album_iv)
    ImageView mAlbumIv;
    @BindView(R2.id.flashlight_iv)
    ImageView mFlashlightIv;
    @BindView(R2.id.not_found_tv)
    TextView mNotFoundTv;
    @BindView(R2.id.light_tv)
    TextView mLightTv;
    @BindView(R2.id.prompt_ll)
    LinearLayout mPromptLl;
    @BindView(R2.id.prompt_iv)
    ImageView mPromptIv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_code_scan_v2;
    }

    @Override
    protected void init() {
        super.init();
        mLightTv.setText(SrcStringManager.SRC_adddevice_flashlight);
        mNotFoundTv.setText(SrcStringManager.SRC_addDevice_use_other_method);
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        String content = rawResult.getText().trim();
        if (content.length() != 9 && content.length() != 10 && !DeviceTool.isEseeDevice(content)) {
            onDecodeFailed();
            return;
        }
        Intent intent = new Intent(this, ConfirmScanDeviceActivity.class);
        intent.putExtra("key_content_data", content);
        startActivity(intent);
        finish();
    }

    @OnTouch(R2.id.album_ll)
    public boolean onTouchAlbum(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mAlbumIv.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mAlbumIv.setAlpha(1f);
        }
        return false;
    }

    @OnClick(R2.id.not_found_tv)
    public void onQRCodeNotFound() {
        startActivity(new Intent(this, AddIDDeviceV3Activity.class));
        finish();
    }

    @Override
    @OnClick(R2.id.light_ll)
    public void onLightClicked() {
        super.onLightClicked();
        mFlashlightIv.setAlpha(mTorchOn ? 1f : 0.5f);
    }
}
