/*
 * Scans a QR code for a cloud exchange, returns its text to the caller as the "ExchangeResult"
 * extra with RESULT_OK, then finishes. The text can come from three places. A live camera decode
 * arrives from the parent CaptureActivity through handleDecode. An image picked from the gallery
 * is resolved to a file path, downsampled and read by a StaticPictureScanner. A string can also be
 * typed in QrCodeInputActivity. Opening the gallery first passes a storage permission check, and a
 * permission or camera failure brings up a dialog that is built once, kept in a field and only
 * shown again on later calls.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.zxing.android.CaptureActivity;
import com.bradelor.moduleperson.zxing.android.StaticPictureScanner;
import com.google.zxing.Result;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * <pre>
 *     desc   : 兑换二维码activity
 * </pre>
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity")
public class CloudExchangeActivity extends CaptureActivity {

    public final static String KEY_FROM_ID = "key_from_id";

    public final static String KEY_CODE_DATA = "key_code_data";

    public final static String KEY_CONTENT_DATA = "key_content_data";

    private static final String TAG = "CloudExchangeActivity";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.album_tv)
    TextView mAlbumTv;
    @BindView(R2.id.add_manully_tv)
    TextView mAddManullyTv;

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mRightImageViewFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mInputImage;

    @BindView(R2.id.light_iv)
    ImageView mLightIv;
    @BindView(R2.id.add_manully_iv)
    ImageView mAddManullyIv;
    @BindView(R2.id.album_iv)
    ImageView mAlbumIv;

    /**
     * Each dialog is built on its first use and then kept; later calls only show it again if it is
     * hidden.
     */
    private AlertDialog mCameraDialog;
    private AlertDialog mResultDialog;
    private AlertDialog mInputDialog;
    private AlertDialog mSDWriteDialog;

    /**
     * A new scanner is made for every gallery pick, and this field holds the one that is running.
     */
    private StaticPictureScanner mScanner;

    /**
     * The two request codes only need to differ, so that onActivityResult can tell a gallery pick
     * from a typed code.
     */
    protected static final int REQUEST_CODE_SCAN_ALBUM = 0x28F;

    protected static final int REQUEST_CODE_INPUT = 0x290;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView writes to the @BindView fields, so it can only run after
        // super.onCreate has set up the layout and the bindings.
        initData();
        initView();
    }

    private void initData() {

    }


    /**
     * Sets the title, prompt and bottom row texts and icons. It hides the flashlight icon, so
     * onLightClicked cannot be reached from it; the title's edit frame opens the typed input.
     */
    private void initView() {
        bindBack();
        mCommonTitleTv.setText(getSourceString(SrcStringManager.SRC_cloud_scan_code));
        mPromptTv.setText(getSourceString(SrcStringManager.SRC_cloud_put_in_scan_box));
        mAlbumTv.setText(getSourceString(SrcStringManager.SRC_adddevice_flashlight));
        mAddManullyTv.setText(SrcStringManager.SRC_photo_album);

        mLightIv.setVisibility(View.GONE);

        mAlbumIv.setImageResource(R.mipmap.icon_add_light_02);
        mAddManullyIv.setImageResource(R.mipmap.icon_add_picture_02);

        mRightImageViewFl.setVisibility(View.VISIBLE);
        mInputImage.setImageResource(R.mipmap.person_icon_edit);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the no-camera dialog when the screen goes to the background, for example while
        // the permission page opened by its confirm button is in front; onCameraError can show it
        // again later.
        if (mCameraDialog != null && mCameraDialog.isShowing()) {
            mCameraDialog.dismiss();
        }
    }

    @OnClick(R2.id.light_iv)
    void onLightClicked() {
        toggleFlash();
    }

    @OnClick(R2.id.add_manully_ll)
    void onManullayClicked() {
        // The picker accepts any image type and is only opened when storage permission is already
        // held; otherwise permission is requested and onRequestPermissionsResult carries on the
        // same flow.
        if (PermissionUtil.isHasSDCardWritePermission(this)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);

        } else {
            PermissionUtil.requestSDCardWrite(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Acts only on request code 101 with at least one result, and checks only the first entry:
        // granted opens the same image picker as onManullayClicked, denied shows the dialog that
        // points to the permission page.
        if (requestCode == PermissionUtil.REQUEST_SD_CARD_WRITE && grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);
            } else {
                showNoSDWriteDialog();
            }
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean isFromScan) {
        // The parent's handling runs first, then the decoded camera result is turned into this
        // screen's reply.
        super.handleDecode(rawResult, barcode, scaleFactor, isFromScan);
        handleDecodeResult(rawResult, isFromScan);
    }

    /**
     * Any non-null result ends the screen. Its text goes back under "ExchangeResult", the same key
     * used for typed input, so the caller reads one extra whatever the source. A null result only
     * shows an invalid-code toast and leaves the screen open.
     */
    private void handleDecodeResult(final Result rawResult, final boolean isFromScan) {
        if (rawResult != null) {
            String qrcodeData = rawResult.getText();
            Intent result = new Intent();
            result.putExtra("ExchangeResult", qrcodeData);
            setResult(RESULT_OK, result);
            finish();
        } else {
            Toast.makeText(CloudExchangeActivity.this, SrcStringManager.SRC_addDevice_error_qrcodeInvalid, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a one-button result dialog on the first call. Confirm dismisses it and, for camera
     * scans, restarts preview and decoding so the camera can read another code.
     */
    private void showScanResult(String result, final boolean isFromScan) {
        if (mResultDialog == null) {
            mResultDialog = new AlertDialog(this);
            mResultDialog.show();
            mResultDialog.titleTv.setVisibility(View.VISIBLE);
            mResultDialog.titleTv.setText(SrcStringManager.SRC_scan_results);
            mResultDialog.contentTv.setText(result);
            mResultDialog.cancelBtn.setVisibility(View.GONE);
            mResultDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mResultDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mResultDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mResultDialog.dismiss();
                    if (isFromScan) {
                        restartPreviewAndDecode();
                    }
                }
            });
        }
        if (!mResultDialog.isShowing()) {
            mResultDialog.show();
        }
    }

    @OnClick(R2.id.album_ll)
    void onAlbumClicked() {
        toggleFlash();
    }

    @OnClick(R2.id.common_title_right2_fl)
    void onClickEdit() {
        startActivityForResult(new Intent(this, QrCodeInputActivity.class), REQUEST_CODE_INPUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick passes its content URI to scanningImage; a typed code is passed on under
        // the same "ExchangeResult" key and ends the screen. Cancelled results and other request
        // codes do nothing.
        if (requestCode == REQUEST_CODE_SCAN_ALBUM && resultCode == RESULT_OK) {
            scanningImage(data.getData());
        }
        else if (requestCode ==REQUEST_CODE_INPUT && resultCode ==RESULT_OK) {
                String inputData = data.getStringExtra("InputData");
                Intent result = new Intent();
                result.putExtra("ExchangeResult", inputData);
                setResult(RESULT_OK, result);
                finish();

        }
    }

    /**
     * 从相册选择图片进行识别
     *
     * @param uri 图片的uri
     */
    void scanningImage(Uri uri) {

        // Resolves the URI to a file path, using the document-aware lookup from API 19 on, then
        // decodes a downsampled bitmap and scans it without the camera. An empty path or a failed
        // decode returns quietly, with no message to the user.
        String path = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = getImagePathOnKitKat(uri);
        } else {
            path = getImagePath(uri, null);
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        Bitmap scanBitmap = decodeFileToBitmap(path);
        if (scanBitmap == null) {
            return;
        }

        // The loading indicator stays up until the scanner calls back, whether or not a code was
        // found.
        showLoading();
        mScanner = new StaticPictureScanner();

        mScanner.setBitmap(scanBitmap);
        mScanner.setCallbackListener(new StaticPictureScanner.OnResultCallbackListener() {
            @Override
            public void onResultCallback(final Result result) {

                dismissLoading();

                // Posted to the UI thread because handleDecodeResult shows a Toast or calls
                // setResult and finish, which belong on the main thread. isFromScan is false
                // because there is no camera preview to restart.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleDecodeResult(result, false);
                    }
                });
            }

            @Override
            public void onPreviewCallback(Bitmap originalBmp, Bitmap afterGrayhandledBmp) {

            }
        });
        // Started only after the bitmap and the callback are set, so the scanner has both before
        // it begins.
        mScanner.start();
    }

    /**
     * Maps a picker URI to a file path. A media document id has the form "type:42", so the part
     * after the colon becomes the selection "_id=42" against external images. A download
     * document's numeric id is appended to the public downloads URI. Plain content URIs are
     * queried directly, and file URIs give their path. Any other document authority or scheme
     * yields null, which scanningImage treats as nothing to do.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getImagePathOnKitKat(Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String selection = MediaStore.Images.Media._ID + "=" + documentId.split(":")[1];
                path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    path = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Queries the URI with the optional selection and reads the DATA column of the first row only.
     * It returns null when there is no cursor, no row or no such column, and it always closes any
     * cursor it got.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, reads only the size, then
     * the sample size is chosen from the larger side. A 3000x2000 image is over 2800 and read at
     * 1/4, giving 750x500. A 2000x1000 image is over 1300 and read at 1/2, giving 1000x500. A
     * 1200x900 image is read at full size. The second decode can still return null, which the
     * caller checks.
     */
    private Bitmap decodeFileToBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 2800 || options.outHeight > 2800) { //宽或者高大于2800
            options.inSampleSize = 4;
        } else if (options.outWidth > 1300 || options.outHeight > 1300) { //宽或者高大于1300
            options.inSampleSize = 2;
        } else {
            options.inSampleSize = 1;
        }

        // Must be reset, or the second decode would again return only the size and no pixels.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Called by the parent when the camera cannot be used, and answered with the camera-permission
     * dialog.
     */
    @Override
    protected void onCameraError() {
        showNoCameraDialog();
    }


    /**
     * 显示没有相机权限的警告框
     */
    private void showNoCameraDialog() {
        // Cancel finishes the whole screen, since scanning needs the camera. Confirm opens the
        // permission page and does not dismiss the dialog itself.
        if (mCameraDialog == null) {
            mCameraDialog = new AlertDialog(CloudExchangeActivity.this);
            mCameraDialog.show();
            mCameraDialog.titleTv.setVisibility(View.VISIBLE);
            mCameraDialog.titleTv.setText(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.contentTv.setText(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mCameraDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mCameraDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mCameraDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mCameraDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CloudExchangeActivity.this);
                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    /**
     * 显示没有文件读写权限的警告框
     */
    private void showNoSDWriteDialog() {
        // Confirm opens the permission page so storage access can be granted. After coming back,
        // the gallery pick has to be started again, because only onRequestPermissionsResult
        // reopens the picker on its own.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(CloudExchangeActivity.this);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);
            mSDWriteDialog.titleTv.setText(SrcStringManager.SRC_access_readAndWrite);
            mSDWriteDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mSDWriteDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mSDWriteDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CloudExchangeActivity.this);
                }
            });
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }
}
