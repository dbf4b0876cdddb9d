/*
 * Supplies the capture screen with its layout and texts through getLayoutId and init, and handles
 * each decoded result in handleDecode. A label that yields an ID leaves for the add-by-ID screen
 * and finishes this one. Any other text goes to onDecodeFailed, which shows a toast and keeps the
 * scanner. The album and torch items delegate to the inherited openAlbum and setTorch, and the
 * torch uses the inherited mTorchOn state.
 */
package com.dalvafen.device.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.server.AddIDDeviceV3Activity;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.google.zxing.Result;

/**
 * Scanning a camera's ID label. The label's text is the device ID (9 or 10 characters) or the
 * name of the camera's hotspot ("IPC" or "JA" and the ID); the ID opens the add-by-ID screen with
 * it filled in (extra key_esee_id). Other text is not a device label. The manual item opens the
 * add-by-ID screen empty.
 */
@Route("com.dalvafen.device.activity.scan.CodeScanActivity")
public class CodeScanActivity extends CaptureActivity {

    /**
     * These fields are bound by ButterKnife and are not optional. Any layout a subclass returns
     * from getLayoutId must contain these ids too.
     */
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.album_ll)
    LinearLayout mAlbumLl;
    @BindView(R2.id.album_tv)
    TextView mAlbumTv;
    @BindView(R2.id.add_manual_ll)
    LinearLayout mAddManualLl;
    @BindView(R2.id.add_manual_tv)
    TextView mAddManualTv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_code_scan;
    }

    @Override
    protected void init() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_device_scan_code);
        mPromptTv.setText(SrcStringManager.SRC_addDevice_qr_code_distance);
        mAlbumTv.setText(SrcStringManager.SRC_photo_album);
        mAddManualTv.setText(SrcStringManager.SRC_addDevice_enter_manually);
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Trimming keeps a trailing space or line break from changing the length test;
        // "123456789\n" becomes 9 characters.
        String content = rawResult.getText().trim();
        // The length alone decides the direct case. A 12-character hotspot name such as "IPC" plus
        // nine characters fails the length test and goes to DeviceTool for the ID.
        String eseeId = content.length() == 9 || content.length() == 10 ? content : DeviceTool.getEseeIdFromSSID(content);
        // Both null and empty mean the text is not a device label, so the screen shows the toast
        // and is not finished.
        if (TextUtils.isEmpty(eseeId)) {
            onDecodeFailed();
            return;
        }
        Intent intent = new Intent(this, AddIDDeviceV3Activity.class);
        intent.putExtra("key_esee_id", eseeId);
        startActivity(intent);
        // Finishing means Back from the add-by-ID screen skips the scanner.
        finish();
    }

    @Override
    protected void onDecodeFailed() {
        showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
    }

    @OnClick(R2.id.album_ll)
    public void onAlbumClicked() {
        openAlbum();
    }

    @OnClick(R2.id.add_manual_ll)
    public void onManualClicked() {
        startActivity(new Intent(this, AddIDDeviceV3Activity.class));
        finish();
    }

    @OnClick(R2.id.light_iv)
    public void onLightClicked() {
        // mTorchOn is the inherited torch state, so each click flips it.
        setTorch(!mTorchOn);
    }
}
