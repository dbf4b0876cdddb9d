/*
 * Runs a full-screen doorbell answering screen that plays one channel's live video and lets the
 * user toggle sound, start or stop intercom, and hang up. The "uid_key" and "channel" intent
 * extras are handed to LiveControlPresenter in init, and the presenter reports back through the
 * LiveControlContact.IView callbacks below. Playback waits for the render surface: onRenderInit
 * installs a callback that sets mIsSurfaceCreated, selects the channel and enables audio and
 * video, and onResume only restarts play once that flag is set, while onPause always stops it.
 * Talking is two-step: a click calls call(), and showCallResult decides whether talk() starts.
 * onDestroy uploads the log and releases any open talk; many other view callbacks have empty
 * bodies or return false or null here.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.view.JAGLSurfaceView;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.helper.log.CloudLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 门铃按键 / 直播界面
 */
@Route("com.bravora.modulemain.mvpdisplay.activity.DoorbellDisplayActivity")
public class DoorbellDisplayActivity extends BaseMVPActivity implements LiveControlContact.IView {

    private static final String TAG = "DoorbellDisplayActivity";
    //p
    private final LiveControlPresenter mLiveControlPresenter = new LiveControlPresenter();

    //v
    private int mCurrentChannel; //当前选择通道
    /**
     * Set only by the first onRenderInit call; later calls leave the existing pipe and its surface
     * callback in place.
     */
    private RenderPipe mRenderPipe;
    /**
     * Set true by the surface callback and never reset in this class, so every onResume after the
     * first surface restarts play.
     */
    private boolean mIsSurfaceCreated = false;
    /**
     * Created in initData; onDestroy calls upload on it without a null check, so init must have
     * run first.
     */
    private DisplayLogCollector mLogger;
    /**
     * True only after a successful showCallResult; cleared by a second talk click, and onDestroy
     * reads it to decide whether to release talk and hang up.
     */
    private boolean isOnTalking; //按下对讲
    /**
     * Starts true and is forced back to true on every successful call.
     */
    private boolean isOpenSound = true; //声音开启状态
    /**
     * Built on the first play error with that error's text; later errors reuse it and keep the
     * text set at creation.
     */
    private AlertToast mStateToast;
    /**
     * Never reset, so at most one tip is shown per activity, and showing it also schedules
     * finish().
     */
    private boolean isTipShowing = false;

    /**
     * Handed to the presenter through getGLSurfaceView.
     */
    @BindView(R2.id.display_view)
    JAGLSurfaceView mDisplay; //监控显示View

    @BindView(R2.id.display_door_bell_ll)
    LinearLayout mDisplayDoorBellLayoutLl;

    @BindView(R2.id.display_door_bell_talk_iv)
    ImageView mTalkIv;

    @BindView(R2.id.display_door_bell_voice_iv)
    ImageView mVoiceIv;

    /**
     * Has both a click handler (finish) and a touch listener that swaps the pressed image.
     */
    @BindView(R2.id.display_door_bell_hang_up_iv)
    ImageView mHandUpIv;

    /**
     * Visible only while talking, toggled by handleTalkUI.
     */
    @BindView(R2.id.display_door_bell_talking_fl)
    FrameLayout mTalkingLl;

    @BindView(R2.id.display_door_bell_talking_tv)
    TextView mTalkingTv;

    /**
     * Same view as the talk click target; disabled while a call is pending and re-enabled in
     * showCallResult.
     */
    @BindView(R2.id.display_door_bell_talk_fl)
    FrameLayout mTalkLl;


    @Override
    protected int getLayoutId() {
        return R.layout.main_mvpdisplay_activity_doorbell_display;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    protected void init() {
        // Binding must happen before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the surface usually does not exist yet, so play starts from the
        // surface callback instead.
        if (isSurfaceCreated()) {
            mLiveControlPresenter.startPlay();
        }
    }

    @Override
    protected void onPause() {
        mLiveControlPresenter.stopPlay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The log upload is keyed by this instance's hashCode.
        mLogger.upload(this, this.hashCode());
        // Releases the talk stream before hanging up, the same order as a second talk click.
        if (isOnTalking) {
            mLiveControlPresenter.releaseTalk();
            mLiveControlPresenter.hangup();
        }
        super.onDestroy();
    }

    private void initData() {
        mLogger = new DisplayLogger(this);
        String uid = getIntent().getStringExtra("uid_key");
        // A missing "channel" extra selects channel 0; a missing "uid_key" passes null along.
        mCurrentChannel = getIntent().getIntExtra("channel", 0);

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", uid);
        bundle.putInt("channel",mCurrentChannel);
        // The presenter reads uid and channel from this bundle, so it must be set before playback
        // begins.
        mLiveControlPresenter.setArguments(bundle);

        //漏斗重新开始
        ApplicationHelper.getLogEventListener().resetLogData();
        mLogger.id(uid);

        //重置分拆点
        mLogger.split(0);
        mLogger.install(0);
    }

    private void initView() {
        // Window flags are applied before the overlay is shown, so the layout is drawn
        // full-screen.
        changeLand();
        mTalkingTv.setText(getSourceString(SrcStringManager.SRC_preview_doorbell_intercoming));
        mHandUpIv.setImageResource(R.mipmap.icon_doorbell_hold);
        // Returning false lets the event reach the click listener that calls onClickHangUpFl; this
        // listener only swaps the pressed and normal images.
        mHandUpIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    mHandUpIv.setImageResource(R.mipmap.icon_doorbell_hold_pre);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    mHandUpIv.setImageResource(R.mipmap.icon_doorbell_hold);
                }
                return false;
            }
        });

        mTalkIv.setImageResource(R.mipmap.icon_doorbell_voice_speak);
        mVoiceIv.setImageResource(com.bravora.modulesrc.R.mipmap.icon_doorbell_voice_open);
        // The control row is drawn over the video on a transparent background.
        mDisplayDoorBellLayoutLl.setBackgroundColor(getResources().getColor(R.color.src_trans));
        mDisplayDoorBellLayoutLl.setVisibility(View.VISIBLE);
    }


    protected void changeLand() {
        //适配全面屏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen edges.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = getWindow().getDecorView();
        // On API 20 through 28 only, a listener removes the top inset; on Q and later no listener
        // is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Example: with insets left 0, top 72, right 0, bottom 48, it returns 0, 0, 0,
                    // 48, so content is laid out under the status area.
                    if (insets.getSystemWindowInsetTop() > 0) {
                        return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                    }

                    return insets;
                }
            });
        }
        // Only the navigation bar is hidden at first; the listener below reapplies the full
        // immersive set on every visibility change.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // keep status and navigation bars hidden whenever they reappear
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                view.setSystemUiVisibility(flags);
            }
        });
    }


    //声音
    @OnClick(R2.id.display_door_bell_voice_fl)
    void onClickVoiceFl(View view) {
        // Flips the local flag first, so the presenter and the icon both receive the new state.
        isOpenSound = !isOpenSound;
        mLiveControlPresenter.enableSound(isOpenSound);
        mVoiceIv.setImageResource(isOpenSound?R.mipmap.icon_doorbell_voice_open : R.mipmap.icon_doorbell_voice_off);
    }


    //挂断
    @OnClick(R2.id.display_door_bell_hang_up_iv)
    void onClickHangUpFl(View view) {
        // finish() leads to onDestroy, which ends any active talk.
        finish();
    }

    //说话
    @OnClick(R2.id.display_door_bell_talk_fl)
    void onClickTalkFl(View view) {
        // Without record permission it requests it and returns; the user has to tap again after
        // granting.
        if (!PermissionUtil.isHasRecordPermission(this)) {
            PermissionUtil.requestRecordPermission(this);
            return;
        }
        //单击开始发送对讲消息,再次点击发送挂断指令
        if (!isOnTalking) {
            // Disabling the clicked view blocks a second call() until showCallResult re-enables
            // the same view through mTalkLl.
            view.setEnabled(false);
            //将按钮替换为调整中图标
            mTalkIv.setImageResource(R.mipmap.icon_doorbell_voice_speak_connect);
            mLiveControlPresenter.call();
        } else {
            // The flag is cleared before handleTalkUI so the idle icon and a hidden talking banner
            // are shown.
            isOnTalking = false;
            mLiveControlPresenter.releaseTalk();
            mLiveControlPresenter.hangup();
            handleTalkUI(isOnTalking);
        }
    }

    public String getSourceString(int srcStringRes) {
        return getResources().getString(srcStringRes);
    }


    @Override
    public void showCallResult(boolean isSuccess, boolean isEnableSound) {
        // Results that arrive while the screen is closing are dropped, so no toast appears and
        // talk does not start.
        if (isFinishing()) {
            return;
        }
        // Re-enabled on both success and failure, so the user can retry after a failed call.
        mTalkLl.setEnabled(true);

        // The talking state comes only from isSuccess; the isEnableSound argument is not read. On
        // success the talk stream starts and sound is forced on, with isOpenSound and the voice
        // icon updated to match.
        if (isSuccess) {
            this.isOnTalking = true;
            showToast(getSourceString(SrcStringManager.SRC_preview_doorbell_intercom_success));
            mLiveControlPresenter.talk();
            isOpenSound = true;
            mLiveControlPresenter.enableSound(isOpenSound);
            mVoiceIv.setImageResource(R.mipmap.icon_doorbell_voice_open);
        } else {
            this.isOnTalking = false;
            showToast(getSourceString(SrcStringManager.SRC_preview_intercom_fail));
        }

        handleTalkUI(this.isOnTalking);
    }

    @Override
    public void showHangupResult(boolean isDisableSound) {

    }

    /**
     * The parameter shadows the field; the UI follows only the value passed in.
     */
    private void handleTalkUI(boolean isOnTalking) {
        if (isOnTalking) {
            mTalkIv.setImageResource(R.mipmap.icon_doorbell_voice_speaking);
            mTalkingLl.setVisibility(View.VISIBLE);
        } else {
            mTalkIv.setImageResource(R.mipmap.icon_doorbell_voice_speak);
            mTalkingLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCaptureResult(boolean result, String fileName, boolean isLandscapeDisplay) {

    }

    @Override
    public void showThumbCaptureResult() {

    }

    @Override
    public void showRecordingResult(boolean isSuccess, long duration) {

    }

    @Override
    public void showRecordStatus(int seconds) {

    }

    @Override
    public void hideRecordStatus() {

    }

    @Override
    public void showStreamState(int type) {

    }

    @Override
    public void showPlayError(int error, int channel) {
        // Each known error code picks its own string resource; any other code, such as 0, falls to
        // the playback-failed text.
        String info = "";
        switch (error) {
            case -30:
                info = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                break;
            case -20:
                info = getSourceString(SrcStringManager.SRC_play_error_tips_2);
                break;
            case -40:
                info = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            default:
                info = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                break;

        }
        // Copied into a local because the anonymous Runnable can capture only effectively final
        // variables.
        String finalInfo = info;
        // Posted to the UI thread, so this callback may be invoked from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showStateTipDialog(finalInfo);
            }
        });

    }

    @Override
    public void show4FirstFrame(int channel) {

    }

    @Override
    public void setDisplayMode(int mode) {

    }

    @Override
    public void setInstallMode(int mode) {

    }

    @Override
    public void setDisplayAspect(float aspect) {

    }

    @Override
    public void showAspectDialog() {

    }

    @Override
    public void showDisplayModeWindow(View display) {

    }

    @Override
    public void dismissDisplayModeWindow() {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void hidePlayButton() {

    }

    @Override
    public boolean isPlayButtonShowing() {
        return false;
    }

    @Override
    public void setPlayBackAndChannelEnable() {

    }

    @Override
    public void showChannelDialog() {

    }

    @Override
    public CloudLogCollector getCloudLogger() {
        return null;
    }

    @Override
    public void showPanelState(boolean expand) {

    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public boolean isLandscapeDisplay() {
        return false;
    }

    private void showStateTipDialog(String info) {
        // The first caller's text and icon are set only when the toast is created.
        if (null == mStateToast) {
            mStateToast = new AlertToast(this);
            mStateToast.setImageText(info);
            mStateToast.setImageResource(R.mipmap.equipment_tip_3);
        }
        if (isTipShowing) {
            return;
        }

        isTipShowing = true;
        mStateToast.show();
        // The screen closes 300 ms after the tip appears; this runs on the UI thread, so the
        // Handler uses the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }


    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        if (mRenderPipe == null) {
            mRenderPipe = renderPipe;
            mRenderPipe.setSurfaceCallback(new SurfaceCallback() {
                @Override
                public void onSurfaceCreated(int width, int height) {
                    // Set first so that isSurfaceCreated and onResume see the surface as ready.
                    mIsSurfaceCreated = true;

                    // The presenter and the render pipe both select mCurrentChannel, and only that
                    // channel is marked visible.
                    mLiveControlPresenter.selectChannel(mCurrentChannel);
                    mRenderPipe.selectScreen(mCurrentChannel);
                    mLiveControlPresenter.changeScreenVisibility(null, new int[]{mCurrentChannel}, null);
                    //开启音频和视频
                    mLiveControlPresenter.setEnabled(true, true);
                    // Reapplies the user's current sound choice instead of assuming sound is on.
                    mLiveControlPresenter.enableSound(isOpenSound);
                }
            });
        }
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplay;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        return mCurrentChannel;
    }

    //获取logger
    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public Size getScreenSize() {
        return null;
    }
}
