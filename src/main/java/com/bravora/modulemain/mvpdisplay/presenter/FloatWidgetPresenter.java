/*
 * Shows a live stream's speed, page indicator and remaining LTE data in a floating widget for one
 * device or group, and decides whether paging and cruise are offered. setArguments resolves the
 * wrapper and device from the Bundle's uid, so it must run before init, which uses them. init
 * starts a main-thread polling loop that repeats every 3000 ms. onDettach cancels that loop and
 * then clears the shared wrapper and device.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class FloatWidgetPresenter extends BasePresenter<FloatWidgetContact.IView> implements FloatWidgetContact.Presenter {


    /**
     * Looked up first in the device list and then, if not found, in the group list; set to null on
     * detach.
     */
    private DeviceWrapper mWrapper;

    private MonitorDevice mDevice;

    private int mChannel;

    private final Runnable mStreamSpeedRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first keeps the 3000 ms cycle going however many players are found.
            mHandler.postDelayed(mStreamSpeedRunnable, 3000);
            List<Player> players = mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode());
            for (Player player : players){
                if (!player.isStopped()) {
                    // Integer division by 1024, e.g. 5120 gives 5 and 1000 gives 0; each running
                    // player overwrites the shown value, so the last one in the list stays on
                    // screen.
                    int currentSpeed = player.getAllStreamSpeed() / 1024;
                    getView().showStreamSpeed(currentSpeed + "");
                }
            }
        }
    };

    /**
     * Bound to the main looper, so the polling runnable and its view calls run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setArguments(@Nullable Bundle arguments) {
        String uid = arguments.getString("uid_key");
        mChannel = arguments.getInt("channel");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper.getDevice();
    }

    @Override
    protected void init() {
        mHandler.postDelayed(mStreamSpeedRunnable, 3000);
        if (mWrapper != null) {
            getView().showPage(mChannel, mWrapper.getChannelCount());
        }
        initLteData();
    }

    @Override
    public void onDettach() {
        // Callbacks are removed before mDevice is nulled, because a pending tick dereferences
        // mDevice.
        mHandler.removeCallbacks(mStreamSpeedRunnable);
        mWrapper = null;
        mDevice = null;
        super.onDettach();
    }

    private void initLteData() {
        if (mWrapper == null) {
            return;
        }
        LTEAPI lte = mWrapper.getLTE();
        // Remaining data is shown only when LTE is supported, total flow is not -1 and more than
        // 100 is left.
        if (lte.isSupport() && lte.getAllFlow() != -1 && lte.getLeftFlow() > 100) {
            getView().showLTEDataTraffic(lte.getLeftFlow());
        }
    }

    @Override
    public boolean shouldShowPage() {
        return  mWrapper.isGroup()
                || mWrapper.isNVR()
                || (mWrapper.isGateway() && ListConstants.ODM_GW_USE_AS_NVR)
                || (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW);
    }

    @Override
    public boolean checkCanCruise() {
        DisplayOption option = mWrapper.getDisplay().getCache();
        // Cruise needs PTZ support or a panorama device; display mode 3 on the current channel is
        // then refused with a toast.
        if(option.isSupportPTZ() || mWrapper.isPanoramaDev()) {
            if (option.getDisplayMode(mChannel) == 3) {
                getView().showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

}
