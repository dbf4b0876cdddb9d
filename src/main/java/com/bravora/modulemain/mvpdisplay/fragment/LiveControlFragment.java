/*
 * Runs the live-view control panel. It builds four horizontal rows of function buttons, sends
 * their clicks and touches to the live-config and live-control presenters (and to a PTZ presenter
 * made on demand), and shows presenter callbacks such as play errors, call results, recording time
 * and battery data on those buttons. It talks to the rest of the screen through ContactBridge
 * messages: as itself under the tag "Live", and through three inner bridges tagged "Light", "PTZ"
 * and "float", each carrying Bundle keys such as call_status, ptz_open or play_prompt. init sets
 * up the rows, configures the functions, starts play when the surface already exists and registers
 * the four bridges that onDestroyView unregisters. The call state in mCallStatus and the
 * visibility of the light and PTZ panels are shared by button handlers, presenter callbacks and
 * incoming bridge messages, so each of these paths reads and updates them.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.TalkPopupWindow;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveConfigPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for both the config and the control contracts, as the "Live" bridge receiver,
 * as the listener for the function adapters' buttons and as the channel alert listener, so one
 * object takes callbacks from all of them.
 */
public class LiveControlFragment extends DisplayFragment implements LiveConfigContact.IView,
        LiveControlContact.IView, ContactBridge.Bridge, DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        AlertDialog.OnChannelAlertDialogClickListener {
    @BindView(R2.id.display_live_control_fl)
    FrameLayout mDisplayLiveControlFl;
    /**
     * Holds the normal control rows; showLightPanel and the light fragment's dismiss listener hide
     * it while the light panel is open and bring it back afterwards.
     */
    @BindView(R2.id.display_function_control_ll)
    LinearLayout mDisplayFunctionControlLl;
    @BindView(R2.id.display_function_control_1_rv)
    JARecyclerView mDisplayFunctionControlRv;
    /**
     * Holds the second and third rows; a connected call hides it and shows mDisplayFunctionTalkFl
     * in its place, and a hang-up reverses this.
     */
    @BindView(R2.id.display_function_control_2_fl)
    FrameLayout mDisplayFunctionControl2Fl;
    @BindView(R2.id.display_function_control_2_2_rv)
    JARecyclerView mDisplayFunctionControl2Rv;
    @BindView(R2.id.display_function_control_2_3_rv)
    JARecyclerView mDisplayFunctionControl3Rv;
    @BindView(R2.id.display_function_talk_fl)
    FrameLayout mDisplayFunctionTalkFl;
    @BindView(R2.id.display_function_talk_rv)
    JARecyclerView mDisplayFunctionTalkRv;
    @BindView(R2.id.display_function_light_fl)
    FrameLayout mDisplayFunctionLightFl;
    /**
     * Host for the PTZ child fragment; showHalfPTZLayout and showAllPTZLayout switch its height
     * between half of mDisplayLiveControlFl and match-parent.
     */
    @BindView(R2.id.display_function_ptz_fl)
    FrameLayout mDisplayFunctionPTZFl;
    @BindView(R2.id.display_function_media_fl)
    FrameLayout mDisplayFunctionMediaFl;
    /**
     * Both presenters are created with the fragment, so setArguments can forward the arguments to
     * them before init runs; addPresenters registers them with the base class.
     */
    private final LiveConfigContact.Presenter mLiveConfigPresenter = new LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    /**
     * Created only in bindPTZFunction and set back to null in unbindPTZFunction, so onScroll and
     * onSelectScreenChanged check it for null before use.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Child fragments built on first use by initLightFragment and showPTZPanel and afterwards only
     * shown or hidden through setUserVisibleHint.
     */
    private Fragment mLightFragment;
    private DisplayFragment mPTZFragment;

    /**
     * One adapter per row: usual for the first row, minor and main for the rows inside
     * mDisplayFunctionControl2Fl, and talk for the row shown during a call.
     */
    private DisplayFunctionRecyclerAdapter mUsualFunctionAdapter;
    protected DisplayFunctionRecyclerAdapter mMinorFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mMainFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mTalkAdapter;

    /**
     * Data lists of the adapters above; the bind and unbind methods change them in place, some
     * through mViewHelper, so the same list objects stay attached to their adapters for the
     * fragment's life.
     */
    protected final List<FunctionViewInfo> mUsualFunctionList = new ArrayList<>();
    protected final List<FunctionViewInfo> mMinorFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMainFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mTalkFunctionList = new ArrayList<>();

    /**
     * Set in onRenderInit; setDisplaySplitMode, unbindPanoramaFunction, showSplitWindow, the
     * key-39 click and the float bridge read it without a null check, so they depend on
     * onRenderInit having run first.
     */
    private RenderPipe mRenderPipe;
    private MultiItemWrapperWindow mSplitWindow;
    private TalkPopupWindow mTalkDialog;

    /**
     * Split mode last applied through setDisplaySplitMode; setEnabled(true, true) applies it
     * again, and onScreenVisibilityChanged can reset it to 0.
     */
    private int mPreviousSplitMode;
    /**
     * Set by bindCruiseFunction and cleared by unbindCruiseFunction; while true, each
     * setEnabled(true, ...) sends cruise_show to the float bridge again.
     */
    private boolean mSupportCruise;

    /**
     * Guard so onSelectScreenChanged calls start() only on the first channel selection of this
     * fragment instance.
     */
    private boolean mIsStarted = false;

    private int mCallStatus = LiveControlContact.CALL_STATUS_NONE; // -1: 初始状态；0: 正在呼叫；1：呼叫成功
    /**
     * Zero-based channels that have already had the low-battery dialog; each channel gets the
     * dialog at most once per fragment instance, while the float prompt is still sent on every
     * call.
     */
    private List<Integer> showPowerLowDialogChannelList = new ArrayList<>();

    @Override
    public void setArguments(@Nullable Bundle args) {
        // The same arguments go to the base fragment and both presenters, so all of them work from
        // one device and channel set.
        super.setArguments(args);
        mLiveConfigPresenter.setArguments(args);
        mLiveControlPresenter.setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_live_ctrl_layout;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    /**
     * initView must come first: it fills the fixed main and talk lists and creates all four
     * adapters that the bind methods and the bindAdapter2View calls below rely on.
     */
    @Override
    protected void init() {
        initView();
        mLiveConfigPresenter.configFunction();
        // Only with a ready surface are the current channel selected and the play channel
        // configured; the first onSelectScreenChanged also sets mIsStarted and calls start(), so
        // start() runs again on the line after.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();

            start();
        }
        mViewHelper.bindAdapter2View(mUsualFunctionAdapter);
        mViewHelper.bindAdapter2View(mMinorFunctionAdapter);
        mViewHelper.bindAdapter2View(mMainFunctionAdapter);
        mViewHelper.bindAdapter2View(mTalkAdapter);

        // Four receivers are registered, this one tagged "Live" plus the light, PTZ and float
        // bridges; onDestroyView unregisters the same four.
        ContactBridge.register(this);
        ContactBridge.register(mLightBridge);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mFloatBridge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page resumes its presenter; if play restarts, the float error and play
        // prompts are cleared by sending null.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onResume();
            if (isSurfaceCreated() && mLiveControlPresenter.startPlay()) {
                showErrorPromptOnFloat(null);
                showPlayPromptOnFloat(null, 0);
            }

        }
    }

    @Override
    public void onPause() {
        // On the visible page, pausing stops play and all recording, puts the buttons into the
        // stopped state and mutes sound, all before the base class pauses.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.stopAllRecord();
            showStopPlayState();
            mLiveControlPresenter.enableSound(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // A call still calling or connected is hung up before the view goes away, and the bridges
        // are unregistered after super.onDestroyView.
        if (mCallStatus != LiveControlContact.CALL_STATUS_NONE) {
            mLiveControlPresenter.hangup();
        }
        super.onDestroyView();
        ContactBridge.unregister(this);
        ContactBridge.unregister(mLightBridge);
        ContactBridge.unregister(mPTZBridge);
        ContactBridge.unregister(mFloatBridge);
    }

    private void initView() {
        initAdapter();

        // All four rows use horizontal linear layouts, each wired to the adapter that initAdapter
        // just built.
        mDisplayFunctionControlRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControlRv.setAdapter(mUsualFunctionAdapter);

        mDisplayFunctionControl2Rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControl2Rv.setAdapter(mMinorFunctionAdapter);

        mDisplayFunctionControl3Rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControl3Rv.setAdapter(mMainFunctionAdapter);

        mDisplayFunctionTalkRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionTalkRv.setAdapter(mTalkAdapter);

        mDisplayLiveControlFl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });

    }

    /**
     * The main row gets three fixed keys (24 capture, 27 sound, 30 record, as handled in
     * onFunctionViewClicked), and the talk row gets 33 (hang up), 36 (push-to-talk) and 0, the
     * same key used to fill empty minor slots. The usual and minor lists start empty and are
     * filled later by the bind methods.
     */
    private void initAdapter() {
        // Every adapter gets the screen width for setAutoLayout, so all rows lay out against the
        // same width.
        int screenWidth = mIDisplayView.getScreenSize().getWidth();

        mMainFunctionList.add(mViewHelper.getFunctionView(24));
        mMainFunctionList.add(mViewHelper.getFunctionView(27));
        mMainFunctionList.add(mViewHelper.getFunctionView(30));

        mTalkFunctionList.add(mViewHelper.getFunctionView(33));
        mTalkFunctionList.add(mViewHelper.getFunctionView(36));
        mTalkFunctionList.add(mViewHelper.getFunctionView(0));

        // Only the usual adapter gets setViewType(1); the other three keep the adapter's default
        // view type.
        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mUsualFunctionAdapter.setViewType(1);
        mUsualFunctionAdapter.setAutoLayout(1, screenWidth);
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionList);

        mMinorFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mMinorFunctionAdapter.setAutoLayout(1, screenWidth);
        mMinorFunctionAdapter.setFunctionViewStateListener(this);
        mMinorFunctionAdapter.setData(mMinorFunctionList);

        mMainFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mMainFunctionAdapter.setAutoLayout(1, screenWidth);
        mMainFunctionAdapter.setFunctionViewStateListener(this);
        mMainFunctionAdapter.setData(mMainFunctionList);

        mTalkAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mTalkAdapter.setAutoLayout(1, screenWidth);
        mTalkAdapter.setFunctionViewStateListener(this);
        mTalkAdapter.setData(mTalkFunctionList);
    }

    /**
     * Runs on any configuration change; in landscape it re-sends the call, light and PTZ state so
     * bridge receivers pick up the current values.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            notifyCallStatusChange();
            notifyLightStatusChange();
            notifyPTZStatusChange();
        }

        // An open split window is dismissed on every configuration change, and showSplitWindow
        // positions it again on the next show.
        if (mSplitWindow != null && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }
    }

    @Override
    public void setEnabled(boolean enabled, boolean notify) {
        super.setEnabled(enabled, notify);
        if (enabled) {
            if (notify) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, false);
                setDisplaySplitMode(mPreviousSplitMode);

                showStopPlayState();
            }

            if (mSupportCruise) {
                bindCruiseFunction();
            }
        }
        mLiveControlPresenter.setEnabled(enabled, notify);
    }

    @Override
    public void start() {
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true);

        showStopPlayState();

        mLiveControlPresenter.setEnabled(true, true);
    }

    private void showStopPlayState() {
        // While the video is stopped only playback (63), the channel (72) and the aspect (6) stay
        // enabled.
        mViewHelper.setEnableStatus(false, 63, 72, 6);
    }

    /**
     * On the visible page with needBack false, an open light panel is closed first and the method
     * returns false; otherwise the PTZ fragment gets a chance to take the back press. A recording
     * in progress is then checked with the stop prompt, and false stops the back action here; only
     * after all checks does the base class decide.
     */
    @Override
    public boolean back(boolean needBack) {
        if (getUserVisibleHint()) {
            if (!needBack) {
                if (mLightFragment != null && mLightFragment.getUserVisibleHint()) {
                    mDisplayFunctionLightFl.setVisibility(View.GONE);
                    mDisplayFunctionControlLl.setVisibility(View.VISIBLE);
                    mLightFragment.setUserVisibleHint(false);

                    return false;
                }

                if (mPTZFragment != null && !mPTZFragment.back(false)) {
                    return false;
                }
            }

            if (!mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_video_stop))) {
                return false;
            }
        }

        return super.back(needBack);
    }

    @Override
    public boolean leave() {
        boolean canLeave = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_play_screenRecording));
        if (canLeave && mCallStatus != LiveControlContact.CALL_STATUS_NONE) {
            mLiveControlPresenter.hangup();
        }

        return canLeave;
    }

    @Override
    public void exit(boolean needStop) {
        if (getUserVisibleHint()) {
            if (needStop) {
                mLiveControlPresenter.stopAllRecord();
            } else {
                mLiveControlPresenter.captureThumb(-1);
            }
        }
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // The pipe is kept before the base class sees it, so later split, panorama and loading
        // calls in this class can use it.
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    @Override
    public void onScroll(int direction) {
        if (getUserVisibleHint() && mPTZControlPresenter != null) {
            switch (direction) {
                case 1:
                    mPTZControlPresenter.moveLeft();
                    break;
                case 2:
                    mPTZControlPresenter.moveRight();
                    break;
                case 3:
                    mPTZControlPresenter.moveUp();
                    break;
                case 4:
                    mPTZControlPresenter.moveDown();
                    break;
                default:
                    mPTZControlPresenter.stop();
                    break;
            }
        }
    }

    @Override
    public void onScreenVisibilityChanged(int fromType, int[] keepScreens, int[] newScreens, int[] hideScreens) {
        // A visibility change with fromType 2 on the visible page resets the remembered split to 0,
        // so a later setEnabled(true, true) applies split 0.
        if (getUserVisibleHint() && fromType == 2) {
            mPreviousSplitMode = 0;
        }

        // Both presenters get the change whatever the page visibility, the config presenter only
        // fromType and the control presenter the three screen arrays.
        mLiveConfigPresenter.changeScreenVisibility(fromType);

        mLiveControlPresenter.changeScreenVisibility(keepScreens, newScreens, hideScreens);
    }

    @Override
    public void onSelectScreenChanged(boolean touch, int lastChannel, int currentChannel) {
        mLiveControlPresenter.selectChannel(currentChannel);
        mLiveConfigPresenter.selectChannel(currentChannel);
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.selectChannel(currentChannel);
        }
        mViewHelper.setContent(72, false, getSourceString(SrcStringManager.SRC_channel) + (currentChannel + 1));

        // The PTZ fragment gets the same selection so its own presenter state can follow.
        if (mPTZFragment != null) {
            mPTZFragment.onSelectScreenChanged(touch, lastChannel, currentChannel);
        }

        // The cruise state of the newly selected channel is sent to the float bridge, and any open
        // light panel and low-battery prompt are closed.
        notifyCruiseChange(mLiveControlPresenter.isCruising());

        showLightPanel(false);
        hidePowerLowError();

        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
    }

    @Override
    public void initPlayChannel(int channel) {
        // The channel is passed in the shown-screens slot of changeScreenVisibility.
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{channel}, null);
    }

    @Override
    public void setDisplaySplitMode(int mode) {
        if (mRenderPipe.getDisplayMode() > 0) {
            return;
        }
        mPreviousSplitMode = mode;
        mIDisplayView.setDisplaySplitMode(mode);
    }

    @Override
    public boolean changeStream(int streamType) {
        boolean changed = mLiveControlPresenter.changeStream(streamType);

        mViewHelper.setPressStatus(9, streamType == 0, true);

        return changed;
    }

    @Override
    public void bindCruiseFunction() {
        Bundle data = new Bundle();
        data.putBoolean("cruise_show", true);
        ContactBridge.send(mFloatBridge, data);

        mSupportCruise = true;
    }

    @Override
    public void unbindCruiseFunction() {
        Bundle data = new Bundle();
        data.putBoolean("cruise_show", false);
        ContactBridge.send(mFloatBridge, data);

        mSupportCruise = false;
    }

    @Override
    public void bindPlaybackFunction() {
        mUsualFunctionList.add(mViewHelper.getFunctionView(63));
    }

    @Override
    public void bindSplitFunction() {
        FunctionViewInfo splitInfo = mViewHelper.getFunctionView(15);
        if (!mUsualFunctionList.contains(splitInfo)) {
            mViewHelper.bindView(15, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void bindAspectFunction() {
        FunctionViewInfo aspectFunction = mViewHelper.getFunctionView(6);
        if (!mUsualFunctionList.contains(aspectFunction)) {
            mViewHelper.bindView(6, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void bindDefinitionFunction() {
        FunctionViewInfo definitionFunction = mViewHelper.getFunctionView(9);
        if (!mUsualFunctionList.contains(definitionFunction)) {
            mViewHelper.bindView(9, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mViewHelper.unbindView(6, mUsualFunctionList);
        mViewHelper.unbindView(9, mUsualFunctionList);
    }

    @Override
    public void bindChangeChannelFunction() {
        FunctionViewInfo functionView = mViewHelper.getFunctionView(72);
        if (!mUsualFunctionList.contains(functionView)) {
            functionView.setContentStr(getSourceString(SrcStringManager.SRC_channel) + "1");

            mUsualFunctionList.add(functionView);
        }
    }

    @Override
    public void bindPanoramaFunction() {
        FunctionViewInfo panoramaInstall = mViewHelper.getFunctionView(39);
        if (!mUsualFunctionList.contains(panoramaInstall)) {
            mViewHelper.bindView(39, mUsualFunctionList, mUsualFunctionAdapter);
            mViewHelper.bindView(42, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void unbindPanoramaFunction() {
        mViewHelper.unbindView(39, mUsualFunctionList);
        mViewHelper.unbindView(42, mUsualFunctionList);

        mRenderPipe.cleanTexture();
    }

    @Override
    public void unbindInstallModeFunction() {
        mViewHelper.unbindView(39, mUsualFunctionList);
    }

    @Override
    public void bindLightFunction() {
        if (getActivity() == null) {
            return;
        }

        FunctionViewInfo lightInfo = mViewHelper.getFunctionView(69);
        if (!mMinorFunctionList.contains(lightInfo)) {
            mViewHelper.bindView(69, mMinorFunctionList, 0, true, mMinorFunctionAdapter);
        }
    }

    @Override
    public void bindEmptyFunctionInMinor() {
        mMinorFunctionList.add(mViewHelper.getFunctionView(0));
    }

    @Override
    public void bindCallFunction() {
        mMinorFunctionList.add(mViewHelper.getFunctionView(18));
    }

    @Override
    public void bindPTZFunction() {
        FunctionViewInfo ptzInfo = mViewHelper.getFunctionView(21);
        if (!mMinorFunctionList.contains(ptzInfo)) {
            if (mMinorFunctionList.size() >= 3) { // 移除最后一个，以便放下PTZ
                mMinorFunctionList.remove(mMinorFunctionList.size() - 1);
            }
            mMinorFunctionList.add(ptzInfo);
        }

        // The PTZ presenter is created once with the fragment's arguments and the current channel,
        // and kept until unbindPTZFunction.
        if (mPTZControlPresenter == null) {
            mPTZControlPresenter = new PTZControlPresenter();
            mPTZControlPresenter.setArguments(getArguments());
            mPTZControlPresenter.selectChannel(getChannel());
        }
    }

    @Override
    public void unbindPTZFunction() {
        if (getActivity() == null) {
            return;
        }

        int ptzIndex = mMinorFunctionList.indexOf(mViewHelper.getFunctionView(21));
        if (ptzIndex >= 0) {
            mViewHelper.bindView(0, mMinorFunctionList, ptzIndex, true, true, mMinorFunctionAdapter);
        }

        mPTZControlPresenter = null;
    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo info, int index, MotionEvent event) {
        if (info.getKey() == 36) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mTalkDialog == null) {
                        mTalkDialog = new TalkPopupWindow(getContext());
                    }
                    mTalkDialog.show();

                    mLiveControlPresenter.talk();
                    break;
                case MotionEvent.ACTION_UP:
                    mTalkDialog.dismiss();

                    mLiveControlPresenter.releaseTalk();
                    break;
            }
            return true;

        }

        return false;

    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int index) {
        switch (info.getKey()) {

            case 24://抓拍
                capture();
                break;
            // The new sound state is the inverse of the current press state, and keys 28 and 81
            // are set to match, the same trio that handleCallResult and handleHangupResult set.
            case 27://开关声音
                mLiveControlPresenter.enableSound(!info.isPressed());
                mViewHelper.setPressStatus(28, !info.isPressed(), false);
                mViewHelper.setPressStatus(81, !info.isPressed(), false);
                break;
            // willRecord is the inverse of the press state; the press state itself changes later
            // in showRecordStatus or hideRecordStatus.
            case 30: //录像
                boolean willRecord = !info.isPressed();
                record(willRecord);
                return false;
            // A pipe in wall mode switches install mode to 0, any other pipe to 1.
            case 39:
                boolean isInstall = !mRenderPipe.isWallMode();
                setInstallMode(isInstall ? 1 : 0);
                return false;
            case 69:
                showLightPanel(true);
                break;
            case 21:
                showPTZPanel();
                break;
            // Playback needs leave() to allow it; then any call still active is hung up, the
            // low-battery, play and error prompts are cleared, sound is muted and the display
            // switches to playback.
            case 63:
                if (leave()) {
                    if (mCallStatus != LiveControlContact.CALL_STATUS_NONE) {
                        mLiveControlPresenter.hangup();
                    }
                    hidePowerLowError();
                    showPlayPromptOnFloat(null, 0);
                    showErrorPromptOnFloat(null);
                    mLiveControlPresenter.enableSound(false);
                    mIDisplayView.change2Playback();
                } else {
                    return true;
                }
                break;
            case 18:
                call(info);
                break;
            case 33:
                mLiveControlPresenter.hangup();
                break;
            // The channel picker opens only when leave() allows it, so an active recording can
            // block it.
            case 72:
                if (leave()) {
                    showChannelDialog();
                } else {
                    return true;
                }
                break;
            case 15:
                showSplitWindow(view);
                break;
            case 42:
                showDisplayModeWindow(view);
                break;
            case 6:
                showAspectDialog();
                break;
            // A pressed button requests stream 1 and an unpressed one stream 0; the toast depends
            // on the requested type and appears only if the presenter reports a change.
            case 9:
                int streamType = info.isPressed() ? 1 : 0;
                if (changeStream(streamType)) {
                    if (streamType == 0) {
                        showToast(SrcStringManager.SRC_play_changeHD_alert);
                    } else {
                        showToast(SrcStringManager.SRC_preview_sd_mode_switch_success);
                    }
                }
                return false;
            default:
                break;
        }

        return true;
    }

    @Override
    public void showPanelState(boolean expand) {
        mViewHelper.setEnableStatus(expand);
    }

    @Override
    public void showStreamState(int streamType) {
        mViewHelper.setPressStatus(9, streamType == 0, true);
    }

    @Override
    public void showPlayError(int errorCode, int channel) {
        if (errorCode == -60) {
            hidePowerLowError();

            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant), R.mipmap.icon_view_dormant);
        } else if (errorCode == -80) {
            showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_low));
        } else if (errorCode == -90) {
            showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_run_out));
        } else {
            String errorPrompt;
            if (errorCode == -130) {
                errorPrompt = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
            } else if (errorCode == -40) {
                errorPrompt = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
            } else if (errorCode == -30) {
                errorPrompt = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
            } else if (errorCode == -20) {
                errorPrompt = getSourceString(SrcStringManager.SRC_play_error_tips_2);
            } else {
                errorPrompt = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
            }
            showErrorPromptOnFloat(errorPrompt);
        }

        // Every function is disabled first, then a few are enabled again. -40 keeps 63, 66 and 6.
        // Any other error keeps 6, and the dormant and battery codes also keep 63 and 72.
        mViewHelper.setEnableStatus(false);
        if (errorCode == -40) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(63));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(66));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(6));
        } else {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(6));

            if (errorCode == -60
                    || errorCode == -80
                    || errorCode == -90) {
                setPlayBackAndChannelEnable();
            }
        }

        // Every play error stops all recordings, and an active call is hung up with its talk popup
        // closed.
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != LiveControlContact.CALL_STATUS_NONE) {
            mLiveControlPresenter.hangup();
            if (mTalkDialog != null && mTalkDialog.isShowing()) {
                mTalkDialog.dismiss();
            }
        }
    }

    @Override
    public void setPlayBackAndChannelEnable() {
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(63));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(72));
    }

    @Override
    public void hidePowerLowError() {
        showPowerLowPromptOnFloat(null);
    }

    @Override
    public void unbindLightFunction() {
        FunctionViewInfo lightFunction = mViewHelper.getFunctionView(69);
        if (mMinorFunctionList.contains(lightFunction)) {
            mViewHelper.bindView(0, mMinorFunctionList, 0, true, true, mMinorFunctionAdapter);
        }
    }

    @Override
    public void show4FirstFrame(int channel) {
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            mViewHelper.setEnableStatus(true);
        }

        FunctionViewInfo soundFunction = mViewHelper.getFunctionView(27);
        mLiveControlPresenter.enableSound(soundFunction.isPressed());
    }

    @Override
    public void showCallResult(boolean success, boolean isEnableSound) {
        if (!isResumed()) {
            return;
        }

        mCallStatus = success ? LiveControlContact.CALL_STATUS_CALLED : LiveControlContact.CALL_STATUS_NONE;
        notifyCallStatusChange();

        if (success) {
            handleCallResult(isEnableSound);
            JAToast.show(getContext(), SrcStringManager.SRC_preview_speak_prompt);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
            notifyCallingStatusChange(false);
        }
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18));
    }

    @Override
    public void showHangupResult(boolean isDisableSound) {
        mCallStatus = LiveControlContact.CALL_STATUS_NONE;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        handleHangupResult(isDisableSound);
        notifyCallStatusChange();
    }

    private void handleCallResult(boolean isEnableSound) {
        // A connected call swaps the second control row for the talk row. Sound is forced on only
        // when isEnableSound is true.
        mDisplayFunctionControl2Fl.setVisibility(View.GONE);
        mDisplayFunctionTalkFl.setVisibility(View.VISIBLE);

        if (isEnableSound) {
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mViewHelper.setPressStatus(81, true, false);

            mLiveControlPresenter.enableSound(true);
        }
    }

    public void handleHangupResult(boolean isDisableSound) {
        // Hanging up reverses handleCallResult, and with isDisableSound true sound is forced off.
        mDisplayFunctionControl2Fl.setVisibility(View.VISIBLE);
        mDisplayFunctionTalkFl.setVisibility(View.GONE);

        if (isDisableSound) {
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mViewHelper.setPressStatus(81, false, false);

            mLiveControlPresenter.enableSound(false);
        }
    }

    @Override
    public void showRecordingResult(boolean success, long duration) {
        // duration is in milliseconds and is split into whole seconds. For example, 3723000 ms
        // becomes 1 h, 2 min and 3 s. Hours show only when above zero, minutes when minutes or
        // hours are above zero, and seconds always.
        long totalSeconds = duration / 1000;
        int seconds = DateUtil.parseSecond((int) totalSeconds);
        int minutes = DateUtil.parseMinute((int) totalSeconds);
        int hours = DateUtil.parseHour((int) totalSeconds);

        String finishInfo = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hours > 0) {
            finishInfo += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }
        if (minutes > 0 || hours > 0) {
            finishInfo += String.format(getSourceString(SrcStringManager.SRC_min), minutes);
        }
        // Seconds are appended with the unit text in every case, so a 45000 ms recording reads as
        // the completed text followed by 45 and the seconds unit.
        finishInfo += seconds + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(finishInfo);
    }

    @Override
    public void showHalfPTZLayout() {
        // Height is half of the live-control frame's current height, for example 800 px becomes
        // 400; before layout the height is 0.
        ViewGroup.LayoutParams lp = mDisplayFunctionPTZFl.getLayoutParams();
        lp.height = mDisplayLiveControlFl.getHeight() / 2;
        mDisplayFunctionPTZFl.setLayoutParams(lp);
    }

    @Override
    public void showAllPTZLayout() {
        // Restores the PTZ host to fill its parent.
        ViewGroup.LayoutParams lp = mDisplayFunctionPTZFl.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDisplayFunctionPTZFl.setLayoutParams(lp);
    }

    @Override
    public void showLowPowerBatteryDialog(String detail, int channel) {
        int channelNumber = channel + 1;
        showTouchNvrPowerLowPromptOnFloat(channelNumber);

        if (showPowerLowDialogChannelList.contains(channel)) {
            return;
        }
        showPowerLowDialogChannelList.add(channel);

        // The dialog is shown before its views are set, cannot be closed by an outside touch, and
        // colours its confirm button from the theme colour string through Color.parseColor.
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setOnChannelAlertDialogClickListener(this, channelNumber);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.cancelBtn.setVisibility(View.GONE);
        dialog.cancelBtn.setText(getResources().getString(SrcStringManager.SRC_forgot_password));
        dialog.contentTv.setText(detail);
        dialog.confirmBtn.setText(getResources().getString(SrcStringManager.SRC_confirm));
        dialog.confirmBtn.setTextColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));
    }

    @Override
    public void showRecordStatus(int sec) {
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);

        super.showRecordStatus(sec);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);

        super.hideRecordStatus();
    }

    private void showLightPanel(boolean show) {
        // The first show creates the light fragment; later shows write the current channel into
        // its arguments and make it visible again. Hiding only clears its visible hint, and the
        // light host and control rows always switch visibility in opposite directions.
        if (show) {
            if (mLightFragment == null) {
                initLightFragment();
            } else {
                Bundle bundle = mLightFragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
                mLightFragment.setArguments(bundle);

                mLightFragment.setUserVisibleHint(true);
            }
        } else {
            if (mLightFragment != null) {
                mLightFragment.setUserVisibleHint(false);
            }
        }

        mDisplayFunctionLightFl.setVisibility(show ? View.VISIBLE : View.GONE);
        mDisplayFunctionControlLl.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void initLightFragment() {
        // Adds double_light and channel to this fragment's own arguments bundle and hands that
        // bundle to the light fragment; its dismiss listener undoes showLightPanel(true).
        Bundle bundle = getArguments();
        bundle.putBoolean("double_light", mLiveConfigPresenter.supportDoubleLight());
        bundle.putInt("channel", mLiveConfigPresenter.getCurrentChannel());

        LightControlFragment lightFragment = new LightControlFragment();
        lightFragment.setArguments(bundle);
        lightFragment.setIDisplayView(mIDisplayView);
        lightFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDisplayFunctionLightFl.setVisibility(View.GONE);
                mDisplayFunctionControlLl.setVisibility(View.VISIBLE);
                mLightFragment.setUserVisibleHint(false);
            }
        });

        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), lightFragment, R.id.display_function_light_fl);

        mLightFragment = lightFragment;
    }

    private void showPTZPanel() {
        // The PTZ fragment is created once and gets the display view, the shared view helper, this
        // fragment as its live view and the PTZ presenter current at that moment; later shows only
        // set its visible hint. Only the first control row is hidden, not the whole control
        // layout.
        if (mPTZFragment == null) {
            PTZControlFragment ptzFragment = new PTZControlFragment();
            ptzFragment.setIDisplayView(mIDisplayView);
            ptzFragment.setViewHelper(mViewHelper);
            ptzFragment.setLiveView(this);
            ptzFragment.setPTZPresenter(mPTZControlPresenter);
            ptzFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPTZFragment.setUserVisibleHint(false);

                    mDisplayFunctionControlRv.setVisibility(View.VISIBLE);
                    mDisplayFunctionPTZFl.setVisibility(View.GONE);
                }
            });

            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), ptzFragment, R.id.display_function_ptz_fl);
            mPTZFragment = ptzFragment;
        } else {
            mPTZFragment.setUserVisibleHint(true);
        }

        mDisplayFunctionControlRv.setVisibility(View.GONE);
        mDisplayFunctionPTZFl.setVisibility(View.VISIBLE);
    }

    private void call(FunctionViewInfo info) {
        // Without record permission the call is not started and the permission is requested.
        if (!PermissionUtil.isHasRecordPermission(getContext())) {
            // Without record permission the call is not started. Request code REQUEST_RECORD is
            // checked in onRequestPermissionsResult.
            requestPermissions(PermissionManager.PERMISSION_RECORD, PermissionUtil.REQUEST_RECORD);
            return;
        }

        // The activity is locked to the current rotation, for example ROTATION_90 becomes
        // LANDSCAPE; a failed call result or a hang-up sets it back to unspecified.
        int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        switch (orientation) {
            case Surface.ROTATION_0:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Surface.ROTATION_90:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_180:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case Surface.ROTATION_270:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }

        // The call button is disabled until showCallResult or an incoming call_status enables it;
        // the status is set to CALLING after the presenter call and broadcast along with
        // calling_status true.
        info.setEnabled(false);
        mViewHelper.notifyRelativeAdapter(info);
        JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_initiat);

        mLiveControlPresenter.call();
        mCallStatus = LiveControlContact.CALL_STATUS_CALLING;

        notifyCallStatusChange();
        notifyCallingStatusChange(true);
    }

    private void capture() {
        // Capture needs write permission and at least 50 * 1024 * 1024 = 52,428,800 bytes of free
        // memory; otherwise it requests the permission or shows the failure toast.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
        } else if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) { //check memory
            showToast(SrcStringManager.SRC_play_screenshot_fail);
        } else {
            mLiveControlPresenter.capture();
        }
    }

    private void record(boolean willRecord) {
        // Without write permission only the request is made and the record press is not acted on;
        // stopRecord is given true.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
        } else {
            if (willRecord) {
                mLiveControlPresenter.startRecord();
            } else {
                mLiveControlPresenter.stopRecord(true);
            }
        }
    }

    @Override
    public void showBatteryInfo(String status, int level, boolean charging) {
        showBatteryOnFloat(status, level, charging);
    }

    @Override
    public void showLTEInfo(float leftFlow) {
        showLTEOnFloat(leftFlow);
    }

    @Override
    public void updateSplitDialog(Map<Integer, Integer> range) {
        if (mSplitWindow == null) {
            return;
        }

        if (range != null) {
            List<MultiItemData> datas = new ArrayList<>();
            for (int split : range.keySet()) {
                MultiItemData data = new MultiItemData();
                data.setValue(split);
                data.setTitle("" + range.get(split));
                datas.add(data);
            }
            Collections.reverse(datas);

            mSplitWindow.setData(datas);
            mSplitWindow.setLandMode(true, datas.size());
        }
    }

    @Override
    public void installModeChange(final int mode) {
        // Applies the install mode reported by the presenter through the same setInstallMode path
        // as the key-39 click.
        setInstallMode(mode);
    }

    private void showSplitWindow(View anchorView) {
        // The window is built once with its colours and item listener, and configSplitOption runs
        // after the field is assigned, so any updateSplitDialog call it triggers finds the window.
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int selectedIndex, MultiItemData data, int groupIndex) {
                    // A picked item applies its value as the split mode, and setDisplaySplitMode
                    // may still ignore it.
                    setDisplaySplitMode(data.getValue());

                    return false;
                }
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mSplitWindow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            mSplitWindow.setSelectedBackgroundColor(Color.TRANSPARENT);
            mSplitWindow.setViewBackground(R.mipmap.icon_window_select);

            mLiveConfigPresenter.configSplitOption();
        }
        // Each show selects the pipe's current split mode and opens the window 10 dp above the
        // default anchor offset.
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        mSplitWindow.show(anchorView, 0, -DisplayUtil.dip2px(getContext(), 10.0f));
    }

    /**
     * Receives light_panel_open (default false) and opens or closes the light panel only when the
     * requested state differs from the current visibility.
     */
    private final ContactBridge.Bridge mLightBridge = new ContactBridge.Bridge() {

        @Override
        public Object onContactAvailable(Bundle bundle) {
            boolean isShow = bundle.getBoolean("light_panel_open", false);
            if (isShow != (mDisplayFunctionLightFl.getVisibility() == View.VISIBLE)) {
                showLightPanel(isShow);
            }

            return null;
        }

        @Override
        public String bridgeTag() {
            return "Light";
        }

    };

    /**
     * Null bundles are ignored. ptz_open opens the PTZ panel or hides it (clearing the fragment's
     * hint and showing the first row again) only when it differs from the current visibility.
     */
    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (bundle == null) {
                return null;
            }

            boolean isShow = bundle.getBoolean("ptz_open", false);
            if (isShow != (mDisplayFunctionPTZFl.getVisibility() == View.VISIBLE)) {
                if (isShow) {
                    showPTZPanel();
                } else {
                    if (mPTZFragment != null) {
                        mPTZFragment.setUserVisibleHint(false);
                    }
                    mDisplayFunctionControlRv.setVisibility(View.VISIBLE);
                    mDisplayFunctionPTZFl.setVisibility(View.GONE);
                }
            }

            return null;
        }

        @Override
        public String bridgeTag() {
            return "PTZ";
        }

    };

    /**
     * Handles float-layer messages on the visible page only; cruise_opt starts cruising (with a
     * toast on success) or stops it, and both keys in the bundle are handled in turn.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (!getUserVisibleHint()) {
                return null;
            }

            if (bundle.containsKey("cruise_opt")) {
                if (bundle.getBoolean("cruise_opt")) {
                    if (mLiveControlPresenter.startCruise()) {
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mLiveControlPresenter.stopCruise();
                }
            }
            // play_prompt_conn true replays from scratch when the surface exists: select the
            // channel, configure it, reset first play, show loading and start play. The play
            // prompt is cleared with or without a surface.
            if (bundle.containsKey("play_prompt_conn") && bundle.getBoolean("play_prompt_conn")) {
                if (isSurfaceCreated()) {
                    onSelectScreenChanged(false, 0, getChannel());
                    mLiveConfigPresenter.configPlayChannel();
                    mLiveControlPresenter.initFirstPlay();
                    mRenderPipe.showLoading(getChannel());
                    mLiveControlPresenter.startPlay();
                }
                showPlayPromptOnFloat(null, 0);
            }

            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }

    };

    private void notifyCruiseChange(boolean isCruise) {
        // Sent under cruise_opt2, a key separate from the cruise_opt that mFloatBridge handles.
        Bundle data = new Bundle();
        data.putBoolean("cruise_opt2", isCruise);
        ContactBridge.send(mFloatBridge, data);
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        if (bundle.containsKey("call_status")) {
            int callStatus = bundle.getInt("call_status");
            if (mCallStatus != callStatus) {
                switch (callStatus) {
                    case LiveControlContact.CALL_STATUS_CALLING: // 呼叫中
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18), false);
                        break;
                    case LiveControlContact.CALL_STATUS_CALLED: // 呼叫成功
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18));

                        handleCallResult(false);
                        break;
                    default: // 通话结束
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18));

                        if (mCallStatus == LiveControlContact.CALL_STATUS_CALLED) {
                            handleHangupResult(false);
                        }
                        break;
                }
                mCallStatus = callStatus;
            }
        }

        return null;
    }

    private void notifyCallStatusChange() {
        // Call status goes out through sendByStick, while calling_status below uses plain send.
        Bundle data = new Bundle();
        data.putInt("call_status", mCallStatus);
        ContactBridge.sendByStick(this, data);
    }

    private void notifyCallingStatusChange(boolean isCalling) {
        Bundle data = new Bundle();
        data.putBoolean("calling_status", isCalling);
        ContactBridge.send(this, data);
    }

    private void notifyLightStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("light_panel_open", mDisplayFunctionLightFl.getVisibility() == View.VISIBLE);
        ContactBridge.sendByStick(mLightBridge, data);
    }

    private void notifyPTZStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("ptz_open", mDisplayFunctionPTZFl.getVisibility() == View.VISIBLE);
        ContactBridge.sendByStick(mPTZBridge, data);
    }

    private void showPlayPromptOnFloat(String prompt, int progressIconRes) {
        // Callers clear the play prompt by passing null with icon 0; play_prompt_btn is sent as
        // true every time.
        Bundle data = new Bundle();
        data.putString("play_prompt", prompt);
        data.putInt("play_prompt_iv", progressIconRes);
        data.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, data);
    }

    private void showPowerLowPromptOnFloat(String prompt) {
        Bundle data = new Bundle();
        data.putString("bundle_show_battery_power_low_prompt", prompt);
        ContactBridge.send(mFloatBridge, data);
    }

    private void showTouchNvrPowerLowPromptOnFloat(int channel) {
        // Sends an empty prompt string with the one-based channel received from
        // showLowPowerBatteryDialog.
        Bundle data = new Bundle();
        data.putString("bundle_touch_nvr_battery_power_low_prompt", "");
        data.putInt("touch_nvr_channel", channel);
        ContactBridge.send(mFloatBridge, data);
    }

    private void showErrorPromptOnFloat(String prompt) {
        // A null prompt clears the float error text.
        Bundle data = new Bundle();
        data.putString("play_error", prompt);
        ContactBridge.send(mFloatBridge, data);
    }

    private void showBatteryOnFloat(String statusTxt, int batLevel, boolean charging) {
        Bundle data = new Bundle();
        data.putString("bat_status", statusTxt);
        data.putInt("bat_val", batLevel);
        data.putBoolean("bat_charging", charging);
        ContactBridge.send(mFloatBridge, data);
    }

    private void showLTEOnFloat(float leftFlow) {
        Bundle data = new Bundle();
        data.putFloat("lte_flow", leftFlow);
        ContactBridge.send(mFloatBridge, data);
    }

    @Override
    public void onChannelAlertDialogClick(View view, int channel) {
        if (view.getId() == R.id.dialog_confirm_btn) {
        }
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int index) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == PermissionUtil.REQUEST_RECORD) {
                // A negative grant result means the permission was denied. Only the first
                // permission for request REQUEST_RECORD is checked.
                if (grantResults[0] < 0) {
                    showRecordDialog();
                }
            }
        }
    }

    /**
     * Built on first denial and reused for each later denial.
     */
    private AlertDialog mRecordDialog;

    /**
     * Built once and shown right away, then its title, content and buttons are filled in; confirm
     * opens the app's permission page. Later calls only show it again if it is hidden.
     */
    private void showRecordDialog() {
        if (mRecordDialog == null) {
            mRecordDialog = new AlertDialog(getContext());
            mRecordDialog.show();
            mRecordDialog.titleTv.setVisibility(View.VISIBLE);
            mRecordDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_preview_APP_record_permiddion));
            mRecordDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_preview_allow_audio_permission));

            mRecordDialog.contentTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_40_transparent));
            mRecordDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_13));

            mRecordDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mRecordDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mRecordDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mRecordDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));

            mRecordDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == CommonDialog.POSITIVE_ID) {
                        PermissionUtil.gotoPermissionPage(getContext());
                    }
                }
            });
        }

        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }
    }

    @Override
    public void onPageChanged(int pageCount, int page, int splitMode, int selectedIndex) {
        super.onPageChanged(pageCount, page, splitMode, selectedIndex);
        showPlayPromptOnFloat(null, 0);
        showErrorPromptOnFloat(null);
    }
}
