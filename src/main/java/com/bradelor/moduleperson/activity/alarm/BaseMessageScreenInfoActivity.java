/*
 * Abstract base for alarm-message screens. onCreate hides the window title, inflates the layout a
 * subclass names through getLayoutId, binds the shared title-bar views and then injects route
 * parameters, in that order. Subclasses can change the title bar's right image and recolor the
 * status bar. The status-bar view from StatusBarCompatUtil is removed again in onDestroy.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.StatusBarCompatUtil;

public abstract class BaseMessageScreenInfoActivity extends BaseActivity {

    @BindView(R2.id.common_title_back_iv)
    ImageView mTitleBarBackIv;

    @BindView(R2.id.common_title_more_fl)
    FrameLayout mTitleBarMoreFl;

    @BindView(R2.id.common_title_more_iv)
    ImageView mTitleBarMoreIv;

    @BindView(R2.id.common_title_tv)
    TextView mTitleBarTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before any content view is set, so it runs ahead
        // of both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无title，头提示栏
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the title-bar views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        Router.injectParams(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusBarCompatUtil.removeStatusBarView(this);
    }

    protected abstract int getLayoutId();

    protected void setTitleBarRightImage(@DrawableRes int resId){
        // Only the image changes; the visibility of mTitleBarMoreFl is left as it is.
        mTitleBarMoreIv.setImageResource(resId);
    }

    protected void updateStatusBar(@ColorInt int color) {
        // The old status-bar view is removed before the new color is set, using the same call that
        // onDestroy uses for cleanup.
        StatusBarCompatUtil.removeStatusBarView(this);
        StatusBarCompatUtil.setStatusBarColor(this, color);
    }



}
