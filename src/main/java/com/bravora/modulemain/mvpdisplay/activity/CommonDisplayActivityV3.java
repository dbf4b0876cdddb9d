package com.bravora.modulemain.mvpdisplay.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.CloudLogCollector;
import com.bravora.modulemain.helper.log.CloudLogger;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.DisplayFloatFragment;
import com.bravora.modulemain.mvpdisplay.fragment.EventControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.EventControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.LiveControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.LiveControlFragment;
import com.bravora.modulemain.mvpdisplay.presenter.SurfaceConfigPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.LoadingLayout;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The display screen of a device or group: the video view, with the floating widget (play state,
 * notices, recording) over it and the title bar above it, and the control panel below it. The device list opens it with "uid_key" (the device's eseeid),
 * "channel" and "from" (4 live view, 5 playback, 6 cloud video, 7 an alarm's complete video from
 * "timestamp"). The live control panel plays the channel once the video view's surface is there,
 * and for 5 and 7 the playback panel takes over; the screen does what the panels ask of it
 * (split screens, snapshot notice, settings).
 */
public class CommonDisplayActivityV3 extends BaseMVPActivity implements SurfaceConfigContact.IView {

    FrameLayout mTitleFl;
    TextView mTitleTv;
    ImageView mTitleBackIv;
    FrameLayout mSettingsFl;
    ImageView mTitleSettingsIv;
    FrameLayout mDisplayAreaFl;
    JAGLSurfaceView mDisplayView;
    FrameLayout mDisplayFloatFl;
    FrameLayout mPlayLiveControlFloatFl;
    FrameLayout mPlayEventControlFloatFl;
    ScreenshotNotifyView mDisplayScreenshotSnv;
    FrameLayout mPlayControlFl;
    FrameLayout mPlayLiveControlFl;
    FrameLayout mPlayEventControlFl;
    LoadingLayout mLoadingLl;

    private final SurfaceConfigContact.Presenter mSurfaceConfigPresenter = new SurfaceConfigPresenter();
    private DisplayFunctionViewHelper mViewHelper;
    private DisplayLogger mLogger;
    private LiveControlFragment mLiveFragment;
    private DisplayFloatFragment mFloatFragment;
    private LiveControl4LandFragment mLandFragment;
    private EventControlFragment mEventFragment;
    private EventControl4LandFragment mEventLandFragment;
    private final CloudLogCollector mCloudLogger = new CloudLogger();
    private Bundle mArguments;
    private RenderPipe mRenderPipe;
    private boolean mIsSurfaceCreated;
    private int mChannel;
    private int mChannelCount;
    private int mFrom;
    private long mTimestamp;

    @Override
    protected int getLayoutId() {
        return R.layout.main_mvpdisplay_activity_common_display_v3;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mSurfaceConfigPresenter);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        String uid = getIntent().getStringExtra("uid_key");
        mChannel = getIntent().getIntExtra("channel", 0);
        mFrom = getIntent().getIntExtra("from", 4);
        mTimestamp = getIntent().getLongExtra("timestamp", 0);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", uid);
        bundle.putInt("channel", mChannel);
        mArguments = bundle;
        mSurfaceConfigPresenter.setArguments(bundle);

        mLogger = new DisplayLogger(this);
        mLogger.id(uid);
        mViewHelper = new DisplayFunctionViewHelper();
        mTitleSettingsIv.setImageResource(R.mipmap.main_display_settings_icon);
        mTitleBackIv.setImageResource(R.mipmap.arrow_left);
        mLoadingLl.setVisibility(View.GONE);
        mDisplayScreenshotSnv.setVisibility(View.GONE);

        mFloatFragment = new DisplayFloatFragment();
        mFloatFragment.setArguments(bundle);
        mFloatFragment.setIDisplayView(this);
        mFloatFragment.setViewHelper(mViewHelper);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFloatFragment, R.id.display_float_fl);

        mLiveFragment = new LiveControlFragment();
        mLiveFragment.setArguments(bundle);
        mLiveFragment.setIDisplayView(this);
        mLiveFragment.setViewHelper(mViewHelper);
        mLiveFragment.setUserVisibleHint(true);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mLiveFragment, R.id.play_live_control_fl);
    }

    @Override
    protected void onDestroy() {
        if (mLiveFragment != null) {
            mLiveFragment.exit(true);
        }
        if (mEventFragment != null) {
            mEventFragment.exit(true);
        }
        mLogger.upload(this, hashCode());
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mLandFragment != null) {
            mLandFragment.back(true);
            return;
        }
        if (mEventLandFragment != null) {
            mEventLandFragment.back(true);
            return;
        }
        if (isPlaybackShowing()) {
            // back goes to the live view, or leaves when playback was what the screen opened for
            if (mEventFragment.back(false)) {
                super.onBackPressed();
            }
            return;
        }
        if (mLiveFragment.back(true)) {
            super.onBackPressed();
        }
    }

    /**
     * Turned to landscape the video fills the screen with the landscape panel over it, which
     * plays on with the same player; turned back the portrait panel takes over and plays again.
     * During playback the landscape playback panel shows its time line over the video while the
     * portrait playback panel's player plays on.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape == (mLandFragment != null || mEventLandFragment != null)) {
            return;
        }
        mTitleFl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mPlayControlFl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mDisplayAreaFl.getLayoutParams().height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDimensionPixelSize(R.dimen.main_display_area_height);
        mDisplayAreaFl.requestLayout();
        if (landscape ? isPlaybackShowing() : mEventLandFragment != null) {
            // the playback panel plays on under the landscape playback panel
            if (landscape) {
                mEventLandFragment = new EventControl4LandFragment();
                mEventLandFragment.setArguments(new Bundle(mArguments));
                mEventLandFragment.setIDisplayView(this);
                mEventLandFragment.setViewHelper(mViewHelper);
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mEventLandFragment, R.id.play_event_control_float_fl);
            } else {
                getSupportFragmentManager().beginTransaction().remove(mEventLandFragment).commitNowAllowingStateLoss();
                mEventLandFragment = null;
            }
        } else if (landscape) {
            mLiveFragment.setEnabled(false, false);
            mLandFragment = new LiveControl4LandFragment();
            mLandFragment.setArguments(new Bundle(mArguments));
            mLandFragment.setIDisplayView(this);
            mLandFragment.setViewHelper(mViewHelper);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mLandFragment, R.id.play_live_control_float_fl);
            if (mRenderPipe != null) {
                mRenderPipe.setOnRenderChangedListener(mLandFragment);
            }
        } else {
            getSupportFragmentManager().beginTransaction().remove(mLandFragment).commitNowAllowingStateLoss();
            mLandFragment = null;
            if (mRenderPipe != null) {
                mRenderPipe.setOnRenderChangedListener(mLiveFragment);
            }
            // the landscape panel stopped the player when it went: the portrait panel plays again
            mLiveFragment.setEnabled(true, true);
        }
    }

    void onBackClicked(View view) {
        onBackPressed();
    }

    void onSettingClicked(View view) {
        if (mLiveFragment.leave()) {
            mSurfaceConfigPresenter.configSettingPath();
        }
    }

    void onScreenshotClicked() {
        mDisplayScreenshotSnv.hide();
    }

    // ---- SurfaceConfigContact.IView

    @Override
    public void showSettingEntry(boolean showEntry) {
        mSettingsFl.setVisibility(showEntry ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void showNotSupportDialog() {
        showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
    }

    @Override
    public void goSettings(String path, Bundle bundle) {
        Router.build(path).with(bundle).go(this);
    }

    @Override
    public void setDisplayAspect(float aspect) {
    }

    @Override
    public void updateAspectDialog(Map<String, Integer> aspectData, int def) {
    }

    @Override
    public void updateChannelDialog(int curChannel) {
    }

    @Override
    public void updateDisplayModeDialog(List<MultiItemData> data, int def) {
    }

    @Override
    public void markSingleScreen(boolean playBackMode) {
        if (mRenderPipe != null) {
            mRenderPipe.markSingleScreen(playBackMode);
        }
    }

    /**
     * @param splitMode 0 one screen, 1 four screens, ... (see the render pipe)
     */
    @Override
    public void setDisplaySplitMode(int splitMode) {
        if (mRenderPipe != null) {
            mRenderPipe.setSplit(splitMode);
        }
    }

    /**
     * The playback panel goes (its player stops) and the live panel plays again.
     */
    @Override
    public void change2Live() {
        if (!isPlaybackShowing()) {
            return;
        }
        mEventFragment.setEnabled(false, true);
        mPlayEventControlFl.setVisibility(View.GONE);
        mPlayLiveControlFl.setVisibility(View.VISIBLE);
        if (mRenderPipe != null) {
            mRenderPipe.setOnRenderChangedListener(mLiveFragment);
        }
        mLiveFragment.setEnabled(true, true);
    }

    /**
     * The live panel stops and the playback panel (TF card, or cloud when the device has the
     * service) takes its place: it searches the day's recordings and plays the last one.
     */
    @Override
    public void change2Playback() {
        if (isPlaybackShowing()) {
            return;
        }
        mLiveFragment.setEnabled(false, true);
        mPlayLiveControlFl.setVisibility(View.GONE);
        mPlayEventControlFl.setVisibility(View.VISIBLE);
        if (mEventFragment == null) {
            mEventFragment = new EventControlFragment();
            Bundle bundle = new Bundle(mArguments);
            // opened for playback (5) or an alarm's complete video (7): its time is played first,
            // and back leaves the screen; from the live view (4) back returns to it
            bundle.putInt("from", mFrom);
            bundle.putLong("timestamp", mTimestamp);
            mEventFragment.setArguments(bundle);
            mEventFragment.setIDisplayView(this);
            mEventFragment.setViewHelper(mViewHelper);
            mEventFragment.setUserVisibleHint(true);
            if (mRenderPipe != null) {
                mRenderPipe.setOnRenderChangedListener(mEventFragment);
            }
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mEventFragment, R.id.play_event_control_fl);
        } else {
            if (mRenderPipe != null) {
                mRenderPipe.setOnRenderChangedListener(mEventFragment);
            }
            mEventFragment.setEnabled(true, true);
        }
    }

    private boolean isPlaybackShowing() {
        return mEventFragment != null && mPlayEventControlFl.getVisibility() == View.VISIBLE;
    }

    // ---- IDisplayView

    @Override
    public boolean isLandscapeDisplay() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The live panel made (or found) the render pipe of the video view: the screen listens to it
     * and, once the view's surface is there, sets its screens up and lets the panel play.
     */
    @Override
    public void onRenderInit(RenderPipe pipe) {
        if (mRenderPipe != null) {
            return;
        }
        mRenderPipe = pipe;
        mRenderPipe.setOnRenderChangedListener(mLiveFragment);
        mRenderPipe.setSurfaceCallback(new SurfaceCallback() {
            @Override
            public void onSurfaceCreated(int width, int height) {
                if (mIsSurfaceCreated || isFinishing()) {
                    return;
                }
                mIsSurfaceCreated = true;
                mSurfaceConfigPresenter.configAfterSurfaceCreate(mRenderPipe);
                mLiveFragment.onSelectScreenChanged(false, 0, mChannel);
                if (mFrom == 5 || mFrom == 7) {
                    change2Playback();
                }
            }
        });
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplayView;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public CloudLogCollector getCloudLogger() {
        return mCloudLogger;
    }

    @Override
    public void setDisplayMode(int mode) {
        if (mRenderPipe != null) {
            mRenderPipe.setDisplayMode(mode);
        }
    }

    @Override
    public void setInstallMode(int mode) {
        if (mRenderPipe != null) {
            mRenderPipe.setWallMode(mode == 1);
        }
    }

    @Override
    public void showPlayButton() {
        mFloatFragment.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mFloatFragment.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mFloatFragment.isPlayButtonShowing();
    }

    @Override
    public void showThumbCaptureResult() {
    }

    /**
     * @param pathOrError the saved picture's path on success, else the reason
     */
    @Override
    public void showCaptureResult(boolean success, String pathOrError, boolean hasPermission) {
        if (success) {
            mDisplayScreenshotSnv.show(pathOrError);
            showToast(SrcStringManager.SRC_play_screenshot_success);
        } else {
            showToast(pathOrError);
        }
    }

    @Override
    public void showRecordStatus(int seconds) {
        mFloatFragment.showRecordStatus(seconds);
    }

    @Override
    public void hideRecordStatus() {
        mFloatFragment.hideRecordStatus();
    }

    @Override
    public void showAspectDialog() {
    }

    @Override
    public void showChannelDialog() {
    }

    @Override
    public void showDisplayModeWindow(View owner) {
    }

    @Override
    public void dismissDisplayModeWindow() {
    }
}
