/*
 * Shows a device-debugging guide step with fixed Chinese texts about pressing the reset key and
 * hearing a prompt tone, plus a Yes button and a help link. It reads a DeviceTypeInfo from the
 * launching intent. It reuses the same flash-frame animator, image sizing and first-image loading
 * as the main add-device guide. Tapping the help text reaches a help screen in another module
 * through Router, by path string.
 */
package com.dalvafen.device.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.List;

/**
 * The route path lets other modules open this screen by string through Router, without a
 * compile-time reference to the class.
 */
@Route("com.dalvafen.device.activity.common.AddDeviceGuideTipVoiceV2Activity")
public class AddDeviceGuideTipVoiceV2Activity extends BaseActivity {
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.yes_btn)
    TextView mYesBtn;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    /**
     * Supplied by the launcher under "INTENT_DEVICE_TYPE". initData and initView dereference it
     * without a null check.
     */
    private DeviceTypeInfo mTypeInfo;
    /**
     * Created only for types that support light flashing; onResume and onPause skip it otherwise.
     */
    private ValueAnimator mFlashAnimator = null;
    /**
     * Index of the next guide image the animator will show; it keeps its value across pause and
     * resume.
     */
    private int mFlashCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_guide_v2);
        ButterKnife.bind(this);
        // initView reads the mTypeInfo that initData sets, so initData must run first.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFlashAnimator != null) {
            // Starting on resume and cancelling on pause tie the frame swaps to the time the
            // screen is visible.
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
            // The values 0 to 5 go unused. Each 700 ms cycle repeats forever, and only the repeat
            // callback does any work.
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    List<Integer> guideIds = mTypeInfo.getGuideIds();
                    // With two guide images, successive repeats load indexes 0, 1, 0, 1. The index
                    // reaches 2 and wraps before it is used.
                    if (mFlashCount >= guideIds.size()) {
                        mFlashCount = 0;
                    }
                    Glide.with(AddDeviceGuideTipVoiceV2Activity.this)
                            .load(guideIds.get(mFlashCount))
                            .dontAnimate()
                            .into(mGuideIv);
                    mFlashCount++;
                }
            });
        }
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText("调试设备");
        mYesBtn.setText("已听到提示音");

        if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
            // Whitespace is stripped, so "100 x 60" parses as 100 by 60 dp. Non-positive parts
            // stay raw, so layout constants such as WRAP_CONTENT pass through.
            String lightFlashImageSize = mTypeInfo.getLightFlashImageSize().replaceAll("\\s+", "");
            try {
                String[] sizes = lightFlashImageSize.split("x");
                if (sizes.length == 2) {
                    ViewGroup.LayoutParams params = mGuideIv.getLayoutParams();
                    if (params != null) {
                        int width = Integer.parseInt(sizes[0]);
                        int height = Integer.parseInt(sizes[1]);
                        params.width = width > 0 ? DisplayUtil.dip2px(this, width) : width;
                        params.height = height > 0 ? DisplayUtil.dip2px(this, height) : height;
                    }
                }
                // Skipped when either part is not a number, because parseInt then throws into the
                // catch below.
                mGuideIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<Integer> images = mTypeInfo.getGuideIds();
        if (images != null && images.size() > 0) {
            // Flashing types load plain frames. Other types are probed so that a GIF resource
            // plays as an animation.
            if (!mTypeInfo.isSupportLightFlash()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is read to learn outMimeType, which avoids decoding the full
                // bitmap.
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
        // Uses the first guide text when one is present, otherwise a fixed fallback prompt.
        if (texts != null && texts.size() > 0) {
            mPromptTv.setText(texts.get(0));
        } else {
            mPromptTv.setText("长按重置键,保持5秒以上\n直到设备发出“启动模式配置”提示音\n(此时提示灯变为闪烁))");
        }

        mPromptTv.setText("长按重置键,保持5秒以上\n直到设备发出“启动模式配置”提示音\n(此时提示灯变为闪烁))");
        mPrompt2Tv.setText("有问题需要帮助?");
        if (images == null || images.isEmpty()) {
            Glide.with(this)
                    .load(R.mipmap.icon_add_flicker)
                    .into(mGuideIv);
        }
    }

    @OnTouch({R2.id.yes_btn})
    public boolean onButtonTouch(View view, MotionEvent event) {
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
        // Returning false keeps the event unconsumed, so the click listener on the same view still
        // runs.
        return false;
    }

    @OnClick(R2.id.yes_btn)
    public void onYesClicked(View view) {
    }

    @OnClick(R2.id.prompt2_tv)
    public void onPrompt2Clicked(View view) {
        // The help screen lives in another module and is reached only through its registered route
        // path.
        Router.build("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity").go(this);
    }
}
