/*
 * Backs the event page for a device or a group. setArguments looks up the UID in DeviceListManager
 * and falls back to GroupListManager, and selectChannel decides which functions the view binds for
 * the chosen channel. For a group, getRealWrapper maps a channel to the wrapper of the camera's
 * parent device, so cloud checks use the device that owns the channel. configFunction sets block
 * colors, download availability and aspect. The goto methods route to the cloud store or download
 * pages with a bundle built from the UID and the current channel.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * <p>
 * 事件一级页面P实现
 *
 */
public class EventConfigPresenter extends BasePresenter<EventConfigContact.IView> implements EventConfigContact.Presenter {

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;

    private int mFromType;
    /**
     * Stays -1 until selectChannel runs; bundles built before then carry -1.
     */
    private int mChannel = -1;

    @Override
    public void setArguments(@Nullable Bundle data) {
        String uid = data.getString("uid_key");
        mFromType = data.getInt("from");

        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null)
            mWrapper = GroupListManager.getDefault().findGroup(uid);

        mDevice = mWrapper.getDevice();
    }

    @Override
    public void selectChannel(int targetChannel) {
        mChannel = targetChannel;

        configFunctionWhenChannelChanged(targetChannel);
    }

    @Override
    protected void init() {
    }

    @Override
    public void configFunction() {
        getView().setEventBlockColor(1, DisplayODMUtil.getTimingRecordColor());
        getView().setEventBlockColor(2, DisplayODMUtil.getMotionRecordColor());
        if (mWrapper.isOneNetDevice() || mWrapper.isLvDevice()) {
            getView().unbindDownloadVideoFunction();
        }

        // Aspect mode 1 in the display cache switches the view to a 4:3 ratio.
        if (mWrapper.getDisplay().getCache().getAspectMode() == 1) {
            getView().updateAspect(1.3333334F);
        }
    }

    @Override
    public void gotoCloudStoreIfCan() {
        // Result code 1 carries a Boolean that allows or refuses the store. Code -2 carries an
        // Integer server error code, which is turned into a message. Any other code shows a
        // network-error toast. The callback returns early once the view or context is gone.
        mWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer resultCode, Object result, IOException e) {
                if (getView() == null || getContext() == null)
                    return;

                if (resultCode == 1) {
                    if (((Boolean) result)) {
                        gotoCloudStore();
                    } else {
                        getView().showToast(SrcStringManager.SRC_device_bound_unbindAndRetry);
                    }
                } else if (resultCode == -2) {
                    getView().showToast(ServerErrorCodeToString.getBackString(getContext(),
                            ((Integer) result).intValue()));
                } else {
                    getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                }
            }
        });
    }

    private void gotoCloudStore() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 10);

        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with(bundle).go(getContext());
    }

    @Override
    public void gotoDownloadPage(boolean isCloud, long selectTime) {
        Bundle data = new Bundle();
        // Type 0 selects cloud and 1 selects TF card; the same flag picks the activity that Router
        // opens.
        data.putInt("key_download_type", isCloud ? 0 : 1);
        data.putString("uid_key", mWrapper.getUID()); // 这里没有取真实设备的ID
        data.putInt("channel", mChannel);

        data.putLong("key_select_info_time", selectTime);

        Router.build(isCloud ? "com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity"
                : "com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity").with(data).go(getContext());
    }

    @Override
    public Bundle getCloudServiceBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        return bundle;
    }


    /**
     * 通道改变需要影响的功能作变更
     *
     * @param channel 目标通道
     */
    private void configFunctionWhenChannelChanged(int channel) {
        // Channel switching is offered only for groups and multi-channel devices.
        if (mWrapper.isGroup() || mWrapper.getChannelCount() > 1) {
            getView().bindChangeChannelFunction();
        }

        configPanoramaFunction();

        // 云服务功能判断
        DeviceWrapper realDevice = getRealWrapper(channel);
        MonitorCamera camera = mDevice.getCamera(channel);

        // Cloud is judged on the real device, and hasBought receives the camera's own channel
        // number rather than the selected index.
        if (realDevice.getCloud().isSupport() && realDevice.getCloud().hasBought(camera.getChannel())) {
            getView().bindCloudServiceFunction();
        } else {
            getView().unbindCloudServiceFunction();
        }

        configPlayMode();
    }

    /**
     * Shared devices take only cloud support from the wrapper and keep the TF-card mode and title.
     * Otherwise a cloud-capable device starts in cloud mode, except with from type 4, 5 or 7,
     * where it starts in TF-card mode unless the display cache holds a play type other than -1.
     * For example, from type 5 with a cached cloud type gives cloud mode.
     */
    private void configPlayMode() {
        boolean playModeSupport;
        int playMode = EventConfigContact.TYPE_RECORD_TF_CARD;
        if (mWrapper.isFromShare()) {
            playModeSupport = mWrapper.getCloud().isSupport();
        } else {

            DeviceWrapper realDevice = getRealWrapper(mChannel);
            if (realDevice.getCloud().isSupport()) {
                boolean fromEventPage = mFromType == 4 || mFromType == 7 || mFromType == 5;
                playMode = fromEventPage ? EventConfigContact.TYPE_RECORD_TF_CARD : EventConfigContact.TYPE_RECORD_CLOUD;

                if (fromEventPage) {
                    int cachedPlayType = mWrapper.getDisplay().getCache().getPlayType();
                    if (cachedPlayType != -1)
                        playMode = cachedPlayType;
                }
                playModeSupport = true;
            } else {
                playModeSupport = false;
            }

            // Demo devices and groups keep the current title. NVRs, and multi-channel devices that
            // are neither gateways nor touch NVRs, show device storage; all others show the
            // TF-card title.
            if (realDevice.isDemo() || realDevice.isGroup()) {
            } else if (realDevice.isNVR() || (realDevice.getChannelCount() > 1
                    && !realDevice.isGateway() && !realDevice.isTouchNVR())) {
                getView().changeRecordTypeTitle(SrcStringManager.SRC_playback_device_storage);
            } else {
                getView().changeRecordTypeTitle(SrcStringManager.SRC_playback_tf_card_record);
            }
        }

        getView().updatePlayModeSwitch(playModeSupport, playMode);
    }

    private void configPanoramaFunction() {
        int scene = mWrapper.getDisplay().getCache().getScene(mChannel);
        // Gateways not used as NVRs and touch NVRs used as gateways check the per-channel model.
        // Single-channel non-group devices check the wrapper's model. In both cases a positive
        // scene binds panorama and cruise, and model F5 removes install mode. Other multi-channel
        // devices get none of these calls.
        if ((mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)
                || (mWrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW)) {
            if (scene > 0) {
                getView().bindPanoramaFunction();
                getView().bindCruiseFunction();

                String channelModel = mWrapper.getDevice().getOptions().getChannelModel(mChannel);
                if (!TextUtils.isEmpty(channelModel)
                        && "F5".equals(channelModel)) {
                    getView().unbindInstallModeFunction();
                }
            } else {
                getView().unbindPanoramaFunction();
                getView().unbindCruiseFunction();
            }
        } else if (!mWrapper.isGroup() && mWrapper.getChannelCount() == 1) {
            if (scene > 0) {
                getView().bindPanoramaFunction();
                getView().bindCruiseFunction();

                // 型号为空时从设备详情中解析
                String model = mWrapper.getModel();
                if (!TextUtils.isEmpty(model)) {
                    if ("F5".equals(model)) {
                        getView().unbindInstallModeFunction();
                    }
                } else {
                    // When the wrapper has no model, the detail JSON is parsed for one; a detail
                    // that is empty, unparsable or missing device info leaves install mode bound.
                    String detail = mWrapper.getInfo().getDetail();
                    if (!TextUtils.isEmpty(detail)) {
                        DeviceDetailInfo detailInfo = JAGson.getInstance()
                                .fromJson(detail, DeviceDetailInfo.class);
                        if (detailInfo == null || detailInfo.getDeviceInfo() == null) {
                            return;
                        }
                        String mode = detailInfo.getDeviceInfo().getMode();

                        if ("F5".equals(mode)) {
                            getView().unbindInstallModeFunction();
                        }
                    }
                }
            } else {
                // Single-channel devices without a positive scene get the aspect function instead.
                getView().bindAspectFunction();
            }
        }
    }

    private DeviceWrapper getRealWrapper(int channel) {
        if (mWrapper.isGroup()) {
            // For a group, the channel's camera leads to its parent device, whose extra object is
            // cast to that device's wrapper.
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        } else {
            return mWrapper;
        }
    }

}
