/*
 * Runs the playback of recordings kept on a device's TF card for one display surface: it binds or
 * reuses a playback player, searches one UTC day of records, and starts or stops playback at a
 * chosen second. Searching and playing first check the connection. When the device is not
 * connected, the requested time is cached in mTime2Search or mTime2Play, and mDeviceEventCallback
 * replays it once the link comes up. Device options (battery, TF card, timezone) are fetched
 * through option sessions, and their callbacks post back through mHandler or the surface view
 * before touching the view. A TimeoutManager task, added when playback starts and driven from
 * onFrame, ends playback and shows the completed state.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.player.JAPlayer;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serves as the event-control presenter and also as the player's frame and error listener and the
 * timeout callback, so the player and TimeoutManager call straight back into this instance.
 */
public class CommonEventControlPresenter extends BaseDisplayPresenter<EventControlContact.IView> implements EventControlContact.Presenter, FrameResultListener, OnPlayErrorListener, TimeoutManager.TimeoutCallback {

    /**
     * Created in init on the thread that calls it and nulled in onDettach; option-session
     * callbacks check it for null, so results that arrive after detach post nothing.
     */
    private Handler mHandler;
    /**
     * Read once in init from the "setting" preferences, and applied only when playback starts on a
     * single-channel device.
     */
    private boolean mHardwareEnabled = false;
    // 搜索录像缓存时间戳，搜索成功后清空
    private long mTime2Search = 0;
    // 播放录像缓存时间戳，搜索成功后清空
    private long mTime2Play = 0;
    /**
     * Starts true and is cleared after the first option re-fetch for a search or once the card is
     * confirmed missing, so checkOption starts at most one extra fetch in this presenter's
     * lifetime.
     */
    private boolean mCheckAgainTfCard = true;
    /**
     * Registered in init and unregistered and nulled in onDettach.
     */
    private OptionBroadcast mBroadcast;
    /**
     * Set on the first successful syncTime and never reset here, so the device clock is pushed at
     * most once per presenter.
     */
    private boolean mSyncTime;
    /**
     * 设备连接状态相应回调
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        // Does nothing once the view is gone. On LINK_CONNECTED while enabled, it resumes whatever
        // work was waiting for the connection and then refreshes device options; on PLAY_STARTED
        // it only logs stream success.
        @Override
        public void onConnectChanged(MonitorDevice device, int status, final int channel) {
            final EventControlContact.IView view = getView();
            if (view == null) {
                return;
            }

            // connectFinish is logged even when the presenter is disabled; the isEnabled check
            // below only stops the follow-up work.
            if (status == JAConnectorV2.LINK_CONNECTED) {
                view.getLogger().connectFinish();
                if (!isEnabled()) {
                    return;
                }

                // A pending search takes precedence over a pending play. If both are set, only the
                // search runs now and mTime2Play stays cached until a later connect or onDettach.
                if (mTime2Search > 0) {
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field when the runnable runs, not when it is posted, and
                            // clears it afterwards so the same timestamp is not searched again on
                            // the next connect.
                            searchSameDayRecord(mTime2Search);
                            mTime2Search = 0;
                        }
                    });
                } else if (mTime2Play > 0) {
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            startPlay((int) mTime2Play);
                            mTime2Play = 0;
                        }
                    });
                } else {
                    // 不在播放状态
                    if (!(boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE") && isEnabled()) {
                        // With nothing pending and no playback running, the error prompt is
                        // replaced by the play button, so the user can start playback themselves
                        // on the fresh connection.
                        view.getGLSurfaceView().post(new Runnable() {
                            @Override
                            public void run() {
                                EventControlContact.IView safeView = getView();
                                if (safeView == null) {
                                    return;
                                }

                                safeView.hideErrorPrompt();
                                safeView.showPlayButton();
                            }
                        });
                    }
                }

                // Runs after every enabled connect, whichever branch was taken above, so battery
                // and TF-card data follow each reconnection.
                view.getGLSurfaceView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            performGetDeviceOption();
                        }
                    }
                });
            } else if (status == JAConnectorV2.PLAY_STARTED) {
                view.getLogger().streamSuccess();
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }
    };

    /**
     * 录像回放完成超时Tag
     */
    private volatile int mPlayBackDoneTimeTag = -1;

    /**
     * Must run before setEnabled, because setEnabled returns early while mPlayer or mRenderPipe is
     * still null. The surface view's hashCode is used as the key for finding players already
     * attached to this surface.
     */
    @Override
    protected void init() {
        mDevice.registerEventCallback(mDeviceEventCallback);
        GLSurfaceViewOrg glSurfaceView = getView().getGLSurfaceView();
        int viewTag = glSurfaceView.hashCode();
        // 先尝试从已经的播放器里面找到一个播放录像的播放器
        List<Player> players = mDevice.getAttachPlayers(viewTag);
        // Only a TYPE_PLAYBACK player attached to this surface is reused; if none is found, a new
        // playback player is bound below.
        for (Player player : players) {
            if (player.getType() == JAPlayer.TYPE_PLAYBACK) {
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                // 发现一个就停止查找，复用之
                mPlayer.reuse();
                break;
            }
        }

        // 无播放器，创建一个
        if (mPlayer == null) {
            // With no reusable playback player, a new one is created under the same surface key
            // and its render pipe comes from binding the surface, whereas a reused player keeps
            // its current render.
            mPlayer = (DevicePlayer) mDevice.createPlaybackPlayer(viewTag);
            mRenderPipe = mPlayer.bindSurfaceView(glSurfaceView);
        }
        getView().onRenderInit(mRenderPipe);

        // 是否启用硬件解码
        mHardwareEnabled = new SettingSharePreferencesManager(getContext(), "setting").isEnableHWDecoder();

        // The no-argument Handler binds to the looper of the calling thread, so option results
        // posted through it run on that thread.
        mHandler = new Handler();
        mBroadcast = new OptionBroadcast();
        // Registered with the local broadcast manager only, so only in-process
        // "DEVICE_OPTION_CHANGED" intents reach OptionBroadcast.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcast, new IntentFilter("DEVICE_OPTION_CHANGED"));
    }

    /**
     * Clears the cached timestamps first, so a connect callback that is already on its way finds
     * nothing to replay. Then it releases the receiver, the device callback and the handler before
     * the base class detaches.
     */
    @Override
    public void onDettach() {
        mTime2Play = 0;
        mTime2Search = 0;
        if (isEnabled()) {
            getView().getLogger().stopPlayback();
        }

        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }

        mDevice.unregisterEventCallback(mDeviceEventCallback);
        // Dropping queued messages and nulling the handler makes option callbacks that finish
        // later skip their UI work.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDettach();
    }

    @Override
    public void onPause() {
        // Only logs the stop; playback state and the timeout task are left unchanged.
        getView().getLogger().stopPlayback();
    }

    @Override
    public void onResume() {}

    /**
     * When enabling, the player listeners are attached; with playOrStop, the play type and
     * timezone are set and the player is started. When disabling, playOrStop cancels any running
     * search and stops playback. The pending playback-done task is cancelled whenever the
     * presenter is disabled.
     */
    @Override
    public void setEnabled(boolean enabled, boolean playOrStop) {
        super.setEnabled(enabled, playOrStop);
        if (enabled) {
            // Leaves early when init has not yet produced a player and render pipe, so no
            // listeners are attached and nothing starts.
            if (mRenderPipe == null || mPlayer == null) {
                return;
            }
            mPlayer.setOnPlayErrorListener(this);
            mPlayer.setFrameResultListener(this);
            if (playOrStop) {
                mWrapper.getDisplay().getCache().setPlayType(EventConfigContact.TYPE_RECORD_TF_CARD);
                initTimezone();
                // Hardware decoding is turned on only for single-channel wrappers. Multi-channel
                // devices keep whatever decoder setting the player already has.
                if (mHardwareEnabled && mWrapper.getChannelCount() == 1) {
                    mPlayer.getProperty().put("PROP_HARDWARE_ON", true).commit();
                }
                mPlayer.start();
            }
        } else {
            // The existing search session is cancelled before stopping, so its callback cannot
            // post results to a disabled presenter; its callback also checks isEnabled.
            if (playOrStop) {
                SearchSession existSession = mCamera.getEvents().getExistSession();
                if (existSession != null)
                    existSession.cancel();
                mRenderPipe.dismissLoading(mChannel);
                stopPlay();
            }
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().cancelTask(mPlayBackDoneTimeTag);
            }
        }
    }

    /**
     * If the player is already playing the requested channel, nothing changes. Otherwise a
     * different channel stops the current playback (when enabled) and writes the new channel into
     * the player property; it does not start playing.
     */
    @Override
    public void selectChannel(int channel) {
        super.selectChannel(channel);
        if (mPlayer.isPlaying(channel)) {
            return;
        }
        int curChannel = (Integer) mPlayer.getProperty().get("PROP_CHANNEL");
        if (curChannel != channel) {
            if (isEnabled()) {
                stopPlay();
            }
            mPlayer.getProperty().put("PROP_CHANNEL", channel).commit();
        }
    }

    /**
     * The checks run in order and the first failure stops the search. Option fetching is only
     * started here and runs asynchronously. A failed connection check has already cached the
     * timestamp for the connect callback. A failed option check has already scheduled its own
     * retry.
     */
    private boolean beforeSearch(long timestampInMillis) {
        getDeviceOptionIfCan();

        // 网关与触摸NVR不做低电量检测
        if (!mWrapper.isGateway() && !mWrapper.isTouchNVR()) {
            // A battery value from 1 to 5 blocks the search and shows an error; gateways and touch
            // NVRs skip this check entirely.
            if (!checkBatteryPowerLow()) {
                return false;
            }
        }

        if (!checkConnection(true, timestampInMillis)) {
            return false;
        }

        if (!checkOption(timestampInMillis)) {
            return false;
        }

        if (!checkTFCardStatus()) {
            return false;
        }
        return true;
    }

    /**
     * Groups and demo wrappers never fetch options. An NVR fetches only when it has exactly one
     * channel; any other device type always fetches.
     */
    private void getDeviceOptionIfCan() {
        if (!mWrapper.isGroup() && !mWrapper.isDemo()) {
            int count = mWrapper.getChannelCount();
            // NVR的情况，只有单个通道时才获取配置，多于一个的不管，GATEWAY/TOUCH_NVR的情况，统一获取，全部都要
            if (count == 1 || !mWrapper.isNVR()) {
                performGetDeviceOption();
            }
        }
    }

    /**
     * Requests device info, modes, channel status and info, LED PWM, TF card, PTZ and capabilities
     * in one password session. On success the wrapper is saved, and the battery view, time sync
     * and cache flag are then updated on mHandler's thread.
     */
    private void performGetDeviceOption() {
        // mFrom equal to 7 skips all option work, including the cached battery display below.
        if (mFrom == 7) {
            return;
        }
        // When the display cache says no fresh fetch is needed, the battery and record-schedule
        // icons are drawn from the options already held.
        if (!mWrapper.getDisplay().getCache().canGetDeviceOption()) {
            // 无需重新获取配置时，直接根据已有配置显示电量等信息
            configBatteryFunction();
            return;
        }

        MonitorDevice device = mWrapper.getDevice();
        GetOptionSession session = device.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendSystemOperation(false)
                .appendChannelStatus()
                .appendChannelInfo()
                .appendLedPwm()
                .appendTFCardManager(false)
                .appendPtzManager()
                .appendCapabilitySet()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(final MonitorDevice device, int code, int messageId, int channel) {
                        if (mWrapper == null) {
                            return;
                        }

                        // Only code 0 counts as success. Any other code leaves the cache flag
                        // untouched, so a later call tries the fetch again.
                        if (code == 0) {
                            // 如果调了这些信息，需要保存至数据库
                            mWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
                            // The wrapper is saved on the callback's thread, but view updates wait
                            // for mHandler, and are skipped once onDettach has nulled it.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView() == null) {
                                            return;
                                        }
                                        configBatteryFunction();
                                        syncTime(device);
                                        mWrapper.getDisplay().getCache().resetGetDeviceOption(true);
                                    }
                                });
                            }
                        }
                    }
                });

        // Channel capability sets are appended only for gateway or touch-NVR wrappers whose ODM
        // light-support flag is on, and they must be added before commit to be part of the
        // request.
        if ((ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) ||
                (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
            // 获取辅灯亮度的条件
            session.appendChnCapabilitySet();
        }

        // The session is sent here; everything before only built it.
        session.commit();
    }

    /**
     * Only single-channel, gateway and touch-NVR wrappers show battery info. Other multi-channel
     * devices leave the view unchanged. A disabled or unknown channel hides the battery and
     * schedule icons before any battery data is read.
     */
    private void configBatteryFunction() {
        if (mWrapper == null) {
            return;
        }

        if (mWrapper.getChannelCount() == 1 ||
                mWrapper.isGateway() ||
                mWrapper.isTouchNVR()) {
            // 添加计划录像图标跟电量显示
            if (mWrapper.isTouchNVR()) {
                // A touch NVR is judged by whether the channel is enabled, and null counts as
                // disabled.
                Boolean isChannelEnabled = mDevice.getOptions().isChannelEnabled(mChannel);
                if (isChannelEnabled == null || !isChannelEnabled) {
                    // 隐藏电量显示与计划录像图标
                    getView().showBatteryInfo("none", 0, false);
                    return;
                }
            } else {
                // Other devices are judged by channel status, where both null and 0 hide the
                // icons.
                Integer channelStatus = mDevice.getOptions().getChannelStatus(mChannel);
                if (channelStatus == null || channelStatus == 0) {
                    // 隐藏电量显示与计划录像图标
                    getView().showBatteryInfo("none", 0, false);
                    return;
                }
            }

            configBatteryInfo();
        }
    }

    /**
     * 配置电量信息显示（也包含计划录像信息显示）
     */
    private void configBatteryInfo() {
        // For a touch NVR, only channels whose device type contains "BATTERY_IPC" show battery
        // info; for all other wrappers the type check passes by default.
        Options deviceOption = mDevice.getOptions();
        String batteryStatus = deviceOption.getChannelBatteryStatus(mChannel);
        String model = mWrapper.isTouchNVR() ? deviceOption.getChannelDevType(mChannel) : null;
        // An empty or null model on a touch NVR makes isBasicBatteryDevice false, so the icons are
        // hidden.
        boolean isBasicBatteryDevice = mWrapper.isTouchNVR() ? !TextUtils.isEmpty(model) && model.contains("BATTERY_IPC") : true;
        // The "none" comparison ignores case, so "NONE" also hides the icons. The charging flag
        // treats null as not charging.
        if (isBasicBatteryDevice && batteryStatus != null && !"none".equals(batteryStatus.toLowerCase())) {
            Boolean isOnCharging = deviceOption.isChannelOnCharging(mChannel);
            Integer batteryPower = deviceOption.getChannelBattery(mChannel);
            getView().showBatteryInfo(batteryStatus, batteryPower, isOnCharging != null && isOnCharging);
        } else {
            // 隐藏电量显示与计划录像图标
            getView().showBatteryInfo("none", 0, false);
        }
    }

    /**
     * Sends the phone's current epoch time in whole seconds, for example 1,700,000,000,500 ms
     * becomes 1,700,000,000, through a password set session that closes itself after finishing.
     */
    protected void syncTime(MonitorDevice device) {
        if (device == null || mSyncTime) {
            return;
        }
        // The flag is set before the session is sent, so a failed send is not retried by later
        // option results.
        mSyncTime = true;
        int time = (int) (System.currentTimeMillis() / 1000);
        device.getOptions().newSetSession().synchronisedTime(time).closeAfterFinish().usePassword().commit();
    }

    /**
     * 检测是否插入TFcard
     * @return true 插入, false 未插入
     */
    private boolean checkTFCardStatus() {
        // Only the exact status "no_tfcard" blocks playback; null, empty or any other status shows
        // the normal layout and returns true. The no-card prompt depends on whether the device is
        // shared and what cloud support it has.
        String status = mCamera.getOptions().getTFCardStatus();
        if ("no_tfcard".equals(status)) {
            // 已确认无卡，不再二次获取TF卡状态
            mCheckAgainTfCard = false;
            DeviceWrapper realWrapper = getRealWrapper(mChannel);
            if (realWrapper.isFromShare()) {
                getView().showNoTFCard();
            } else {
                // Cloud-capable devices that are not shared get a cloud prompt. Any bought channel
                // (index 0 or above) shows the cloud variant, while -1 or below offers to buy the
                // cloud service.
                if (realWrapper.getCloud().isSupport()) {
                    int boughtChannel = realWrapper.getCloud().findFirstBoughtChannel();
                    if (boughtChannel >= 0) {
                        getView().showNoTFCardWithCloud();
                    } else {
                        getView().showNoTFCardWithBuyCloud();
                    }
                } else {
                    getView().showNoTFCard();
                }
            }
            return false;
        }
        // Reached for every status except "no_tfcard", including a still-unknown null.
        getView().showNormalTFCardLayout();
        return true;
    }

    /**
     * 检查设备连接情况，未连接时发起连接并缓存时间戳
     * @return true 已连接，false 未连接
     */
    private boolean checkConnection(boolean bSearch, long timestampInMillis) {
        // Starts a connection only when the camera is neither connecting nor connected. While a
        // connection is in progress it just caches the time. Either way, an unconnected result
        // stores the timestamp for the connect callback to replay.
        boolean connected = false;
        // A camera that is still connecting counts as not connected, so the caller waits for the
        // connect callback.
        if (!mCamera.isConnecting()) {
            if (!mCamera.isConnected()) {
                mCamera.connect();
                getView().getLogger().connect();
            } else {
                connected = true;
            }
        }
        // Search callers get a loading indicator and their millisecond timestamp is kept. Play
        // callers pass seconds through the same parameter, and startPlay later casts that value
        // back to int.
        if (!connected) {
            if (bSearch) {
                getView().showLoading();
                mTime2Search = timestampInMillis;
            } else {
                mTime2Play = timestampInMillis;
            }
        }

        return connected;
    }

    /**
     * A battery of 4 or 5 shows error -80 and a battery of 1 to 3 shows error -90; both block the
     * search. Null, 0, negative values and anything above 5 count as enough battery.
     */
    private boolean checkBatteryPowerLow() {
        boolean enoughBattery = true;
        Integer battery = mCamera.getOptions().getChannelBattery(mChannel);
        if (battery != null && battery != 0) {
            // The ranges do not overlap: 3 goes to the second branch and 5 to the first.
            if (3 < battery && battery <= 5) {
                getView().showPlayError(-80, mChannel);
                enoughBattery = false;
            } else if (battery > 0 && battery <= 3){
                getView().showPlayError(-90, mChannel);
                enoughBattery = false;
            }
        }
        return enoughBattery;
    }

    /**
     * 检测Option是否获取成功
     * @return true:成功获取或者NVR通道, false:获取失败且非NVR
     */
    private boolean checkOption(final long timestampInMillis) {
        // NVRs always pass. Other devices pass once options are loaded and a TF-card status is
        // known, or after the one allowed re-fetch has already been used.
        if (!mWrapper.isNVR()) {
            if (!mCamera.getOptions().isGot() || TextUtils.isEmpty(mCamera.getOptions().getTFCardStatus())) {
               // The flag is cleared before fetching, so the retried searchSameDayRecord passes
               // this check even if the fetch brings no status, and this cannot loop.
               if (mCheckAgainTfCard) {
                   mCheckAgainTfCard = false;
                   getView().showLoading();
                   mCamera.getOptions().newGetSession().closeAfterFinish().usePassword()
                           .addListener(new OptionSessionCallback() {
                               @Override
                               public void onSessionListener(final MonitorDevice device, int code, int messageId, int channel) {
                                   // The retry runs after any result code, not only success; it
                                   // refreshes the cached timezone before searching again with the
                                   // same timestamp.
                                   if (mHandler != null) {
                                       mHandler.post(new Runnable() {
                                           @Override
                                           public void run() {
                                               updateTimezone(mDevice);
                                               searchSameDayRecord(timestampInMillis);
                                           }
                                       });
                                   }
                               }
                           }).appendTFCardManager(false).appendSystemOperation(false).commit();
                   return false;
               }
            }
        }
        return true;
    }

    /**
     * 120秒内已有搜索结果，就使用Device缓存数据
     */
    private boolean searchViaCache(int dateInSeconds, boolean fromCache, long timestampInMillis) {
        // Returns false unless the camera's events already have a search for this day start within
        // the last 120 seconds. With fromCache, the cached records must also reach past the
        // requested moment.
        Events events = mCamera.getEvents();
        if (!events.hasRecordFoundInXSecond(dateInSeconds, 120)) {
            return false;
        }

        // 需要时，要求缓存中最后一段录像的结束时间晚于给定时间，否则重新搜索
        List<EventProperty> records = events.getAllRecords();
        // For example, a timestamp of 3,600,000 ms gives currentTime 3600. A last record ending at
        // 3600 forces a new search, while one ending at 3601 lets the cache be used.
        if (fromCache && records != null && !records.isEmpty()) {
            int currentTime = (int) (timestampInMillis / 1000);
            int endTimeSecond = records.get(records.size() - 1).getEndTime();
            if (endTimeSecond <= currentTime) {
                return false;
            }
        }

        // The cached list is shown as a successful result without dismissing loading, in the same
        // way as the code-0 path of a fresh search.
        getView().showSearchResult(true, records, events.getSecondDuration());
        return true;
    }

    /**
     * 自行搜索录像
     */
    private void performSearch(int startDateTimeInSeconds, int endDateTimeInSeconds) {
        // Only one search session is kept per camera, so any session already running is cancelled
        // before the new one is built. Results reach the view through the surface view, and code 0
        // reads the records back from the camera's events.
        getView().onSearchStart();
        SearchSession existSession = mCamera.getEvents().getExistSession();
        if (existSession != null) {
            // 先取消之前的会话
            existSession.cancel();
        }
        Events events = mCamera.getEvents();
        events.newSession().from(startDateTimeInSeconds).to(endDateTimeInSeconds)
                .addListener(new SearchSessionCallback() {
                    @Override
                    public void onSearchResult(final MonitorCamera camera, final int resultCode) {
                        // Results are dropped if the presenter was disabled or switched cameras
                        // while the search was running.
                        if (!isEnabled() || !camera.equals(mCamera)) {
                            return;
                        }

                        final EventControlContact.IView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.getGLSurfaceView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 shows the records found, code 1 shows success with no
                                // records, and any other code shows failure. Loading is dismissed
                                // only for codes 1 and others.
                                if (resultCode == 0) {
                                    if (mCamera == null) {
                                        return;
                                    }
                                    view.showSearchResult(true, mCamera.getEvents().getAllRecords(), mCamera.getEvents().getSecondDuration());
                                } else if (resultCode == 1) {
                                    view.showSearchResult(true, null, 0);
                                    mRenderPipe.dismissLoading(mChannel);
                                } else {
                                    view.showSearchResult(false, null, 0);
                                    mRenderPipe.dismissLoading(mChannel);
                                }
                            }
                        });
                    }
                }).commit();
    }

    /**
     * The overload without a flag never requires the cache to cover the requested moment; any
     * search of this day from the last 120 seconds is reused.
     */
    @Override
    public void searchSameDayRecord(long timestampInMillis) {
        searchSameDayRecord(timestampInMillis, false);
    }

    /**
     * Runs the checks in beforeSearch, then the cache, then a fresh search over the UTC day that
     * contains the timestamp.
     */
    @Override
    public void searchSameDayRecord(long timestampInMillis, boolean fromCache) {
        if (!beforeSearch(timestampInMillis)) {
            return;
        }

        // times[0] is the day's first second and times[1] its last, and the cache check is keyed
        // on the start only.
        int[] times = getSearchTimeInterval(timestampInMillis);
        if (searchViaCache(times[0], fromCache, timestampInMillis)) {
            return;
        }
        performSearch(times[0], times[1]);
    }

    /**
     * Accepts any mode and keeps nothing, so getCurrentReplayMode always reports 0.
     */
    @Override
    public void changeReplayMode(int mode) {
    }

    @Override
    public int getCurrentReplayMode() {
        return 0;
    }

    /**
     * Joins a search that is already running instead of starting one, and reacts to its result in
     * the same way as performSearch. With no session running, nothing is shown.
     */
    @Override
    public void searchOnExistSession() {
        SearchSession existSession = mCamera.getEvents().getExistSession();
        if (existSession != null) {
            // 如果有，将自身加入进去
            existSession.addListener(new SearchSessionCallback() {
                @Override
                public void onSearchResult(final MonitorCamera camera, final int resultCode) {
                    if (!isEnabled() || !camera.equals(mCamera)) {
                        return;
                    }

                    final EventControlContact.IView view = getView();
                    if (view == null) {
                        return;
                    }
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCode == 0) {
                                if (mCamera == null) {
                                    return;
                                }
                                view.showSearchResult(true, mCamera.getEvents().getAllRecords(), mCamera.getEvents().getSecondDuration());
                            } else if (resultCode == 1) {
                                view.showSearchResult(true, null, 0);
                                mRenderPipe.dismissLoading(mChannel);
                            } else {
                                view.showSearchResult(false, null, 0);
                                mRenderPipe.dismissLoading(mChannel);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public List<EventProperty> getRecords() {
        return mCamera.getEvents().getAllRecords();
    }

    @Override
    public void loadRecordSchedule() {
        // NVRs whose version is below "02080900" by isGreaterOrEqualVersion never load the
        // schedule. For everything else a loaded schedule is shown at once; otherwise it is
        // fetched and shown on the surface view when it arrives.
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        if (wrapper.isNVR() && !wrapper.isGreaterOrEqualVersion("02080900")) {
            return;
        }

        // The callback ignores the result code and always shows whatever schedule the camera's
        // events now hold.
        if (mCamera.getEvents().isRecordScheduleLoaded()) {
            getView().showRecordSchedule(mCamera.getEvents().getRecordSchedule(), mChannel);
        } else {
            mCamera.getEvents().loadRecordSchedule(new SearchSessionCallback() {
                @Override
                public void onSearchResult(final MonitorCamera camera, final int resultCode) {
                    if (!isEnabled() || !camera.equals(mCamera)) {
                        return;
                    }

                    final EventControlContact.IView view = getView();
                    if (view == null) {
                        return;
                    }
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            view.showRecordSchedule(camera.getEvents().getRecordSchedule(), mChannel);
                        }
                    });
                }
            });
        }
    }

    @Override
    public EventProperty findEvent(int second) {
        return mCamera.getEvents().findNext(second);
    }

    @Override
    public List<EventProperty> findEvents(int startTimeInSeconds, int seconds) {
        return mCamera.getEvents().find(startTimeInSeconds, seconds);
    }

    /**
     * Only brand "2" and brand "3" are checked, against isLvDevice and isOneNetDevice. Null, empty
     * or any other brand, or a missing wrapper, returns false.
     */
    @Override
    public boolean isThirdDevice(String brand) {
        if (mWrapper == null || TextUtils.isEmpty(brand)) {
            return false;
        }

        boolean isThirdDevice;
        switch (brand) {
            case "2":// 乐橙设备
                isThirdDevice = mWrapper.isLvDevice();
                break;
            case "3":// OneNet设备
                isThirdDevice = mWrapper.isOneNetDevice();
                break;
            default:
                isThirdDevice = false;
                break;
        }
        return isThirdDevice;
    }

    /**
     * Passes seconds into checkConnection's millisecond parameter; for plays the value is only
     * stored in mTime2Play and cast back to int.
     */
    private boolean beforePlay(final int timeInSeconds) {
        if (!checkConnection(false, timeInSeconds)) {
            return false;
        }
        return true;
    }

    /**
     * Needs a record after the requested second. Without a connection it shows loading and defers
     * the play to the connect callback. Otherwise it writes the record, time and playing state to
     * the player in one commit and adds a 10,000 ms playback-done task that calls onTimeout.
     */
    @Override
    public boolean startPlay(int timeInSeconds) {
        Events events = mCamera.getEvents();
        // The lookup starts one second after the requested time. With no record found, the play
        // button stays visible and no connection is attempted.
        EventProperty nextRecord = events.findNext(timeInSeconds + 1);
        if (nextRecord == null) {
            getView().showNoRecord();
            getView().showPlayButton();
            return false;
        }
        // When not connected, checkConnection stores the time in mTime2Play, and the connect
        // callback replays it once the device reaches status JAConnectorV2.LINK_CONNECTED.
        if (!beforePlay(timeInSeconds)) {
            mRenderPipe.showLoading(mChannel);
            getView().hidePlayButton();
            return false;
        }
        getView().hidePlayButton();
        // 乐橙设备使用录像的开始位置播放
        if (mWrapper.isLvDevice() && timeInSeconds != nextRecord.getStartTime()) {
            timeInSeconds = nextRecord.getStartTime();
        }

        // The property puts take effect together on commit. Setting PROP_PLAYBACK_STATE to true is
        // what stopPlay later tests.
        PlayProperty property = mPlayer.getProperty();
        property.put("PROP_PLAYBACK_LOCAL_TIME", nextRecord);
        property.put("PROP_PLAYBACK_TIME", timeInSeconds).put("PROP_PLAYBACK_STATE", true);
        property.commit();
        getView().getLogger().startPlayback();
        getView().getLogger().startStream();

        // 开始播放后添加回放完成超时任务
        mPlayBackDoneTimeTag = TimeoutManager.getInstance().addTask(10 * 1000, this);

        return true;
    }

    @Override
    public boolean pausePlay() {
        return stopPlay();
    }

    /**
     * Acts only while PROP_PLAYBACK_STATE is true and returns whether it stopped anything. Calling
     * it again is a no-op that returns false, and pausePlay uses the same path.
     */
    @Override
    public boolean stopPlay() {
        // Clearing the tag here makes a later onTimeout or onFrame for this playback do nothing.
        if ((boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE")) {
            mPlayer.getProperty().put("PROP_PLAYBACK_STATE", false).commit();
            getView().getLogger().stopPlayback();
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().removeTask(mPlayBackDoneTimeTag);
                mPlayBackDoneTimeTag = -1;
            }
            return true;
        }
        return false;
    }

    /**
     * Shows every decoded frame's time with the wrapper's timezone offset, but only frames of the
     * selected channel drive the playback-done task. Near the end of the recorded range it
     * triggers the task with doTask.
     */
    @Override
    public void onFrame(final long time, int width, int channel) {
        DeviceWrapper wrapper = getRealWrapper(channel);
        long offsetTime;
        // Wrappers with third-party device info use an offset of 0. All others add the display's
        // timezone offset to the raw frame time.
        if (wrapper.getInfo().getThirdDeviceInfo() != null) {
            // 第三方设备不加时区偏移
            offsetTime = 0;
        } else {
            offsetTime = wrapper.getDisplay().getTimezoneOffset();
        }
        long realTime = time + offsetTime;

        // The time is shown before the channel filter, so frames from any channel update the
        // displayed time.
        getView().showPlayTime(realTime);

        // Other channels stop here and leave the timeout task alone.
        if (channel != mChannel) {
            return;
        }

        try {
            // cancelTask runs for each frame while a task is pending, which keeps the timeout from
            // firing while frames keep arriving.
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().cancelTask(mPlayBackDoneTimeTag);
            }

            int recordMaxEndTime = mDevice.getCamera(mChannel).getEvents().getRecordMaxEndTime();
            // For example, a recordMaxEndTime of 5000 s with no timezone gives 5,000,000 ms, so
            // frames at 4,980,000 ms or later trigger the task.
            if (recordMaxEndTime > 0 && time >= getZeroTimeZoneTimeMillis(recordMaxEndTime * 1000L) - 20 * 1000 && mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().doTask(mPlayBackDoneTimeTag);
            }
        } catch (Exception e) {
            // maybe NullPointer
        }
    }

    /**
     * Stops playback only when the error is for the selected channel. The error prompt is chosen
     * on the surface view's thread, after the view and enabled state are checked again.
     */
    @Override
    public void onPlayError(final MonitorDevice device, final int errorType, final int channel) {

        if (getView() == null || !isEnabled()) {
            return;
        }

        // 播放录像出错时,取消超时任务
        if (channel == mChannel) {
            // Stopping also removes the playback-done task, so a later timeout cannot show
            // completion on top of the error.
            stopPlay();
        }

        final EventControlContact.IView view = getView();
        view.getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null || !isEnabled()) {
                    return;
                }

                mRenderPipe.dismissLoading(channel);
                // For error -10, an online OneNet or Lv device whose playback time equals the last
                // record's start is treated as finished. Otherwise the prompt is -40 when playback
                // is disabled for the channel, and -10 when it is not.
                if (errorType == -10) {
                    if ((mWrapper.isOneNetDevice() || mWrapper.isLvDevice()) && NetworkUtil.isNetworkConnected(getContext())) {
                        List<EventProperty> listRecord = device.getCamera(channel).getEvents().getAllRecords();
                        if (listRecord != null && !listRecord.isEmpty()) {
                            EventProperty record = listRecord.get(listRecord.size() - 1);
                            int currentTime = (Integer) mPlayer.getProperty().get("PROP_PLAYBACK_TIME");
                            // Comparison is exact: PROP_PLAYBACK_TIME must equal the start second
                            // of the last cached record.
                            if (record.getStartTime() == currentTime) {
                                getView().showPlayCompleted(true);
                                return;
                            }
                        }
                    }

                    DeviceWrapper realWrapper = getRealWrapper(channel);
                    // The check uses the real wrapper of the failing channel, not mWrapper.
                    if (!realWrapper.getDisplay().isPlaybackEnabled()) {
                        getView().showPlayError(-40, channel);
                    } else {
                        getView().showPlayError(errorType, channel);
                    }
                } else if (errorType == -50) {
                    // Error -50 is shown as -60 only for models containing "BATTERYIPC"; for any
                    // other model nothing is shown.
                    String model = mWrapper.getModel();
                    if (model != null && model.contains("BATTERYIPC")) {
                        getView().showPlayError(-60, channel);
                    }
                } else {
                    getView().showPlayError(errorType, channel);
                }
            }
        });
    }

    /**
     * Formats the timestamp as a GMT date and parses it back, which drops the time of day. For
     * example, 90,000,000 ms becomes day start 86,400 and the interval is 86,400 to 172,799
     * seconds.
     */
    private static int[] getSearchTimeInterval(long timestampInMillis) {
        int ONE_DAY_SECONDS = 24 * 60 * 60;
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH);
        TimeZone zeroTimeZone = TimeZone.getTimeZone("GMT");
        format.setTimeZone(zeroTimeZone);
        String dateText = format.format(timestampInMillis);
        Date date = null;
        try {
            date = format.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The end adds 86,399 seconds, so both ends fall inside the same UTC day.
        int second = (int) (date.getTime() / 1000);
        return new int[] {second, second + ONE_DAY_SECONDS - 1};
    }

    /**
     * Applies the cached timezone and OSD date format to every channel, but only for
     * single-channel devices or gateways not used as NVRs. A null cached timezone skips both
     * settings.
     */
    private void initTimezone() {
        // Gateways still count as single-channel here only when the ODM_GW_USE_AS_NVR flag is off.
        if (mDevice.getChannelCount() != 1 &&
                !(mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)) {
            /**
             * 多通道设备,排除Gateway设备
             * 不处理时区
             */
            return;
        }

        Integer timezone = mWrapper.getDisplay().getTimezone();
        if (timezone != null) {
            int osdFormat = getOSDFormat();
            for (int i = 0; i < mDevice.getChannelCount(); i++) {
                // The timezone is set only when the wrapper's version is below "3000000"; the OSD
                // format is set for every version.
                if (!mWrapper.isGreaterOrEqualVersion("3000000")) {
                    mDevice.setTimezone(timezone, i);
                }
                mDevice.setOSDFormat(osdFormat, i);
            }
        }
    }

    /**
     * Copies the device's reported timezone into the display cache. Beyond initTimezone's cases it
     * also accepts touch NVRs when the ODM_NVR_USE_AS_GW flag is on.
     */
    private void updateTimezone(MonitorDevice device) {
        if (device.getChannelCount() != 1 &&
                !(mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) &&
                !(mWrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW)) {
            /**
             * 多通道设备,排除Gateway设备与特殊处理的NVR
             * 不处理时区
             */
            return;
        }

        Integer timezone = device.getOptions().getTimezone(false);
        // Zero is treated as unknown, so a reported 0 never overwrites the cached value.
        if (timezone == null || timezone == 0) {
            // 时区为空或为0时不处理
            return;
        }
        mWrapper.getDisplay().getCache().setTimezone(timezone);
    }

    /**
     * Called by TimeoutManager for the task added in startPlay. It stops playback, then shows
     * completion on the surface view's thread.
     */
    @Override
    public void onTimeout(int taskTag) {
        // A cleared tag means playback was already stopped, so a task that fires late does
        // nothing.
        if (mPlayBackDoneTimeTag == -1) {
            return;
        }
        stopPlay();
        if (getView() == null) {
            return;
        }
        final EventControlContact.IView view = getView();
        view.getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                getView().showPlayCompleted(true);
            }
        });
    }

    /**
     * Re-applies the timezone and OSD format when another part of the app reports changed options
     * for this device.
     */
    private class OptionBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                String uid = intent.getStringExtra("uid_key");
                // Intents without a uid, or with another device's uid, are ignored, as are intents
                // that arrive after the wrapper is gone.
                if (!TextUtils.isEmpty(uid) && mWrapper != null && uid.equals(mWrapper.getUID())) {
                    initTimezone();
                }
            }
        }
    }

    /**
     * Returns 0 until options are loaded or when no format is reported. It returns 1 for
     * "MMDDYYYY", 2 for "DDMMYYYY", and 0 for any other string.
     */
    private int getOSDFormat() {
        MonitorDevice device = mWrapper.getDevice();
        Options options = device.getOptions();

        if (!options.isGot()) {
            return 0;
        }

        String format = options.getOSDFormat(false);
        if (TextUtils.isEmpty(format)) {
            return 0;
        }
        int oSDFormat = 0;
        if (format.equals("MMDDYYYY")) {
            oSDFormat = 1;
        } else if (format.equals("DDMMYYYY")) {
            oSDFormat = 2;
        }
        return oSDFormat;
    }

    /**
     * Subtracts timezone times 36,000 from positive times when the cached timezone is set and
     * non-zero. Zero, negative times and a null or 0 timezone pass through unchanged.
     */
    private long getZeroTimeZoneTimeMillis(long timeMillis) {
        if (timeMillis > 0) {
            Integer timezone = mWrapper.getDisplay().getTimezone();
            if (timezone != null && timezone != 0) {
                // For example, timezone 2 gives an offset of 72,000, so 5,000,000 becomes
                // 4,928,000.
                long timeOffset = timezone * 3600 * 10;
                timeMillis -= timeOffset;
            }
        }
        return timeMillis;
    }
}
