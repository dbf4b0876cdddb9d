/*
 * Presenter behind a live-view screen that decides which function buttons the view shows for one
 * device or group, and keeps them in step with the device options. setArguments must run first to
 * resolve the wrapper and device from the "uid_key" argument. init then creates the main-thread
 * Handler and a local broadcast receiver, and onDettach tears these down together with any
 * registered device event callbacks. configFunction and selectChannel drive the binding from
 * wrapper flags, the display cache and the device Options, and fetch fresh options through a get
 * session either at once or after channel 0 connects. Session and device callbacks post their view
 * updates through mHandler, which is nulled on detach so later posts are skipped.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfigContact;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Map;

public class LiveConfigPresenter extends BasePresenter<LiveConfigContact.IView> implements LiveConfigContact.Presenter {

    /**
     * Accepted IR-cut mode strings. initLightFunction treats a device as double-light only when
     * its reported mode equals one of these three.
     */
    private static final String DOUBLE_LIGHT_IR = "ir";
    private static final String DOUBLE_LIGHT_SMART = "smart";
    private static final String DOUBLE_LIGHT_LIGHT = "light";

    /**
     * Selected channel index. It is -1 until selectChannel runs, so option lookups made before
     * then use -1.
     */
    private int mChannel = -1;
    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;

    private OptionBroadcast mBroadcast;
    /**
     * Set by the light-function checks and read by supportDoubleLight when the NVR-version and
     * touch-NVR shortcuts do not apply.
     */
    private boolean mIsDoubleLight;
    /**
     * Guards syncTime so the device clock is pushed at most once per presenter.
     */
    private boolean mSyncTime;
    /**
     * Layout flag changed by changeScreenVisibility and starting true. It gates the gateway and
     * touch-NVR battery display, and picks the layout passed to handleLowpowerBatteryLayout after
     * options load.
     */
    private boolean mIsOnSingleScreen = true;
    private Handler mHandler;
    /**
     * Connection listener that exists only while waiting for channel 0 to connect. The option
     * session listener removes it once a session answers.
     */
    private DeviceEventCallback mDeviceEventCallback;
    /**
     * Listener for install-mode and gravity-sensor events. It is registered by
     * getDeviceOptionIfCan and removed in onDettach.
     */
    private DeviceEventCallback mOOBCallback;

    @Override
    public void setArguments(@Nullable Bundle arguments) {
        // The device list is searched before the group list, so a uid found in both resolves to
        // the device.
        String uid = arguments.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }

        // mDevice is cached here and used by every later option read and callback registration, so
        // setArguments must precede init and the config calls.
        mDevice = mWrapper.getDevice();
    }

    @Override
    protected void init() {
        mHandler = new Handler(Looper.getMainLooper());
        // Playback is offered only for non-demo devices, and for shared devices only when the
        // share grants the playback permission.
        if (!mWrapper.isDemo() && (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(DeviceSharePermissionHelper.SHARE_PLAYBACK))) {
            getView().bindPlaybackFunction();
        }

        // Listens for option-change broadcasts so the timezone and OSD setup can be reapplied when
        // a broadcast reports new options for this uid.
        IntentFilter filter = new IntentFilter("DEVICE_OPTION_CHANGED");
        mBroadcast = new OptionBroadcast();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcast, filter);
    }

    @Override
    public void onDettach() {
        // Each teardown step is guarded because init or the option fetch may not have run. The
        // receiver is nulled so a second detach does not unregister it again.
        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }

        // Removes the pending connection listener when no option session has answered yet.
        if (mDeviceEventCallback != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }

        if (mOOBCallback != null) {
            mDevice.unregisterEventCallback(mOOBCallback);
            mOOBCallback = null;
        }

        // The handler is cleared after super.onDettach. Removing all its callbacks drops view
        // updates already posted, and nulling it makes the session and event callbacks skip
        // posting.
        super.onDettach();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void selectChannel(int channel) {
        // The channel is stored before reconfiguring because configFunctionWhenChannelChanged and
        // the battery code read mChannel, not the parameter.
        mChannel = channel;
        configFunctionWhenChannelChanged(channel);
    }

    @Override
    public void changeScreenVisibility(int fromType) {
        // fromType 0 and 2 mean single-screen layout; any other value means split screen, and
        // only 1 also clears the battery display.
        if (fromType == 2 || fromType == 0) {
            mIsOnSingleScreen = true;
            // Single screen: battery info for the current channel is rebuilt, and low battery is
            // reported through the per-channel play-error path.
            configBatteryFunction();
            handleLowpowerBatteryLayout(false);
        } else {
            mIsOnSingleScreen = false;
            if (fromType == 1) {
                getView().showBatteryInfo("none", 0, false);
            }
            handleLowpowerBatteryLayout(true);
        }
    }

    /**
     * In split mode on a touch NVR, every channel's battery level is checked and a dialog is
     * raised for each channel in range: 1..3 gets the run-out text and 4..5 the low text. For
     * example, levels [2, 5, 0] on three channels give a run-out dialog for channel 1 and a low
     * dialog for channel 2, and null or 0 levels are skipped. In every other case only mChannel is
     * checked, and the first matching play error is shown before returning.
     */
    protected void handleLowpowerBatteryLayout(boolean isSplitScreen) {
        if (mWrapper.isTouchNVR() && isSplitScreen) {
            getView().hidePowerLowError();
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                Integer battery = mDevice.getOptions().getChannelBattery(i);
                if (battery != null && battery != 0) {
                    if (battery > 0 && battery <= 3) {
                        // The message is built as channel label + one-based index + alert text,
                        // while the index handed to the view stays zero-based.
                        getView().showLowPowerBatteryDialog(getContext().getString(SrcStringManager.SRC_channel) + (i+1) + getContext().getString(SrcStringManager.SRC_alarm_battery_run_out), i);
                    }
                    if (3 < battery && battery <= 5) {
                        getView().showLowPowerBatteryDialog(getContext().getString(SrcStringManager.SRC_channel) + (i+1) + getContext().getString(SrcStringManager.SRC_alarm_battery_low), i);
                    }
                }
            }
        } else {
            // Levels above 5 or below 0 show nothing here, and the low-power error is hidden first
            // in both branches.
            getView().hidePowerLowError();
            Integer battery = mDevice.getOptions().getChannelBattery(mChannel);
            if (battery != null && battery != 0) {
                if (battery > 0 && battery <= 3) {
                    getView().showPlayError(-90, mChannel);
                    return;
                }
                if (3 < battery && battery <= 5) {
                    getView().showPlayError(-80, mChannel);
                    return;
                }
            }
        }


    }


    @Override
    public void configFunction() {
        // Order: static button setup first, then LTE info, then the option fetch, whose results
        // rebind buttons asynchronously.
        initSecondFunctionArea();
        configLTEStatus();
        getDeviceOptionIfCan();
    }

    @Override
    public void configSplitOption() {
        // SPLIT_MODE is walked from the last index down. A mode is dropped when it exceeds the
        // channel count and the mode just before it already reaches that count. For example, with
        // modes [1,4,9,16] and 6 channels, 16 is skipped because 9 >= 6, 9 is kept because 4 < 6,
        // and 4 and 1 are kept, giving {0:1, 1:4, 2:9}.
        Map<Integer, Integer> splitList = new ArrayMap<>();
        for (int index = DisplayConstants.SPLIT_MODE.length - 1; index >= 0; index--) {
            if (DisplayConstants.SPLIT_MODE[index] > mWrapper.getChannelCount() &&
                    index - 1 >= 0 && DisplayConstants.SPLIT_MODE[index - 1] >= mWrapper.getChannelCount()) {
                continue;
            }
            splitList.put(index, DisplayConstants.SPLIT_MODE[index]);
        }
        getView().updateSplitDialog(splitList);
    }

    @Override
    public void configPlayChannel() {
        getView().initPlayChannel(mChannel);
    }

    @Override
    public void configRenderStatus(RenderPipe renderPipe, boolean setScreenMode) {
        // Scroll and double-click start enabled. Scroll is turned off for demo devices and for
        // gateway or touch-NVR devices used in their gateway role, and these keep mode 0.
        renderPipe.enableScroll(true);
        int mode = 0;
        if (mWrapper.isDemo() || ((mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)
                || (mWrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW))) {
            renderPipe.enableScroll(false);
        } else {
            // Mode 1 is chosen only for multi-channel devices outside those cases, so
            // single-channel devices keep mode 0. The mode reaches the view only when
            // setScreenMode is true.
            if (mWrapper.getChannelCount() > 1) {
                mode = 1;
            }
        }
        renderPipe.enableDoubleClick(true);

        if (setScreenMode) {
            getView().setDisplaySplitMode(mode);
        }
    }

    @Override
    public boolean supportDoubleLight() {
        // NVRs at or above the given version string, and touch NVRs, report double-light support
        // whatever the cached flag says.
        if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c"))
                || mWrapper.isTouchNVR()) {
            return true;
        }

        return mIsDoubleLight;
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    /**
     * Rebinds the per-channel buttons in three branches: gateway-role devices, panoramic channels
     * (or single-channel non-group devices with a positive scene), and everything else. Battery
     * state is refreshed at the end. A demo device whose scene is <= 0 returns early with nothing
     * changed.
     */
    private void configFunctionWhenChannelChanged(int position) {
        // Scene is read from the display cache for the given position. Values <= 0 take the
        // non-panoramic paths and positive values the panoramic ones.
        int scene = mWrapper.getDisplay().getCache().getScene(position);
        if (mWrapper.isDemo() && scene <= 0) {
            return;
        }

        if ((mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) ||
                (mWrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW)) {
            getView().bindChangeChannelFunction();

            // Non-panoramic gateway-role channel: panorama goes off and definition comes on. PTZ
            // and cruise are added only for gateways, and touch NVRs in gateway role lose cruise.
            if (scene <= 0) {
                getView().unbindPanoramaFunction();
                if (mWrapper.isGateway()) {
                    getView().bindPTZFunction();
                    getView().bindCruiseFunction();
                } else {
                    getView().unbindCruiseFunction();
                }
                if (DisplayODMUtil.isODMSupportDisplayAspectSetup(mWrapper)) {
                    getView().bindAspectFunction();
                }
                getView().bindDefinitionFunction();
            } else {
                // Panoramic channel: definition is replaced by the panorama controls and the
                // stream is reset to 0.
                getView().unbindDefinitionFunction();
                getView().bindPanoramaFunction();
                if (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) {
                    getView().unbindPTZFunction();
                    getView().unbindCruiseFunction();
                } else {
                    getView().bindCruiseFunction();
                }
                // The model is read for mChannel rather than position, so selectChannel must store
                // the channel before calling here.
                String model = mWrapper.getDevice().getOptions().getChannelModel(mChannel);
                if (!TextUtils.isEmpty(model) && "F5".equals(model)) {
                    getView().unbindInstallModeFunction();
                }
                getView().changeStream(0);
            }

            // When gateway channels can carry lights, the light button and mIsDoubleLight follow
            // the per-channel light-control capability.
            if (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT) {
                if (mWrapper.getDevice().getOptions().isSupportLightControl(mChannel)) {
                    mIsDoubleLight = true;
                    getView().bindLightFunction();
                } else {
                    mIsDoubleLight = false;
                    getView().unbindLightFunction();
                }
            }
        } else if (mWrapper.isPanoramaDev(mChannel) || (!mWrapper.isGroup() && scene > 0 && mWrapper.getChannelCount() == 1)) {
            // In the panoramic branch, the F5 check uses the wrapper model. Only when that model
            // is empty does it fall back to parsing the detail JSON and reading its device-info
            // mode.
            getView().bindPanoramaFunction();
            getView().bindCruiseFunction();
            if (!mWrapper.isDemo() && !mWrapper.isGroup()) {
                String model = mWrapper.getModel();
                if (!TextUtils.isEmpty(model)) {
                    if ("F5".equals(model)) {
                        getView().unbindInstallModeFunction();
                    }
                } else {
                    String jsonInfo = mWrapper.getInfo().getDetail();
                    if (!TextUtils.isEmpty(jsonInfo)) {
                        // The JSON is parsed on each channel change. A null result or missing
                        // device info leaves the install-mode button in place.
                        DeviceDetailInfo info = JAGson.getInstance().fromJson(jsonInfo, DeviceDetailInfo.class);
                        if (info != null && info.getDeviceInfo() != null && "F5".equals(info.getDeviceInfo().getMode())) {
                            getView().unbindInstallModeFunction();
                        }
                    }
                }
            }
            getView().changeStream(0);
        } else {
            // Multi-channel devices and groups get split and definition controls, plus aspect when
            // the ODM helper allows it. Light controls depend on the NVR version or the touch-NVR
            // light flag, combined with per-channel capability.
            if (mWrapper.getChannelCount() > 1 || mWrapper.isGroup()) {
                getView().bindSplitFunction();
                if (DisplayODMUtil.isODMSupportDisplayAspectSetup(mWrapper)) {
                    getView().bindAspectFunction();
                }
                getView().bindDefinitionFunction();

                if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c"))
                        || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
                    if (mWrapper.getDevice().getOptions().isSupportLightControl(mChannel)) {
                        getView().bindLightFunction();
                    } else {
                        getView().unbindLightFunction();
                    }
                }
                if(mWrapper.isTouchNVR()){
                    getView().bindPTZFunction();
                    getView().bindCruiseFunction();
                }
            } else {
                // Single-channel non-panoramic device: aspect is always bound, and definition
                // unless isLvDevice holds.
                getView().bindAspectFunction();
                if (!mWrapper.isLvDevice()) {
                    getView().bindDefinitionFunction();
                }
            }
        }
        // Runs after every branch that does not return early, so the battery display follows the
        // new channel.
        configBatteryFunction();
    }

    /**
     * Sets up the minor function area before options arrive. The PTZ and cruise binding here is
     * provisional, and initPTZFunction may rebind it once options load.
     */
    private void initSecondFunctionArea() {
        getView().bindEmptyFunctionInMinor();
        if (mWrapper.isDemo()) {
            getView().bindEmptyFunctionInMinor();
        } else {
            getView().bindCallFunction();
        }

        // PTZ is offered when the wrapper type or the cached PTZ flag suggests it. It is then
        // withdrawn for Lv devices and for single-channel entries where isIPDDNSDev holds and the
        // serial id is empty; otherwise cruise is added.
        if (mWrapper.isStandaloneDevMaybe() || mWrapper.isGroup() ||
                mWrapper.isNVR() || mWrapper.getDisplay().getCache().isSupportPTZ() || mWrapper.isGateway()) {
            getView().bindPTZFunction();
            if (mWrapper.isLvDevice() || (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() == 1
                    && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id()))) {
                getView().unbindPTZFunction();
            } else {
                getView().bindCruiseFunction();
            }
        } else {
            getView().bindEmptyFunctionInMinor();
        }
    }

    /**
     * Pushes the display's timezone plus DST offset, and the OSD date format, to each channel, but
     * only for single-channel devices or gateways in gateway role. Nothing is sent when the
     * display has no timezone. Devices at or above the version string receive only the OSD format.
     * For example, timezone 8 with DST 1 sends 9 to each channel.
     */
    private void initTimezone(MonitorDevice device) {
        if (device == null) {
            return;
        }

        if (device.getChannelCount() == 1 || (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)) {
            Options options = mWrapper.getDevice().getOptions();
            // The return value is not used. The timezone that gets pushed comes from
            // mWrapper.getDisplay().
            options.getTimezone(false);
            Integer deviceTimeZone = mWrapper.getDisplay().getTimezone();
            if (deviceTimeZone != null) {
                deviceTimeZone += mWrapper.getDisplay().getDST();
                int dateFormat = getOSDFormat();

                for (int i = 0; i < device.getChannelCount(); i++) {
                    if (!mWrapper.isGreaterOrEqualVersion("3000000")) {
                        device.setTimezone(deviceTimeZone, i);
                    }
                    device.setOSDFormat(dateFormat, i);
                }
            }
        }
    }

    /**
     * Gateway and touch-NVR channels decide by per-channel capability. Other devices count as
     * double-light when the light-control value is present and not 2 and the IR-cut mode is ir,
     * smart or light. Failing that, an LED product with a count that is null or above -1, or no
     * product with a positive count, still binds the light button but sets mIsDoubleLight false.
     * For example, product present and count -1 binds nothing, and mIsDoubleLight keeps its
     * previous value.
     */
    private void initLightFunction(MonitorDevice device) {
        if ((ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) ||
                (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
            if (device.getOptions().isSupportLightControl(mChannel)) {
                mIsDoubleLight = true;
                getView().bindLightFunction();
            } else {
                mIsDoubleLight = false;
                getView().unbindLightFunction();
            }
        } else {
            String doubleLightMode = device.getOptions().getIRCutMode(false);
            Integer supportLight = device.getOptions().getLightControl();
            String ledProduct = device.getOptions().getLedProduct();
            Integer ledCount = device.getOptions().getLedChannelCount();
            if (supportLight != null && supportLight != 2 &&
                    doubleLightMode != null && (doubleLightMode.equals(DOUBLE_LIGHT_IR) || doubleLightMode.equals(DOUBLE_LIGHT_SMART) || doubleLightMode.equals(DOUBLE_LIGHT_LIGHT))) {
                mIsDoubleLight = true;
                getView().bindLightFunction();
            } else if ((ledProduct != null && (ledCount == null || ledCount > -1)) ||
                    (ledProduct == null && ledCount != null && ledCount > 0)) {
                mIsDoubleLight = false;
                getView().bindLightFunction();
            }
        }
    }

    /**
     * A null supportPTZ answer leaves the buttons and the cache untouched. Otherwise the answer is
     * stored in the display cache, which initSecondFunctionArea reads on later setups. When PTZ is
     * unsupported, cruise is kept for groups, NVRs and panoramic devices.
     */
    private void initPTZFunction() {
        Boolean isSupport = mWrapper.getDevice().getOptions().supportPTZ();
        if (isSupport != null) {
            if (isSupport) {
                getView().bindPTZFunction();
                getView().bindCruiseFunction();
            } else {
                getView().unbindPTZFunction();
                if (!mWrapper.isGroup() && !mWrapper.isNVR() && !mWrapper.isPanoramaDev()) {
                    getView().unbindCruiseFunction();
                }
            }
            mWrapper.getDisplay().getCache().setSupportPTZ(isSupport);
        }
    }

    /**
     * Shows the battery state of the current channel, or hides it when the channel is offline.
     */
    private void configBatteryFunction() {
        // Groups never show battery info.
        if (mWrapper.isGroup()) {
            return;
        }

        // Battery is shown for single-channel devices, or for gateways and touch NVRs while on a
        // single screen; in split view this method changes nothing for them. An offline channel
        // clears the display with "none": for touch NVRs that means disabled or unknown, for
        // others a status of null or 0.
        if (mWrapper.getChannelCount() == 1 ||
                (mIsOnSingleScreen && (mWrapper.isGateway() || mWrapper.isTouchNVR()))) {
            if (mWrapper.isTouchNVR()) {
                Boolean enable = mDevice.getOptions().isChannelEnabled(mChannel);
                if (enable == null || !enable) {
                    getView().showBatteryInfo("none", 0, false);
                    return;
                }
            } else {
                Integer status = mDevice.getOptions().getChannelStatus(mChannel);
                if (status == null || status == 0) {
                    getView().showBatteryInfo("none", 0, false);
                    return;
                }
            }
            configBatteryInfo();
        }
    }

    /**
     * On touch NVRs, only channels whose device type contains BATTERY_IPC count as
     * battery-powered. A missing or "none" battery status, in any letter case, clears the display.
     * Otherwise the stream is reset to 0 and the status, level and charging flag are shown, with
     * charging false when unknown; a null level is passed on as is.
     */
    private void configBatteryInfo() {
        Options options = mDevice.getOptions();

        String batteryStatus = options.getChannelBatteryStatus(mChannel);
        boolean isCharging = false;
        boolean isBattery = true;
        if (mWrapper.isTouchNVR()) {
            String devType = options.getChannelDevType(mChannel);
            isBattery = !TextUtils.isEmpty(devType) && devType.contains("BATTERY_IPC");
        }
        if (!isBattery || batteryStatus == null || "none".equals(batteryStatus.toLowerCase())) {
            getView().showBatteryInfo("none", 0, false);
            return;
        }

        getView().changeStream(0);
        Boolean isOn = options.isChannelOnCharging(mChannel);
        if (isOn != null) {
            isCharging = isOn;
        }
        Integer battery = options.getChannelBattery(mChannel);
        getView().showBatteryInfo(batteryStatus, battery, isCharging);
    }

    /**
     * LTE info is shown only when the LTE API reports support and a total flow above 0. The value
     * displayed is the remaining flow, not the total.
     */
    private void configLTEStatus() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (lteapi.isSupport()) {
            float flow = lteapi.getAllFlow();
            if (flow > 0f) {
                flow = mWrapper.getLTE().getLeftFlow();
                getView().showLTEInfo(flow);
            }
        }
    }

    /**
     * Groups fetch nothing. NVRs at or above the version string fetch options and stop without the
     * install-mode listener. Other non-demo devices that are single-channel or not NVRs fetch
     * options. Every non-group device, demo ones included, then registers mOOBCallback, except
     * touch NVRs outside gateway role.
     */
    private void getDeviceOptionIfCan() {
        if (!mWrapper.isGroup()) {
            if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c"))) {
                checkConnectAndGetOption();
                return;
            }

            if (!mWrapper.isDemo() && (mWrapper.getChannelCount() == 1 || !mWrapper.isNVR())) {
                checkConnectAndGetOption();
            }

            if (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW) {
                return;
            }
            mOOBCallback = new DeviceEventCallback() {

                @Override
                public void onOOBParamAvailable(int installMode, int deviceScene) {
                    // Install mode 3 reports are ignored. Others go to the shared handler with
                    // time 0, which marks a non-sensor source.
                    if (installMode == 3) {
                        return;
                    }

                    onOOBParamAvailable(installMode, deviceScene, 0);
                }

                @Override
                public void onGSensorParamAvailable(long time, double x, double y, double z) {
                    int installMode = 1;
                    int deviceScene = 180;

                    // a small z value is treated as a ceiling mount with a 360 scene
                    if (z < 40 && z > -40) {
                        installMode = 0;
                        deviceScene = 360;
                    }

                    // The sensor path passes the current time, which skips the time-0 guard in the
                    // shared handler. The install-mode button is then removed on the main thread.
                    onOOBParamAvailable(installMode, deviceScene, System.currentTimeMillis());
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().unbindInstallModeFunction();
                            }
                        });
                    }
                }

                // For time-0 reports the cache wins: nothing changes when an install mode is
                // already cached (not -1) or the scene matches. Any report whose mode equals the
                // cached mode is also dropped. Otherwise the new scene is cached. On the main
                // thread, gateway-role devices are rebound with a 4:3 aspect, and
                // installModeChange reaches the view except for multi-channel IP/DDNS entries. For
                // example, cached mode -1 and scene 0 with report (0, 360, 0) stores scene 360 and
                // posts mode 0.
                private void onOOBParamAvailable(final int installMode, final int deviceScene, long time) {
                    int originInstall = mWrapper.getDisplay().getCache().getInstallMode(mChannel);
                    if (time == 0) {
                        int originScene = mWrapper.getDisplay().getCache().getScene(mChannel);
                        if (originInstall != -1 ||
                                deviceScene == originScene) {
                            return;
                        }
                    }

                    if (installMode == originInstall) {
                        return;
                    }

                    mWrapper.getDisplay().getCache().setScene(deviceScene, mChannel);
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ((mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) ||
                                        (mWrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW)) {
                                    configFunctionWhenChannelChanged(mChannel);
                                    getView().setDisplayAspect(1.3333334F);
                                }

                                if (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() > 1) {
                                    return;
                                }
                                getView().installModeChange(installMode);
                            }
                        });
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 2;
                }
            };
            mDevice.registerEventCallback(mOOBCallback);
        }
    }

    private void checkConnectAndGetOption() {
        // Only channel 0's connection is checked, even for multi-channel devices.
        if (mDevice.isConnected(0)) {
            performGetDeviceOption();
        } else {
            // When channel 0 is not yet connected, the option fetch waits for LINK_CONNECTED on
            // channel 0 and is posted to the main thread. The callback is removed by the session
            // listener or in onDettach.
            mDeviceEventCallback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, int status, int channel) {
                    // Events for other channels or other statuses are ignored.
                    if (channel == 0 && status == JAConnectorV2.LINK_CONNECTED) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    performGetDeviceOption();
                                }
                            });
                        }
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };

            mDevice.registerEventCallback(mDeviceEventCallback);
        }
    }

    /**
     * 获取设备所有参数
     */
    private void performGetDeviceOption() {
        // NVRs at or above the version string request only the channel capability set, and use it
        // solely to bind the light button for mChannel. Timezone, PTZ and battery setup do not run
        // on this path.
        if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
            mWrapper.getDevice().getOptions().newGetSession().usePassword()
                    .closeAfterFinish()
                    .appendChnCapabilitySet()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(final MonitorDevice device, int code, int messageId, int channel) {
                            // Whatever the result code, the pending connection listener is dropped
                            // once a session answers.
                            if (mDeviceEventCallback != null) {
                                mDevice.unregisterEventCallback(mDeviceEventCallback);
                                mDeviceEventCallback = null;
                            }

                            // The handler is copied to a local so the null check and the post use
                            // the same reference even if onDettach nulls mHandler in between.
                            final Handler handler = mHandler;
                            if (code == 0 && handler != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // getView is checked again inside the runnable before it
                                        // is used.
                                        if (getView() != null && device.getOptions().isSupportLightControl(mChannel)) {
                                            getView().bindLightFunction();
                                        }
                                    }
                                });
                            }
                        }
                    }).commit();
        } else {
            // When the display cache says options may not be fetched, the options already held are
            // applied without a new session, and without time sync or a cache reset.
            if (!mWrapper.getDisplay().getCache().canGetDeviceOption()) {
                updateTimezone(mWrapper.getDevice());
                initTimezone(mWrapper.getDevice());
                initLightFunction(mWrapper.getDevice());

                initPTZFunction();
                configBatteryFunction();
                handleLowpowerBatteryLayout(!mIsOnSingleScreen);
                return;
            }

            // Full session for other devices. On success the device info is saved, then the same
            // setup as the cached path runs on the main thread, followed by a one-time time sync
            // and resetGetDeviceOption(true).
            GetOptionSession session = mWrapper.getDevice().getOptions().newGetSession().usePassword()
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
                            if (mDeviceEventCallback != null) {
                                mDevice.unregisterEventCallback(mDeviceEventCallback);
                                mDeviceEventCallback = null;
                            }
                            if (code == 0) {
                                mWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
                                final Handler handler = mHandler;
                                if (handler != null) {
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (getView() == null) {
                                                return;
                                            }
                                            updateTimezone(device);
                                            initTimezone(device);
                                            initLightFunction(device);

                                            initPTZFunction();
                                            configBatteryFunction();
                                            handleLowpowerBatteryLayout(!mIsOnSingleScreen);
                                            syncTime(device);
                                            mWrapper.getDisplay().getCache().resetGetDeviceOption(true);
                                        }
                                    });
                                }
                            }
                        }
                    });

            // Per-channel capability is appended before commit for light-capable gateways and
            // touch NVRs, so initLightFunction can read per-channel support when the answer
            // arrives.
            if ((ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) ||
                    (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
                session.appendChnCapabilitySet();
            }

            session.commit();
        }
    }

    /**
     * Copies the device's timezone into the display cache for single-channel or gateway-role
     * devices. A null or 0 value leaves the cache unchanged. It runs before initTimezone on both
     * option paths.
     */
    private void updateTimezone(MonitorDevice device) {
        if (device.getChannelCount() == 1 || (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) ||
                (mWrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW)) {
            Options options = device.getOptions();

            Integer timezone = options.getTimezone(false);
            if (timezone != null && timezone != 0) {
                mWrapper.getDisplay().getCache().setTimezone(timezone);
            }
        }
    }

    /**
     * Maps the device OSD date format to an int: MMDDYYYY gives 1 and DDMMYYYY gives 2. Anything
     * else, an empty value, or options not yet fetched gives 0.
     */
    private int getOSDFormat() {
        MonitorDevice device = mWrapper.getDevice();
        Options options = device.getOptions();
        if (!options.isGot()) {
            return 0;
        }

        String dateFormat = options.getOSDFormat(false);
        if (TextUtils.isEmpty(dateFormat)) {
            return 0;
        }

        if(dateFormat.equals("MMDDYYYY")){
            return 1;
        }else if(dateFormat.equals("DDMMYYYY")){
            return 2;
        }
        return 0;
    }

    /**
     * Sends the current time as whole seconds since the epoch, cast to int, at most once per
     * presenter. The flag is set before the session commits, so a failed send is not retried.
     */
    protected void syncTime(MonitorDevice device) {
        if (device != null && !mSyncTime) {
            mSyncTime = true;
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            Options options = device.getOptions();
            options.newSetSession().synchronisedTime(timestamp).closeAfterFinish().usePassword().commit();
        }
    }


    /**
     * Local receiver registered in init. For a matching uid it reapplies only the timezone and OSD
     * format, not the rest of the option-driven setup.
     */
    private class OptionBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no uid, or for another device, are ignored.
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                String uid = intent.getStringExtra("uid_key");
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                if (mWrapper != null && uid.equals(mWrapper.getUID())) {
                    initTimezone(mWrapper.getDevice());
                }
            }
        }
    }
}
