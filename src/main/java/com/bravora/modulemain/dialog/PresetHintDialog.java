/*
 * Shows a centered dialog for a preset action, where event code 1 means delete and 2 means
 * setting. The dialog holds an optional name field and a preset image. The constructor caches
 * title paddings and screen size. onCreate binds the views and, in right-to-left locales, swaps
 * the backgrounds of the two buttons. onStart sizes the window and applies the title padding for
 * the current event. Confirm and cancel pass the event, the trimmed name and the image path to the
 * listener, and its boolean result decides whether the dialog closes. setPresetImage loads the
 * picture with Glide and resizes the image view to fit.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * func:
 * <p>
 * 编辑cell名称的Dialog
 */

public class PresetHintDialog extends CommonDialog {
    private static final String TAG = PresetHintDialog.class.getSimpleName();
    /**
     * Event codes compared with mEvent; any value other than SETTING_PRESET gets the delete
     * padding in updateTitlePadding.
     */
    public static final int SETTING_PRESET = 2;
    public static final int DEL_PRESET = 1;
    //默认预置点图片
    private static final int DEFAULT_IMG_RES_ID = R.mipmap.icon_preset_photo;

    /**
     * Both paddings are read once from dimension resources in the constructor.
     */
    private final int mSettingPaddingTop;
    private final int mDelPaddingTop;

    /**
     * The screen size is captured once at construction, and onStart uses it to size the window.
     */
    private final int mScreenHeight;
    private final int mScreenWidth;

    @BindView(R2.id.main_preset_dialog_cancel_tv)
    TextView mCancelTv;
    @BindView(R2.id.main_preset_dialog_clear_iv)
    ImageView mPresetClearIv;
    @BindView(R2.id.main_preset_dialog_confirm_tv)
    TextView mConfirmTv;
    @BindView(R2.id.main_preset_dialog_preset_iv)
    ImageView mPresetIv;
    @BindView(R2.id.main_preset_dialog_name_et)
    EditText mPresetEditEt;
    @BindView(R2.id.main_preset_dialog_preset_ll)
    LinearLayout mPresetEditLl;
    @BindView(R2.id.main_preset_dialog_title_tv)
    TextView mTitleTv;

    //1 删除预置点提示
    //2 设置预置点提示
    private int mEvent;

    //预置点图片路径
    private String mImagePath;

    private DialogItemListener mListener;

    /**
     * The event can be replaced later through setEvent, which affects padding and what confirm
     * passes on.
     */
    public PresetHintDialog(@NonNull Context context, int event) {
        super(context);

        mEvent = event;
        mSettingPaddingTop = mContext.getResources().getDimensionPixelSize(R.dimen.main_preset_setting_dialog_title_padding);
        mDelPaddingTop = mContext.getResources().getDimensionPixelSize(R.dimen.main_preset_del_dialog_padding_top);
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_dialog_preset_setting);
        ButterKnife.bind(this);

        mCancelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));


        // In right-to-left locales the button row is mirrored. Swapping the two backgrounds keeps
        // each background drawable on the same screen side as in left-to-right layouts.
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            // A failure is only printed, which leaves the backgrounds unchanged or only partly
            // swapped.
            try {
                Drawable drawable = mConfirmTv.getBackground();
                mConfirmTv.setBackground(mCancelTv.getBackground());
                mCancelTv.setBackground(drawable);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            int width;
            // The width comes from the shorter screen side, so the dialog is the same size in both
            // orientations. Example: 1080x1920 gives (int)(1080 * 0.8) = 864 pixels.
            if (mScreenWidth > mScreenHeight) {
                width = mScreenHeight;
            } else {
                width = mScreenWidth;
            }
            // Assigning the field replaces all existing window flags with only dim-behind.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.width = (int) (width * 0.8);
            window.setAttributes(params);
        }

        //change title padding
        updateTitlePadding();
    }

    private void updateTitlePadding() {
        // Only the top padding depends on the event; the bottom padding is always the setting
        // padding.
        int paddingTop = mEvent == SETTING_PRESET? mSettingPaddingTop : mDelPaddingTop;
        if (mTitleTv != null) {
            mTitleTv.setPadding(0, paddingTop, 0, mSettingPaddingTop);
        }

    }

    @OnClick({R2.id.main_preset_dialog_confirm_tv})
    void onClickConfirm() {
        // The trimmed name is passed only for SETTING_PRESET; a delete event passes null instead.
        String cellName = mPresetEditEt.getText().toString().trim();
        if (mListener != null) {
            // The dialog closes only when the listener returns true, so the listener can keep it
            // open, for example to reject a name. With no listener set, the dialog always closes.
            if (mListener.onClickItem(mEvent, true, mEvent == SETTING_PRESET ? cellName : null, mImagePath)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @OnClick({R2.id.main_preset_dialog_clear_iv})
    void onClickClear() {
        mPresetEditEt.setText("");
    }

    @OnClick(R2.id.main_preset_dialog_cancel_tv)
    void onClickCancel() {
        if (mListener != null) {
            // Cancel reports confirm=false and a null name, but still passes the current image
            // path.
            if (mListener.onClickItem(mEvent, false, null, mImagePath)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * 设置默认预置点图片
     */
    private void setDefaultImage() {
        // Decodes the bundled default picture on the calling thread and shows it through setImage.
        setImage(BitmapFactory.decodeResource(mContext.getResources(), DEFAULT_IMG_RES_ID));
    }

    /**
     * show dialog
     */
    public void showDialog(){
        // Applies the title padding again after show, so it matches mEvent as it stands when the
        // dialog is shown.
        show();
        updateTitlePadding();
    }

    /**
     * 调整显示图片
     */
    private void setImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Scales the view height to the bitmap's aspect ratio at the view's current width, capped
        // at half that width. Example: a 1280x720 bitmap in a 600-pixel view gives 720*600/1280 =
        // 337, which is capped to 300 and switches to center crop.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();


        int imgW = mPresetIv.getWidth(); //获取控件宽度


        int imgH = height * imgW / width; //按比例高度

        int maxH = (int) (imgW * 0.5f);

        //如果图片高度大于设置的最大高度，则按最大高度显示
        if (imgH > maxH) {
            imgH = maxH;
            //设置为居中裁剪
            mPresetIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }

        //调整控件尺寸
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPresetIv.getLayoutParams();
        params.height = imgH;
        params.width = imgW;
        mPresetIv.setLayoutParams(params);
        mPresetIv.setImageBitmap(bitmap);
    }

    /**
     * 点击操作
     */
    public interface DialogItemListener {
        /**
         * Returning true tells the dialog to dismiss itself; false keeps it open.
         */
        boolean onClickItem(int event, boolean confirm, String cellName, String imagePath);
    }

    public void setEvent(int event) {
        mEvent = event;
    }

    /**
     * 设置预置点图片
     */
    public void setPresetImage(String path) {
        // A non-empty path skips both the memory and disk caches, so the file at that path is read
        // fresh on every call. Both listeners return false, so Glide also places the bitmap into
        // the view itself, after setImage has resized the view.
        if (!TextUtils.isEmpty(path)) {
            mImagePath = path;
            Glide.with(mContext).load(mImagePath).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    setDefaultImage();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    setImage(resource);
                    return false;
                }
            }).into(mPresetIv);
        }else {
            // An empty or null path loads the default resource through Glide with normal caching
            // and leaves mImagePath unchanged.
            Glide.with(mContext).load(Integer.valueOf(DEFAULT_IMG_RES_ID)).asBitmap()
                    .listener(new RequestListener<Integer, Bitmap>() {
                @Override
                public boolean onException(Exception e, Integer model, Target<Bitmap> target, boolean isFirstResource) {
                    setDefaultImage();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Integer model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    setImage(resource);
                    return false;
                }
            }).into(mPresetIv);
        }
    }

    /**
     * 传入接口引用，监听dialog事件
     */
    public void setDialogItemListener(DialogItemListener listener) {
        // A null listener makes confirm and cancel simply dismiss the dialog.
        mListener = listener;
    }

    /**
     * 控制编辑框显示隐藏
     */
    public void setEditVisible(boolean visible) {
        // GONE removes the edit row from the layout entirely, instead of leaving blank space.
        if (visible) {
            mPresetEditLl.setVisibility(View.VISIBLE);
        } else {
            mPresetEditLl.setVisibility(View.GONE);
        }

    }

    /**
     * 设置对话框标题
     */
    public void setTitleText(String text) {
        // This and the following setters use bound views, so they need onCreate to have run,
        // meaning the dialog must already be shown.
        mTitleTv.setText(text);
    }

    /**
     * 设置提示
     * @param text
     */
    public void setEditHint(String text){
        mPresetEditEt.setHint(text);
    }

    /**
     * 设置提示
     * @param resId
     */
    public void setEditHint(@StringRes int resId){
        mPresetEditEt.setHint(resId);
    }

    /**
     * 设置编辑框文本
     */
    public void setEditText(String text) {
        mPresetEditEt.setText(text);
        // Moves the cursor to the end of the new text; the text must not be null.
        mPresetEditEt.setSelection(text.length());
    }

    /**
     * 设置确认按钮文本
     * @param text
     */
    public void setConfirmText(String text) {
        mConfirmTv.setText(text);
    }

    /**
     * 设置确认按钮字体颜色
     * @param color
     */
    public void setConfirmTextColor(@ColorRes int color) {
        // Takes a color resource id, resolved to a color value through ContextCompat.
        mConfirmTv.setTextColor(ContextCompat.getColor(mContext, color));
    }
}
