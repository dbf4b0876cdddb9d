/*
 * Shows the setup hint page for one device type. initData reads the DeviceTypeInfo passed in the
 * intent and, for types that support light flashing, prepares a repeating animator whose repeats
 * swap the next guide image into the picture. initView then adds one text row per guide text id,
 * sizes the picture from the type's "WxH" image size, loads the first guide image as a GIF or a
 * still, and labels the confirm button. Confirming forwards the same DeviceTypeInfo to the type's
 * target activity and closes this page, while the touch handler dims the button during a press.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 添加设备前按设备类型显示引导图和提示文字的页面
 */
public class AddDeviceHintActivity extends BaseActivity {

    private final static String TAG = "AddDeviceHintActivity";
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.reset_iv)
    ImageView mResetIv;
    @BindView(R2.id.hint_txt_ll)
    LinearLayout mHintTxtLl;
    @BindView(R2.id.ok_btn)
    Button mOkBtn;

    /**
     * Set once in initData from the intent and read by every later step, including the click
     * handler.
     */
    private DeviceTypeInfo mTypeInfo;
    private ValueAnimator mFlashAnimator = null;
    /**
     * Index of the next guide image the animator will show. It wraps back to 0 once it passes the
     * end of the list.
     */
    private int mFlashCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_hint);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mFlashAnimator != null) {
            mFlashAnimator.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        // Precondition: the intent extras must hold a DeviceTypeInfo under INTENT_DEVICE_TYPE,
        // because isSupportLightFlash is called on it right away.
        mTypeInfo = (DeviceTypeInfo) getIntent().getExtras().getSerializable("INTENT_DEVICE_TYPE");
        if (mTypeInfo.isSupportLightFlash()) {
            // The animated value itself is never read; only the repeat callback matters. With a
            // 700 ms duration and infinite restarts, that callback fires about every 700 ms.
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // 每次重复时轮换显示下一张引导图
                    List<Integer> guideIds = mTypeInfo.getGuideIds();
                    // With three guide ids, successive repeats show indexes 0, 1 and 2. The count
                    // then reaches 3, this check resets it, and the cycle starts again at 0.
                    if (mFlashCount >= guideIds.size()) {
                        mFlashCount = 0;
                    }
                    // dontAnimate stops Glide from cross-fading, so each swap replaces the picture
                    // at once.
                    Glide.with(AddDeviceHintActivity.this)
                            .load(guideIds.get(mFlashCount))
                            .dontAnimate()
                            .into(mResetIv);
                    mFlashCount++;
                }
            });
            mFlashAnimator.start();
        }
    }

    private void initView() {
        bindBack();
        
        mCommonTitleTv.setText("");
        // This default label is replaced further down if the device type supplies its own button
        // text.
        mOkBtn.setText(SrcStringManager.SRC_confirm);

        if (mTypeInfo != null) {
            if (mTypeInfo.hasGuidePage()) {
                List<Integer> resTxt = mTypeInfo.getGuideTextIds();
                for (Integer res : resTxt) {
                    // Ids of zero or less are skipped. Each remaining id becomes one inflated row,
                    // appended to the list in order.
                    if (res > 0) {
                        View view = LayoutInflater.from(this).inflate(com.dalvafen.device.R.layout.device_item_hint_list, null);
                        TextView txt = view.findViewById(com.dalvafen.device.R.id.prompt_tv);
                        txt.setText(res);
                        mHintTxtLl.addView(view);
                    }
                }
            }

            // 图片大小格式为 "宽x高"
            if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
                String size = mTypeInfo.getLightFlashImageSize();
                // Removing whitespace lets "300 x 200" become "300x200" before it is split.
                size = size.replaceAll("\\s+", "");
                try {
                    // "300x200" splits into "300" and "200". Anything that does not yield exactly
                    // two parts leaves the layout size untouched.
                    String[] parts = size.split("x");
                    if (parts.length == 2) {
                        ViewGroup.LayoutParams params = mResetIv.getLayoutParams();
                        if (null != params) {
                            int width = Integer.parseInt(parts[0]);   //宽
                            int height = Integer.parseInt(parts[1]);  //高
                            // Zero or negative sides are ignored. aspectRatio is the aspect
                            // ratio, for example 300 / 200 = 1.5.
                            if (width > 0 && height > 0) {
                                float aspectRatio = ((float) width) / ((float) height);
                                params.width = DisplayUtil.dip2px(this, width);
                                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                // Suppose the converted width is wider than a 720 px screen and
                                // aspectRatio is 1.5. The width is clamped to 720 and the height
                                // becomes (int)(720 / 1.5 + 0.5) = 480, which keeps the ratio.
                                // Otherwise both sides are converted separately.
                                if (params.width > screenWidth) {
                                    params.width = screenWidth;
                                    params.height = (int) (screenWidth / aspectRatio + 0.5f);
                                } else {
                                    params.height = DisplayUtil.dip2px(this, height);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<Integer> images = mTypeInfo.getGuideIds();
            if (images != null && images.size() > 0) {
                if (!mTypeInfo.isSupportLightFlash()) {
                    // 只读取图片类型，判断是否为 gif
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, no bitmap is returned; only the header fields
                    // are filled in, including outMimeType, such as "image/gif".
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(getResources(), images.get(0), options);
                    String type = options.outMimeType;
                    if (!TextUtils.isEmpty(type) && type.contains("gif")) {
                        Glide.with(this)
                                .load(images.get(0))
                                .asGif()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .into(mResetIv);
                    } else {
                        Glide.with(this)
                                .load(images.get(0))
                                .dontAnimate()
                                .into(mResetIv);
                    }
                } else {
                    // For flashing types the first image is shown as a still, and later images
                    // come from the animator's repeat callback.
                    Glide.with(this)
                            .load(images.get(0))
                            .dontAnimate()
                            .into(mResetIv);
                }
            }

            List<Integer> btns = mTypeInfo.getGuideBtns();
            if (btns != null && !btns.isEmpty()) {
                // Only the first button text id is used, and it overrides the default confirm
                // label.
                int res = btns.get(0);
                mOkBtn.setText(res);

            }
        }
    }

    @OnClick(R2.id.ok_btn)
    public void OnClickOk(View view) {
        // getTargetClass picks the next screen, and the same DeviceTypeInfo is forwarded under the
        // same key. finish removes this page, so going back from the next screen skips it.
        Intent intent = new Intent(this, mTypeInfo.getTargetClass());
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
        finish();
    }

    @OnTouch(R2.id.ok_btn)
    public boolean onButtonTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The button is dimmed to half opacity while pressed and restored on release or
                // cancel.
                v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1.0f);
                break;
        }
        // Returning false leaves the event unconsumed, so the button still handles the tap and
        // OnClickOk runs.
        return false;
    }

}
