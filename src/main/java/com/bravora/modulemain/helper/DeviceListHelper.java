/*
 * Drives the device-list screen's background work: it connects each listed device, reacts to link
 * and option results, and turns them into ViewCommand messages for the ListViewListener. A
 * per-connect-key WaitParam map carries pending prompts (cloud upload, buy cloud, promotion,
 * migration, motion, reconnect, auto-bind) from the refresh or user action that arms them to the
 * connect or option result that fires them. Firmware checks gather one DeviceFWInfo per device
 * until every entry has a serial, then make one server query and offer forced upgrades one device
 * at a time. init must run before handleRefreshList and destroy, which use the NVR helper and
 * activity it sets.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.connect.JAConnectorV2;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.TutkOpenAPpi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulemain.pojo.WaitParam;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class DeviceListHelper {

    private static final String TAG = "ListHelperV21";
    /**
     * Read once when the class loads, so a later change of API mode does not reach this helper.
     */
    private static final boolean sLocalMode = OpenAPIManager.getInstance().isLocalMode();
    private Activity mActivity;
    private FragmentManager mFM;
    private ListViewListener mListener;

    /**
     * Devices from the latest refresh that have not yet been attached; handleAttachList removes
     * each one as it is handled, so its alarm and online checks run at most once per refresh.
     */
    private final List<DeviceWrapper> mAttachList = new ArrayList<>();

    //用于检查是否需要给老云用户绑定竞品账号还有绑定云
    private boolean mIsCloudChecked = false;
    /**
     * Set when a pre-connected device with bought cloud channels is looked on as offline; it later
     * selects the offline-migration prompt in handleConnectSuccess, and reset clears it.
     */
    private boolean mOfflineCloudDeviceExist;

    //检查广告
    private boolean mIsADGot = false;
    /**
     * Nonzero while an advertisement request is in flight, so getAD does not send a second one;
     * the response resets it to 0.
     */
    private long mADHttpTag = 0;

    // 检测NVR是否需要更新
    private boolean mIsNVRFixChecked = false;
    private NvrUpdateHelper mNVRUpdateHelper;
    /**
     * Keyed by eseeid. checkFirmware puts a placeholder with no serial, handleOptionGot replaces
     * it with real firmware data, and failures remove it; entries are written from connection and
     * option callbacks as well as the main thread.
     */
    private final ConcurrentHashMap<String, DeviceFWInfo> mCheckFWMap = new ConcurrentHashMap<>();
    /**
     * Serials the server marked as new and forced firmware, in server order; an entry leaves when
     * its upgrade session answers, when a later checkUpgradeFW names it, or when it no longer maps
     * to a listed device.
     */
    private List<String> mUpgradeFWList;
    /**
     * Blocks checkUpgradeFW and performUpgradeFW from starting while a pass or an upgrade session
     * is still running.
     */
    private boolean mIsFWUpgrading = false;

    private DeviceTaskManager mTaskManager;
    /**
     * Filled from the GET_TEMP_DEVICE_LIST result and reused by the ADD_TO_SERVER and
     * DELETE_TEMP_DEVICE steps that follow it.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Milliseconds; starts at 0, so the first sync is never throttled.
     */
    private long mTimeOfLastSync;

    /**
     * Values for ViewCommand.type, telling the listener which refresh or prompt to perform.
     */
    public static final int NOTIFY_LIST = 0;
    public static final int NOTIFY_LIST_ITEM = 1;
    public static final int AD_AVAILABLE = 2;
    public static final int SHOW_ENABLE_CLOUD_UPLOAD_PROMPT = 3;
    public static final int SHOW_BUY_CLOUD_PROMPT = 4;
    public static final int SHOW_ENABLE_MOTION_PROMPT = 5;
    public static final int SHOW_BUY_PROMOTION_CLOUD_PROMPT = 6;
    public static final int SHOW_BUY_PROMOTION_CLOUD_RESULT_PROMPT = 7;
    public static final int SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT = 8;
    public static final int SHOW_MIGRATE_CLOUD_PROMPT = 9;
    public static final int SHOW_MIGRATE_OFFLINE_CLOUD_PROMPT = 10;
    public static final int SHOW_SYNC_CLOUD_STATE_PROMPT = 11;
    public static final int SHOW_BIND_CLOUD_PROMPT = 12;
    public static final int SHOW_DELETE_DEVICE_PROMPT = 13;
    public static final int FOUND_A_DEVICE_NEED_TO_UPGRADE_FW = 14;
    public static final int SHOW_UPGRADE_FIRMWARE_PROMPT_OK = 15;
    public static final int SHOW_MODIFY_PASSWORD_PROMPT = 17;
    public static final int AD_EMPTY_OR_FAILED = 18;
    public static final int SHOW_LTE_GETTING_RESULT = 19;
    public static final int SHOW_LTE_RECHARGE_PROMPT = 20;
    public static final int SHOW_LTE_NOT_USE_OTHER_CARD_PROMPT = 21;

    /**
     * Keyed by device connect key; entries are created on first use and not removed here, so armed
     * values outlive a list refresh.
     */
    private final HashMap<String, WaitParam> mWaitMap = new HashMap<>();

    /**
     * Returns the existing WaitParam for the key or creates and stores a new one, so callers can
     * set fields on the result directly.
     */
    private WaitParam getWaitParam(String connectKey) {
        WaitParam wait = mWaitMap.get(connectKey);
        if (wait == null) {
            wait = new WaitParam();
            mWaitMap.put(connectKey, wait);
        }
        return wait;
    }

    /**
     * Until the first handleRefreshList clears it, the attach list holds only this null, so
     * handleAttachList for any real device logs and returns early.
     */
    public DeviceListHelper() {
        mAttachList.add(null);
    }

    /**
     * Keeps the host references and builds the NVR update helper only once; a second init swaps
     * activity, manager and listener here but the helper keeps those from the first call.
     */
    public void init(Activity activity, FragmentManager fm, ListViewListener listener) {
        mActivity = activity;
        mFM = fm;
        mListener = listener;
        if (mNVRUpdateHelper == null) {
            mNVRUpdateHelper = new NvrUpdateHelper(mActivity, mFM, new NvrUpdateHelper.CallBack() {
                @Override
                public void updateFailIds(List<String> failIds) {
                    // Only failed ids that still match a listed device are marked, and one
                    // full-list notify covers them all.
                    if (failIds == null || failIds.isEmpty()) {
                        return;
                    }
                    boolean needNotify = false;
                    for (String failId : failIds) {
                        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(failId);
                        if (wrapper != null) {
                            needNotify = true;
                            wrapper.setNVRFixFailed(true);
                        }
                    }
                    if (needNotify) {
                        mListener.onListViewCallback(createViewCommand(null, 0, NOTIFY_LIST, 0));
                    }
                }
            });
        }
    }

    /**
     * Drops links opened for pre-connected devices and Tutk push mappings; mActivity must already
     * be set by init, as it provides the application context for the model uploader.
     */
    public void destroy() {
        if (mNVRUpdateHelper != null) {
            mNVRUpdateHelper.release();
        }
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            if (wrapper.isPreConnect()) {
                wrapper.getDevice().disconnect();
            }
            if (wrapper.isTutkDev() && TutkOpenAPpi.isSupportTutkPush) {
                wrapper.unMapping();
            }
        }
        ModelUploadHelper.getInstance(mActivity.getApplicationContext()).release();
    }

    /**
     * Becoming active resumes any pending forced-upgrade prompt; the NVR helper is told about
     * focus either way.
     */
    public void onActiveChanged(boolean active) {
        if (active) {
            checkUpgradeFW(null);
        }
        if (mNVRUpdateHelper != null) {
            mNVRUpdateHelper.setFocus(active);
        }
    }

    /**
     * Clearing the cloud flag makes the next non-empty refresh run the first-pass cloud checks
     * again; the firmware flag is not touched, so firmware collection still happens only on the
     * first refresh.
     */
    public void reset() {
        mIsCloudChecked = false;
        mOfflineCloudDeviceExist = false;
    }

    /**
     * A device not in the attach list has already been handled this refresh, or no refresh has
     * happened yet.
     */
    public void handleAttachList(final DeviceWrapper wrapper) {
        if (!mAttachList.contains(wrapper)) {
            Log.d(TAG, "already attach: " + wrapper.getInfo().getEseeid());
            return;
        }

        mAttachList.remove(wrapper);
        Log.d(TAG, "Attach: " + wrapper.getInfo().getEseeid());
        // Refreshes the unread alarm count from the server, then redraws just this item.
        if (!sLocalMode && wrapper.getAlarm().isSupport()) {
            wrapper.getAlarm().checkUnreadCount(new CommandResultListener() {
                @Override
                public void onCommandResult(String serialNumber, int msgId, int result) {
                    mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                }
            });
        }

        // Devices that are not kept connected get a lightweight online check instead of a link.
        if (!wrapper.isPreConnect()) {
            wrapper.checkOnlineStatus(new CommandResultListener() {
                @Override
                public void onCommandResult(String serialNumber, int msgId, int result) {
                    // For an LTE device whose used flow is still unknown (-1), the traffic query
                    // posts the item refresh itself, so returning here avoids a second notify.
                    if (msgId <= 0 && wrapper.getLTE().isSupport()) {
                        if (wrapper.getLTE().getUsedFlow() == -1) {
                            checkLteTraffic(wrapper);
                            return;
                        }
                    }
                    mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                }
            });
        }
    }

    /**
     * Runs the same connect-or-disconnect decision as a refresh for each given device.
     */
    public void handleNetworkChanged(List<DeviceWrapper> wrappers, OptionSessionCallback callback) {
        for (DeviceWrapper wrapper : wrappers) {
            connectDevice(wrapper, callback);
        }
    }

    /**
     * Order matters: the attach list and ad request come first, per-device checks run while both
     * first-pass flags are still false, and the flags are set only after the loop so every device
     * of the first non-empty refresh goes through the first-pass cloud and firmware checks.
     */
    public void handleRefreshList(Context context, List<DeviceWrapper> newList, OptionSessionCallback callback) {
        mAttachList.clear();
        mAttachList.addAll(newList);
        getAD(context);

        // Returning here also leaves both flags false and skips the NVR check and temp-device
        // sync, so first-pass checks wait for a refresh that has devices.
        if (newList.isEmpty()) {
            //暂无设备，不需要去检查列表是否有设备需要添加到当前账号
            return;
        }

        for (DeviceWrapper wrapper : newList) {

            // Tutk devices only get their push mapping; IP/DDNS devices get neither the cloud nor
            // the firmware checks, but every device is still connected below.
            if (wrapper.isTutkDev()) {
                if (TutkOpenAPpi.isSupportTutkPush) {
                    wrapper.mapping();
                }
            } else if (!wrapper.isIPDDNSDev()) {
                checkCloudList(wrapper);
                checkFirmware(wrapper);
                // On later refreshes a device whose options are already known may get its motion
                // prompt re-armed.
                if (mIsCloudChecked) {
                    recheckPromptMotion(wrapper);
                }
            }
            connectDevice(wrapper, callback);
        }

        mIsCloudChecked = true;
        mIsNVRFixChecked = true;

        // mNVRUpdateHelper comes from init and is used here without a null check.
        if (mNVRUpdateHelper.isShouldCheck()) {
            mNVRUpdateHelper.checkDeviceShouldUpdate(0);
        }

        // Throttled to once per 30 seconds inside syncTempDeviceToServer.
        syncTempDeviceToServer();
    }

    /**
     * Fetches the list-page advertisement at most once per helper after a successful answer; a
     * failed answer resets the tag, so the next refresh tries again.
     */
    private void getAD(Context context) {
        if (mIsADGot || mADHttpTag != 0) {
            return;
        }

        mADHttpTag = OpenAPIManager.getInstance().getUserController()
                .getAdvertisementUrl(AppVersionUtil.getAppVersionName(context), "eseecloud_deviceList", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        mADHttpTag = 0;
                        // Result 1 with at least one entry sends AD_AVAILABLE with the first
                        // entry's image URL and jump URL as extras; result 1 with an empty list
                        // still sets mIsADGot, so it is not asked again, but the listener gets
                        // AD_EMPTY_OR_FAILED like any failure.
                        if (integer == 1) {
                            mIsADGot = true;

                            if (loginUserInfo != null && loginUserInfo.getList() != null && loginUserInfo.getList().size() > 0) {
                                mListener.onListViewCallback(createViewCommand(null, integer, AD_AVAILABLE, 0, loginUserInfo.getList().get(0).getImg_loadurl(), loginUserInfo.getList().get(0).getImg_skipurl()));
                                return;
                            }
                        }
                        mListener.onListViewCallback(createViewCommand(null, integer, AD_EMPTY_OR_FAILED, 0));
                    }
                });
    }

    /**
     * 检查启用竞品云
     */
    private void checkCloudList(final DeviceWrapper wrapper) {

        // Only pre-connected, cloud-capable devices outside local mode take part in any of the
        // cloud prompts.
        if (sLocalMode || !wrapper.isPreConnect() || !wrapper.getCloud().isSupport()) {
            return;
        }

        // The bought-channel list is fetched at most once per call and shared by the three blocks
        // below.
        JSONArray boughtChannel = null;
        // Once any device has set the offline flag, later devices skip this probe.
        if (!mOfflineCloudDeviceExist) {
            boughtChannel = wrapper.getCloud().getBoughtChannel(false);
            if (boughtChannel.length() > 0 && wrapper.isLookAsOffline()) {
                mOfflineCloudDeviceExist = true;
            }
        }

        // Auto-binding is only tried for devices flagged as new.
        if (wrapper.isNew()) {
            // 新设备自动绑定竞品账号
            if (boughtChannel == null) {
                boughtChannel = wrapper.getCloud().getBoughtChannel(false);
            }
            if (boughtChannel.length() > 0) {
                wrapper.getCloud().operate(true, false, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        // A successful bind arms autoBindCloud, which handleOptionGot turns into a
                        // server-to-device sync or handleConnectFailed into a failure prompt; a
                        // failed bind is reported at once.
                        if (integer == 1) {
                            getWaitParam(wrapper.getDevice().getConnectKey()).autoBindCloud = 0;
                        } else {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT, 0));
                        }
                    }
                }, null);
            }

            // Example: a 4-channel device with 1 bought channel has 1 < 4, so migration is checked
            // when it connects.
            if (boughtChannel.length() < wrapper.getChannelCount()) {
                // 新设备要看看是否能迁移云
                getWaitParam(wrapper.getDevice().getConnectKey()).promptMigrateCloud = 0;
            }
        }

        // First-pass checks run only during the first non-empty refresh after creation or reset.
        if (!mIsCloudChecked) {
            WaitParam wait = getWaitParam(wrapper.getDevice().getConnectKey());
            if (boughtChannel == null) {
                boughtChannel = wrapper.getCloud().getBoughtChannel(false);
            }
            if (boughtChannel.length() > 0) {
                // 非新设备虽然不去自动绑定但是要看下绑定了竞品的话动控是否启用
                wait.promptMotionStatus = 0;
            }

            if (!HabitCache.getNotRemindPromo()) {
                // With 4 channels, 0, 1 or 2 bought channels arm the promotion (2 < 3) but 3 do
                // not; with 1 channel only 0 does, since length < 0 is never true. The value 1
                // means ask when the device connects.
                if (boughtChannel.length() == 0 || boughtChannel.length() < wrapper.getChannelCount() - 1) {
                    // 非新设备要看一下是否能购买优惠云
                    wait.promptCloudPromotion = 1;
                }
            }
        }
    }

    /**
     * Runs only during the first non-empty refresh; later refreshes return at once.
     */
    private void checkFirmware(DeviceWrapper wrapper) {
        if (mIsNVRFixChecked) {
            return;
        }

        // The saved no-remind list is JSON of eseeids; it may parse to null, which the checks
        // below allow for.
        List<String> noRemindIds = JAGson.getInstance().fromJson(HabitCache.getNoRemindFWUpgrade(), new TypeToken<List<String>>() {
        }.getType());

        // Owned NVRs go to the NVR update helper with status -1; shared NVRs are skipped.
        if (wrapper.isNVR()) {
            if (!wrapper.isFromShare()) {
                if (noRemindIds != null && noRemindIds.contains(wrapper.getInfo().getEseeid())) {
                    return;
                }

                DeviceNvrUpdateInfo updateInfo = new DeviceNvrUpdateInfo();
                updateInfo.setDeviceId(wrapper.getInfo().getEseeid());
                updateInfo.setDeviceName(wrapper.getInfo().getNickname());
                updateInfo.setStatus(-1);
                mNVRUpdateHelper.add2CheckList(updateInfo);
            }
        } else if (wrapper.isPreConnect() && !(wrapper.isFromShare() && !wrapper.getShare().isAllow(DeviceSharePermissionHelper.SHARE_SETTING))) {
            // 只检查普通IPC固件
            if (noRemindIds != null && noRemindIds.contains(wrapper.getInfo().getEseeid())) {
                return;
            }
            mCheckFWMap.put(wrapper.getInfo().getEseeid(), new DeviceFWInfo());
        }
    }

    /**
     * Pre-connected devices are linked on channel 0 only when single-channel, or on up to four
     * channels otherwise, stopping at the first channel with no camera; other devices are
     * disconnected unless channel 0 is already down.
     */
    private void connectDevice(DeviceWrapper wrapper, OptionSessionCallback callback) {
        if (wrapper.isPreConnect()) {
            int probeCount = 1;
            if (wrapper.getChannelCount() != 1) {
                probeCount = 4;
            }

            for (int channel = 0; channel < probeCount; channel++) {
                MonitorCamera camera = wrapper.getDevice().getCamera(channel);
                if (camera == null) {
                    break;
                }

                // connect is only called for channels neither connected nor connecting, so an
                // already-live channel 0 gets its options fetch and pending prompts here.
                if (channel == 0 && camera.isConnected()) {
                    getDeviceOptionsIfCan(wrapper, callback);
                    handleConnectSuccess(wrapper);
                }

                if (!camera.isConnected() && !camera.isConnecting()) {
                    camera.connect();
                }
            }
        } else {
            if (!wrapper.getDevice().isDisconnected(0)) {
                wrapper.getDevice().disconnect();
            }
        }
    }

    /**
     * NVRs and IP/DDNS devices on port 80 never have options fetched; a fetch already done or
     * running is not repeated.
     */
    private void getDeviceOptionsIfCan(DeviceWrapper wrapper, OptionSessionCallback callback) {
        if (wrapper.isNVR() || (wrapper.isIPDDNSDev() && wrapper.getPort() == 80)) {
            return;
        }

        Options options = wrapper.getDevice().getOptions();
        if (options.isGot() || options.isGetting()) {
            return;
        }

        performGetDeviceOptions(wrapper, callback);
    }

    /**
     * Maps a link status to the item's status text and starts the follow-up work for success or
     * failure.
     */
    public void handleConnectResult(final DeviceWrapper wrapper, int status, int channel, OptionSessionCallback callback) {
        DeviceWrapper listedWrapper = DeviceListManager.getDefault().findDevice(wrapper.getInfo().getEseeid());

        // 已经被删除则不需要再处理
        if (listedWrapper == null) {
            return;
        }

        int resId = 0;
        switch (status) {
            // 连接成功
            case JAConnectorV2.LINK_CONNECTED:
                // For devices whose options are read, online text waits until options are held;
                // until then a fetch starts and resId stays 0, so this call leaves the description
                // unchanged.
                if (!wrapper.isNVR() && wrapper.isPreConnect() && !(wrapper.isIPDDNSDev() && wrapper.getPort() == 80)) {
                    if (channel == 0) {
                        Options options = wrapper.getDevice().getOptions();
                        if (options.isGot()) {
                            resId = SrcStringManager.SRC_myDevice_online;
                        } else if (!options.isGetting()) {
                            performGetDeviceOptions(wrapper, callback);
                        }
                    }
                } else {
                    resId = SrcStringManager.SRC_myDevice_online;
                }
                // Pending prompts fire only when channel 0 links, even on multi-channel devices.
                if (channel == 0) {
                    handleConnectSuccess(wrapper);
                }
                break;
            // 连接中
            case 0:
            case JAConnectorV2.LINK_CONNECTING:
                resId = SrcStringManager.SRC_myDevice_connection;
                break;
            // 连接失败，10为用户名或密码错误
            case JAConnectorV2.LINK_FAILED:
            case 9:
            case JAConnectorV2.LINK_AUTH_FAILED:
            case JAConnectorV2.LINK_NO_CHANNEL:
                // Auth failure shows the wrong-credentials text and keeps the offline time; the
                // other failures show offline and record a new offline time.
                if (status == JAConnectorV2.LINK_AUTH_FAILED) {
                    resId = SrcStringManager.SRC_devicelist_wrong_user_name_password;
                } else {
                    resId = SrcStringManager.SRC_myDevice_offline;
                    wrapper.refreshOfflineTime();
                }
                handleConnectFailed(wrapper, status);
                break;
        }

        // Statuses 0 and 9 do not update the description for devices that are not pre-connected.
        // Any status updates it for pre-connect devices.
        if (wrapper.isPreConnect() || status != 0 && status != 9) {
            // Only a real change of text triggers an item refresh.
            if (resId != 0 && resId != wrapper.getConnectDescription()) {
                wrapper.setConnectDescription(resId);
                mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
            }
        }
    }

    /**
     * Each armed prompt is reset to -1 before the listener call, so it fires once per arming.
     */
    private void handleConnectSuccess(final DeviceWrapper wrapper) {
        final WaitParam wait = getWaitParam(wrapper.getDevice().getConnectKey());
        if (wait.promptCloudUploadStatus >= 0) {
            int channel = wait.promptCloudUploadStatus;
            wait.promptCloudUploadStatus = -1;
            mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_ENABLE_CLOUD_UPLOAD_PROMPT, channel));
        }

        if (wait.promptBuyCloud >= 0) {
            int channel = wait.promptBuyCloud;
            wait.promptBuyCloud = -1;
            mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_BUY_CLOUD_PROMPT, channel));
        }

        // promptCloudPromotion: 1 means ask, 0 means a query is running, -1 means done.
        if (wait.promptCloudPromotion == 1) {
            if (HabitCache.getNotRemindPromo()) {
                wait.promptCloudPromotion = -1;
                // This return also skips the migration check below for this connect;
                // promptMigrateCloud stays armed for the next one.
                return;
            } else {
                wait.promptCloudPromotion = 0;
                wrapper.getCloud().checkWhetherCanBuyPromotionOrNot(new JAResultListener<Integer, Object>() {
                    @Override
                    public void onResultBack(Integer integer, Object o, IOException e) {
                        if (HabitCache.getNotRemindPromo()) {
                            wait.promptCloudPromotion = -1;
                            return;
                        }

                        // Result 1 ends the promotion check, with a prompt only when goods data
                        // came back; any other result re-arms it for the next connect.
                        if (integer == 1) {
                            wait.promptCloudPromotion = -1;
                            if (o instanceof GoodsInfo) {
                                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_BUY_PROMOTION_CLOUD_PROMPT, 0, o));
                            }
                        } else {
                            wait.promptCloudPromotion = 1;
                        }
                    }
                });
            }
        }

        // Migration is checked once per arming, whatever the answer.
        if (wait.promptMigrateCloud >= 0) {
            wait.promptMigrateCloud = -1;
            wrapper.getCloud().checkWhetherCanMigrateCloudOrNot(new JAResultListener<Integer, Object>() {
                @Override
                public void onResultBack(Integer integer, Object o, IOException e) {
                    // Idle cloud services on the linked account take priority; the offline prompt
                    // is only used when there are none and the offline flag is set.
                    if (o instanceof Boolean && (Boolean) o) {
                        // 竞品账号有空闲设备的话优先检测是否能迁移竞品云
                        List<CloudServiceInfo> idleServices = wrapper.getCloud().getIdleServices();
                        if (idleServices != null && !idleServices.isEmpty()) {
                            mListener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_MIGRATE_CLOUD_PROMPT, 0));
                            return;
                        }

                        if (mOfflineCloudDeviceExist) {
                            mListener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_MIGRATE_OFFLINE_CLOUD_PROMPT, 0));
                        }
                    }
                }
            });
        }

    }


    /**
     * 连接失败
     * @param wrapper 设备信息
     * @param status 错误码
     */
    private void handleConnectFailed(DeviceWrapper wrapper, int status) {
        // Handles link failures: optional reconnect, dropping the device from the firmware batch,
        // reporting a pending auto-bind and checking LTE traffic.
        WaitParam wait = getWaitParam(wrapper.getDevice().getConnectKey());

        // Only status 9 retries, and only once after wait4Reconnect armed it.
        if (status == 9 && wait.reconnect) {
            wait.reconnect = false;

            if (wrapper.getChannelCount() > 1) {
                // 组合连接可以连接部分通道
                wrapper.getDevice().connect(0, 3);
            } else {
                wrapper.getDevice().connect();
            }
        }

        // 检查固件版本
        if (mCheckFWMap.containsKey(wrapper.getInfo().getEseeid())) {
            mCheckFWMap.remove(wrapper.getInfo().getEseeid());
            handleReady2CheckFW();
        }

        // 自动绑定竞品账号
        if (wait.autoBindCloud >= 0) {
            wait.autoBindCloud = -1;
            mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT, 0));
        }

        // Wrong credentials skip the traffic query; other failures query it when the used flow is
        // unknown (-1).
        if (status != JAConnectorV2.LINK_AUTH_FAILED) {
            if (wrapper.getLTE().isSupport()) {
                if (wrapper.getLTE().getUsedFlow() == -1) {
                    checkLteTraffic(wrapper);
                }
            }
        }
    }

    /**
     * Every session asks for device info, mode, alarm and OSS cloud settings and closes after it
     * finishes; gateways add LTE and channel data, touch NVRs add channel data, others add LTE,
     * features and capabilities.
     */
    private void performGetDeviceOptions(DeviceWrapper wrapper, OptionSessionCallback callback) {
        GetOptionSession session = wrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish().appendDeviceInfo()
                .appendModeSetting().appendAlarmSetting().appendOSSCloudSetting();
        if (wrapper.isGateway()) {
            session.appendLTE().appendChannelStatus().appendChannelInfo();
        } else if (wrapper.isTouchNVR()) {
            session.appendChannelStatus().appendChannelInfo();
        } else {
            session.appendLTE().appendFeature().appendCapabilitySet();
        }
        session.addListener(callback)
                .commit();
    }

    private void handleReady2CheckFW() {
        // Option and link answers come on the library's thread, maybe while the first refresh is
        // still putting its devices in the map: the check runs on the main thread, after it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleReady2CheckFW();
                }
            });
            return;
        }

        // Example: with three devices queued, two filled by handleOptionGot and one still a
        // placeholder, withSnCount is 2 and total 3, so the query waits.
        if (mCheckFWMap.size() == 0) {
            return;
        }

        // Keys are copied first; an entry removed after the copy reads as null and is taken off
        // the total instead of blocking.
        Set<String> keys = new HashSet<>(mCheckFWMap.keySet());
        int total = keys.size();
        int withSnCount = 0;
        for (String key : keys) {
            DeviceFWInfo info = mCheckFWMap.get(key);
            if (info == null) {
                total --;
                continue;
            }

            if (info.getDeviceSn() != null) {
                withSnCount ++;
            }
        }

        if (withSnCount != total) {
            return;
        }

        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(mCheckFWMap.values().toArray(new DeviceFWInfo[0]), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer retCode, BaseInfo result, IOException e) {
                // A failed or empty reply drops this batch silently, since the map is cleared
                // right after sending.
                if (retCode != 1 || result == null || TextUtils.isEmpty(result.toString())) {
                    return;
                }

                try {
                    List<DeviceCheckFWInfo> fwInfoList = JAGson.getInstance().fromJson(result.toString(),new TypeToken<List<DeviceCheckFWInfo>>() {
                    }.getType());
                    if (fwInfoList == null || fwInfoList.isEmpty()) {
                        return;
                    }

                    List<String> newList = new ArrayList<>();
                    for (DeviceCheckFWInfo info : fwInfoList) {
                        // Only entries with both newFirmware and forceUpdate equal to 1 are kept,
                        // each serial once.
                        if (info.getNewFirmware() == 1 && info.getForceUpdate() == 1 && !newList.contains(info.getDeviceSN())) {
                            newList.add(info.getDeviceSN());
                        }
                    }

                    if (!newList.isEmpty()) {
                        // Replaces any earlier list and starts offering upgrades at once.
                        mUpgradeFWList = newList;
                        checkUpgradeFW(null);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }
        });

        // Cleared as soon as the request is sent, so the batch goes out once; later option results
        // find no key and skip the firmware step.
        mCheckFWMap.clear();
    }


    /**
     * 重新升级固件
     * @param wrapper 需要升级的设备
     */
    public void upgradeNVRFirmwareAgain(DeviceWrapper wrapper) {
        // Resends a single NVR with status -1 to the update helper; nothing happens without a
        // helper or an eseeid.
        if (mNVRUpdateHelper == null || TextUtils.isEmpty(wrapper.getInfo().getEseeid())) {
            return;
        }

        List<DeviceNvrUpdateInfo> infoList = new ArrayList<>();
        DeviceNvrUpdateInfo info = new DeviceNvrUpdateInfo();
        info.setStatus(-1);
        info.setDeviceName(wrapper.getInfo().getNickname());
        info.setDeviceId(wrapper.getInfo().getEseeid());
        infoList.add(info);
        mNVRUpdateHelper.updateNvrFw(infoList, true, 0);
    }

    /**
     * deviceSn is the key of an entry that has finished. It is removed before the next pending
     * entry is searched for.
     */
    public void checkUpgradeFW(String deviceSn) {
        // deviceSn may be null when only the next prompt is wanted.
        if (mUpgradeFWList == null || mUpgradeFWList.isEmpty()) {
            return;
        }

        if (deviceSn != null) {
            mUpgradeFWList.remove(deviceSn);
        }

        // While an upgrade session runs, the finished entry is still removed but no new prompt is
        // made.
        if (mIsFWUpgrading) {
            return;
        }

        // 依次升级
        mIsFWUpgrading = true;
        Iterator<String> iterator = mUpgradeFWList.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String eseeId = DeviceTool.getEseeIdFromSSID(key);
            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(eseeId);
            if (wrapper != null) {
                // The flag is released before the listener call, on both the found and the empty
                // path.
                mIsFWUpgrading = false;
                mListener.onListViewCallback(createViewCommand(wrapper, 0, FOUND_A_DEVICE_NEED_TO_UPGRADE_FW, 0, key));
                return;
            }

            iterator.remove();
        }
        mIsFWUpgrading = false;
    }

    /**
     * Starts the upgrade on the device with a 30000 ms session timeout; multi-channel devices call
     * upgradeFirmware(false).
     */
    public void performUpgradeFW(final DeviceWrapper wrapper, final String deviceSn) {
        if (mIsFWUpgrading) {
            return;
        }

        mIsFWUpgrading = true;
        SetOptionSession setOptionSession = wrapper.getDevice().getOptions().newSetSession().usePassword().closeAfterFinish().setTimeout(30000);
        if (wrapper.getChannelCount() != 1) {
            setOptionSession.upgradeFirmware(false);
        } else {
            setOptionSession.upgradeFirmware();
        }
        setOptionSession.addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice monitorDevice, int code, int messageID, int channel) {
                // The entry is removed and the flag released on any session result, successful or
                // not, so that the next device's upgrade can be asked about.
                mUpgradeFWList.remove(deviceSn);
                mIsFWUpgrading = false;
                // The session code goes to the listener as the result.
                mListener.onListViewCallback(createViewCommand(wrapper, code, SHOW_UPGRADE_FIRMWARE_PROMPT_OK, 0));
            }
        }).commit();
    }

    /**
     * Runs once a device's options have been read, feeding the firmware batch, the cloud sync, the
     * motion prompt and the LTE check from the new data.
     */
    public void handleOptionGot(DeviceWrapper wrapper) {
        Options options = wrapper.getDevice().getOptions();
        WaitParam wait = getWaitParam(wrapper.getDevice().getConnectKey());
        String savedEseeId = wrapper.saveDeviceInfo(sLocalMode);
        // The model is uploaded only when device info was saved and the device is not IP/DDNS.
        if (savedEseeId != null && !wrapper.isIPDDNSDev()) {
            ModelUploadHelper.getInstance(mActivity.getApplicationContext()).uploadDeviceModel(savedEseeId, wrapper.getModel());
        }

        handlePromptMotion(wrapper);

        // A pending auto-bind is consumed here: a failed server step reports its code, while the
        // device step reports 1 on session code 0 and -1 otherwise.
        if (wait.autoBindCloud >= 0) {
            wait.autoBindCloud = -1;
            wrapper.getCloud().syncServerCloudStatus2Device(new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                    if (integer != 1) {
                        mListener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_SYNC_CLOUD_STATE_PROMPT, -1));
                    }
                }
            }, new OptionSessionCallback() {
                @Override
                public void onSessionListener(MonitorDevice monitorDevice, int code, int messageID, int channel) {
                    mListener.onListViewCallback(createViewCommand(wrapper, code == 0 ? 1 : -1, SHOW_SYNC_CLOUD_STATE_PROMPT, -1));
                }
            });

        }

        // 检查固件版本
        if (mCheckFWMap.containsKey(wrapper.getInfo().getEseeid())) {
            // An empty version leaves the serial-less placeholder in the map, so the batch keeps
            // waiting for this device.
            String fwVersion = options.getChannelFWVersion(-1);
            if (!TextUtils.isEmpty(fwVersion)) {
                DeviceFWInfo fwInfo = new DeviceFWInfo();
                fwInfo.setFirmwareMagic(options.getChannelFWMagic(-1));
                fwInfo.setDeviceSn(options.getDeviceId());
                fwInfo.setOdmNum(options.getChannelODMNum(-1));

                fwInfo.setSwVersion(fwVersion);
                fwInfo.setRelease(1);
                mCheckFWMap.put(wrapper.getInfo().getEseeid(), fwInfo);

                handleReady2CheckFW();
            }
        }

        LTEAPI lteApi = wrapper.getLTE();
        if (lteApi.isSupport()) {
            // With the used flow unknown (-1), a known ICCID starts a traffic query that reports
            // as SHOW_LTE_GETTING_RESULT; without one that command is sent straight away.
            if (lteApi.getUsedFlow() == -1) {
                if (!TextUtils.isEmpty(lteApi.getICCID())) {
                    checkLteTraffic(wrapper, true);
                } else {
                    mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_GETTING_RESULT, 0));
                }
            }
        }
    }

    /**
     * A device whose options could not be read is dropped from the firmware batch so the others
     * can be checked.
     */
    public void handleOptionFailed(DeviceWrapper wrapper) {
        if (mCheckFWMap.containsKey(wrapper.getInfo().getEseeid())) {
            mCheckFWMap.remove(wrapper.getInfo().getEseeid());
            handleReady2CheckFW();
        }
    }

    /**
     * Devices with a bought channel are unbound from the linked cloud account first and only
     * deleted when that succeeds with a reply; the result is 1 for errorCode 0 and -1 otherwise.
     */
    public void deleteDevice(final DeviceWrapper wrapper) {
        final ListChangedCallback listCallback = new ListChangedCallback() {
            @Override
            public void onCommandResult(int errorCode) {
                mListener.onListViewCallback(createViewCommand(wrapper, errorCode == 0 ? 1 : -1, SHOW_DELETE_DEVICE_PROMPT, -1));
            }
        };
        if (wrapper.getCloud().findFirstBoughtChannel() >= 0) {
            // 解绑竞品账号
            boolean hasCloudService = wrapper.getCloud().operate(false, true, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                    if (integer == 1 && baseInfo != null) {
                        DeviceListManager.getDefault().delete(wrapper, listCallback);
                    } else {
                        mListener.onListViewCallback(createViewCommand(wrapper, -1, SHOW_DELETE_DEVICE_PROMPT, -1));
                    }
                }
            }, null);

            // operate returning false is taken as no cloud service to unbind, so the device is
            // deleted directly.
            if (!hasCloudService) {
                DeviceListManager.getDefault().delete(wrapper, listCallback);
            }
        } else {
            // Tutk push mapping is removed only on the path without bought channels.
            if (wrapper.isTutkDev() && TutkOpenAPpi.isSupportTutkPush) {
                wrapper.unMapping();
            }
            DeviceListManager.getDefault().delete(wrapper, listCallback);
        }
    }

    /**
     * Uses the passed listener instead of mListener; a failed bind sends its code and reply as
     * extra, and the later device sync sends 1 for session code 0 and -1 otherwise.
     */
    public void bindCloud(final DeviceWrapper wrapper, int channel, final ListViewListener listener) {
        wrapper.getCloud().operate(true, channel, true, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                if (integer != 1) {
                    listener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_BIND_CLOUD_PROMPT, -1, baseInfo));
                }
            }
        }, new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice monitorDevice, int code, int messageID, int channel) {
                listener.onListViewCallback(createViewCommand(wrapper, code == 0 ? 1 : -1, SHOW_SYNC_CLOUD_STATE_PROMPT, -1));
            }
        });
    }

    /**
     * The raw server result code goes to the listener whether or not the purchase succeeded.
     */
    public void bindPromotionCloud(final DeviceWrapper wrapper, GoodsInfo goodsInfo, final ListViewListener listener) {
        wrapper.getCloud().createPromotionService(goodsInfo, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                listener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_BUY_PROMOTION_CLOUD_RESULT_PROMPT, 0));
            }
        });
    }

    /**
     * The device password changes first and the server copy only after the device answers code 0;
     * a device failure reports -1 and leaves the server untouched.
     */
    public void modifyDevicePassword(final DeviceWrapper wrapper, final String newPassword, final ListViewListener listener) {
        wrapper.getDevice().getOptions().newSetSession().usePassword().closeAfterFinish()
                .modifyPassword(wrapper.getInfo().getDevice_user(), newPassword)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int code, int messageID, int channel) {
                        if (code == 0) {
                            modifyServerPassword(wrapper, newPassword, 0, listener);
                        } else {
                            listener.onListViewCallback(createViewCommand(wrapper, -1, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                        }
                    }
                })
                .commit();
    }

    /**
     * count limits retries: a first answer of -1 with count 0 calls again with count 1, and that
     * second answer is reported whatever it is.
     */
    private void modifyServerPassword(final DeviceWrapper wrapper, final String newPassword, final int count, final ListViewListener listener) {
        JAResultListener<Integer, BaseInfo> callback = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                if (integer == -1 && count == 0) {
                    modifyServerPassword(wrapper, newPassword, count + 1, listener);
                } else {
                    listener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                }
            }
        };

        //更新服务器的登录密码
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                wrapper.getInfo().getDevice_id(), null, null, newPassword, null, -1, 0, null, wrapper.isTemporaryDev(),
                BaseInfo.class, callback);
    }

    /**
     * Links channel 0 and stores the channel as the pending value; handleConnectSuccess shows the
     * prompt for that channel when channel 0 reports connected.
     */
    public void connectAndWait4PromptCloudUploadStatus(DeviceWrapper wrapper, int channel) {
        wrapper.getDevice().connect(0);
        getWaitParam(wrapper.getDevice().getConnectKey()).promptCloudUploadStatus = channel;
    }

    /**
     * Same arming as the cloud-upload prompt, for the buy-cloud prompt.
     */
    public void connectAndWait4PromptBuyCloud(DeviceWrapper wrapper, int channel) {
        wrapper.getDevice().connect(0);
        getWaitParam(wrapper.getDevice().getConnectKey()).promptBuyCloud = channel;
    }

    /**
     * Arms one retry, used only if the next link failure has status 9.
     */
    public void wait4Reconnect(DeviceWrapper wrapper) {
        getWaitParam(wrapper.getDevice().getConnectKey()).reconnect = true;
    }

    /**
     * Queries LTE traffic; the listener is always notified first, and the package checks run only
     * when msgId is not negative.
     */
    private void checkLteTraffic(final DeviceWrapper wrapper, final boolean notifyResult) {
        // 尝试去查询下流量
        wrapper.getLTE().checkMobileTraffic(new CommandResultListener() {
            @Override
            public void onCommandResult(String serialNumber, int msgId, int result) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, notifyResult ? SHOW_LTE_GETTING_RESULT : NOTIFY_LIST_ITEM, 0));
                if (msgId >= 0) {
                    // Times are treated as seconds. Example: a window of 15 days plus 36000 s
                    // gives offset 36000, 0.42 days, rounded to 0; plus 46800 s gives 0.54,
                    // rounded to 1, so no recharge prompt.
                    long offsetSeconds = Math.abs(wrapper.getLTE().getFlowStopTime() - wrapper.getLTE().getFlowStartTime() - 15 * 24 * 60 * 60);
                    float offsetDays = offsetSeconds / (24 * 60 * 60f);
                    int roundedOffsetDays = new BigDecimal(offsetDays).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    if (wrapper.getLTE().getAllFlow() == 1024 && roundedOffsetDays == 0) {
                        if (HabitCache.getNotRemindFourG(wrapper.getSerialID())) {
                            // Returning here also skips the other-card check below for this
                            // device.
                            return;
                        }
                        mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_RECHARGE_PROMPT, 0));
                    }
                    if (wrapper.getLTE().isSupport()) {
                        // A set traffic time on a card that cannot be recharged here gives the
                        // other-card prompt unless it was silenced for this serial.
                        if (wrapper.getLTE().getTrafficTime() != 0
                                && !wrapper.getLTE().canRecharge()) {
                            if (HabitCache.getOtherFourGTips(wrapper.getSerialID())) {
                                return;
                            }
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_NOT_USE_OTHER_CARD_PROMPT, 0));
                        }
                    }
                }
            }
        }, false);
    }

    private void checkLteTraffic(final DeviceWrapper wrapper) {
        checkLteTraffic(wrapper, false);
    }

    /**
     * Copies a nonzero timezone from the device options into the display cache, only for
     * single-channel devices, gateways not used as NVRs and touch NVRs used as gateways.
     */
    private void updateTimezone(DeviceWrapper wrapper) {
        if (wrapper == null || wrapper.getDevice() == null) {
            return;
        }

        MonitorDevice device = wrapper.getDevice();

        if (device.getChannelCount() == 1 || (
                wrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)
            || (
                wrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW)) {
            Options options = device.getOptions();
            Integer timezone = options.getTimezone(false);
            if (timezone != null && timezone != 0) {
                wrapper.getDisplay().getCache().setTimezone(timezone);
            }
        }
    }

    /**
     * extras is only set when extra values are given; otherwise the field keeps whatever
     * ViewCommand starts with.
     */
    private static ViewCommand createViewCommand(DeviceWrapper wrapper, int result, int type, int channel, Object... extra) {
        ViewCommand vc = new ViewCommand();
        vc.wrapper = wrapper;
        vc.result = result;
        vc.type = type;
        vc.channel = channel;
        if (extra.length > 0) {
            vc.extras = extra;
        }
        return vc;
    }

    /**
     * Re-arms the motion prompt on later refreshes for devices whose options are known, unless it
     * has already been shown (promptedMotion 0).
     */
    private void recheckPromptMotion(DeviceWrapper wrapper) {
        if (!mIsCloudChecked || wrapper == null || !wrapper.getDevice().getOptions().isGot() || mListener == null) {
            return;
        }

        if (sLocalMode || !wrapper.isPreConnect() || !wrapper.getCloud().isSupport()) {
            return;
        }

        WaitParam wait = getWaitParam(wrapper.getDevice().getConnectKey());
        if (wait.promptedMotion == 0) {
            return;
        }

        JSONArray boughtChannel = wrapper.getCloud().getBoughtChannel(false);
        if (boughtChannel != null && boughtChannel.length() > 0) {
            wait.promptMotionStatus = 0;
        }

        handlePromptMotion(wrapper);
    }

    /**
     * Shows the motion prompt once per arming for channels bound to both this app's cloud and a
     * linked cloud account whose motion or PIR state needs enabling.
     */
    private void handlePromptMotion(DeviceWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        WaitParam wait = getWaitParam(wrapper.getDevice().getConnectKey());
        if (wait.promptMotionStatus >= 0) {
            // 动控未勾选
            wait.promptMotionStatus = -1;
            Options options = wrapper.getDevice().getOptions();
            JSONArray needEnableMotionChannel = new JSONArray();
            int channelCount = wrapper.getChannelCount();
            for (int channel = 0; channel < channelCount; channel++) {
                CameraInfo channelInfo = wrapper.getCameraInfo(channel);
                // 绑定了自己的Cloud账号
                if (channelInfo.getCloud_id() > 0 && channelInfo.getCloud_status() == 1
                        // 绑定了竞品控制账号
                        && options.getChannelCloudType(channel) != null
                        && (options.getChannelCloudType(channel) == 0 || options.getChannelCloudType(channel) == 2)) {
                    // Single-channel devices use the device-wide motion switch; multi-channel
                    // devices need channel status 1 or 3, PIR status 1 and a device type
                    // containing BATTERY_IPC.
                    if (channelCount == 1) {
                        // 门铃要看那个报警开关开启了，这里简单处理
                        if (options.isMotionEnabled(false) != null && !options.isMotionEnabled(false)) {
                            // Channel numbers in the prompt are 1-based.
                            needEnableMotionChannel.put(channel + 1);
                        }
                    } else {
                        if (options.getChannelStatus(channel) != null
                                && (options.getChannelStatus(channel) == 1 || options.getChannelStatus(channel) == 3)) {
                            if (options.getChannelPIRStatus(channel) != null && options.getChannelPIRStatus(channel) == 1
                                    && options.getChannelDevType(channel) != null && options.getChannelDevType(channel).contains("BATTERY_IPC")) {
                                needEnableMotionChannel.put(channel + 1);
                            }
                        }
                    }
                }
            }

            if (needEnableMotionChannel.length() > 0) {
                String content = needEnableMotionChannel.toString();
                // The array text such as [1,3] loses its brackets, giving 1,3; extras are
                // nickname, channel text and whether the device is single-channel.
                content = content.substring(1, content.length() - 1);
                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_ENABLE_MOTION_PROMPT, 0, wrapper.getInfo().getNickname(), content, channelCount == 1));
                // Marks the prompt as shown so recheckPromptMotion stops re-arming it.
                wait.promptedMotion = 0;
            }
        }
    }


    //region 同步临时设备列表到服务器

    private void syncTempDeviceToServer() {
        long current = System.currentTimeMillis();
        if ((current - mTimeOfLastSync) <= 30000) { // 更新数据小于30秒，不再更新
            return;
        }
        // The timestamp moves only when a sync actually starts, so a refused start does not delay
        // the next attempt.
        if (startSyncTempDevice2Server()) {
            mTimeOfLastSync = current;
        }
    }

    /**
     * Builds the sync task manager once, then starts its task chain from the first task unless it
     * is already running or the phone is on a device hotspot; returns whether it started.
     */
    private boolean startSyncTempDevice2Server() {
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(mActivity);
            mTaskManager.setType(DeviceSetupType.SYNC_TEMP);
            mTaskManager.setCallback(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext) {
                    // The temp device's fields are copied into one reused DeviceSetupInfo for the
                    // steps that follow.
                    if (tag == DeviceSetupTag.GET_TEMP_DEVICE_LIST) {
                        DeviceInfo tempDevice = (DeviceInfo) result;
                        if (mSetupInfo == null) {
                            mSetupInfo = new DeviceSetupInfo();
                        }
                        mSetupInfo.setEseeId(tempDevice.getEseeid());
                        mSetupInfo.setDeviceUser(tempDevice.getDevice_user());
                        mSetupInfo.setDevicePassword(tempDevice.getDevice_password());
                        mSetupInfo.setDeviceNick(tempDevice.getNickname());
                        mSetupInfo.setDeviceType(tempDevice.getDevicetype());
                        mSetupInfo.setChannelCount(tempDevice.getChannel_count());
                        mSetupInfo.setlDeviceId(tempDevice.getDevice_id());
                    }

                    if (doNext) {
                        doNextTask();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object errResult) {
                    boolean next = false;
                    // Only ADD_TO_SERVER errors can continue the chain: 3001 to 3004 stop it, any
                    // other code, including 0 when the reply is not a BaseInfo, moves on. Errors
                    // on other tasks stop it.
                    if (tag == DeviceSetupTag.ADD_TO_SERVER) {
                        //同步云上错误
                        int error = 0;
                        if (errResult instanceof BaseInfo) {
                            error = ((BaseInfo) errResult).getError();
                        }
                        switch (error) {
                            case 3001:
                                next = false;
                                break;
                            case 3002:
                                next = false;
                                break;
                            case 3003:
                                next = false;
                                break;
                            case 3004:
                                next = false;
                                break;
                            default:
                                next = true;
                                break;
                        }
                    }

                    if (next) {
                        doNextTask();
                    }
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object param, long duration) {
                    // Answers true only for ADD_TO_SERVER once the elapsed time is above 38000.
                    return tag == DeviceSetupTag.ADD_TO_SERVER && duration > 38000;
                }
            });
        }
        if (mTaskManager.isRunning()) {
            return false;
        }

        //本地连接设备热点时不允许同步临时设备
        Object[] ssid = NetworkUtil.getCurrentConnectWifi(mActivity);
        if (ssid != null) {
            String currentSsid = (String) ssid[0];
            // An SSID starting with IPC that yields an eseeid is taken as a device hotspot.
            if (currentSsid.startsWith("IPC")) {
                String eseeID = DeviceTool.getEseeIdFromSSID(currentSsid);
                if (eseeID != null) {
                    Log.d(TAG, "doFirstTask: connect on ap, return");
                    return false;
                }
            }
        }

        // Each run starts again from the first task.
        mTaskManager.moveToFirst();
        doNextTask();
        return true;
    }

    /**
     * Returns false when no task is left; doTask returns true on every path, so each call starts
     * exactly one task.
     */
    private boolean doNextTask() {
        DeviceSetupTag nextTag = mTaskManager.nextTask();
        if (nextTag == null) {
            Log.d(TAG, "doNextTask: 所有任务执行完毕");
            return false;
        }

        if (!doTask(nextTag)) {
            doNextTask();
        }
        return true;
    }

    /**
     * Builds the parameters for the given task and hands them to the manager with id 0; other tags
     * pass null.
     */
    private boolean doTask(DeviceSetupTag tag) {
        Object[] param = null;
        switch (tag) {
            case GET_TEMP_DEVICE_LIST:
                param = new Object[] {
                        UserCache.getInstance().getAccessToken(),
                        UserCache.getInstance().getUserName()
                };
                break;
            case ADD_TO_SERVER:
                param = new Object[] {
                        UserCache.getInstance().getAccessToken(),
                        mSetupInfo
                };
                break;
            // Needs mSetupInfo from an earlier GET_TEMP_DEVICE_LIST result; it is read without a
            // null check.
            case DELETE_TEMP_DEVICE:
                param = new Object[] {
                        mSetupInfo.getlDeviceId()
                };
                break;
        }
        mTaskManager.doTask(0, param);
        return true;
    }

    //endregion

}
