/*
 * Chooses which landscape live-view controls (PTZ, light, definition, panorama, call) are bound
 * for a device or group. The choice depends on the wrapper's type, ODM flags, cached display
 * options and device options. setArguments resolves the wrapper and device first. configFunction
 * sets up the whole device, and selectChannel stores the channel before running the per-channel
 * rules. Both paths write mIsDoubleLight, which supportDoubleLight reads back.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfig4LandContact;

public class LiveConfig4LandPresenter extends BasePresenter<LiveConfig4LandContact.IView> implements LiveConfig4LandContact.Presenter {

    /**
     * IR-cut mode values that, together with a light-control value other than 2, mark a device as
     * double-light.
     */
    public static final String DOUBLE_LIGHT_SMART = "smart";
    public static final String DOUBLE_LIGHT_IR = "ir";
    public static final String DOUBLE_LIGHT_LIGHT = "light";
    private DeviceWrapper mWrapper;

    /**
     * Channel 0 is used until selectChannel changes it.
     */
    private int mChannel = 0;

    /**
     * False until initLightFunction or a channel change sets it; only read by supportDoubleLight.
     */
    private boolean mIsDoubleLight;

    private MonitorDevice mDevice;

    @Override
    public void setArguments(@Nullable Bundle arguments) {
        String uid = arguments.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper.getDevice();
    }

    @Override
    protected void init() {

    }

    @Override
    public void selectChannel(int channel) {
        // Stored before reconfiguring because the gateway light branch reads mChannel rather than
        // the parameter.
        mChannel = channel;
        configFunctionWhenChannelChanged(channel);
    }

    @Override
    public void configFunction() {
        DisplayOption option = mWrapper.getDisplay().getCache();
        if(mWrapper.isStandaloneDevMaybe()
                || mWrapper.isGroup()
                || mWrapper.isTouchNVR()
                || mWrapper.isNVR()
                || option.isSupportPTZ()
                || mWrapper.isGateway()) {
            // PTZ is bound when the channel's scene is 0 or below; the IP/DDNS check after it runs
            // later, so its unbind wins for single-channel devices with an empty serial id.
            if (option.getScene(mChannel) <= 0) {
                getView().bindPTZFunction();
            }
            if (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() == 1 && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id())) {
                getView().unbindPTZFunction();
            }
        }
        // Light, PTZ and battery setup run only once the device options have been fetched;
        // otherwise nothing here changes.
        if (mDevice.getOptions().isGot()) {
            initLightFunction(mDevice);
            initPTZFunction();
            initBatteryIndicator(mDevice);
            // NVRs at version "0208090c" or above also get the light control when the current
            // channel supports light control.
            if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
                if (mDevice.getOptions().isSupportLightControl(mChannel)) {
                    getView().bindLightFunction();
                }
            }
        }
    }

    @Override
    public boolean supportDoubleLight() {
        // These devices report double light whatever mIsDoubleLight holds.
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

    private void initLightFunction(MonitorDevice device) {
        // With the matching ODM flag, gateways and touch NVRs decide light support per channel
        // from the device options.
        if ((ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway())
                    || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
            if (device.getOptions().isSupportLightControl(mChannel)) {
                mIsDoubleLight = true;
                getView().bindLightFunction();
            } else {
                mIsDoubleLight = false;
                getView().unbindLightFunction();
            }
        } else {
            String irCutMode = device.getOptions().getIRCutMode(false);
            Integer lightControl = device.getOptions().getLightControl();
            String ledProduct = device.getOptions().getLedProduct();
            Integer ledChannelCount = device.getOptions().getLedChannelCount();

            // 双光灯功能
            if (lightControl != null && lightControl != 2 && irCutMode != null
                    && (irCutMode.equals(DOUBLE_LIGHT_IR) || irCutMode.equals(DOUBLE_LIGHT_SMART) || irCutMode.equals(DOUBLE_LIGHT_LIGHT))) {
                mIsDoubleLight = true;
                getView().bindLightFunction();
            } else if ((ledProduct != null && (ledChannelCount == null || ledChannelCount > -1)
                    || (ledProduct == null && ledChannelCount != null && ledChannelCount > 0))) {
                mIsDoubleLight = false;
                getView().bindLightFunction();
            }
        }
    }

    private void initBatteryIndicator(MonitorDevice device) {
    }

    private void initPTZFunction() {
        Boolean isSupport = mWrapper.getDevice().getOptions().supportPTZ();
        // null means support is unknown and leaves PTZ as it is; only an explicit false unbinds
        // it.
        if (isSupport != null) {
            if (!isSupport) {
                getView().unbindPTZFunction();
            }
        }
    }
    
    private void configFunctionWhenChannelChanged(int channel) {
        DisplayOption option = mWrapper.getDisplay().getCache();
        int scene = option.getScene(channel);
        // Demo wrappers stop here when the scene is 0 or below, and never bind the call control;
        // other wrappers always bind it.
        if (mWrapper.isDemo()){
            if (scene <= 0) {
                return;
            }
        } else {
            getView().bindCallFunction();
        }
        // Gateways not used as NVRs, and touch NVRs used as gateways, switch between
        // definition/PTZ and panorama by scene.
        if (((mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR))
                || (mWrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW)) {
            if (scene <= 0) {
                getView().unbindPanoramaFunction();
                if (!mWrapper.isLvDevice()) {
                    getView().bindDefinitionFunction();
                }
                if (mWrapper.isGateway()) {
                    getView().bindPTZFunction();
                }
            } else {
                getView().unbindDefinitionFunction();
                getView().bindPanoramaFunction();
                getView().unbindPTZFunction();
            }
            if (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT) {
                // Reads mChannel, which selectChannel has already set to the same value as
                // channel.
                if (mWrapper.getDevice().getOptions().isSupportLightControl(mChannel)) {
                    mIsDoubleLight = true;
                    getView().bindLightFunction();
                } else {
                    mIsDoubleLight = false;
                    getView().unbindLightFunction();
                }
            }
        } else if (mWrapper.isPanoramaDev() || (!mWrapper.isGroup() && scene > 0)) {
            getView().bindPanoramaFunction();
        } else {
            // Multi-channel wrappers also get the per-channel light rule; single-channel ones get
            // only definition, and LV devices never get definition.
            if (mWrapper.getChannelCount() > 1) {
                if (!mWrapper.isLvDevice()) {
                    getView().bindDefinitionFunction();
                }
                if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c"))
                        || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
                    if (mWrapper.getDevice().getOptions().isSupportLightControl(channel)) {
                        getView().bindLightFunction();
                    } else {
                        getView().unbindLightFunction();
                    }
                }
            } else {
                if (!mWrapper.isLvDevice()) {
                    getView().bindDefinitionFunction();
                }
            }
        }
    }

}
