/*
 * The centre correction for a fisheye camera reads the mount and the lens parameters from the
 * device. The parameters are a JSON array of objects with CenterX, CenterY and Radius. It draws
 * one circle per lens over the channel thumbnail, and lets the user drag the circles and pick a
 * mount. Each drag or mount change updates mFixParam or mFixMode and sets mChanged, and leaving
 * the screen sends both only when mChanged is set. At most two lenses are drawn, one on the left
 * and one on the right.
 */
package com.bravora.modulemain.activity.setting;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravora.commonutils.weight.ImageCuter;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The centre correction of a fisheye camera: its mount, and the circle of each lens over the
 * picture, dragged to where the lens really is; back sends the mount and the lens centres when
 * they changed.
 */
@Route("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity")
public class AdjustCoordinateActivity extends BaseSettingActivity {

    /**
     * The order matches the five mode rows and check icons in showMode and onChangeFixMode, so
     * index i means the same mount in all three arrays.
     */
    private static final String[] MODES = {"wall", "ceiling", "table", "p720", "meeting"};

    FrameLayout mImageFl;
    LinearLayout mImageLl;
    ImageCuter mLeftImageIc;
    ImageCuter mRightImageIc;
    ImageView mLeftImageIv;
    FrameLayout mLeftImageFl;
    ImageView mRightImageIv;
    FrameLayout mRightImageFl;
    LinearLayout mParamOneLl;
    LinearLayout mParamTwoLl;
    TextView mModeWallTv;
    ImageView mModeWallStatusIv;
    LinearLayout mModeWallLl;
    LinearLayout mModeCellLl;
    TextView mModeCellTv;
    ImageView mModeCellIv;
    TextView mModeTableTv;
    ImageView mModeTableIv;
    LinearLayout mModeTableLl;
    TextView mModeP720Tv;
    ImageView mModeP720Iv;
    LinearLayout mModeP720Ll;
    TextView mModeMeetingTv;
    ImageView mModeMeetingIv;
    LinearLayout mModeMeetingLl;
    TextView mOneCenterTileTv;
    TextView mOneCenterContentTv;
    TextView mOneRadiusTileTv;
    TextView mTwoCenterContentTv;
    TextView mTwoRadiusTileTv;
    TextView mTwoCenterTileTv;
    TextView mOneRadiusContentTv;
    TextView mTwoRadiusContentTv;
    TextView mNumberTv;
    LinearLayout mNumberLl;
    TextView mDeviceModeTv;

    private String mFixMode;
    /**
     * These are the lens parameters read from the device and edited in place by drags; index 0
     * belongs to the left circle and index 1 to the right one.
     */
    private JSONArray mFixParam = new JSONArray();
    /**
     * Any drag or mount change sets this, and it decides whether back saves or simply leaves.
     */
    private boolean mChanged;

    /**
     * @param fixMode the mount a fisheye camera reports
     * @return whether the screen corrects a camera on that mount
     */
    public static boolean checkMode(String fixMode) {
        // The match is exact and case-sensitive, and a null mode gives false.
        for (String mode : MODES) {
            if (mode.equals(fixMode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_adjust_coordinate_layout);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction));
        ImageCuter.OnCutChangeListener cutListener = new ImageCuter.OnCutChangeListener() {
            @Override
            public void onCutChange(ImageCuter cuter) {
                // One listener serves both circles, and which cuter fired decides the lens index.
                int lens = cuter == mLeftImageIc ? 0 : 1;
                JSONObject param = mFixParam.optJSONObject(lens);
                // A circle with no parameter object at its index, such as the right one when only
                // one lens is reported, changes nothing.
                if (param == null) {
                    return;
                }
                try {
                    // Centres are rounded to whole numbers, so 640.6 becomes 641; this listener
                    // leaves the radius as it was.
                    param.put("CenterX", Math.round(cuter.getCenterX())).put("CenterY", Math.round(cuter.getCenterY()));
                } catch (JSONException e) {
                    return;
                }
                mChanged = true;
                showParams();
            }
        };
        mLeftImageIc.setOnCutChangeListener(cutListener);
        mRightImageIc.setOnCutChangeListener(cutListener);

        // The fisheye settings are requested in one session, and the runnable then takes the mount
        // and the parameters from mDeviceOption and draws them.
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendFisheyeSetting(), new Runnable() {
            @Override
            public void run() {
                mFixMode = mDeviceOption.getFixMode(true);
                try {
                    // Parameters that cannot be parsed become an empty array, which places no
                    // circle and hides both parameter rows.
                    mFixParam = new JSONArray(mDeviceOption.getFixParam(true));
                } catch (JSONException e) {
                    mFixParam = new JSONArray();
                }
                showMode();
                showLenses();
            }
        });
    }

    private void showMode() {
        mDeviceModeTv.setText(mFixMode);
        ImageView[] checks = {mModeWallStatusIv, mModeCellIv, mModeTableIv, mModeP720Iv, mModeMeetingIv};
        for (int i = 0; i < MODES.length; i++) {
            checks[i].setVisibility(MODES[i].equals(mFixMode) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Lays each lens's circle over the channel's thumbnail (the picture's size from it, or from the
     * first lens's centre when there is none).
     */
    private void showLenses() {
        ThumbInfo thumb = ThumbManager.getInstance().getThumb(mDevice.getConnectKey(), mCurrentChannel);
        float sourceW = 0;
        float sourceH = 0;
        // The thumbnail's source size is preferred. Without it, the first lens's centre is taken
        // as the middle of the picture, so CenterX 960 and CenterY 540 give a 1920 by 1080
        // picture.
        if (thumb != null && thumb.getSourceWidth() > 0 && thumb.getSourceHeight() > 0) {
            sourceW = thumb.getSourceWidth();
            sourceH = thumb.getSourceHeight();
            mLeftImageIv.setImageBitmap(BitmapFactory.decodeFile(thumb.getPath()));
        } else if (mFixParam.length() > 0) {
            sourceW = 2 * mFixParam.optJSONObject(0).optInt("CenterX");
            sourceH = 2 * mFixParam.optJSONObject(0).optInt("CenterY");
        }
        ImageCuter[] cuters = {mLeftImageIc, mRightImageIc};
        // The loop stops at whichever is smaller, the two circles or the lens count, so lenses
        // beyond the second are not drawn.
        for (int i = 0; i < cuters.length && i < mFixParam.length(); i++) {
            JSONObject param = mFixParam.optJSONObject(i);
            cuters[i].setCircle(sourceW, sourceH, param.optInt("CenterX"), param.optInt("CenterY"), param.optInt("Radius"));
        }
        // The right circle and the lens count appear only when there are two or more lenses.
        boolean twoLenses = mFixParam.length() > 1;
        mRightImageFl.setVisibility(twoLenses ? View.VISIBLE : View.GONE);
        mNumberLl.setVisibility(twoLenses ? View.VISIBLE : View.GONE);
        mNumberTv.setText(String.valueOf(mFixParam.length()));
        showParams();
    }

    private void showParams() {
        TextView[] centres = {mOneCenterContentTv, mTwoCenterContentTv};
        TextView[] radii = {mOneRadiusContentTv, mTwoRadiusContentTv};
        LinearLayout[] rows = {mParamOneLl, mParamTwoLl};
        // Each row shows one lens as "(x, y)" with its radius, for example "(960, 540)" and "500";
        // a row with no lens object is hidden.
        for (int i = 0; i < rows.length; i++) {
            JSONObject param = mFixParam.optJSONObject(i);
            rows[i].setVisibility(param == null ? View.GONE : View.VISIBLE);
            if (param != null) {
                centres[i].setText("(" + param.optInt("CenterX") + ", " + param.optInt("CenterY") + ")");
                radii[i].setText(String.valueOf(param.optInt("Radius")));
            }
        }
    }

    public void onChangeFixMode(View view) {
        View[] rows = {mModeWallLl, mModeCellLl, mModeTableLl, mModeP720Ll, mModeMeetingLl};
        for (int i = 0; i < rows.length; i++) {
            // Only the tapped row's mount is taken, and tapping the mount already set does not
            // count as a change.
            if (rows[i] == view && !MODES[i].equals(mFixMode)) {
                mFixMode = MODES[i];
                mChanged = true;
                showMode();
            }
        }
    }

    /**
     * Leaves at once when nothing changed; otherwise sends the mount and the lens centres and
     * leaves when the camera has answered.
     */
    public void onClickBack(View view) {
        if (!mChanged) {
            finish();
            return;
        }
        // The loading dialog covers the wait for the camera's answer.
        mSettingLoadingDialog.show();
        // The whole parameter array goes out as one JSON string together with the mount.
        newSaveSession().closeAfterFinish().setFixMode(mFixMode).setFixParam(mFixParam.toString()).commit();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same save-or-leave path as the title's back button.
        onClickBack(null);
    }
}
