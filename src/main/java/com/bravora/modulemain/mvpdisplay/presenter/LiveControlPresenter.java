/*
 * Runs live playback for a device's channels on the view's GL surface and reports progress to the
 * view's logger. init registers for connection events and reuses or creates the live player and
 * render pipe. setEnabled starts or stops playback: startPlay first checks dormancy, LTE flow and
 * battery, then starts the player and connects channels. The class also handles stream switching,
 * talk sessions, recording checks, mapping of play errors, thumbnails and timezone. onDettach
 * unregisters the event callback.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.util.ArrayMap;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.player.JAPlayer;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkSessionCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Map;

public class LiveControlPresenter extends BaseDisplayPresenter<LiveControlContact.IView> implements LiveControlContact.Presenter, OnPlayErrorListener {

    public static final String BRIDGE_TAG = "Live";

    /**
     * Static, so it is shared across instances: set when a call succeeds while audio is muted,
     * cleared by enableSound, and passed to showHangupResult.
     */
    private static boolean mNeed2DisableSound;
    /**
     * Read once in init from the "setting" preferences; used only for single-channel, non-group
     * wrappers.
     */
    private boolean mHardwareEnabled = false;

    /**
     * While true, startPlay skips the dormancy check; startPlay clears it and initFirstPlay sets
     * it again.
     */
    private boolean mIsFirstPlay = true;

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            // Only LINK_CONNECTED, 13 and PLAY_STARTED are logged; all other statuses are ignored.
            if (status == JAConnectorV2.LINK_CONNECTED) {
                getView().getLogger().connectFinish();
            } else if (status == 13) {
                getView().getLogger().startStream();
            } else if (status == JAConnectorV2.PLAY_STARTED) {
                getView().getLogger().streamSuccess();
            }
        }
    };

    @Override
    protected void init() {
        mDevice.registerEventCallback(mDeviceEventCallback);
        GLSurfaceViewOrg surfaceView = getView().getGLSurfaceView();
        final int target = surfaceView.hashCode();
        final List<Player> players = mDevice.getAttachPlayers(target);
        // A TYPE_LIVE player already attached to this surface (matched by hashCode) is reused
        // with its render pipe; otherwise a new one is created and bound.
        for (Player p : players) {
            if (p.getType() == JAPlayer.TYPE_LIVE) {
                mPlayer = (DevicePlayer) p;
                mRenderPipe = mPlayer.getCurrentRender();
                mPlayer.reuse();
                break;
            }
        }
        // A new live player is created and bound only when no existing player was adopted.
        if (mPlayer == null) {
            mPlayer = (DevicePlayer) mDevice.createLivePlayer(target);
            mRenderPipe = mPlayer.bindSurfaceView(surfaceView);
        }
        getView().onRenderInit(mRenderPipe);

        // Read only here, so a changed setting takes effect at the next init.
        mHardwareEnabled = new SettingSharePreferencesManager(getContext(), "setting")
                .isEnableHWDecoder();
    }

    @Override
    public void onDettach() {
        // stopLive is logged only while enabled, pairing with the startLive logged when playback
        // is enabled.
        if (isEnabled()) {
            getView().getLogger().stopLive();
        }
        mDevice.unregisterEventCallback(mDeviceEventCallback);
        super.onDettach();
    }

    @Override

    public void setEnabled(boolean enabled, boolean immediate) {
        super.setEnabled(enabled, immediate);
        if (enabled) {
            // The error listener is set on every enable; with immediate false only the enabled
            // state changes and playback is left alone.
            mPlayer.setOnPlayErrorListener(this);
            if (immediate) {
                // The timezone is pushed before playback starts.
                initTimezone();
                getView().getLogger().startLive();
                startPlay();
            }
        } else {
            if (immediate) {
                getView().getLogger().stopLive();
                stopPlay();
            }
        }
    }

    @Override
    public void onResume() {
        getView().getLogger().startLive();
    }

    @Override
    public void onPause() {
        getView().getLogger().stopLive();
    }

    @Override
    public void selectChannel(final int channel) {
        // Channels out of range are ignored, e.g. with 4 channels, channel 4 returns at once.
        if(mWrapper.getChannelCount() <= channel) {
            return;
        }
        // 先清除旧通道对讲数据
        TalkSession session = mCamera.getTalkSession(getContext().getApplicationContext());
        if (session.isBusy()) {
            // 调用俩外部接口，清除对讲成功的标志
            getView().showHangupResult(mNeed2DisableSound);
            session.hangup();
        }
        super.selectChannel(channel);
        int recordingSeconds = mPlayer.getRecordingDuration(channel);
        // A negative duration means the channel is not recording.
        if (recordingSeconds >= 0) {
            getView().showRecordStatus(recordingSeconds);
        } else {
            getView().hideRecordStatus();
        }
        getView().showPanelState(mPlayer.isPlaying(channel));
        getView().showStreamState(getStreamType());
    }

    @Override
    public void enableSound(boolean enable) {
        super.enableSound(enable);
        mNeed2DisableSound = false;
    }

    @Override
    public void initFirstPlay() {
        mIsFirstPlay = true;
    }

    private  boolean beforePlay(){
        // Dormancy blocks playback only after the first play; the resource id is compared by ==.
        if (!mIsFirstPlay && mWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_dormancy){
            return false;
        }
        //低流量
        if (mWrapper.getLTE().isLowFlow()){
            getView().showPlayError(-130, mChannel);
            return false;
        }
        //低电量
        Integer battery = mDevice.getOptions().getChannelBattery(mChannel);
        if (battery == null)
            return true;

        if (battery == 0){
            return true;
        }
        if (battery > 0 && battery <= 3){
            getView().showPlayError(-90, mChannel);
            getView().setPlayBackAndChannelEnable();
        }else if (3 < battery && battery <= 5){
            getView().showPlayError(-80, mChannel);
            getView().setPlayBackAndChannelEnable();
        } else {
            return true;
        }
        return false;
    }

    /**
     * 当前设备是否需要连接设备
     */
    private void connectDeviceIfNeed() {
        int count = 0;
        // Demo wrappers connect only the current channel, others every idle channel; count makes
        // the connect log run at most once.
        if (mWrapper.isDemo()) {
            if (!mDevice.isConnected(mChannel) && !mDevice.isConnecting(mChannel)) {
                mDevice.connect(mChannel);
                count++;
            }
        } else {
            for (int i = 0; i < mDevice.getChannelCount(); ++i) {
                if (!mDevice.isConnected(i) && !mDevice.isConnecting(i)) {
                    mDevice.connect(i);
                    count++;
                }
            }
        }

        if (count > 0) {
            getView().getLogger().connect();
        }
    }

    @Override
    public boolean startPlay() {
        if (!beforePlay()){
            return false;
        }

        // 开始播放
        if (mHardwareEnabled && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
            mPlayer.getProperty()
                    .put("PROP_HARDWARE_ON", getStreamType() == 0)
                    .commit();
        }
        // Cleared before start so that every later play goes through the dormancy check.
        mIsFirstPlay = false;
        mPlayer.start();
        connectDeviceIfNeed();
        return true;
    }

    @Override
    public void stopPlay() {
        mPlayer.stop();
    }

    @Override
    public void changeScreenVisibility(int[] keepScreens, int[] showScreens, int[] hideScreens) {
        // hideScreens are written first, so a channel listed in both arrays ends up true.
        Map<Integer, Boolean> streamState = new ArrayMap<>();
        // Null arrays are skipped; if both are null an empty map is committed.
        if (hideScreens != null) {
            for (int ch : hideScreens) {
                streamState.put(ch, false);
            }
        }
        if (showScreens != null) {
            for (int ch : showScreens) {
                streamState.put(ch, true);
            }
        }
        mPlayer.getProperty()
                .put("PROP_STREAM_STATE", streamState)
                .commit();
    }

    @Override
    public boolean changeStream(int streamType) {
        // Returns false without touching the property when the type is already current.
        if (getStreamType() != streamType) {
            PlayProperty property = mPlayer.getProperty();
            property.put("PROP_STREAM_TYPE", mChannel);
            if (mHardwareEnabled && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
                property.put("PROP_HARDWARE_ON", streamType == 0);
            }
            property.commit();
            return true;
        }
        return false;
    }

    @Override
    public int getStreamType() {
        // Reads the property for the current channel and unboxes it to int.
        return (int)mPlayer.getProperty().get("PROP_STREAM_TYPE", mChannel);
    }

    @Override
    public void call() {
        getView().getLogger().talk();
        mCamera.getTalkSession(getContext().getApplicationContext()).call(new TalkSessionCallback() {
            @Override
            public void onSessionListener(MonitorCamera camera, final int state) {
                final LiveControlContact.IView view = getView();
                if (view != null) {
                    // The session callback is posted to the surface view, and the view is captured
                    // when the callback arrives.
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            // State 0 counts as success; success while muted sets the shared flag
                            // used on hangup.
                            boolean isSuccess = (state == 0);
                            boolean isMute = !mPlayer.isAudioEnabled();
                            view.showCallResult(isSuccess, isMute);
                            if (isSuccess && isMute) {
                                mNeed2DisableSound = true;
                            }
                        }
                    });

                }
            }
        });

    }

    @Override
    public void hangup() {
        // The hangup result is shown with the flag before the session is hung up.
        getView().showHangupResult(mNeed2DisableSound);
        mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
    }

    @Override
    public void talk() {
        mCamera.getTalkSession(getContext().getApplicationContext()).talk();
    }

    @Override
    public void releaseTalk() {

        mCamera.getTalkSession(getContext().getApplicationContext()).releaseTalk();
    }

    @Override
    public boolean checkRecording(String notice) {
        // No wrapper means nothing can be recording, so true is returned.
        if(mWrapper == null) {
            return true;
        }
        int channelCount = mWrapper.getChannelCount();
        // Demo wrappers take the count from the demo info; a count of 0 or below becomes 1.
        if (mWrapper.isDemo()) {
            DemosInfo info = mWrapper.getDemoInfo(mChannel);
            if (info != null) {
                channelCount = info.getChannelCount() > 0 ? info.getChannelCount() : 1;
            }
        }

        // Multi-channel wrappers not acting as single devices are scanned; the first recording
        // channel shows a 1-based toast, e.g. ch 2 reads as channel 3, and returns false.
        if (channelCount != 1 && (!mWrapper.isGateway() || ListConstants.ODM_GW_USE_AS_NVR)
                && (!mWrapper.isTouchNVR() || !ListConstants.ODM_NVR_USE_AS_GW)) {
            for (int ch = 0; ch < channelCount; ch++) {
                if (mPlayer != null) {
                    if (mPlayer.isRecording(ch)) {
                        getView().showToast(
                                getContext().getResources().getString(SrcStringManager.SRC_channel) + (ch + 1) + notice);
                        return false;
                    }
                }
            }
        } else {
            return super.checkRecording(notice);
        }

        return true;
    }

    @Override
    public void onPlayError(MonitorDevice device, final int err, final int channel) {
        if (getView() == null ||
                !isEnabled()) {
            return;
        }
        // For groups, errors are shown only for the current channel in split mode 0.
        if (mWrapper.isGroup() && (mRenderPipe.getSplitMode() != 0 ||
                mChannel != channel)) {
            return;
        }
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the view or enabled state may change before the posted
                // runnable runs.
                if (getView() == null ||
                        !isEnabled()) {
                    return;
                }
                mRenderPipe.dismissLoading(mChannel);
                // Remapping: -10 becomes -40 when the channel's wrapper has live disabled, -50
                // becomes -60 for models containing "BATTERYIPC", -30 becomes -40 when playback is
                // disabled; all other codes are shown unchanged.
                if (err == -10) {
                    if (!getRealWrapper(channel).getDisplay().isLiveEnabled()) {
                        getView().showPlayError(-40, channel);
                    } else {
                        getView().showPlayError(err, channel);
                    }
                    return;
                } else if (err == -50) {
                    String model = mWrapper.getModel();
                    if (model != null && model.contains("BATTERYIPC")) {
                        getView().showPlayError(-60, channel);
                        return;
                    }
                } else if (err == -30) {
                    if (!mWrapper.getDisplay().isPlaybackEnabled()) {
                        getView().showPlayError(-40, channel);
                        return;
                    }
                }
                getView().showPlayError(err, channel);
            }
        });
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel) {
        super.onRenderedFirstFrame(device, channel);
        if (mRenderPipe == null) {
            return;
        }
        // The thumb is saved once per channel; captureThumb also runs only for multi-channel
        // wrappers not acting as single devices.
        if (!mRenderPipe.isThumbSaved(channel)) {
            mRenderPipe.saveThumb(channel);
            if (mWrapper.getChannelCount() != 1 && (!mWrapper.isGateway() || ListConstants.ODM_GW_USE_AS_NVR)
                    && (!mWrapper.isTouchNVR() || !ListConstants.ODM_NVR_USE_AS_GW)) {
                captureThumb(channel);
            }
        }
    }

    private void initTimezone() {
        // Applies to single-channel devices or gateways not used as NVRs; the DST value is added
        // to the cached timezone, e.g. 8 plus 1 gives 9.
        if (mDevice.getChannelCount() == 1 || (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)) {
            Integer cachedTimezone = mWrapper.getDisplay().getTimezone();
            if (cachedTimezone != null) {
                int timeZone = cachedTimezone;
                Integer dst = mWrapper.getDisplay().getDST();
                if (dst != null) {
                    timeZone += dst;
                }
                // The timezone is sent to each channel only when the version is below "3000000";
                // otherwise nothing is sent.
                if (!mWrapper.isGreaterOrEqualVersion("3000000")) {
                    for (int channel = 0; channel < mDevice.getChannelCount(); channel++) {
                        mDevice.setTimezone(timeZone, channel);
                    }
                }
            }
        }
    }
}
