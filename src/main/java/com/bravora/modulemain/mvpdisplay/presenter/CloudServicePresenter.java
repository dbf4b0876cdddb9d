/*
 * Drives the cloud-service detail page for one channel of a device that is looked up by UID in
 * DeviceListManager. setArguments must run before init, because init registers the device event
 * callback and every other method reads the wrapper, device and camera that setArguments sets.
 * checkCloudStatus loads the service list, picks the active service and the overall time span,
 * then fetches device options over a camera connection. It then brings the device's cloud-upload
 * switch in line with whether the channel is bound. bindCloudService and unbindCloudService each
 * start a server call and a device option session, and results from callbacks reach the view
 * through posts to the main looper on mHandler.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.CloudServiceContact;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 云服务详情Presenter实现
 *
 */
public class CloudServicePresenter extends BasePresenter<CloudServiceContact.IView> implements CloudServiceContact.Presenter {

    /**
     * 主设备
     */
    private MonitorDevice mDevice;

    /**
     * 目标通道设备
     */
    private MonitorCamera mCamera;

    /**
     * 目标通道
     */
    private int mChannel;

    /**
     * 控制器内部对应的设备封装类
     */
    private DeviceWrapper mWrapper;

    /**
     * 管理ui中云服务
     */
    private CloudServiceInfo mCloudService;

    /**
     * 页面是否仍然有效
     */
    private boolean mEnabled = true;

    /**
     * Moves view updates from network and device callbacks onto the main thread; onDettach clears
     * its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否在连接完成获取状态
     */
    private boolean mWait4CheckCloudUploadStatus;

    /**
     * Reads the "uid_key" and "channel" keys that getCloudOrderBundle and getCloudStoreBundle
     * write. An unknown UID throws IllegalArgumentException, so no later method runs with a null
     * wrapper. The channel goes through selectChannel, so the first setup matches a later channel
     * switch.
     */
    @Override
    public void setArguments(@Nullable Bundle data) {
        final String targetId = data.getString("uid_key");
        final int targetChannel = data.getInt("channel");

        mWrapper = DeviceListManager.getDefault().findDevice(targetId);
        if (mWrapper == null)
            throw new IllegalArgumentException();
        mDevice = mWrapper.getDevice();

        selectChannel(targetChannel);
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDettach; without it, the connection changes that resume
        // a deferred status fetch would never arrive.
        mDevice.registerEventCallback(mDeviceEventCallback);
        getView().showDeviceInfo(mWrapper.getInfo().getNickname(), mChannel, mWrapper.getChannelCount());
    }

    @Override
    public void onDettach() {
        // Set first so device-session callbacks still in flight see the page as gone and return
        // before posting anything.
        mEnabled = false;
        mDevice.unregisterEventCallback(mDeviceEventCallback);
        // Passing null drops every pending runnable on this handler, so no queued view update runs
        // after detach.
        mHandler.removeCallbacksAndMessages(null);
        super.onDettach();
    }

    @Override
    public void selectChannel(int targetChannel) {
        mChannel = targetChannel;
        mCamera = mDevice.getCamera(targetChannel);
        // Clearing the service means the previous channel's service is never shown or sent in the
        // upload sync; checkCloudStatus has to run again to find the new channel's active service.
        mCloudService = null;
    }

    @Override
    public void configChannelOption() {
        List<Integer> channels = new ArrayList<>();
        // Collects channels with a purchased service; for example, a 4-channel device with
        // purchases on channels 0 and 2 yields [0, 2].
        for (int channel = 0; channel < mDevice.getChannelCount(); channel ++) {
            if (mWrapper.getCloud().hasBought(channel))
                channels.add(channel);
        }
        getView().showChannelConfig(mChannel, mDevice.getChannelCount(), channels);
    }

    @Override
    public void checkCloudStatus() {
        // Loading is dismissed on every result. Only result code 1 with at least one service goes
        // on to the interval and the device status fetch; anything else shows the failure state
        // and a toast.
        mWrapper.getCloud().loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer resultCode, CloudServiceInfoList result, IOException e) {
                CloudServiceContact.IView view = getView();
                if (view == null)
                    return;

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null)
                            getView().dismissLoading();
                    }
                });

                if (resultCode == 1 && result.getCount() > 0) {
                    // Runs first because it sets mCloudService synchronously, and
                    // syncCloudUploadStatus needs that service's video flag.
                    updateCloudServiceStatus();
                    getDeviceCloudUploadStatus();
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null)
                                return;

                            getView().showLoadDataFailed();
                            getView().showToast(SrcStringManager.SRC_get_serviceList_failed);
                        }
                    });
                }
            }
        });
    }

    /**
     * 更新通道的云服务信息
     */
    private void updateCloudServiceStatus() {
        List<CloudServiceInfo> services = mWrapper.getCloud().getChannelServices(mChannel);
        // A channel without a service list gets no interval or info update.
        if (services == null)
            return;

        // One snapshot of the current time is used both for filtering and for the day counts
        // posted below.
        final long nowTime = System.currentTimeMillis();
        final long minStartTime;
        final long maxEndTime;

        long minStart = 0; //最小开始时间
        long maxEnd = 0;   //最大结束时间

        Iterator<CloudServiceInfo> iterator = services.iterator();
        while (iterator.hasNext()) {
            CloudServiceInfo node = iterator.next();

            // Service times are in seconds; multiplying by 1000L gives long milliseconds
            // comparable with nowTime.
            long startTime = node.getCloud_starttime() * 1000L;
            long endTime = node.getCloud_endtime() * 1000L;

            // 去掉已经结束的服务
            if (endTime < nowTime) {
                // Expired entries are removed through the iterator from the list that
                // getChannelServices returned.
                iterator.remove();
                continue;
            }

            // 当前正在的云服务
            if (startTime <= nowTime) {
                // When several unexpired services have already started, the last one in list order
                // is kept.
                mCloudService = node;
            }

            // 更新时间段
            if (minStart == 0) {
                // A zero start is replaced by the next start seen, so for starts 0, 5000 and 3000
                // the minimum goes 0, then 5000, then 3000.
                minStart = startTime;
            } else if (startTime > 0) {
                minStart = Math.min(minStart, startTime);
            }
            // If every service has expired, both bounds stay 0 and that interval is still posted.
            maxEnd = Math.max(maxEnd, endTime);
        }

        minStartTime = minStart;
        maxEndTime = maxEnd;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null)
                    return;
                getView().showCloudInterval(minStartTime, maxEndTime);
                if (mCloudService != null) {
                    // Both counts round down and add one, so part of a day counts as a whole day:
                    // an end 36 hours away gives 129600 / 86400 = 1, plus 1 = 2. expiresInDays
                    // uses the latest end of all services, and remainingDays uses only the active
                    // service's end in seconds.
                    int expiresInDays = (int) ((maxEndTime - nowTime) / 1000) / 86400 + 1;
                    int remainingDays = (int) (mCloudService.getCloud_endtime() - (int) (nowTime / 1000)) / 86400 + 1;
                    getView().showCloudInfo(mCloudService.getCloud_name(), mCloudService.getCloud_days(), remainingDays, expiresInDays);
                    showGuidanceIfIsFirstTimeComeHere();
                }
            }
        });
    }

    private void showGuidanceIfIsFirstTimeComeHere() {
        // A one-time flag in HabitCache; clearing it after the guidance is shown means later
        // visits skip it.
        if (HabitCache.getCloudServiceFirstTips()) {
            getView().showGuidance();
            HabitCache.setCloudServiceFirstTips(false);
        }
    }

    /**
     * 检查设备连接状态
     *
     * @return 可以用于获取/设置
     */
    private boolean checkConnection() {
        // If the camera is offline, this returns false and sets the wait flag, so the
        // LINK_CONNECTED branch of mDeviceEventCallback repeats the fetch. connect is started only
        // when no attempt is already in progress.
        if (mCamera.isConnected())
            return true;

        mWait4CheckCloudUploadStatus = true;
        if (!mCamera.isConnecting()) {
            mCamera.connect();
        }

        return false;
    }

    /**
     * 获取设备云服务上传状态
     */
    private void getDeviceCloudUploadStatus() {
        if (!checkConnection())
            return;
        // Fetches device info, mode, system, alarm and OSS cloud settings with a 15-second
        // timeout. On code 0, syncCloudUploadStatus reads the results from the device's Options.
        GetOptionSession session = mCamera.getOptions().newGetSession().usePassword().setTimeout(15 * 1000)
                .closeAfterFinish().appendDeviceInfo().appendModeSetting().appendSystemOperation(false)
                .appendAlarmSetting().appendOSSCloudSetting().addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                        CloudServiceContact.IView view = getView();
                        if (!mEnabled || view == null)
                            return;

                        // Only code 0 counts as success; other codes leave the upload
                        // status view untouched.
                        if (code != 0)
                            return;

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                syncCloudUploadStatus();
                            }
                        });
                    }
                });
        // Channel info and status are appended only for devices with more than one channel, before
        // commit sends the session.
        if (mDevice.getChannelCount() > 1)
            session.appendChannelInfo().appendChannelStatus();
        session.commit();
    }

    /**
     * 开启云服务上传状态同步校验
     */
    private void syncCloudUploadStatus() {
        // Stays null when the device switch already matches the binding, and then no set session
        // is sent. It becomes true when the channel is bound but upload is off, and false when the
        // channel is unbound but upload is on.
        Boolean channelGlobal2Enabled = null;
        Options options = mDevice.getOptions();
        if (mWrapper.getCloud().hasBound(mChannel)) {
            if (options.getChannelCloudType(mChannel) == 0 || options.getChannelCloudType(mChannel) == 2) {
                // For cloud types 0 and 2, a bound channel also gets the motion or PIR prompt
                // check; its return value is ignored here.
                checkMotionStatusWhetherOpen(false);
            }
            getView().showCloudUploadStatus(true);
            if (!options.isChannelCloudEnabled(mChannel)) {
                channelGlobal2Enabled = true;
            }
        } else {
            getView().showCloudUploadStatus(false);
            if (options.isChannelCloudEnabled(mChannel)) {
                channelGlobal2Enabled = false;
            }
        }

        // 上传状态的同步
        if (channelGlobal2Enabled != null && mCloudService != null) {
            // The set session carries the active service's video flag, so nothing is sent until
            // mCloudService has been found.
            mCamera.getOptions().newSetSession().usePassword().closeAfterFinish().setTimeout(15 * 1000)
                    .enableChannelCloudUpload(channelGlobal2Enabled, mChannel,
                            mCloudService.getCloud_video()).commit();
        }
    }

    /**
     * 获取事件配置
     */
    private void getMotionStatus2CheckWhetherOpen() {
        // Fetches the same settings as the status fetch except OSS cloud, so that
        // checkMotionStatusWhetherOpen can read motion and PIR values.
        GetOptionSession session = mCamera.getOptions().newGetSession().usePassword().closeAfterFinish()
                .setTimeout(15 * 1000).appendDeviceInfo().appendModeSetting().appendSystemOperation(false)
                .appendAlarmSetting();
        if (mDevice.getChannelCount() > 1) {
            session.appendChannelInfo().appendChannelStatus();
        }
        session.addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int code, int messageId, int channel) {
                final CloudServiceContact.IView view = getView();
                if (!mEnabled || view == null)
                    return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Loading stays up while the service list is still being loaded.
                        if (!mWrapper.getCloud().isServicesLoading())
                            view.dismissLoading();

                        // 未提示手动开启事件配置时，直接显示绑定结果
                        if (code != 0 || !checkMotionStatusWhetherOpen(true))
                            view.showBindCloudResult(true, true);
                    }
                });
            }
        }).commit();
    }

    /**
     * 事件配置检验
     */
    private boolean checkMotionStatusWhetherOpen(boolean infereInstall) {
        // Returns true only when it has shown a prompt; callers show the bind result directly on
        // false. A null motion or PIR value never triggers a prompt.
        Options options = mDevice.getOptions();
        if (mDevice.getChannelCount() == 1) {
            // 先判断是否开启事件配置
            Boolean enabled = options.isMotionEnabled(false);
            if (enabled != null && !enabled.booleanValue()) {
                getView().showOpenMotionManually(infereInstall);
                return true;
            }
        } else {
            // 多通道中，检查安防设备是否开启PIR
            String channelDevType = options.getChannelDevType(mChannel);
            Integer pirMode = options.getChannelPIRStatus(mChannel);
            // Only channels whose type contains BATTERY_IPC and whose PIR status is 1 are
            // prompted; any other type, status or missing value returns false.
            if (channelDevType != null && channelDevType.contains("BATTERY_IPC") && pirMode != null && pirMode == 1) {
                getView().showOpenChannelPIRManually(mChannel, infereInstall);
                return true;
            }
        }
        return false;
    }

    @Override
    public void bindCloudService() {
        // The first listener handles the server request and acts only on a result code other than
        // 1. The second receives the device option session, and its code decides the reported
        // result.
        mWrapper.getCloud().operate(true, mChannel, true, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo result, IOException e) {
                CloudServiceContact.IView view = getView();
                if (view == null)
                    return;

                if (resultCode != 1) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null)
                                return;
                            getView().dismissLoading();
                            getView().showBindCloudResult(false, true);
                        }
                    });
                }
            }
        }, new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int code, int messageId, int channel) {
                final CloudServiceContact.IView view = getView();
                if (!mEnabled || view == null)
                    return;

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            // With video flag 0, the result is shown with false as its second
                            // argument and loading is left open; getMotionStatus2CheckWhetherOpen
                            // later dismisses loading and may prompt.
                            if (mCloudService.getCloud_video() == 0) {
                                // 需要查询事件配置，了解是否弹框告知用户事件配置设置
                                getMotionStatus2CheckWhetherOpen();
                                view.showBindCloudResult(true, false);
                            } else {
                                view.dismissLoading();
                                view.showBindCloudResult(true, true);
                            }
                        } else {
                            view.dismissLoading();
                            view.showBindCloudResult(false, true);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void unbindCloudService() {
        // Same two-listener shape as bindCloudService: a server code other than 1 reports failure,
        // and the device session reports success only on code 0.
        mWrapper.getCloud().operate(false, mChannel, true, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo result, IOException e) {
                final CloudServiceContact.IView view = getView();
                if (view == null)
                    return;
                if (resultCode != 1) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.showUnbindCloudResult(false);
                        }
                    });
                }
            }
        }, new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int code, int messageId, int channel) {
                final CloudServiceContact.IView view = getView();
                if (view == null)
                    return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0)
                            view.showUnbindCloudResult(true);
                        else
                            view.showUnbindCloudResult(false);
                    }
                });
            }
        });
    }

    @Override
    public Bundle getCloudOrderBundle() {
        Bundle bundle = new Bundle();
        // Uses the keys that setArguments reads, so the target page can resolve the same device
        // and channel; only the "from" value differs from getCloudStoreBundle.
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 15);
        return bundle;
    }

    @Override
    public Bundle getCloudStoreBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 13);
        return bundle;
    }

    @Override
    public int getCurrentConfigChannel() {
        return mChannel;
    }

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, final int status, int channel) {
            // Each connection change is posted to the main thread and mapped to a view state;
            // statuses not listed in the switch do nothing.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // LINK_CONNECTED is the connected state; a status fetch postponed by
                    // checkConnection resumes only here.
                    switch (status) {
                        case 0:
                            getView().showDeviceConnecting();
                            break;
                        case JAConnectorV2.LINK_CONNECTED:
                            getView().showDeviceConnected();
                            if (mWait4CheckCloudUploadStatus) {
                                // Cleared before the retry so that, if checkConnection finds the
                                // camera offline again, it can set the flag anew.
                                mWait4CheckCloudUploadStatus = false;
                                getDeviceCloudUploadStatus();
                            }
                            break;
                        case JAConnectorV2.LINK_FAILED:
                        case 9:
                        case JAConnectorV2.LINK_NO_CHANNEL:
                        case 12:
                            getView().showDeviceConnectFailed();
                            break;
                        case JAConnectorV2.LINK_AUTH_FAILED:
                            getView().showDeviceAuthFailed();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public int onRegisterParamGet() {
            return 1;
        }
    };
}
