/*
 * Drives an alarm-configuration display for one channel of a device found in the device list.
 * setArguments must run first: it resolves the device wrapper and channel that every other method
 * reads. init sets the title. Once the render surface exists, configAfterSurfaceCreate locks the
 * pipe to a single selected channel and applies a display mode. That mode comes from the cached
 * scene or, failing that, one derived from the device type bits and detail JSON. gotoCompleteVideo
 * opens a full display screen for the same device, channel and timestamp.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.mvpdisplay.contact.AlarmConfigContact;

public class AlarmConfigPresenter extends BasePresenter<AlarmConfigContact.IView> implements AlarmConfigContact.Presenter {

    private DeviceWrapper mWrapper;

    private MonitorDevice mDevice;

    private int mChannel;

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        String uid = bundle.getString("uid_key");
        mChannel = bundle.getInt("channel");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        // An unknown uid throws here, so the other methods can use mWrapper without null checks.
        if(mWrapper == null) {
            throw new IllegalArgumentException();
        }

        mDevice = mWrapper.getDevice();
    }

    @Override
    protected void init() {
        configTitle();
    }

    private void configTitle(){
        // For a gateway the per-channel camera name is shown; for any other device it is the
        // device nickname.
        String title = mWrapper.isGateway() ? mWrapper.getCameraInfo(mChannel).getName() : mWrapper.getInfo().getNickname();
        getView().showTitle(title);
    }

    @Override
    public void configAfterSurfaceCreate(RenderPipe pipe) {
        // The screen count matches the channel count, but only the chosen channel is selected and
        // shows loading. Scrolling, double tap and scaling are all turned off.
        pipe.setScreenCount(mWrapper.getChannelCount());
        pipe.setSplit(0);
        pipe.setBorderColor(Color.TRANSPARENT);
        pipe.selectScreen(mChannel);
        pipe.showLoading(mChannel);
        pipe.enableKeepAspect(true, mChannel);
        pipe.enableScroll(false);
        pipe.enableDoubleClick(false);
        pipe.enableScale(false);

        configDisplayMode(pipe);
    }

    @Override
    public int getParam4PanoramaDoubleTap() {
        // May return -1 when no scene is cached, the same value configDisplayMode treats as "not
        // set".
        return mWrapper.getDisplay().getCache().getScene(mChannel);
    }

    public void configDisplayMode(RenderPipe pipe) {
        // Only gateways and single-channel devices get a mode; multi-channel non-gateway devices
        // keep the pipe's current mode.
        if(mWrapper.isGateway() || mWrapper.getChannelCount() == 1) {
            boolean wallEnable;
            int mode;
            int scene = mWrapper.getDisplay().getCache().getScene(mChannel);
            // With no cached scene the derived default is used, but any serial ID containing "JAS"
            // is forced to scene 0.
            if (scene == -1) {
                scene = getDefaultScene();
                if (!TextUtils.isEmpty(mWrapper.getSerialID()) && mWrapper.getSerialID().contains("JAS")) {
                    scene = 0;
                }
            }
            // 180 gives mode 1 with wall mode on; 360 and 720 give mode 1 with wall mode off;
            // every other scene, including 0, gives mode 0.
            switch (scene){
                case 180:
                    wallEnable = true;
                    mode = 1;
                    break;
                case 720:
                case 360:
                    wallEnable = false;
                    mode = 1;
                    break;
                default:
                    wallEnable = false;
                    mode = 0;
            }
            pipe.resetPosition(false, mChannel);
            pipe.setDisplayMode(mode);
            pipe.setWallMode(wallEnable);
        }
    }

    private int getDefaultScene() {
        int defaultScene;
        DeviceInfo info = mWrapper.getInfo();
        DeviceDetailInfo detailInfo = null;
        // The detail JSON is parsed only when present, and a null detailInfo skips the override
        // below.
        if(!TextUtils.isEmpty(info.getDetail())) {
            detailInfo = JAGson.getInstance().fromJson(info.getDetail(), DeviceDetailInfo.class);
        }

        // Device type as a binary string padded to at least 6 digits
        String type_bin = Integer.toBinaryString(info.getDevicetype());
        // Padding guarantees the two substrings below exist. For example, type 5 gives "101",
        // which becomes "000101", so both leading digits are 0.
        while(type_bin.length() < 6) {
            type_bin = "0"+type_bin;
        }
        int isWall = Integer.parseInt(type_bin.substring(0,1));
        int cameraType = Integer.parseInt(type_bin.substring(1,2));
        // Leading digit 1 gives 360. Leading 0 with second digit 1 gives 180. Both 0 gives 0.
        defaultScene = isWall == 1 ? 360 : 180;
        defaultScene = isWall == 0 && cameraType == 0 ? 0 : defaultScene;
        if(detailInfo != null) {
            int scene = detailInfo.getDeviceInfo().getScene();
            // The detail scene replaces the derived one only if it is 720, equals the derived
            // value, or the device type is -1. For example, derived 180 with detail 360 and type
            // 16 stays 180.
            defaultScene = scene == 720 || scene == defaultScene ? scene : (info.getDevicetype() == -1 ? scene : defaultScene);
        }
        return defaultScene;
    }

    @Override
    public void gotoCompleteVideo(long timestamp) {

        String activityClass;
        // A non-zero preview/playback interface selects the V3 activity regardless of channel
        // count or gateway status.
        if(JAODMManager.mJAODMManager.getJaPreviewPlayback().getInterface() != 0) {
            activityClass = "com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3";
        }else if(mWrapper.getChannelCount() == 1 || mWrapper.isGateway()) {
            activityClass = "com.bravora.modulemain.activity.display.SingleDisplayActivity";
        }else {
            activityClass = "com.bravora.modulemain.activity.display.NVRDisplayActivity";
        }

        Bundle bundle = new Bundle();
        // The keys "uid_key" and "channel" match those read by setArguments, so the target screen
        // receives the same device and channel.
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("from", 7);
        bundle.putLong("timestamp", timestamp);
        bundle.putInt("channel", mChannel);

        // CLEAR_TOP means that if the target activity is already in the task, the activities above
        // it are closed rather than a new copy being stacked.
        Router.build(activityClass).with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(getContext());
    }
}
