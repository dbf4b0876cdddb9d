/*
 * Shows the launch splash screen and decides where the app goes next. onCreate makes the screen
 * full-screen, loads a cached advert image from a file, asks the server for the advert and starts
 * a 5-second countdown. If an advert arrives first, the countdown is cancelled, the image is shown
 * and saved for the next launch, and a 3-second countdown begins. The end of a countdown, the skip
 * button or a tap on the advert calls startAct, which opens the main screen or the login screen
 * and then finishes the splash. The shared mHasLeft flag makes sure only the first of these
 * triggers navigates and that late server replies are ignored.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

/**
 * 闪屏页面
 */
@Route(value = "com.dalvafen.modulelogin.activity.SplashActivity")
public class SplashActivity extends BaseActivity {

    @BindView(R2.id.splash_bg_iv)
    ImageView mBackgroundIv;
    @BindView(R2.id.skip_tv)
    TextView mSkipTv;
    /**
     * If the advert reply has not arrived within this time, onFinish navigates on without an
     * advert.
     */
    private static long REQUEST_ADV_MILLS_TIME = 5 * 1000;//请求广告倒计时5秒
    /**
     * Starts once the advert bitmap is ready; each tick, one second apart, redraws the countdown
     * on the skip text.
     */
    private static long SHOW_ADV_MILLS_TIME = 3 * 1000;//显示广告倒计时3秒

    /**
     * Replaced when the display countdown starts, so onDestroy and the click handlers always
     * cancel the timer that is currently running.
     */
    private MyCountDown mCountDown;
    private String mADSkipUrl;
    private String mADImgUrl;
    /**
     * Set once navigation starts or the activity is destroyed; onFinish and the advert reply check
     * it so that only the first trigger navigates.
     */
    private boolean mHasLeft;
    private UserCache mUserCache;
    /**
     * The advert image saved on an earlier launch; it serves as Glide's placeholder while the
     * fresh image downloads.
     */
    private Drawable mDrawable;
    private String mAdvImageFileName = "AppAdvImg.jpg";
    /**
     * Read from the login configuration in onCreate; when true, startAct skips every session check
     * and goes straight to the main screen with the local API on.
     */
    private boolean mOnlyExperienceMode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so that the status bar is set up before the base activity
        // builds its window.
        StatusBarCompatUtil.setNoSystemStatusBar(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.initCheckStatusBarEnable(this);
        // When the activity starts in a task that already holds other activities, it closes at
        // once instead of running the splash flow again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.login_activity_splash);
        ButterKnife.bind(this);

        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Any change in system UI visibility, for example a touch that brings back the navigation
        // bar, applies the full immersive flags again.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE;
                        decorView.setSystemUiVisibility(uiOptions);
                    }
                });

        mUserCache = UserCache.getInstance();
        JALoginRegisterForgot jaLoginRegisterForgot = mODMManager.getJaLoginRegisterForgot();
        // Both levels of the configuration may be missing; in that case experience-only mode stays
        // off.
        if (jaLoginRegisterForgot != null && jaLoginRegisterForgot.getLogin() != null) {
            mOnlyExperienceMode = jaLoginRegisterForgot.getLogin().isForbiddenLoginMode();
        }
        File file = new File(FileUtil.getIMGADV(mAdvImageFileName));
        // decodeFile gives null for a file it cannot decode, and then no placeholder is used.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                mDrawable = new BitmapDrawable(getResources(), bitmap);
                Log.i("xxx", "onCreate: ------->"+mDrawable);
            }
        }
        // The request and the countdown race each other: a reply with an advert cancels the
        // countdown, while an expired countdown navigates and makes any later reply be ignored.
        getAdvUrl();
        mCountDown = new MyCountDown(REQUEST_ADV_MILLS_TIME, 1000);
        mCountDown.start();

    }

    @Override
    protected void onDestroy() {
        mHasLeft = true;
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * getExpireIn is compared with the current time in whole seconds. For example, at 5,400 ms the
     * time is 5 s, so an expiry of 6 is still valid but 5 is not. A zero expiry or an empty token
     * never counts as a session.
     */
    private boolean hasValidSession() {
        return mUserCache.getExpireIn() != 0 && !TextUtils.isEmpty(mUserCache.getAccessToken())
                && System.currentTimeMillis() / 1000 < mUserCache.getExpireIn();

    }

    private void handleLogin(String skUrl) {
        //本地登录用户
        String username = mUserCache.getUserName();
        // The saved password is passed on only when the user chose to remember it; otherwise null
        // goes with the user name.
        String password = mUserCache.isUserRememberPassword() ? mUserCache.getUserPassword() : null;
        // The user is added to the logged-in users (at most MAX_LOGIN_USER_COUNT) unless the
        // login type is 1; the local API mode is set in both cases.
        if (mUserCache.getLoginType() != 1) {
            OpenAPIManager.getInstance().getUserController()
                    .addLoginUser(username, password, UserLoginActivity.MAX_LOGIN_USER_COUNT, BaseInfo.class, null);
        }
        OpenAPIManager.getInstance().enableLocalAPI(mOnlyExperienceMode);
        startMainAct(skUrl);
    }

    private void startMainAct(String skUrl) {
        // A Bundle is created only when there is something to pass. With no "from" value and a
        // null skUrl, the main screen opens with no extras.
        String from = null;
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
        }
        Bundle bundle = null;
        if (!TextUtils.isEmpty(from)) {
            bundle = new Bundle();
            bundle.putString(ApplicationHelper.BUNDLE_KEY_CONTENT, from);
        }
        if (skUrl != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(ApplicationHelper.BUNDLE_KEY_SKURL, skUrl);
        }
        IRouter iRouter = Router.build("com.bravora.modulemain.activity.MainActivity");
        if (bundle != null) iRouter.with(bundle);
        iRouter.go(this);
    }

    private void startAct(String skUrl) {
        // Experience-only mode is checked first, so it wins even over a valid saved session.
        if (mOnlyExperienceMode) {//onlyExperienceMode
            OpenAPIManager.getInstance().enableLocalAPI(mOnlyExperienceMode);
            startMainAct(skUrl);
        } else if (hasValidSession()) {
            handleLogin(skUrl);
        } else if (skUrl != null && skUrl.contains("servicemap")) {
            mUserCache.setLastTime(System.currentTimeMillis());
            OpenAPIManager.getInstance().enableLocalAPI(true);
            mUserCache.setUserLoginMode(UserLoginActivity.LOGIN_MODE_EXPERIENCE);
            startMainAct(skUrl);
        } else {//其他情况跳转登录界面
            Bundle bundle = new Bundle();
            bundle.putString(UserLoginActivity.BUNDLE_KEY_FROM_CLASS, "com.dalvafen.modulelogin.activity.SplashActivity");
            Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                    .with(bundle)
                    .go(this);
        }
        // Every branch ends here, so the splash always leaves the back stack once it has
        // navigated.
        finish();
    }

    private void getAdvUrl() {
        // Sends the app version name and an empty string. The reply comes back through the
        // listener and is moved to the UI thread before it touches any views.
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(AppVersionUtil.getAppVersionName(this), "", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, final LoginUserInfo userInfo, IOException e) {
                // Drops the reply if the user already skipped, the countdown already ran out, or
                // the activity was destroyed.
                if (mHasLeft) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(userInfo);
                    }
                });
            }
        });
    }

    private void updateUI(final LoginUserInfo userInfo) {
        // Needs at least one advert entry, and only the first one is used; a null or empty reply
        // goes to the no-advert branch.
        if (userInfo != null && userInfo.getList() != null && userInfo.getList().size() >= 1) {
            // Stops the 5-second countdown, so from here navigation waits for Glide's ready or
            // failed callback.
            mCountDown.cancel();
            mADSkipUrl = userInfo.getList().get(0).getImg_skipurl();
            mADImgUrl = userInfo.getList().get(0).getImg_loadurl();
            SimpleTarget target = new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    if (placeholder != null) {
                        mBackgroundIv.setImageDrawable(placeholder);
                    }
                }

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    mBackgroundIv.setImageBitmap(bitmap);
                    mSkipTv.setText(getSourceString(SrcStringManager.SRC_splash_skip));
                    mSkipTv.setVisibility(View.VISIBLE);
                    // Saving the downloaded bitmap gives the next launch a placeholder under the
                    // same file name.
                    saveAdv(bitmap, mAdvImageFileName);
                    // A new 3-second countdown starts only after the image is on screen, so the
                    // advert gets its full display time.
                    mCountDown = new MyCountDown(SHOW_ADV_MILLS_TIME, 1000);
                    mCountDown.start();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // Calls onFinish directly instead of waiting; the mHasLeft flag there
                    // keeps startAct from running twice.
                    mCountDown.onFinish();

                }
            };
            // Uses the earlier cached image as the placeholder when there is one; without one, no
            // placeholder is set.
            if (mDrawable == null) {
                Glide.with(this).load(userInfo.getList().get(0).getImg_loadurl()).asBitmap().into(target);
            } else {
                Glide.with(this).load(userInfo.getList().get(0).getImg_loadurl()).asBitmap().placeholder(mDrawable).into(target);
            }

        } else {
            // With no advert, the background is set to white and onFinish navigates right away
            // unless a skip has already happened.
            mBackgroundIv.setBackgroundColor(getResources().getColor(R.color.common_utils_white));
            mSkipTv.setText(getSourceString(SrcStringManager.SRC_splash_skip));
            mCountDown.onFinish();
        }
    }

    private void saveAdv(final Bitmap resource, final String fileName) {
        Log.i("xxx", "saveAdv: -------->"+fileName);
        // The file write runs on a separate thread so that saving the bitmap does not block the UI
        // thread.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.savePicCache(resource, FileUtil.getIMGADV(fileName));
                    }
                }).start();
    }

    @OnClick(R2.id.skip_tv)
    void onClickSkip(View view) {
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        // Setting the flag before startAct stops a late advert reply or countdown finish from
        // navigating a second time.
        mHasLeft = true;
        startAct(null);
    }

    @OnClick(R2.id.splash_bg_iv)
    void onADClicked(View view) {
        // Taps do nothing until an advert with a link has loaded. The link is passed to startAct,
        // where a "servicemap" link can allow experience mode.
        if (!TextUtils.isEmpty(mADSkipUrl)) {
            if (mCountDown != null) {
                mCountDown.cancel();
            }
            mHasLeft = true;
            startAct(mADSkipUrl);
        }
    }

    /**
     * An inner class, so its callbacks can read and change the activity's advert URLs, skip text
     * and mHasLeft flag.
     */
    class MyCountDown extends CountDownTimer {

        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The countdown number appears only once an advert URL is known, so the first 5-second
            // wait shows no number.
            if (!TextUtils.isEmpty(mADSkipUrl) || !TextUtils.isEmpty(mADImgUrl)) {
                // Rounds to the nearest whole second, since ticks come in slightly under whole
                // seconds; for example, 2,980 ms shows as 3 and 1,990 ms shows as 2.
                int total = Math.round(millisUntilFinished / 1000f);
                mSkipTv.setText(String.format("%d " + getSourceString(SrcStringManager.SRC_splash_skip), total));
            }

        }

        @Override
        public void onFinish() {
            // Also called directly when the advert fails to load or is missing; the check-then-set
            // keeps startAct from running twice.
            if (!mHasLeft) {
                mHasLeft = true;
                startAct(null);
            }

        }

    }

}
