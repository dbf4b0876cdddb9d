/*
 * Shows a guide screen in the add-device flow that asks the user a yes-or-no question about the
 * device, using the DeviceTypeInfo passed in the launching intent. initData reads that info. For
 * types that support light flashing, it also builds a looping animator whose repeat callback
 * cycles through the guide images; onResume starts it and onPause cancels it. initView sizes the
 * guide image and shows the first guide image and text. No opens the reset screen, and Yes picks
 * the next add-device screen and closes this one.
 */
package com.dalvafen.device.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.ConnectDeviceHostActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.wired.SelectTypeAddDevice;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 引导开启闪光灯阶段
 */
public class AddDeviceGuideActivity extends BaseActivity {

    private static final String TAG = "AddDeviceGuide";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;

    @BindView(R2.id.guide_iv)
    ImageView mGuideIv;

    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;

    @BindView(R2.id.no_btn)
    TextView mNoBtn;

    @BindView(R2.id.yes_btn)
    TextView mYesBtn;

    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    /**
     * Set once in initData from the intent and read by every later step. The launcher must supply
     * it under "INTENT_DEVICE_TYPE", or the first dereference fails.
     */
    private DeviceTypeInfo mTypeInfo;

    /**
     * Non-null only when the type supports light flashing, so the lifecycle hooks and frame
     * cycling are skipped for other types.
     */
    private ValueAnimator mFlashAnimator = null;
    /**
     * Index into getGuideIds() of the next frame to show. It wraps to 0 when it reaches the list
     * size and is not reset on pause, so resuming continues where the cycle stopped.
     */
    private int mFlashCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_guide);
        ButterKnife.bind(this);
        // initData must run first because initView reads mTypeInfo.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFlashAnimator != null) {
            // Paired with the cancel in onPause, this keeps image swaps from running while the
            // screen is not visible.
            mFlashAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFlashAnimator != null) {
            mFlashAnimator.cancel();
        }
    }

    private void initData() {
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra("INTENT_DEVICE_TYPE");
        if (mTypeInfo.isSupportLightFlash()) {
            // The animated values 0 to 5 are never read. The animator serves only as a 700 ms
            // timer whose repeats call onAnimationRepeat without end.
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    List<Integer> guideIds = mTypeInfo.getGuideIds();
                    // The wrap check runs before the load so the index is always in range. With
                    // three guide images, repeats load indexes 0, 1 and 2, then the count of 3
                    // resets to 0. The first repeat reloads index 0, which initView already
                    // showed, so the first image stays up for about 1400 ms.
                    if (mFlashCount >= guideIds.size()) {
                        mFlashCount = 0;
                    }
                    // dontAnimate shows each frame at once, without Glide's fade between images.
                    Glide.with(AddDeviceGuideActivity.this)
                            .load(guideIds.get(mFlashCount))
                            .dontAnimate()
                            .into(mGuideIv);
                    mFlashCount ++;
                }
            });
        }
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);

        mNoBtn.setText(SrcStringManager.SRC_no);
        mYesBtn.setText(SrcStringManager.SRC_yes);

        if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
            // Whitespace is stripped first, so "120 x 80" becomes "120x80" and splits into a width
            // of 120 and a height of 80 in dp.
            String lightFlashImageSize = mTypeInfo.getLightFlashImageSize().replaceAll("\\s+", "");
            try {
                String[] sizes = lightFlashImageSize.split("x");
                if (sizes.length == 2) {
                    ViewGroup.LayoutParams params = mGuideIv.getLayoutParams();
                    if (params != null) {
                        int width = Integer.parseInt(sizes[0]);
                        int height = Integer.parseInt(sizes[1]);
                        // Positive sizes are converted from dp to pixels. Zero and negative values
                        // pass through unchanged, so layout constants such as MATCH_PARENT (-1)
                        // and WRAP_CONTENT (-2) can be given directly.
                        params.width = width > 0 ? DisplayUtil.dip2px(this, width) : width;
                        params.height = height > 0 ? DisplayUtil.dip2px(this, height) : height;
                    }
                }
                // This runs whenever parsing did not throw, even if the string had no single "x".
                // A non-numeric part throws NumberFormatException, which skips this line and keeps
                // the layout's scale type.
                mGuideIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<Integer> images = mTypeInfo.getGuideIds();
        if (images != null && images.size() > 0) {
            // Only non-flashing types are checked for GIF. Flashing types show static frames that
            // the animator swaps.
            if (!mTypeInfo.isSupportLightFlash()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding bounds only reads the resource header to fill outMimeType without
                // allocating the bitmap. The format then decides between GIF playback and a static
                // load.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), images.get(0), options);

                String mimeType = options.outMimeType;
                if (!TextUtils.isEmpty(mimeType) && mimeType.contains("gif")) {
                    Glide.with(this).load(images.get(0)).asGif().diskCacheStrategy(DiskCacheStrategy.RESULT).into(mGuideIv);
                } else {
                    Glide.with(this).load(images.get(0)).dontAnimate().into(mGuideIv);
                }
            } else {
                Glide.with(this).load(images.get(0)).dontAnimate().into(mGuideIv);
            }
        }

        List<Integer> texts = mTypeInfo.getGuideTextIds();
        if (texts != null && texts.size() > 0) {
            // Only the first guide text is used; when there are no texts, a default help string is
            // shown.
            mPromptTv.setText(texts.get(0));
        } else {
            mPromptTv.setText(SrcStringManager.SRC_addDevice_help_text2);
        }

        mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_help_text12);
    }

    @OnClick(R2.id.no_btn)
    public void onNoClicked(View view) {
        // This screen is not finished here, so returning from the reset screen comes back to this
        // question.
        Intent intent = new Intent(this, AddDeviceResetActivity.class);
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
    }

    @OnClick(R2.id.yes_btn)
    public void onYesClicked(View view) {
        // The order of checks decides the result. The MULTIPLE_HUAYI type always goes to type
        // selection. Otherwise the inherited mODMManager flag can force the host-connect page.
        // Only then is the type's own target class used, with AddCommonDeviceActivity as the
        // default.
        Class resultClass = null;
        if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI) {
            resultClass = SelectTypeAddDevice.class;
        } else if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()) {
            resultClass = ConnectDeviceHostActivity.class;
        } else {
            resultClass = mTypeInfo.getTargetClass() != null ? mTypeInfo.getTargetClass() : AddCommonDeviceActivity.class;
        }
        Intent intent = new Intent(this, resultClass);
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
        // Finishing removes this guide from the back stack once the user confirms.
        finish();
    }

    @OnTouch({R2.id.no_btn, R2.id.yes_btn})
    public boolean onButtonTouch(View view, MotionEvent event) {
        // Dims the pressed button to half opacity and restores it on release, or when the system
        // cancels the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs and
        // onNoClicked or onYesClicked fires.
        return false;
    }

}
