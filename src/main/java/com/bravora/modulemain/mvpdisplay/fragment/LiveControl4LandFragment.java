/*
 * Runs the landscape control bar of a live view: a horizontal RecyclerView of function entries
 * held in mFunctionList, which grows and shrinks as the bind/unbind callbacks report what the
 * current channel supports. Clicks and touches on entries go to LiveControlPresenter (sound,
 * record, capture, call, talk, hang up) or open the definition popup, the light panel or the PTZ
 * panel, the last two as lazily created child fragments. init builds the list and registers four
 * ContactBridge bridges ("Live", "Light", "PTZ", "float"), and onDestroyView unregisters them.
 * Through these bridges the fragment sends and receives Bundles that keep call status, panel
 * visibility and float prompts in step. mCallStatus and the four mSupport flags are shared state
 * that the call layout rebuild in handleCallResult and showHangupResult reads.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.TalkPopupWindow;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveConfig4LandPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class LiveControl4LandFragment extends DisplayFragment implements LiveConfig4LandContact.IView, LiveControlContact.IView,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, ContactBridge.Bridge {


    @BindView(R2.id.display_function_control_land_rv)
    JARecyclerView mDisplayFunctionControlLandRv;

    @BindView(R2.id.display_light_control_land_fl)
    FrameLayout mDisplayLightControlLandFl;

    @BindView(R2.id.display_ptz_control_land_fl)
    FrameLayout mDisplayPTZControlLandFl;

    /**
     * Null until the first showLightPanel(true) creates it through initLightFragment, so rotation,
     * tap and PTZ handlers check it before use.
     */
    private Fragment mLightFragment;

    /**
     * Created on the first showPTZLandLayout. Its visible hint decides whether
     * togglePlayViewVisibility may show the function bar again.
     */
    private DisplayFragment mPTZFragment;

    protected DisplayFunctionRecyclerAdapter mLandFunctionAdapter;

    private TalkPopupWindow mTalkDialog;

    /**
     * Ordered entries shown by the adapter. Inserts are placed by index, found with indexOf on
     * anchor entries. indexOf returns -1 when the anchor is absent, so an insert at "index + 1"
     * then lands at position 0.
     */
    private final List<FunctionViewInfo> mFunctionList = new ArrayList<>();

    /**
     * Both presenters are built with the fragment so that setArguments can forward the arguments
     * before init runs.
     */
    private final LiveConfig4LandContact.Presenter mLiveConfigPresenter = new LiveConfig4LandPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    /**
     * Exists only while PTZ is supported: bindPTZFunction creates it and unbindPTZFunction nulls
     * it. Every PTZ call site checks it for null.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;

    /**
     * The four capability flags are set by the bind/unbind callbacks and read when the bar is
     * rebuilt around the call controls.
     */
    private boolean mSupportPtz;

    private boolean mSupportDefinition;

    private boolean mSupportPanorama;

    private boolean mSupportLight;

    /**
     * Saved in onRenderInit and used by the float bridge to show loading on reconnect. It is null
     * before that callback.
     */
    private RenderPipe mRenderPipe;

    private static final String TAG = "LiveControl4LandFragment";

    /**
     * Moves between NONE, CALLING and CALLED through call(), showCallResult, showHangupResult and
     * incoming "call_status" bundles. Any value other than NONE makes a play error or opening PTZ
     * hang up.
     */
    private int mCallStatus = LiveControlContact.CALL_STATUS_NONE;

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        mLiveConfigPresenter.setArguments(args);
        mLiveControlPresenter.setArguments(args);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_live_ctrl_4_land_layout;
    }

    @Override
    protected void init() {
        // The adapter's auto layout is sized from the screen height.
        Size screenSize = getScreenSize();
        // The bar starts with the sound toggle (28), record (31) and capture (25). Later binds
        // mostly place entries relative to 25.
        mFunctionList.add(mViewHelper.getFunctionView(28));
        mFunctionList.add(mViewHelper.getFunctionView(31));
        mFunctionList.add(mViewHelper.getFunctionView(25));
        mLandFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mLandFunctionAdapter.setAutoLayout(0, screenSize.getHeight());
        mLandFunctionAdapter.setViewType(3);
        mLandFunctionAdapter.setFunctionViewStateListener(this);
        mLandFunctionAdapter.setData(mFunctionList);
        mViewHelper.bindAdapter2View(mLandFunctionAdapter);
        // reverseLayout is true, so list index 0 is drawn at the end edge of the horizontal bar.
        mDisplayFunctionControlLandRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        mDisplayFunctionControlLandRv.setAdapter(mLandFunctionAdapter);
        mLiveConfigPresenter.configFunction();
        // Applies the current channel as a non-user selection. This pushes it into the presenters
        // and closes the light panel.
        onSelectScreenChanged(false, 0, getChannel());
        setEnabled(true, false);

        // The same four bridges are unregistered in onDestroyView.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mLightBridge);
        ContactBridge.register(mPTZBridge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play restarts here only for the visible fragment whose surface already exists; the float
        // prompts are cleared first.
        if (getUserVisibleHint()) {
            if (isSurfaceCreated()) {
                showErrorPromptOnFloat(null);
                showPlayPromptOnFloat(null, 0);
                mLiveControlPresenter.onResume();
                mLiveControlPresenter.startPlay();
            }
        }
    }

    @Override
    public void onPause() {
        // Playback, recording and sound are stopped before super.onPause, and only for the visible
        // fragment.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.stopAllRecord();
            mLiveControlPresenter.enableSound(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the bridges so no bundle reaches this fragment after its views are gone.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mLightBridge);
        ContactBridge.unregister(mPTZBridge);
        ContactBridge.unregister(mFloatBridge);
        // Both popups are dismissed and dropped; showDefinitionWindow and the talk touch handler
        // create new ones when needed.
        if (mTalkDialog != null) {
            if (mTalkDialog.isShowing()) {
                mTalkDialog.dismiss();
            }
            mTalkDialog = null;
        }
        if (mDefinitionWindow != null) {
            if (mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            mDefinitionWindow = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Going to portrait broadcasts the call, light and PTZ state. The light state is sent
        // before the frame is hidden, so the bundle carries the landscape visibility.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            notifyCallStatusChange();
            notifyLightStatusChange();
            notifyPTZStatusChange();
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            dismissDisplayModeWindow();
            mDisplayLightControlLandFl.setVisibility(View.GONE);
            // 未显示过LightFragment就旋转屏幕时，mLightFragment为null，会崩溃，需判空
            if (mLightFragment != null) {
                mLightFragment.setUserVisibleHint(false);
            }
        }
    }

    @Override
    public void setEnabled(boolean enable, boolean enablePlayback) {
        super.setEnabled(enable, enablePlayback);
        mLiveControlPresenter.setEnabled(enable, enablePlayback);
    }

    @Override
    public boolean back(boolean isClickBack) {
        // While visible, back only requests portrait and reports false instead of running the base
        // handling.
        if (getUserVisibleHint()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return super.back(isClickBack);
    }

    @Override
    public void onScroll(int direction) {
        // Direction 1 to 4 map to left, right, up and down; any other value, such as 0, stops
        // movement. Nothing happens without PTZ support or visibility.
        if (!getUserVisibleHint() || mPTZControlPresenter == null) {
            return;
        }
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

    @Override
    public void onSelectScreenChanged(boolean byUser, int previousIndex, int channel) {
        // Every presenter follows the new channel; the PTZ presenter only exists when PTZ is
        // supported.
        mLiveControlPresenter.selectChannel(channel);
        mLiveConfigPresenter.selectChannel(channel);
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.selectChannel(channel);
        }
        // Sends the new channel's cruise state to the float view.
        notifyCruiseChange(mLiveControlPresenter.isCruising());
        // Closing the light panel also makes the float view visible again.
        showLightPanel(false);
    }

    @Override
    public void bindDefinitionFunction() {
        mSupportDefinition = true;
        FunctionViewInfo definitionView = mViewHelper.getFunctionView(10);
        if (!mFunctionList.contains(definitionView)) {
            int index = mFunctionList.indexOf(mViewHelper.getFunctionView(19));
            if (index == -1) {
                index = mFunctionList.indexOf(mViewHelper.getFunctionView(25));
            }
            mViewHelper.bindView(10, mFunctionList, index + 1, false, mLandFunctionAdapter);
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mSupportDefinition = false;
        mViewHelper.unbindView(10, mFunctionList);
    }

    @Override
    public void bindPanoramaFunction() {
        mSupportPanorama = true;
        FunctionViewInfo panoramaView = mViewHelper.getFunctionView(43);
        if (!mFunctionList.contains(panoramaView)) {
            int index = mFunctionList.indexOf(mViewHelper.getFunctionView(25));
            mViewHelper.bindView(43, mFunctionList, index, false, mLandFunctionAdapter);
        }
    }

    @Override
    public void unbindPanoramaFunction() {
        mSupportPanorama = false;
        mViewHelper.unbindView(43, mFunctionList);
    }

    @Override
    public void bindLightFunction() {
        mSupportLight = true;
        int index = mFunctionList.indexOf(mViewHelper.getFunctionView(25));
        mViewHelper.bindView(70, mFunctionList, index + 1, false, mLandFunctionAdapter);
    }

    @Override
    public void bindCallFunction() {
        FunctionViewInfo call = mViewHelper.getFunctionView(19);
        if (!mFunctionList.contains(call)) {
            int index = mFunctionList.indexOf(mViewHelper.getFunctionView(70));
            if (index < 0) {
                index = mFunctionList.indexOf(mViewHelper.getFunctionView(25));
            }
            mFunctionList.add(index + 1, mViewHelper.getFunctionView(19));
        }
    }

    @Override
    public void bindPTZFunction() {
        mSupportPtz = true;
        FunctionViewInfo full2ptzView = mViewHelper.getFunctionView(22);
        if (!mFunctionList.contains(full2ptzView)) {
            if (isSurfaceCreated()) {
                mViewHelper.bindView(0, mFunctionList, mLandFunctionAdapter);
                mViewHelper.bindView(22, mFunctionList, mLandFunctionAdapter);
            } else {
                mFunctionList.add(mViewHelper.getFunctionView(0));
                mFunctionList.add(full2ptzView);
            }
        }
        if (mPTZControlPresenter == null) {
            mPTZControlPresenter = new PTZControlPresenter();
            mPTZControlPresenter.setArguments(getArguments());
            mPTZControlPresenter.selectChannel(getChannel());
        }
    }


    @Override
    public void unbindPTZFunction() {
        // A detached fragment returns at once, leaving the flag and presenter as they were.
        if (getActivity() == null) {
            return;
        }
        mSupportPtz = false;
        mViewHelper.unbindView(0, mFunctionList);
        mViewHelper.unbindView(22, mFunctionList);
        mPTZControlPresenter = null;
    }

    @Override
    public void unbindLightFunction() {
        mSupportLight = false;
        // Unbinds only when the light entry is in the list.
        if (mFunctionList.indexOf(mViewHelper.getFunctionView(70)) > -1) {
            mViewHelper.unbindView(70, mFunctionList);
        }
    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo info, int position, MotionEvent event) {
        if (info.getKey() == 37) {
            if (getContext() == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setFloatViewTimeAction(0);
                    if (mTalkDialog == null) {
                        mTalkDialog = new TalkPopupWindow(getContext());
                    }
                    mTalkDialog.show();
                    mLiveControlPresenter.talk();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setFloatViewTimeAction(1);
                    mTalkDialog.dismiss();
                    mLiveControlPresenter.releaseTalk();
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo info, int position) {
        switch (info.getKey()) {
            case 25:
                capture();
                break;
            case 10:
                showDefinitionWindow(v);
                return false;
            case 43:
                showDisplayModeWindow(v);
                break;
            case 28:
                // The new sound state is the inverse of the entry's current press state; keys 27
                // and 81 are given the same state.
                mLiveControlPresenter.enableSound(!info.isPressed());
                mViewHelper.setPressStatus(27, !info.isPressed(), false);
                mViewHelper.setPressStatus(81, !info.isPressed(), false);
                break;
            case 31:
                record(!info.isPressed());
                return false;
            case 70:
                showLightPanel(true);
                break;
            case 22:
                showPTZLandLayout();
                break;
            case 19:
                call(info);
                break;
            case 34:
                mLiveControlPresenter.hangup();
                break;
            default:
                break;
        }
        return true;
    }

    private void capture() {
        // Capture needs storage write permission. Without it, permission is requested and nothing
        // is captured.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        // 可用存储空间需大于50M
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mLiveControlPresenter.capture();
    }

    /**
     * Starts or stops recording on the presenter after the same permission check as capture.
     * stopRecord is passed true.
     */
    private void record(boolean isRecord) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        if (isRecord) {
            mLiveControlPresenter.startRecord();
        } else {
            mLiveControlPresenter.stopRecord(true);
        }
    }

    @Override
    public void showPanelState(boolean expand) {
        mViewHelper.setEnableStatus(expand);
    }

    @Override
    public void showStreamState(int stream) {
        // The definition entry shows pressed when stream 0 is active. In the definition popup,
        // value 0 is the HD item.
        mViewHelper.setPressStatus(10, stream == 0, true);
    }

    @Override
    public void showCallResult(boolean isSuccess, boolean isEnableSound) {
        // Results that arrive while the fragment is not resumed are dropped, mCallStatus included.
        if (!isResumed()) {
            return;
        }
        mCallStatus = isSuccess ? LiveControlContact.CALL_STATUS_CALLED : LiveControlContact.CALL_STATUS_NONE;
        notifyCallStatusChange();
        if (isSuccess) {
            handleCallResult(isEnableSound);
            JAToast.show(getContext(), SrcStringManager.SRC_preview_speak_prompt);
        } else {
            JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
            notifyCallingStatusChange(false);
        }
        // Re-enables the call entry that call() disabled, on success or failure.
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(19));
    }

    private void handleCallResult(boolean isEnableSound) {
        //对讲开启成功后，重新布局
        int useIndex;
        if (!mSupportDefinition && !mSupportPtz) {
            // Without definition or PTZ, the call controls follow record (31), or panorama (43)
            // when supported.
            if (!mSupportPanorama) {
                useIndex = mFunctionList.indexOf(mViewHelper.getFunctionView(31));
            } else {
                useIndex = mFunctionList.indexOf(mViewHelper.getFunctionView(43));
            }
        } else {
            int standardIndex = mFunctionList.indexOf(mViewHelper.getFunctionView(31));
            //解绑清晰度，再绑定到录像按钮的位置
            if (mSupportDefinition) {
                mViewHelper.unbindView(10, mFunctionList);
                // Definition is re-bound at record's index, so it lands before record and moves
                // record one place on. The anchor is read again afterwards.
                mViewHelper.bindView(10, mFunctionList, standardIndex, false, mLandFunctionAdapter);
            }
            if (mSupportPtz) {
                // PTZ entries are removed here and appended again after the call controls.
                mViewHelper.unbindView(0, mFunctionList);
                mViewHelper.unbindView(22, mFunctionList);
            }
            useIndex = mFunctionList.indexOf(mViewHelper.getFunctionView(31));
        }
        // Example: with record at index 1, the four call entries take positions 2 to 5. [28, 31,
        // 25, 19] becomes [28, 31, 0, 37, 34, 0, 25] once 19 is unbound.
        mViewHelper.bindView(0, mFunctionList, useIndex + 1, false, mLandFunctionAdapter);
        mViewHelper.bindView(37, mFunctionList, useIndex + 2, false, mLandFunctionAdapter);
        mViewHelper.bindView(34, mFunctionList, useIndex + 3, false, mLandFunctionAdapter);
        mViewHelper.bindView(0, mFunctionList, useIndex + 4, false, true, mLandFunctionAdapter);
        mViewHelper.unbindView(19, mFunctionList);
        if (mSupportPtz) {
            mViewHelper.bindView(22, mFunctionList, mLandFunctionAdapter);
        }
        if (mSupportLight) {
            mViewHelper.unbindView(70, mFunctionList);
            useIndex = mFunctionList.indexOf(mViewHelper.getFunctionView(25));
            // Light is bound at capture's index, ahead of capture, whereas bindLightFunction
            // places it after.
            mViewHelper.bindView(70, mFunctionList, useIndex, false, mLandFunctionAdapter);
        }
        // Turns sound on and presses all three sound keys, only when the caller asks.
        if (isEnableSound) {
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mViewHelper.setPressStatus(81, true, false);
            mLiveControlPresenter.enableSound(true);
        }
    }

    @Override
    public void showHangupResult(boolean isDisableSound) {
        mCallStatus = LiveControlContact.CALL_STATUS_NONE;
        mViewHelper.unbindView(0, mFunctionList);
        mViewHelper.unbindView(37, mFunctionList);
        mViewHelper.unbindView(34, mFunctionList);
        mViewHelper.unbindView(0, mFunctionList);
        mViewHelper.bindView(19, mFunctionList, mLandFunctionAdapter);
        if (mSupportDefinition) {
            mViewHelper.unbindView(10, mFunctionList);
            mViewHelper.bindView(10, mFunctionList, mLandFunctionAdapter);
        }
        if (mSupportPtz) {
            mViewHelper.unbindView(22, mFunctionList);
            mViewHelper.bindView(0, mFunctionList, mLandFunctionAdapter);
            mViewHelper.bindView(22, mFunctionList, mLandFunctionAdapter);
        }
        if (mSupportLight) {
            mViewHelper.unbindView(70, mFunctionList);
            int useIndex = mFunctionList.indexOf(mViewHelper.getFunctionView(25));
            mViewHelper.bindView(70, mFunctionList, useIndex + 1, false, mLandFunctionAdapter);
        }
        // Turns sound off only when the caller asks.
        if (isDisableSound) {
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mViewHelper.setPressStatus(81, false, false);
            mLiveControlPresenter.enableSound(false);
        }
        notifyCallStatusChange();
    }

    @Override
    public void showPlayError(int errorCode, int channel) {
        // -60, -80 and -90 go to the dormant or battery prompts. Any other code picks an error
        // text, with a generic text for unlisted codes.
        if (errorCode == -60) {
            showErrorPromptOnFloat(null);
            showPowerLowPromptOnFloat(null);
            showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant), R.mipmap.icon_view_dormant);
        } else if (errorCode == -80) {
            showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_low));
        } else if (errorCode == -90) {
            showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_run_out));
        } else {
            String errorTxt;
            switch (errorCode) {
                case -30:
                    errorTxt = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                    break;
                case -40:
                    errorTxt = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                    break;
                case -130:
                    errorTxt = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                    break;
                case -20:
                    errorTxt = getSourceString(SrcStringManager.SRC_play_error_tips_2);
                    break;
                default:
                    errorTxt = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                    break;
            }
            showErrorPromptOnFloat(errorTxt);
        }
        // Only the aspect (6) stays enabled, with playback (63) and 66 for state -40. Dormant and
        // battery states then re-enable playback and channel entries, as setPlayBackAndChannelEnable shows.
        if (errorCode == -40) {
            mViewHelper.setEnableStatus(false, 6, 63, 66);
        } else {
            mViewHelper.setEnableStatus(false, 6);
            if (errorCode == -60 || errorCode == -80 || errorCode == -90) {
                setPlayBackAndChannelEnable();
            }
        }
        // Any play error also stops all recording and ends an active call along with its talk
        // popup.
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
        // Re-enables entries 63 and 15 one by one after the global disable in showPlayError.
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(63));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(15));
    }

    @Override
    public void show4FirstFrame(int channel) {
        // Clears the float prompts and re-enables the bar only if it was disabled, for example
        // after a play error.
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            mViewHelper.setEnableStatus(true);
        }
        // Sound follows the sound toggle's press state, so a mute the user chose holds across
        // reconnects.
        FunctionViewInfo info = mViewHelper.getFunctionView(28);
        mLiveControlPresenter.enableSound(info.isPressed());
    }

    @Override
    public void showCaptureResult(boolean isSuccess, String thumbPath, boolean isManual) {
        super.showCaptureResult(isSuccess, thumbPath, isManual);
        // After a successful capture the bar and float view are hidden on the UI thread, since
        // this callback may run on another thread.
        if (getActivity() != null && isSuccess) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                }
            });
        }
    }

    @Override
    public void showRecordStatus(int duration) {
        // Record keys 31 and 30 are marked pressed before the base class shows the timer.
        mViewHelper.setPressStatus(31, true, false);
        mViewHelper.setPressStatus(30, true, false);
        super.showRecordStatus(duration);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(31, false, false);
        mViewHelper.setPressStatus(30, false, false);
        super.hideRecordStatus();
    }

    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo info, int position) {
        // do nothing
    }

    private void showLightPanel(boolean isShow) {
        // Showing creates the light fragment once. After that only the channel in its arguments is
        // updated and it is marked visible. The float view is hidden while the panel is open and
        // shown again when it closes.
        if (isShow) {
            mDisplayLightControlLandFl.setVisibility(View.VISIBLE);
            if (mLightFragment == null) {
                initLightFragment();
            } else {
                Bundle bundle = mLightFragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
                mLightFragment.setArguments(bundle);
                mLightFragment.setUserVisibleHint(isShow);
            }
            setFloatViewVisible(false);
        } else {
            mDisplayLightControlLandFl.setVisibility(View.GONE);
            if (mLightFragment != null) {
                mLightFragment.setUserVisibleHint(false);
            }
            setFloatViewVisible(true);
        }
    }

    private void initLightFragment() {
        // The child is given this fragment's own arguments plus the double-light flag and current
        // channel.
        Bundle bundle = getArguments();
        bundle.putBoolean("double_light", mLiveConfigPresenter.supportDoubleLight());
        bundle.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
        LightControl4LandFragment fragment = new LightControl4LandFragment();
        fragment.setArguments(bundle);
        fragment.setIDisplayView(mIDisplayView);
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), fragment, R.id.display_light_control_land_fl);
        mLightFragment = fragment;
    }

    private void initPTZFragment() {
        // The PTZ child shares this fragment's view helper and PTZ presenter. Its dismiss listener
        // shows the function bar again and hides the PTZ frame.
        PTZControl4LandFragment fragment = new PTZControl4LandFragment();
        fragment.setIDisplayView(mIDisplayView);
        fragment.setViewHelper(mViewHelper);
        fragment.setPTZPresenter(mPTZControlPresenter);
        fragment.setOnDismissListener(new PTZControl4LandFragment.OnDismissListener() {
            @Override
            public void dismiss() {
                mDisplayFunctionControlLandRv.setVisibility(View.VISIBLE);
                mDisplayPTZControlLandFl.setVisibility(View.GONE);
            }
        });
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), fragment, R.id.display_ptz_control_land_fl);
        mPTZFragment = fragment;
    }

    @Override
    public void showRecordingResult(boolean isSuccess, long duration) {
        // The duration is in milliseconds and is cut to whole seconds, e.g. 3,725,400 ms gives
        // 3725 s. Hours and minutes are shown only when non-zero, and minutes are also shown when
        // there are hours.
        int totalSeconds = (int) (duration / 1000);
        int seconds = DateUtil.parseSecond(totalSeconds);
        int minutes = DateUtil.parseMinute(totalSeconds);
        int hours = DateUtil.parseHour(totalSeconds);
        String prompt = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hours > 0) {
            prompt += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }
        if (minutes > 0 || hours > 0) {
            prompt += String.format(getSourceString(SrcStringManager.SRC_min), minutes);
        }
        // Seconds are always appended, even when zero; for example, 45,000 ms gives only "45" plus
        // the seconds unit.
        prompt += seconds + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(prompt);
    }

    private MultiItemWrapperWindow mDefinitionWindow;

    private void showDefinitionWindow(View anchor) {
        // The popup is built once and reused. It lists SD with value 1 and HD with value 0.
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112);
            mDefinitionWindow.setTextType();
            mDefinitionWindow.showSelectLine(true);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setWidth(DisplayUtil.dip2px(getContext(), 40));
            mDefinitionWindow.addHeight(DisplayUtil.dip2px(getContext(), 11));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.bravora.modulesrc.R.mipmap.icon_window_select);
            // The bitmap's nine-patch chunk builds a stretchable background with zero padding.
            byte[] chunk = bitmap.getNinePatchChunk();
            NinePatchDrawable bg = new NinePatchDrawable(getResources(), bitmap, chunk, new Rect(), null);
            mDefinitionWindow.setBackground(bg);
            List<MultiItemData> data = new ArrayList<>();
            MultiItemData sd = new MultiItemData();
            sd.setValue(1);
            sd.setTitle(getSourceString(SrcStringManager.SRC_SD));
            data.add(sd);
            MultiItemData hd = new MultiItemData();
            hd.setValue(0);
            hd.setTitle(getSourceString(SrcStringManager.SRC_HD));
            data.add(hd);
            mDefinitionWindow.setData(data);
            mDefinitionWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int position, MultiItemData model, int subPosition) {
                    // The press state of key 9 follows the chosen item even if the stream change
                    // fails; the toast is shown only on success.
                    boolean isStreamSuccess = mLiveControlPresenter.changeStream(model.getValue());
                    mViewHelper.setPressStatus(9, model.getValue() == 0, true);
                    if (isStreamSuccess) {
                        showToast(model.getValue() == 0 ? SrcStringManager.SRC_play_changeHD_alert : SrcStringManager.SRC_preview_sd_mode_switch_success);
                    }
                    return false;
                }
            });
        }
        // Each show preselects the presenter's current stream. The popup is then raised by half
        // the anchor height; an 80 px anchor gives a y offset of -40.
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        int xoff = 0;
        int yoff = -(anchor.getHeight() / 2);
        mDefinitionWindow.show(anchor, xoff, yoff);
    }

    @Override
    public void showAllPTZLayout() {
        // do nothing
    }

    @Override
    public void showHalfPTZLayout() {
        // do nothing
    }

    @Override
    public void onSingleClicked(int pageCount, int page, int splitMode, int selectedIndex) {
        if (!getUserVisibleHint()) {
            return;
        }
        // While the PTZ panel is open, taps go to the PTZ fragment and nothing else runs.
        if (mDisplayPTZControlLandFl.getVisibility() == View.VISIBLE) {
            if (mPTZFragment != null) {
                mPTZFragment.onSingleClicked(pageCount, page, splitMode, selectedIndex);
            }
            return;
        }
        // Otherwise a tap in landscape closes an open light panel.
        if (getContext() != null && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDisplayLightControlLandFl.getVisibility() == View.VISIBLE) {
                mDisplayLightControlLandFl.setVisibility(View.GONE);
                if (mLightFragment != null) {
                    mLightFragment.setUserVisibleHint(false);
                }
            }
        }
    }

    /**
     * 切换播放中控制视图的可见性
     *
     * @param visible 可见性
     */
    private void togglePlayViewVisibility(boolean visible) {
        // The bar is toggled only when no PTZ fragment is visible, so an open PTZ panel keeps the
        // bar hidden. Hiding also closes both popups.
        if (mPTZFragment == null || !mPTZFragment.getUserVisibleHint()) {
            mDisplayFunctionControlLandRv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            dismissDisplayModeWindow();
        }
    }

    private void call(FunctionViewInfo info) {
        // Calling needs audio record permission. Without it, permission is requested and no call
        // starts.
        if (!PermissionUtil.isHasRecordPermission(getContext())) {
            PermissionUtil.requestRecordPermission(getContext());
            return;
        }

        // Locks the requested orientation to the current rotation so the screen stays put during
        // the call; for example, ROTATION_270 maps to reverse landscape.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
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
            default:
                break;
        }
        // The call entry stays disabled until showCallResult or a bridged status re-enables it.
        info.setEnabled(false);
        mViewHelper.notifyRelativeAdapter(info);
        JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_initiat);
        mLiveControlPresenter.call();
        mCallStatus = LiveControlContact.CALL_STATUS_CALLING;
        notifyCallStatusChange();
        notifyCallingStatusChange(true);
    }

    /**
     * ----------横屏双向通信 Start-------------
     */

    @Override
    public String bridgeTag() {
        // Tag under which call status bundles are exchanged.
        return "Live";
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        if (bundle.containsKey("call_status")) {
            int status = bundle.getInt("call_status");
            if (mCallStatus != status) {
                switch (status) {
                    case LiveControlContact.CALL_STATUS_CALLING:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(19), false);
                        break;
                    case LiveControlContact.CALL_STATUS_CALLED:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(19));
                        handleCallResult(false);
                        break;
                    default:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(19));
                        if (mCallStatus == LiveControlContact.CALL_STATUS_CALLED) {
                            showHangupResult(false);
                        }
                        break;
                }
                // The status is stored after the switch so the CALL_STATUS_CALLED test above still
                // sees the old value.
                mCallStatus = status;
            }
        }
        return null;
    }

    private void showPTZLandLayout() {
        // Opening PTZ closes the light panel and hangs up an active call first. The bar is then
        // swapped for the PTZ frame, and the child is created or marked visible.
        if (mLightFragment != null) {
            mLightFragment.setUserVisibleHint(false);
            mDisplayLightControlLandFl.setVisibility(View.GONE);
        }
        if (mCallStatus != LiveControlContact.CALL_STATUS_NONE) {
            mLiveControlPresenter.hangup();
        }
        mDisplayFunctionControlLandRv.setVisibility(View.GONE);
        mDisplayPTZControlLandFl.setVisibility(View.VISIBLE);
        if (mPTZFragment == null) {
            initPTZFragment();
        } else {
            mPTZFragment.setUserVisibleHint(true);
        }
    }

    /**
     * Opens or closes the light panel only when the received "light_panel_open" value differs from
     * the frame's visibility. A missing key counts as closed.
     */
    private final ContactBridge.Bridge mLightBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "Light";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (bundle == null) {
                return null;
            }
            boolean visible = bundle.getBoolean("light_panel_open", false);
            if (visible != (mDisplayLightControlLandFl.getVisibility() == View.VISIBLE)) {
                showLightPanel(visible);
            }
            return null;
        }
    };

    /**
     * Opens or closes the PTZ panel only when "ptz_open" differs from the frame's visibility.
     * Closing marks the child not visible and brings the bar back.
     */
    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (bundle == null) {
                return null;
            }
            boolean visible = bundle.getBoolean("ptz_open", false);
            if (visible != (mDisplayPTZControlLandFl.getVisibility() == View.VISIBLE)) {
                if (visible) {
                    showPTZLandLayout();
                } else {
                    if (mPTZFragment != null) {
                        mPTZFragment.setUserVisibleHint(false);
                    }
                    mDisplayFunctionControlLandRv.setVisibility(View.VISIBLE);
                    mDisplayPTZControlLandFl.setVisibility(View.GONE);
                }
            }
            return null;
        }
    };

    private void notifyCallStatusChange() {
        // Sends the current call status through this fragment's "Live" bridge.
        Bundle bundle = new Bundle();
        bundle.putInt("call_status", mCallStatus);
        ContactBridge.send(this, bundle);
    }

    /**
     * Tells bridge peers whether a call is being placed; it is true from call() and false on a
     * failed result.
     */
    private void notifyCallingStatusChange(boolean isCalling) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", isCalling);
        ContactBridge.send(this, bundle);
    }

    /**
     * The light panel's visibility is read at send time.
     */
    private void notifyLightStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("light_panel_open", mDisplayLightControlLandFl.getVisibility() == View.VISIBLE);
        ContactBridge.send(mLightBridge, bundle);
    }

    private void notifyPTZStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ptz_open", mDisplayPTZControlLandFl.getVisibility() == View.VISIBLE);
        ContactBridge.send(mPTZBridge, bundle);
    }

    private void showPlayPromptOnFloat(String prompt, int iconId) {
        // Callers pass null and 0 to reset the play prompt; the button flag is always sent as
        // true.
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", iconId);
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void showPowerLowPromptOnFloat(String prompt) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", prompt);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * Callers pass null to reset the error prompt.
     */
    private void showErrorPromptOnFloat(String prompt) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", prompt);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void setFloatViewVisible(boolean isVisible) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_visibility", isVisible);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * The talk handler sends 0 when talking starts and 1 when it ends.
     */
    private void setFloatViewTimeAction(int action) {
        Bundle bundle = new Bundle();
        bundle.putInt("float_display_action", action);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * Sends under "cruise_opt2", a different key from the "cruise_opt" that the float bridge below
     * handles.
     */
    private void notifyCruiseChange(boolean isCruise) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_opt2", isCruise);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Ignored while not visible. Only the first of "cruise_opt",
            // "float_display_visibility" and "play_prompt_conn" found in the bundle is handled.
            if (!getUserVisibleHint()) {
                return null;
            }
            if (bundle.containsKey("cruise_opt")) {
                if (bundle.getBoolean("cruise_opt")) {
                    // The cruise toast appears only when the presenter reports that cruising
                    // started.
                    if (mLiveControlPresenter.startCruise()) {
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mLiveControlPresenter.stopCruise();
                }
            } else if (bundle.containsKey("float_display_visibility")) {
                boolean isVisible = bundle.getBoolean("float_display_visibility");
                togglePlayViewVisibility(isVisible);
            } else if (bundle.containsKey("play_prompt_conn")) {
                // A reconnect request restarts play only when the surface exists and shows loading
                // on the current channel. The play prompt is cleared either way.
                if (bundle.getBoolean("play_prompt_conn")) {
                    if (isSurfaceCreated()) {
                        mLiveControlPresenter.initFirstPlay();
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.startPlay();
                    }
                    showPlayPromptOnFloat(null, 0);
                }
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /**
     * ----------横屏双向通信 End---------------
     */

}
