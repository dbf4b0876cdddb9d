package com.bravora.modulemain.helper;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.app.jagles.connect.JAConnectorV2;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the account's NVRs on the firmware the server forces. The device list queues its NVRs,
 * then asks for one check: each NVR's firmware is read from the device and sent to the server's
 * firmware check, and every NVR with a newer forced firmware is upgraded while the list is in
 * front. NVRs whose upgrade fails are reported through {@link CallBack}, so the list can offer the
 * upgrade again ({@link #updateNvrFw} with a single NVR).
 */
public class NvrUpdateHelper {

    /** Status of a queued NVR: not checked yet. */
    private static final int STATUS_UNCHECKED = -1;
    /** Status: firmware is current or was upgraded. */
    private static final int STATUS_DONE = 0;
    /** Status: a forced upgrade is waiting or running. */
    private static final int STATUS_UPGRADING = 1;
    /** Status: the upgrade failed. */
    private static final int STATUS_FAILED = 2;

    private static final int UPGRADE_TIMEOUT = 30000;

    private final Activity mActivity;
    private final CallBack mCallBack;

    private final List<DeviceNvrUpdateInfo> mCheckList = new ArrayList<>();
    private final List<DeviceNvrUpdateInfo> mPendingUpgrade = new ArrayList<>();
    private boolean mFocused;
    private boolean mReleased;
    private int mPendingFrom;

    /**
     * fm is the screen's fragment manager; the helper shows no dialogs of its own, the list shows
     * the outcome.
     */
    public NvrUpdateHelper(Activity activity, FragmentManager fm, CallBack callBack) {
        mActivity = activity;
        mCallBack = callBack;
    }

    /**
     * Queues an NVR for the next check; an NVR already queued is not added twice.
     */
    public synchronized void add2CheckList(DeviceNvrUpdateInfo info) {
        if (info == null || TextUtils.isEmpty(info.getDeviceId())) {
            return;
        }
        for (DeviceNvrUpdateInfo queued : mCheckList) {
            if (info.getDeviceId().equals(queued.getDeviceId())) {
                return;
            }
        }
        mCheckList.add(info);
    }

    /**
     * True while queued NVRs wait for their check.
     */
    public synchronized boolean isShouldCheck() {
        return !mReleased && !mCheckList.isEmpty();
    }

    /**
     * Checks the queued NVRs (the queue is emptied): reads each one's firmware and asks the server
     * whether a newer forced firmware exists. from is passed on to the upgrade.
     */
    public void checkDeviceShouldUpdate(final int from) {
        final List<DeviceNvrUpdateInfo> checking;
        synchronized (this) {
            if (mReleased || mCheckList.isEmpty()) {
                return;
            }
            checking = new ArrayList<>(mCheckList);
            mCheckList.clear();
        }

        final Map<String, DeviceFWInfo> fwInfos = new HashMap<>();
        final int[] remaining = {checking.size()};
        for (final DeviceNvrUpdateInfo info : checking) {
            final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(info.getDeviceId());
            if (wrapper == null) {
                synchronized (fwInfos) {
                    remaining[0]--;
                    if (remaining[0] == 0) {
                        requestCheck(checking, fwInfos, from);
                    }
                }
                continue;
            }
            final Runnable failed = new Runnable() {
                @Override
                public void run() {
                    synchronized (fwInfos) {
                        remaining[0]--;
                        if (remaining[0] == 0) {
                            requestCheck(checking, fwInfos, from);
                        }
                    }
                }
            };
            whenConnected(wrapper.getDevice(), new Runnable() {
                @Override
                public void run() {
                    readFirmware(wrapper, info, fwInfos, remaining, checking, from);
                }
            }, failed);
        }
    }

    /**
     * Reads the NVR's firmware and, when every queued NVR has answered, asks the server.
     */
    private void readFirmware(DeviceWrapper wrapper, final DeviceNvrUpdateInfo info, final Map<String, DeviceFWInfo> fwInfos,
                              final int[] remaining, final List<DeviceNvrUpdateInfo> checking, final int from) {
        wrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish().appendDeviceInfo()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                        synchronized (fwInfos) {
                            if (code == 0) {
                                Options options = device.getOptions();
                                String version = options.getChannelFWVersion(-1);
                                if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(options.getDeviceId())) {
                                    DeviceFWInfo fwInfo = new DeviceFWInfo();
                                    fwInfo.setFirmwareMagic(options.getChannelFWMagic(-1));
                                    fwInfo.setDeviceSn(options.getDeviceId());
                                    fwInfo.setOdmNum(options.getChannelODMNum(-1));
                                    fwInfo.setSwVersion(version);
                                    fwInfo.setRelease(1);
                                    fwInfos.put(info.getDeviceId(), fwInfo);
                                }
                            }
                            remaining[0]--;
                            if (remaining[0] == 0) {
                                requestCheck(checking, fwInfos, from);
                            }
                        }
                    }
                })
                .commit();
    }

    private void requestCheck(final List<DeviceNvrUpdateInfo> checking, final Map<String, DeviceFWInfo> fwInfos, final int from) {
        if (fwInfos.isEmpty()) {
            return;
        }
        final Map<String, String> idBySn = new HashMap<>();
        for (Map.Entry<String, DeviceFWInfo> entry : fwInfos.entrySet()) {
            idBySn.put(entry.getValue().getDeviceSn(), entry.getKey());
        }
        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(fwInfos.values().toArray(new DeviceFWInfo[0]),
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        if (code == null || code != 1 || result == null || TextUtils.isEmpty(result.toString())) {
                            return;
                        }
                        List<DeviceCheckFWInfo> answers;
                        try {
                            answers = JAGson.getInstance().fromJson(result.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                            }.getType());
                        } catch (JsonSyntaxException ignored) {
                            return;
                        }
                        if (answers == null) {
                            return;
                        }
                        List<DeviceNvrUpdateInfo> upgrade = new ArrayList<>();
                        for (DeviceNvrUpdateInfo info : checking) {
                            info.setStatus(STATUS_DONE);
                        }
                        for (DeviceCheckFWInfo answer : answers) {
                            String deviceId = idBySn.get(answer.getDeviceSN());
                            if (deviceId == null || answer.getNewFirmware() != 1 || answer.getForceUpdate() != 1) {
                                continue;
                            }
                            for (DeviceNvrUpdateInfo info : checking) {
                                if (deviceId.equals(info.getDeviceId()) && !upgrade.contains(info)) {
                                    upgrade.add(info);
                                }
                            }
                        }
                        if (!upgrade.isEmpty()) {
                            updateNvrFw(upgrade, false, from);
                        }
                    }
                });
    }

    /**
     * Upgrades the NVRs to the newest firmware. Without focus a first attempt waits until the list
     * is in front again; again is true when the user asked for a repeat, which always runs at once.
     */
    public void updateNvrFw(List<DeviceNvrUpdateInfo> infoList, boolean again, int from) {
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        synchronized (this) {
            if (mReleased) {
                return;
            }
            if (!again && !mFocused) {
                for (DeviceNvrUpdateInfo info : infoList) {
                    if (!mPendingUpgrade.contains(info)) {
                        info.setStatus(STATUS_UPGRADING);
                        mPendingUpgrade.add(info);
                    }
                }
                mPendingFrom = from;
                return;
            }
        }

        final List<String> failIds = new ArrayList<>();
        final int[] remaining = {infoList.size()};
        for (final DeviceNvrUpdateInfo info : infoList) {
            final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(info.getDeviceId());
            if (wrapper == null) {
                synchronized (failIds) {
                    remaining[0]--;
                    if (remaining[0] == 0) {
                        reportFailures(failIds);
                    }
                }
                continue;
            }
            info.setStatus(STATUS_UPGRADING);
            whenConnected(wrapper.getDevice(), new Runnable() {
                @Override
                public void run() {
                    upgrade(wrapper, info, failIds, remaining);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    synchronized (failIds) {
                        info.setStatus(STATUS_FAILED);
                        failIds.add(info.getDeviceId());
                        remaining[0]--;
                        if (remaining[0] == 0) {
                            reportFailures(failIds);
                        }
                    }
                }
            });
        }
    }

    private void upgrade(final DeviceWrapper wrapper, final DeviceNvrUpdateInfo info, final List<String> failIds, final int[] remaining) {
        wrapper.getDevice().getOptions().newSetSession().usePassword().closeAfterFinish().setTimeout(UPGRADE_TIMEOUT)
                .upgradeFirmware(false)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                        synchronized (failIds) {
                            if (code == 0) {
                                info.setStatus(STATUS_DONE);
                                wrapper.setNVRFixFailed(false);
                            } else {
                                info.setStatus(STATUS_FAILED);
                                failIds.add(info.getDeviceId());
                            }
                            remaining[0]--;
                            if (remaining[0] == 0) {
                                reportFailures(failIds);
                            }
                        }
                    }
                })
                .commit();
    }

    /**
     * Runs ready once the device's channel 0 is connected (connecting it when needed), or failed
     * when the connection fails.
     */
    private void whenConnected(final MonitorDevice device, final Runnable ready, final Runnable failed) {
        if (device.isConnected(0)) {
            ready.run();
            return;
        }
        device.registerEventCallback(new DeviceEventCallback() {
            private boolean mDone;

            @Override
            public int onRegisterParamGet() {
                return 1;
            }

            @Override
            public void onConnectChanged(MonitorDevice monitorDevice, int status, int channel) {
                if (mDone || channel != 0) {
                    return;
                }
                if (status == JAConnectorV2.LINK_CONNECTED) {
                    mDone = true;
                    device.unregisterEventCallback(this);
                    ready.run();
                } else if (status == JAConnectorV2.LINK_FAILED || status == JAConnectorV2.LINK_DISCONNECTED || status == 9 || status == JAConnectorV2.LINK_AUTH_FAILED || status == JAConnectorV2.LINK_NO_CHANNEL) {
                    mDone = true;
                    device.unregisterEventCallback(this);
                    failed.run();
                }
            }
        });
        device.connect(0);
    }

    private void reportFailures(List<String> failIds) {
        synchronized (this) {
            if (mReleased || mActivity == null || mActivity.isFinishing()) {
                return;
            }
        }
        if (mCallBack != null) {
            mCallBack.updateFailIds(new ArrayList<>(failIds));
        }
    }

    /**
     * The device list is (or is no longer) in front; upgrades that waited for it start now.
     */
    public void setFocus(boolean focused) {
        List<DeviceNvrUpdateInfo> pending = null;
        int from;
        synchronized (this) {
            mFocused = focused;
            from = mPendingFrom;
            if (focused && !mPendingUpgrade.isEmpty()) {
                pending = new ArrayList<>(mPendingUpgrade);
                mPendingUpgrade.clear();
            }
        }
        if (pending != null) {
            updateNvrFw(pending, false, from);
        }
    }

    /**
     * Stops the helper: queued checks and waiting upgrades are dropped and no more failures are
     * reported.
     */
    public synchronized void release() {
        mReleased = true;
        mCheckList.clear();
        mPendingUpgrade.clear();
    }

    public interface CallBack {
        /**
         * The eseeids of the NVRs whose upgrade failed (may be empty).
         */
        void updateFailIds(List<String> failIds);
    }
}
