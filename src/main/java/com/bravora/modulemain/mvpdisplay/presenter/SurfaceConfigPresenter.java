/*
 * Turns the "uid_key" and "channel" arguments into the display screen's title, settings entry,
 * channel dialog, settings route and render pipe screens. setArguments must run before init and
 * the other methods, since they all read mWrapper. mChannel is the shared state: selectChannel
 * changes it, and configChannelOption and configAfterSurfaceCreate then use the new value.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Presenter of the display screen itself: the title, the channel shown, the entry to the device's
 * settings and the render pipe's screens (one per channel of the device).
 */
public class SurfaceConfigPresenter extends BasePresenter<SurfaceConfigContact.IView> implements SurfaceConfigContact.Presenter {

    private DeviceWrapper mWrapper;
    private int mChannel;

    @Override
    public void setArguments(@Nullable Bundle arguments) {
        String uid = arguments.getString("uid_key");
        // The device list is searched first and the group list only on a miss, so the uid must
        // name a known device or group.
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        // Without a "channel" argument the first channel, 0, is shown.
        mChannel = arguments.getInt("channel", 0);
    }

    @Override
    protected void init() {
        configTitle();
        // The entry shows only for a real device that is not a group; a shared one also needs the
        // share's setting permission. The || short-circuit means getShare() is read only for
        // shared devices, so an own device never touches it.
        getView().showSettingEntry(!mWrapper.isDemo() && !mWrapper.isGroup()
                && (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(DeviceSharePermissionHelper.SHARE_SETTING)));
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    @Override
    public void configDisplayOption(boolean forceShow) {
    }

    @Override
    public void configAspectOption(boolean initialize) {
    }

    @Override
    public void configTitle() {
        getView().showTitle(mWrapper.getInfo().getNickname());
    }

    @Override
    public void configChannelOption() {
        // The dialog opens with the current channel marked.
        getView().updateChannelDialog(mChannel);
    }

    @Override
    public void configInstallMode(int deviceTypeCategory) {
    }

    @Override
    public void selectChannel(int configChannel) {
        // The value is stored as given with no range check, and is later passed straight to
        // selectScreen.
        mChannel = configChannel;
    }

    /**
     * One channel opens the single device settings, anything else the gateway settings, as the
     * device list does.
     */
    @Override
    public void configSettingPath() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getInfo().getEseeid());
        getView().goSettings(mWrapper.getChannelCount() == 1
                ? "com.bravora.modulemain.activity.setting.SingleSettingActivityV2"
                : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2", bundle);
    }

    @Override
    public void configBeforeSurfaceCreate() {
    }

    /**
     * The pipe gets a screen for each channel; the channel shown is selected.
     */
    @Override
    public void configAfterSurfaceCreate(RenderPipe pipe) {
        // The count is set before the selection so the index exists; a four-channel device with
        // mChannel 2 gets four screens with the third selected.
        pipe.setScreenCount(mWrapper.getChannelCount());
        pipe.selectScreen(mChannel);
    }

    @Override
    public int getParam4PanoramaDoubleTap() {
        return 0;
    }

    @Override
    public void configDisplayMode(int displaySplitMode) {
    }
}
