/*
 * Keeps one process-wide list of the user's devices, rebuilt by a chain of server calls and handed
 * to an OnListChangedListener. A refresh marks itself running. It may first replay a cached JSON
 * list. It then runs the IP/DDNS private store, the temporary list, the V3 device list and the
 * stored per-device properties, each stage appending to one shared DeviceInfo list.
 * mergeDeviceList turns that list into DeviceWrapper objects kept in mMap by eseeid and in two
 * write lists, and drops the wrappers the server no longer returns. refreshDeviceData then sorts
 * them by pin priority and position, publishes them as mReadList and ends the refresh. clear()
 * sets mIsClear, which makes callbacks still pending drop their answers. Delete, pin and unpin
 * requests report back through the same listener.
 */
package com.dalvafen.modulelist.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.realDevice.JACamera;
import com.app.jagles.realDevice.JADevProperty;
import com.app.jagles.realDevice.JADevice;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.device.ThirdParamLinkVisual;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.user.ConvenientStatusInfo;
import com.dalvafen.http.pojo.user.DeviceVersionInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.dalvafen.modulelist.helper.ServerAPIHelper;
import com.dalvafen.modulelist.helper.SettingTopHelper;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.onenet.moduleonenet.api.OneNetServerAPIHelper;
import com.dalvafen.onenet.moduleonenet.device.OneNetCamera;
import com.dalvafen.onenet.moduleonenet.device.OneNetDevProperty;
import com.dalvafen.onenet.moduleonenet.device.OneNetDevice;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Created only through initialize; getDefault returns null until then. Its fields are read and
 * written from the server callbacks as well as from callers, and only mIsClear, mIsRefreshing and
 * the map are volatile or concurrent.
 */
public class DeviceListManager {
    private static final String TAG = "ListManagerV21";

    /**
     * Volatile so the double-checked locking in initialize never exposes a half-built instance to
     * another thread.
     */
    private static volatile DeviceListManager sManager;

    /**
     * Bit flags for the refresh type: ID is 1, IP is 2, ALL is 3; a stage tests its bit with a
     * mask, so 3 & 2 selects the IP stage and 1 & 2 skips it.
     */
    public static final int ID = 0x01;
    public static final int IP = 0x01 << 1;
    public static final int ALL = IP | ID;

    private Context mContext;

    /**
     * Recomputed by every merge: true when at least one merged record reports exactly one channel.
     */
    private boolean mContainSingleDevice = false;

    /**
     * Reused by every findDevices call, which clears it first, so a list returned earlier changes
     * under its holder.
     */
    private List<DeviceWrapper> mFindList = new ArrayList<>();
    /**
     * Set by clear; each server callback checks it and returns early, so answers that arrive after
     * a clear never touch the emptied state. The next refresh resets it.
     */
    private volatile boolean mIsClear = false;
    /**
     * Sorted snapshot of all wrappers, replaced as a whole by performComplete; getList hands out
     * copies and findDevices searches it.
     */
    private List<DeviceWrapper> mReadList = new ArrayList<>();
    /**
     * Wrappers of IP/DDNS devices, kept apart from ID devices so a refresh that only covers one
     * kind removes only missing devices of that kind; the two lists are joined and sorted on each
     * refreshDeviceData.
     */
    private final List<DeviceWrapper> mIPWriteList = new ArrayList<>();
    private final List<DeviceWrapper> mIDWriteList = new ArrayList<>();
    /**
     * Every known wrapper keyed by eseeid; a merge updates entries found here in place and treats
     * entries left unmatched as removed.
     */
    private final ConcurrentHashMap<String, DeviceWrapper> mMap = new ConcurrentHashMap<>();
    /**
     * When non-null and its eseeid matches an incoming record, the merge adopts this wrapper
     * instead of building a new one; clear sets it back to null.
     */
    private DeviceWrapper mTemporaryDevice = null;

    /**
     * Guards against overlapping refreshes: set by refresh, cleared by performComplete after a
     * network pass and by clear.
     */
    private volatile boolean mIsRefreshing = false;
    /**
     * Makes the pin list load and the cache replay happen on the first refresh only, until clear
     * resets it.
     */
    private boolean mHasRefreshFromCache = false;

    /**
     * Built lazily by getDemo; findDevice falls back to it for keys missing from mMap.
     */
    private DemoListManager mDemoManager;

    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static DeviceListManager initialize(Context context) {
        if (sManager == null) {
            synchronized (DeviceListManager.class) {
                if (sManager == null) {
                    sManager = new DeviceListManager(context);
                }
            }
        }
        return sManager;
    }

    /**
     * Returns null before initialize has run.
     */
    public static DeviceListManager getDefault() {
        return sManager;
    }

    private DeviceListManager(Context context) {
        // Keeps the application context so the singleton does not hold on to a shorter-lived
        // context passed in.
        mContext = context.getApplicationContext();
    }

    /**
     * Empties all list state for a new session; the next refresh reloads the pins and, with the
     * cache now empty, skips the cache replay.
     */
    public void clear() {
        mIsClear = true;
        // a refresh still running is dropped with its answers, so the next one may start
        mIsRefreshing = false;
        mTemporaryDevice = null;
        mReadList.clear();
        mIDWriteList.clear();
        mIPWriteList.clear();
        mMap.clear();
        mHasRefreshFromCache = false;
        // An empty string makes refreshCacheList return at once, so the next user sees no list
        // from the previous one.
        HabitCache.setDeviceListCache("");
        SettingTopHelper.getInstance().clearData();
        CloudHelper.clearServicesAndGoods();
    }

    public boolean containSingleDevice() {
        return mContainSingleDevice;
    }

    /**
     * Looks in mMap by eseeid first and only then in the demo list, so a real device shadows a
     * demo device with the same key.
     */
    public DeviceWrapper findDevice(String key) {
        DeviceWrapper wrapper = mMap.get(key);
        if (wrapper == null && mDemoManager != null) {
            wrapper = mDemoManager.findDevice(key);
        }
        return wrapper;
    }

    /**
     * Case-insensitive substring match on the UID or nickname over the published snapshot; for
     * example the key "ab" matches the nickname "Lab Cam". The result is the shared mFindList.
     */
    public List<DeviceWrapper> findDevices(String key) {
        mFindList.clear();
        String lowerCase = key.toLowerCase();
        for (DeviceWrapper item : mReadList) {
            if (item.getUID().toLowerCase().contains(lowerCase) || item.getInfo().getNickname().toLowerCase().contains(lowerCase)) {
                mFindList.add(item);
            }
        }
        return mFindList;
    }

    /**
     * Returns the existing wrapper for the eseeid, or builds one; a new wrapper is neither stored
     * in mMap nor set as mTemporaryDevice here.
     */
    public DeviceWrapper createTemporaryDevice(DeviceInfo info) {
        DeviceWrapper wrapper = mMap.get(info.getEseeid());
        if (wrapper == null) {
            wrapper = createDeviceWrapper(info);
        }
        return wrapper;
    }

    /**
     * Saves the pin for this user and mode, reads the resulting priority back onto the wrapper,
     * then re-sorts and republishes the current write lists without any server call. Through
     * performComplete this also clears mIsRefreshing.
     */
    public void set2Top(DeviceWrapper wrapper, OnListChangedListener listener) {
        boolean isStandalone = OpenAPIManager.getInstance().isLocalMode();
        String userName = UserCache.getInstance().getUserName();
        SettingTopHelper.getInstance().settingTop(isStandalone, userName, wrapper.getDevice().getConnectKey());
        wrapper.setSettingTopPriority(SettingTopHelper.getInstance().getSettingTopPriority(wrapper.getDevice().getConnectKey()));
        //刷新本地已保存的列表数据
        refreshDeviceData(ALL, false, null, null, listener);
    }

    /**
     * Priority -1 marks an unpinned wrapper; the comparator then orders it by its merge index
     * after the pinned ones.
     */
    public void cancelTop(DeviceWrapper wrapper, OnListChangedListener listener) {
        boolean isStandalone = OpenAPIManager.getInstance().isLocalMode();
        String userName = UserCache.getInstance().getUserName();
        SettingTopHelper.getInstance().cancelSettingTop(isStandalone, userName, wrapper.getDevice().getConnectKey());
        wrapper.setSettingTopPriority(-1);
        refreshDeviceData(ALL, false, null, null, listener);
    }

    /**
     * The checks run in order: an IP/DDNS device goes to the private store path even if it is also
     * shared, then shared devices, then owned devices.
     */
    public void delete(DeviceWrapper wrapper, OnListChangedListener listener) {
        if (wrapper.isIPDDNSDev()) {
            deleteIPOrDDNSDevice(wrapper, listener);
        } else if (wrapper.isFromShare()) {
            deleteShareDevice(wrapper, listener);
        } else {
            deleteCommonDevice(wrapper, listener);
        }
    }

    /**
     * Removes the device from the receiver's side of a share by share id; only result code 1
     * counts as success.
     */
    private void deleteShareDevice(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        OpenAPIManager.getInstance().getShareController().deleteDevice(UserCache.getInstance().getAccessToken(), wrapper.getInfo().getShare_id(), BaseShareController.DELETE_BY_RECEIVER, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo resultInfo, IOException e) {
                handleDeleteDevice(wrapper, resultCode == 1, listener);
            }
        });
    }

    /**
     * Deletes an owned device by device id, telling the server whether it came from the temporary
     * list (set in getTempDeviceList).
     */
    private void deleteCommonDevice(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        OpenAPIManager.getInstance().getDeviceController().deleteDevice(UserCache.getInstance().getAccessToken(), wrapper.getInfo().getDevice_id(), wrapper.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo resultInfo, IOException e) {
                // On a -2 result with error 3301, the delete is treated as done.
                if (resultCode == -2 && resultInfo != null) {
                    if (resultInfo.getError() == BaseDeviceController.ERROR_DEVICE_NOT_EXIST) {
                        //错误码3301按删除成功处理
                        resultCode = 1;
                    }
                }
                handleDeleteDevice(wrapper, resultCode == 1, listener);
            }
        });
    }

    /**
     * IP/DDNS devices live only in the user's private store record, so deletion reads that record,
     * strips the device id from its order, convenient and IP lists, and writes the whole record
     * back. The numeric id is compared as a string.
     */
    private void deleteIPOrDDNSDevice(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        final String deviceId = wrapper.getInfo().getDevice_id() + "";
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(), false, PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
            @Override
            public void onResultBack(Integer resultCode, PrivateStoreInfo resultInfo, IOException e) {
                if (resultCode == 1 && resultInfo != null) {
                    // Removes the id from the order list; the result only tells whether anything
                    // changed.
                    boolean isRemove = resultInfo.getOrder().remove(deviceId);
                    boolean isRemoveConvenient = false;
                    // Each loop removes through the list and breaks at once, so the iterator is
                    // never advanced after the list has changed.
                    Iterator<ConvenientStatusInfo> iterator = resultInfo.getConvenient().iterator();
                    while (iterator.hasNext()) {
                        ConvenientStatusInfo statusInfo = iterator.next();
                        if (statusInfo.getDevice_id() != null && statusInfo.getDevice_id().equals(deviceId)) {
                            isRemoveConvenient = resultInfo.getConvenient().remove(statusInfo);
                            break;
                        }
                    }
                    boolean isRemoveip = false;
                    Iterator<IPDeviceInfo> ipIterator = resultInfo.getIpList().iterator();
                    while (ipIterator.hasNext()) {
                        IPDeviceInfo ipDevice = ipIterator.next();
                        if (ipDevice.getDevice_id().equals(deviceId)) {
                            isRemoveip = resultInfo.getIpList().remove(ipDevice);
                            break;
                        }
                    }
                    // Writes back only when something was removed; a device already absent from
                    // all three lists counts as deleted.
                    if (isRemove || isRemoveConvenient || isRemoveip) {
                        // Protected fields of the store classes are left out of the JSON; this
                        // Gson setting also replaces the default exclusion of static and transient
                        // fields.
                        String privateStore = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create().toJson(resultInfo);
                        OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(), privateStore, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer resultCode, BaseInfo resultInfo, IOException e) {
                                handleDeleteDevice(wrapper, resultCode == 1, listener);
                            }
                        });
                    } else {
                        handleDeleteDevice(wrapper, true, listener);
                    }
                } else {
                    // Reading the private store failed or returned nothing, so the delete is
                    // reported as failed.
                    handleDeleteDevice(wrapper, false, listener);
                }
            }
        });
    }

    /**
     * Unbinds the device from the third-party service first and only then deletes it on the
     * server. A failed unbind stops the deletion, except for the exact auth error message.
     */
    private void deleteLvDevice(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        ThirdServiceManager.getInstance().unbindDevice(wrapper.getDevice().getConnectKey(), new BindDeviceCallback() {
            @Override
            public void onFailure() {
                handleDeleteDevice(wrapper, false, listener);
            }

            @Override
            public void onResponseSuccess(int statusCode, String response) {
                if (wrapper.isFromShare()) {
                    deleteShareDevice(wrapper, listener);
                } else {
                    deleteCommonDevice(wrapper, listener);
                }
            }

            @Override
            public void onResponseFail(int statusCode, String errorMessage) {
                // The message must match this text exactly; any other failure ends the deletion as
                // failed.
                if ("request auth error.".equals(errorMessage)) {
                    //token过期
                    if (wrapper.isFromShare()) {
                        deleteShareDevice(wrapper, listener);
                    } else {
                        deleteCommonDevice(wrapper, listener);
                    }
                } else {
                    handleDeleteDevice(wrapper, false, listener);
                }
            }
        });
    }

    /**
     * Maps the outcome to the listener code 0 for success and -1 for failure. It does not touch
     * mMap or the lists: the wrapper leaves them when a later merge no longer finds its eseeid.
     */
    private void handleDeleteDevice(DeviceWrapper wrapper, boolean isSuccess, OnListChangedListener listener) {
        int resultCode = -1;
        if (isSuccess) {
            resultCode = 0;
            try {
                // For an owned third-party device, tells the server the binding is gone; the
                // answer is ignored, and an exception here is caught so the pin removal and the
                // callback still run.
                if (wrapper.isLvDevice() && !wrapper.isFromShare()) {
                    OpenAPIManager.getInstance().getDeviceController()
                            .updateThirdBindStatus(wrapper.getUID(), false, DeviceThirdParamInfo.class,
                                    new JAResultListener<Integer, DeviceThirdParamInfo>() {
                                        @Override
                                        public void onResultBack(Integer resultCode, DeviceThirdParamInfo resultInfo, IOException exception) {
                                        }
                                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String userName = UserCache.getInstance().getUserName();
            boolean isLocalMode = OpenAPIManager.getInstance().isLocalMode();
            // Drops any pin for the deleted device, so a later device with the same connect key
            // starts unpinned.
            SettingTopHelper.getInstance().cancelSettingTop(isLocalMode, userName, wrapper.getDevice().getConnectKey());
        }
        listener.onCommandResult(resultCode);
    }

    /**
     * Built on first use and kept for later calls.
     */
    public DemoListManager getDemo() {
        if (mDemoManager == null) {
            mDemoManager = new DemoListManager();
        }
        return mDemoManager;
    }

    /**
     * A copy, so callers can change it without affecting the published snapshot.
     */
    public List<DeviceWrapper> getList() {
        return new ArrayList<>(mReadList);
    }

    public boolean refresh(OnListChangedListener listener) {
        return refresh(ALL, listener);
    }

    /**
     * Returns false when a refresh is already running or when refreshType has neither the ID nor
     * the IP bit; otherwise it starts the asynchronous chain and returns true before any result
     * arrives.
     */
    public boolean refresh(int refreshType, OnListChangedListener listener) {
        // A new refresh accepts callbacks again after a clear.
        if (mIsClear) {
            mIsClear = false;
        }
        if (mIsRefreshing) {
            return false;
        }
        mIsRefreshing = true;
        boolean isLocalMode = OpenAPIManager.getInstance().isLocalMode();
        // Done once per session: the pins are loaded before any merge reads priorities, and in
        // cloud mode the cached list is shown while the network chain runs.
        if (!mHasRefreshFromCache) {
            String userName = UserCache.getInstance().getUserName();
            SettingTopHelper.getInstance().getSettingTopList(OpenAPIManager.getInstance().isLocalMode(), userName);
            if (!isLocalMode) {
                // The cache pass runs with isFromDB true. It neither saves the cache nor queues
                // follow-up requests, and it leaves mIsRefreshing set, so only the network pass
                // ends the refresh.
                refreshCacheList(listener);
            }
            mHasRefreshFromCache = true;
        }
        // Shared accumulator: each stage of the chain appends its records, and the merge assigns
        // indexes in this order, IP/DDNS devices first.
        List<DeviceInfo> tmpList = new ArrayList<>();
        // With the IP bit the chain starts at the private store and that stage continues to the ID
        // stages. With only ID, local mode goes straight to the V3 list and cloud mode adds the
        // temporary list first.
        if ((refreshType & IP) > 0) {
            getIPOrDDNSDeviceList(tmpList, refreshType, isLocalMode, listener);
        } else if ((refreshType & ID) > 0) {
            if (isLocalMode) {
                getCommonDeviceListV3(tmpList, refreshType, true, listener);
            } else {
                getTempDeviceList(tmpList, refreshType, false, listener);
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Replays the JSON saved by save2Cache through the same property lookup and merge as a network
     * result, as a full ALL pass marked as coming from the cache.
     */
    private void refreshCacheList(final OnListChangedListener listener) {
        String cache = HabitCache.getDeviceListCache();
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        Type type = new TypeToken<List<DeviceInfo>>() {
        }.getType();
        List<DeviceInfo> list = JAGson.getInstance().fromJson(cache, type);
        if (list.isEmpty()) {
            return;
        }
        getLocalPropertyData(list, ALL, true, false, listener);
    }

    /**
     * Turns each IP/DDNS entry of the private store into a DeviceInfo with one camera per channel,
     * then decides from the result code whether the IP part of this refresh counts and passes on
     * to the ID stages or straight to the merge.
     */
    private void getIPOrDDNSDeviceList(final List<DeviceInfo> tmpList, final int refreshType, final boolean isLocalMode, final OnListChangedListener listener) {
        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        String token = UserCache.getInstance().getAccessToken();
        JAResultListener<Integer, PrivateStoreInfo> resultListener = new JAResultListener<Integer, PrivateStoreInfo>() {
            @Override
            public void onResultBack(Integer resultCode, PrivateStoreInfo resultInfo, IOException e) {
                // Dropped after a clear so the emptied state is not refilled.
                if (mIsClear) {
                    return;
                }
                // On these two server errors the chain stops here: no later stage runs and the
                // listener gets no completion.
                if (resultCode == -2 && resultInfo != null) {
                    int error = resultInfo.getError();
                    if (error == ServerErrorCodeToString.ERROR_TOKEN_INVALID || error == 3003) {
                        return;
                    }
                }
                if (resultInfo != null && resultInfo.getIpList() != null) {
                    for (IPDeviceInfo info : resultInfo.getIpList()) {
                        String eseeid = info.getEseeid();
                        try {
                            eseeid = InetAddress.getByName(eseeid).getHostAddress();
                        } catch (Exception ignore) {
                        }
                        List<CameraInfo> cameraList = new ArrayList<>();
                        DeviceInfo deviceInfo = new DeviceInfo();
                        // The stored id is a string; it is parsed here, and deleteIPOrDDNSDevice
                        // turns it back into a string to find the entry.
                        deviceInfo.setDevice_id(Long.parseLong(info.getDevice_id()));
                        deviceInfo.setChannel_count(info.getChannel_count());
                        deviceInfo.setDevicetype(info.getDevicetype());
                        deviceInfo.setEseeid(eseeid);
                        deviceInfo.setNickname(info.getNickname());
                        deviceInfo.setDevice_user(info.getUser());
                        deviceInfo.setDevice_password(info.getPwd());
                        deviceInfo.setPort(info.getPort());
                        // The verify value is built from the current time and the stored user and
                        // password; every camera below copies it along with the address and port.
                        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), info.getUser(), info.getPwd()));
                        deviceInfo.setCameralist(cameraList);
                        // Builds channels 0 to count-1; a count of 4 gives channels 0, 1, 2 and 3,
                        // and a count of 0 gives none.
                        for (int i = 0; i < info.getChannel_count(); i++) {
                            CameraInfo camera = new CameraInfo();
                            camera.setEseeid(deviceInfo.getEseeid());
                            camera.setVerify(deviceInfo.getVerify());
                            camera.setPort(deviceInfo.getPort());
                            camera.setChannel(i);
                            cameraList.add(camera);
                        }
                        tmpList.add(deviceInfo);
                    }
                }
                // Codes 1 and 2 keep the full type; any other code drops the IP bit, so ALL
                // becomes ID and IP becomes 0. A failed read then cannot make the merge remove IP
                // devices, because removal of missing IP devices needs that bit.
                int writeType = resultCode == 1 || resultCode == 2 ? refreshType : (refreshType & ID) > 0 ? ID : 0;

                if ((writeType & ID) > 0) {
                    if (isLocalMode) {
                        getCommonDeviceListV3(tmpList, writeType, true, listener);
                    } else {
                        getTempDeviceList(tmpList, writeType, false, listener);
                    }
                } else {
                    // IP-only refresh: merges without stored properties, so no model, firmware or
                    // push node is filled from them.
                    mergeDeviceList(tmpList, null, writeType, false, isLocalMode, listener);
                }
            }
        };
        controller.getPrivateStore(token, false, PrivateStoreInfo.class, resultListener);
    }

    /**
     * Adds the cloud account's temporary devices and always continues to the V3 list, whatever the
     * result code.
     */
    private void getTempDeviceList(final List<DeviceInfo> tmpList, final int refreshType, final boolean isLocalMode, final OnListChangedListener listener) {
        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        String token = UserCache.getInstance().getAccessToken();
        String userName = UserCache.getInstance().getUserName();
        JAResultListener<Integer, DeviceListInfo> resultListener = new JAResultListener<Integer, DeviceListInfo>() {
            @Override
            public void onResultBack(Integer resultCode, DeviceListInfo resultInfo, IOException e) {
                if (mIsClear) {
                    return;
                }
                if (resultInfo != null && resultInfo.getList() != null) {
                    for (DeviceInfo info : resultInfo.getList()) {
                        // Marks the records as temporary; deleteCommonDevice later passes this
                        // flag to the server.
                        info.setTemp(true);
                    }
                    tmpList.addAll(resultInfo.getList());
                }
                getCommonDeviceListV3(tmpList, refreshType, false, listener);
            }
        };
        controller.getTempDeviceList(token, userName, DeviceListInfo.class, resultListener);
    }

    /**
     * Fetches the regular device list, appends it in reversed order and passes on to the stored
     * property lookup. A missing list clears the ID bit of the type.
     */
    private void getCommonDeviceListV3(final List<DeviceInfo> tmpList, final int refreshType, final boolean isLocalMode, final OnListChangedListener listener) {
        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        String token = UserCache.getInstance().getAccessToken();
        JAResultListener<Integer, DeviceListInfo> resultListener = new JAResultListener<Integer, DeviceListInfo>() {
            @Override
            public void onResultBack(Integer resultCode, DeviceListInfo resultInfo, IOException e) {
                if (mIsClear) {
                    return;
                }
                // The same two errors as in the private store stage end the chain without
                // completion.
                if (resultCode == -2 && resultInfo != null) {
                    int error = resultInfo.getError();
                    if (error == ServerErrorCodeToString.ERROR_TOKEN_INVALID || error == 3003) {
                        return;
                    }
                }
                int writeType = refreshType;
                if (resultInfo != null && resultInfo.getList() != null) {
                    List<DeviceInfo> list = resultInfo.getList();
                    // Reversed before appending, so the merge indexes, and the order of unpinned
                    // devices, follow the reversed server order after the IP/DDNS devices.
                    Collections.reverse(list);
                    tmpList.addAll(list);
                } else if ((writeType & IP) > 0) {
                    writeType = IP;
                } else {
                    writeType = 0;
                }

                getLocalPropertyData(tmpList, writeType, false, isLocalMode, listener);
            }
        };
        // no eseeid filter, shared devices included, with their cameras, not from the cache
        controller.getDeviceListV3(token, "", 1, true, false, DeviceListInfo.class, resultListener);
    }

    /**
     * Reads every stored per-device property record and hands them to the merge; on any code but 1
     * the list is null and the merge fills nothing from it.
     */
    private void getLocalPropertyData(final List<DeviceInfo> tmpList, final int refreshType, final boolean isFromDB, final boolean isLocalMode, final OnListChangedListener listener) {
        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        JAResultListener<Integer, BaseInfo> resultListener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo resultInfo, IOException e) {
                List<GlobalDeviceInfo> result = null;
                if (resultCode == 1) {
                    Type type = new TypeToken<List<GlobalDeviceInfo>>() {
                    }.getType();
                    // The result's text is parsed as a JSON array of GlobalDeviceInfo.
                    result = JAGson.getInstance().fromJson(resultInfo.toString(), type);
                }
                mergeDeviceList(tmpList, result, refreshType, isFromDB, isLocalMode, listener);
            }
        };
        controller.readAllGlobalDeviceInfo(resultListener);
    }

    /**
     * Reconciles the gathered records with the known wrappers: each record updates or creates a
     * wrapper, gets its position and pin priority, and has missing properties filled. Unmatched
     * wrappers are removed according to refreshType, and the devices still lacking a push node or
     * firmware version are queued for follow-up requests.
     */
    private void mergeDeviceList(List<DeviceInfo> resultList, List<GlobalDeviceInfo> propertyList, int refreshType, boolean isFromDB, boolean isLocalMode, OnListChangedListener listener) {
        // Type 0 means no part of the refresh succeeded: the existing wrappers stay untouched and
        // only completion is reported.
        if ((refreshType & ALL) <= 0) {
            performComplete(refreshType, isFromDB, null, listener);
            return;
        }
        // Only a full cloud network pass overwrites the cache, so a partial or cached pass never
        // saves an incomplete list.
        if (refreshType == ALL && !isFromDB && !isLocalMode) {
            save2Cache(resultList);
        }
        List<String> pushNodeQueue = new ArrayList<>();
        List<String> fwQueue = new ArrayList<>();
        // Starts as every known key; each record seen is taken out, and what is left are wrappers
        // the server no longer returned.
        HashMap<String, DeviceWrapper> disappeared = new HashMap<>(mMap);
        mContainSingleDevice = false;
        for (int i = 0; i < resultList.size(); i++) {
            DeviceInfo info = resultList.get(i);
            if (info.getChannel_count() == 1) {
                mContainSingleDevice = true;
            }
            disappeared.remove(info.getEseeid());
            // An existing wrapper is updated in place rather than rebuilt. If an eseeid appears
            // twice, the second record finds the wrapper just stored and updates it, and that
            // wrapper takes the later index.
            DeviceWrapper wrapper = mMap.get(info.getEseeid());
            if (wrapper == null) {
                //判断是否是临时设备
                if (mTemporaryDevice != null && mTemporaryDevice.getInfo().getEseeid().equals(info.getEseeid())) {
                    wrapper = mTemporaryDevice;
                    updateDeviceWrapper(wrapper, info, listener);
                } else {
                    wrapper = createDeviceWrapper(info);
                }

                // New wrappers join the write list of their kind, which decides which refresh bit
                // can later remove them.
                if (wrapper.isIPDDNSDev()) {
                    mIPWriteList.add(wrapper);
                } else {
                    mIDWriteList.add(wrapper);
                }
                mMap.put(info.getEseeid(), wrapper);
                if (listener != null) {
                    listener.onDeviceAdded(wrapper);
                }
            } else {
                updateDeviceWrapper(wrapper, info, listener);
            }
            // The position in the merged list becomes the tie-break order for unpinned devices in
            // the comparator.
            wrapper.setIndex(i);
            wrapper.setSettingTopPriority(SettingTopHelper.getInstance().getSettingTopPriority(wrapper.getDevice().getConnectKey()));
            // Only NVR or gateway devices reached by ID, and not TUTK devices, need a firmware
            // version from the server.
            boolean isRequestFW = (wrapper.isNVR() || wrapper.isGateway()) && !wrapper.isIPDDNSDev() && !wrapper.isTutkDev();//是否需要请求固件版本
            //判断属性是否为空(是否需要请求服务器)
            if (propertyList != null && (null == wrapper.getModel() || (TextUtils.isEmpty(wrapper.getFwVersion()) && isRequestFW) || (wrapper.getAlarm().getPMNode() == null && wrapper.getAlarm().isSupport()))) {
                //本地没有,需要去填充
                for (GlobalDeviceInfo property : propertyList) {
                    if (property.getConnectkey().equals(info.getEseeid())) {
                        if (wrapper.getModel() == null) {
                            wrapper.setModel(property.getDevicetype());
                        }
                        if (TextUtils.isEmpty(wrapper.getFwVersion())) {
                            wrapper.setFwVersion(property.getFwversion());
                        }
                        if (wrapper.getAlarm().getPMNode() == null) {
                            wrapper.getAlarm().setPMNode(property.getPushNode());
                        }
                    }
                }
            }
            // Cache passes queue nothing. In local mode push nodes are never requested, but
            // firmware versions still are.
            if (!isFromDB) {
                if (!isLocalMode && wrapper.getAlarm().getPMNode() == null && wrapper.getAlarm().isSupport()) {
                    pushNodeQueue.add(info.getEseeid());
                }
                if (TextUtils.isEmpty(wrapper.getFwVersion()) && isRequestFW) {
                    fwQueue.add(info.getEseeid());
                }
            }
        }
        // A missing IP/DDNS device is removed only when the IP bit is set, and an ID device only
        // when the ID bit is set; each removed device is reported to the listener and its device
        // released.
        if (!disappeared.isEmpty()) {
            Set<String> keys = disappeared.keySet();
            for (String key : keys) {
                DeviceWrapper removed = mMap.get(key);
                if (removed.isIPDDNSDev()) {
                    if ((refreshType & IP) > 0) {
                        mMap.remove(key);
                        mIPWriteList.remove(removed);
                        if (listener != null) {
                            listener.onDeviceRemoved(removed);
                        }
                        removed.getDevice().release();
                    }
                } else {
                    if ((refreshType & ID) > 0) {
                        mMap.remove(key);
                        mIDWriteList.remove(removed);
                        if (listener != null) {
                            listener.onDeviceRemoved(removed);
                        }
                        removed.getDevice().release();
                    }
                }
            }
        }
        // Sorting, view types, follow-up requests and completion happen there.
        refreshDeviceData(refreshType, isFromDB, pushNodeQueue, fwQueue, listener);
    }

    /**
     * Stores the raw records as JSON for refreshCacheList. It runs before the merge changes
     * passwords for independent-password devices, so the cache keeps the values the server sent.
     */
    private void save2Cache(List<DeviceInfo> list) {
        String json = JAGson.getInstance().toJson(list);
        HabitCache.setDeviceListCache(json);
    }

    /**
     * Builds the device object for a record: third channel "3" goes to the OneNet builder, all
     * others get a JA device whose cameras come from the record's camera list or, when that is
     * empty, from its channel count.
     */
    private DeviceWrapper createDeviceWrapper(DeviceInfo info) {
        if (info.getThirdDeviceInfo() != null && "3".equals(info.getThirdDeviceInfo().getThirdChannel())) {
            return createOneNetDeviceWrapper(info);
        }
        JADevProperty property = new JADevProperty();
        property.eseeId = info.getEseeid();
        property.tutkId = info.getTutkid();
        property.system = info.getSystem();
        property.user = info.getDevice_user();
        property.password = info.getDevice_password();
        property.verify = info.getVerify();
        if (!TextUtils.isEmpty(info.getPort())) {
            // Only set when a port string is present; an empty port keeps the property's default.
            property.port = Integer.parseInt(info.getPort());
        }
        boolean isMonopoly = false;
        // Independent-password device: the password is derived from the eseeid and the stored
        // password, the verify value is rebuilt with user admin, and both are written back into
        // the record and the property.
        if ("1".equals(info.getMonopoly())) {
            isMonopoly = true;
            String password = DeviceTool.calcDevicePassword(info.getEseeid(), info.getDevice_password());
            info.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", password));
            info.setDevice_password(password);
            property.password = info.getDevice_password();
            property.verify = info.getVerify();
        }
        property.setExtra(info);

        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();
        builder.setProperty(property);
        List<CameraInfo> cameras = info.getCameralist();
        // No camera list: one camera per channel number from 0 to channel count minus 1.
        if (cameras == null || cameras.size() == 0) {
            //说明当前获取的信息是简化版，此时需要将通道数填充
            for (int i = 0; i < info.getChannel_count(); i++) {
                builder.add(new JACamera(i));
            }
        } else {
            for (CameraInfo camera : cameras) {
                if (isMonopoly) {
                    //更换父设备的验证Token值(带代表NVR有独立的密码)
                    camera.setVerify(info.getVerify());
                }
                // Cameras without their own eseeid take the parent's, so each can be addressed on
                // its own.
                if (TextUtils.isEmpty(camera.getEseeid())) {
                    camera.setEseeid(info.getEseeid());
                }
                CamProperty cameraProperty = new CamProperty();
                cameraProperty.channel = camera.getChannel();
                cameraProperty.setExtra(camera);
                builder.add(new JACamera(cameraProperty));
            }
        }
        MonitorDevice device = new JADevice(builder);
        DeviceWrapper deviceWrapper = new DeviceWrapper(device);
        // Attaches the server helper matching the device family; the OneNet builder binds its own
        // helper.
        deviceWrapper.bindServerAPI(new ServerAPIHelper());
        return deviceWrapper;
    }

    /**
     * Updates an existing wrapper from a fresh record while keeping its device object. Cameras are
     * added or removed to match the record, independent passwords are recomputed, camera records
     * are replaced by index, and the listener hears of changed connection fields before they are
     * overwritten.
     */
    public void updateDeviceWrapper(DeviceWrapper wrapper, DeviceInfo newInfo, OnListChangedListener listener) {
        if (wrapper.isOneNetDevice()) {
            updateOneNetDeviceProperty(wrapper, newInfo, listener);
            return;
        }
        wrapper.setNew(false);
        MonitorDevice device = wrapper.getDevice();
        DeviceInfo info = wrapper.getInfo();
        // Works from the record's camera list, which the IP/DDNS stage builds itself and the V3
        // request asks for.
        List<CameraInfo> list = newInfo.getCameralist();
        // The listener hears the old and new counts before the change. Going from 4 to 8 cameras
        // adds list entries 4 to 7; going from 8 to 4 removes indexes 7 down to 4.
        if (wrapper.getChannelCount() != list.size()) {
            if (listener != null) {
                listener.onCameraCountChanged(wrapper, wrapper.getChannelCount(), list.size());
            }
            if (list.size() > wrapper.getChannelCount()) {
                for (int i = wrapper.getChannelCount(); i < list.size(); i++) {
                    CameraInfo cameraInfo = list.get(i);
                    JACamera camera = new JACamera(cameraInfo.getChannel());
                    // JA cameras are bound to the device before being added; the OneNet update
                    // adds its cameras without this step.
                    camera.bind(device);
                    device.addCamera(camera);
                }
            } else {
                for (int i = wrapper.getChannelCount() - 1; i >= list.size(); i--) {
                    device.removeCamera(device.getCamera(i));
                }
            }
        }
        if (!TextUtils.isEmpty(newInfo.getMonopoly()) && "1".equals(newInfo.getMonopoly())) {
            //独立密码
            String password = DeviceTool.calcDevicePassword(newInfo.getEseeid(), newInfo.getDevice_password());
            newInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", password));
            newInfo.setDevice_password(password);
        }
        if (info != null) {
            String oldMode = info.getMonopoly();
            if (oldMode == null) {
                oldMode = "";
            }
            String newMode = newInfo.getMonopoly();
            if (newMode == null) {
                newMode = "";
            }
            // Only when the independent-password flag flips are the new password and verify copied
            // into the old record and onto every new camera record.
            if (!oldMode.equals(newMode)) {
                info.setVerify(newInfo.getVerify());
                info.setDevice_password(newInfo.getDevice_password());
                for (CameraInfo cameraInfo : list) {
                    cameraInfo.setVerify(info.getVerify());
                }
            }
        }

        // Camera records are matched by position, and an index with no camera is skipped.
        for (int i = 0; i < list.size(); i++) {
            CameraInfo cameraInfo = list.get(i);
            MonitorCamera camera = device.getCamera(i);
            if (camera != null) {
                camera.getProperty().setExtra(cameraInfo);
            }
        }
        // An empty port becomes -1 here, unlike creation, which keeps the default; the comparison
        // below then sees a change whenever the property held another value.
        int port = -1;
        if (!TextUtils.isEmpty(newInfo.getPort())) {
            port = Integer.parseInt(newInfo.getPort());
        }
        JADevProperty property = (JADevProperty) device.getProperty();
        // Compared before overwriting, so a change of port, address, user or password is reported
        // while the old values are still there.
        if (property.port != port || !property.eseeId.equals(newInfo.getEseeid())
            || !property.user.equals(newInfo.getDevice_user()) || !property.password.equals(newInfo.getDevice_password())){
            if (listener != null){
                listener.onDeviceInfoChanged(wrapper);
            }
        }
        // Only the address, user, password, verify and port are refreshed; tutkId and system keep
        // their values from creation.
        property.eseeId = newInfo.getEseeid();

        property.user = newInfo.getDevice_user();
        property.password = newInfo.getDevice_password();
        property.verify = newInfo.getVerify();
        property.port = port;
        property.setExtra(newInfo);
    }

    /**
     * Builds a OneNet device: the master key comes from the third-party parameters, or stays empty
     * when the key is null, and the login is fixed to user admin with an empty password.
     */
    private DeviceWrapper createOneNetDeviceWrapper(DeviceInfo info) {
        OneNetDevProperty property = new OneNetDevProperty();
        ThirdParamLinkVisual linkVisual = info.getThirdDeviceInfo().getThirdParam();
        if (linkVisual != null) {
            property.masterKey = linkVisual.getMasterKey() == null ? "" : linkVisual.getMasterKey();
        }
        property.oneNetId = info.getThirdDeviceInfo().getThirdDeviceId();

        property.eseeId = info.getEseeid();
        property.tutkId = info.getTutkid();
        property.system = info.getSystem();
        property.user = "admin";
        property.password = "";
        property.verify = DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), property.user, property.password);
        if (!TextUtils.isEmpty(info.getPort())) {
            property.port = Integer.parseInt(info.getPort());
        }
        property.setExtra(info);

        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();
        builder.setProperty(property);
        List<CameraInfo> cameras = info.getCameralist();
        if (cameras == null || cameras.size() == 0) {
            //说明当前获取的信息是简化版，此时需要将通道数填充
            for (int i = 0; i < info.getChannel_count(); i++) {
                builder.add(new OneNetCamera(i));
            }
        } else {
            for (CameraInfo camera : cameras) {
                CamProperty cameraProperty = new CamProperty();
                cameraProperty.channel = camera.getChannel();
                cameraProperty.setExtra(camera);
                builder.add(new OneNetCamera(cameraProperty));
            }
        }
        MonitorDevice device = new OneNetDevice(builder);
        DeviceWrapper deviceWrapper = new DeviceWrapper(device);
        deviceWrapper.bindServerAPI(new OneNetServerAPIHelper());
        return deviceWrapper;
    }

    /**
     * The OneNet form of the update: the same camera count handling, but no password handling, and
     * only port or address changes are reported.
     */
    public void updateOneNetDeviceProperty(DeviceWrapper wrapper, DeviceInfo newInfo, OnListChangedListener listener) {
        wrapper.setNew(false);
        MonitorDevice device = wrapper.getDevice();
        List<CameraInfo> list = newInfo.getCameralist();
        if (wrapper.getChannelCount() != list.size()) {
            if (listener != null) {
                listener.onCameraCountChanged(wrapper, wrapper.getChannelCount(), list.size());
            }
            if (list.size() > wrapper.getChannelCount()) {
                for (int i = wrapper.getChannelCount(); i < list.size(); i++) {
                    CameraInfo cameraInfo = list.get(i);
                    device.addCamera(new OneNetCamera(cameraInfo.getChannel()));
                }
            } else {
                // Removal starts at the highest index, so the indexes still to be removed stay
                // valid.
                for (int i = wrapper.getChannelCount() - 1; i >= list.size(); i--) {
                    device.removeCamera(device.getCamera(i));
                }
            }
        }

        for (int i = 0; i < list.size(); i++) {
            CameraInfo cameraInfo = list.get(i);
            MonitorCamera camera = device.getCamera(i);
            if (camera != null) {
                camera.getProperty().setExtra(cameraInfo);
            }
        }
        int port = -1;
        if (!TextUtils.isEmpty(newInfo.getPort())) {
            port = Integer.parseInt(newInfo.getPort());
        }
        OneNetDevProperty property = (OneNetDevProperty) device.getProperty();
        if (property.port != port || !property.eseeId.equals(newInfo.getEseeid())){
            if (listener != null){
                listener.onDeviceInfoChanged(wrapper);
            }
        }
        // Refreshes the third-party id from the new record.
        property.oneNetId = newInfo.getThirdDeviceInfo().getThirdDeviceId();
        property.eseeId = newInfo.getEseeid();
        property.port = port;
        property.setExtra(newInfo);
    }

    /**
     * Joins both write lists, IP/DDNS first, and sorts them. Collections.sort is stable, so
     * entries the comparator rates equal keep that order. It then sets connection hints and view
     * types, starts follow-up requests and, unless cleared meanwhile, publishes the list.
     */
    private void refreshDeviceData(int refreshType, boolean isFromDB, List<String> pushNodeQueue, List<String> fwQueue, OnListChangedListener listener) {
        List<DeviceWrapper> list = new ArrayList<>();
        list.addAll(mIPWriteList);
        list.addAll(mIDWriteList);
        Collections.sort(list, mComparator);

        updateDeviceData(list);

        if (pushNodeQueue != null && !pushNodeQueue.isEmpty()) {
            requestPushNode(pushNodeQueue);
        }
        if (fwQueue != null && !fwQueue.isEmpty()) {
            requestDevFW(fwQueue);
        }
        if (mIsClear) {
            return;
        }
        performComplete(refreshType, isFromDB, list, listener);
    }

    /**
     * Publishes the list when the type has a bit set. A cache pass notifies only for a non-empty
     * list and leaves the refresh running; a network pass always notifies and ends the refresh.
     */
    private void performComplete(int refreshType, boolean isFromDB, List<DeviceWrapper> list, OnListChangedListener listener) {
        if ((refreshType & ALL) > 0) {
            mReadList = list;
        }
        if (isFromDB) {
            if (!mReadList.isEmpty() && listener != null) {
                listener.onRefreshCompleted(refreshType, isFromDB);
            }
        } else {
            if (listener != null) {
                listener.onRefreshCompleted(refreshType, isFromDB);
            }
            mIsRefreshing = false;
        }
    }

    /**
     * Marks devices for pre-connection by sorted position: the first 3 devices, or the first 8
     * when single-channel. A single-channel device at position 5 qualifies and a 4-channel one
     * does not.
     */
    private void updateDeviceData(List<DeviceWrapper> list) {
        for (int i = 0; i < list.size(); i++) {
            DeviceWrapper wrapper = list.get(i);
            boolean canPreConnect = false;
            if (i < MAX_MULTI_CONNECTION || (i < MAX_SINGLE_CONNECTION && wrapper.getChannelCount() == 1)) {
                canPreConnect = true;
            }
            wrapper.setPreConnect(canPreConnect);
            // Zero means no description yet, so the default connection text is set; a new device
            // already connected on channel 0 is shown as online.
            if (wrapper.getConnectDescription() == 0) {
                wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_connection);
            }
            if (wrapper.isNew() && wrapper.getDevice().isConnected(0)) {
                wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
            }
            updateDeviceType(wrapper);
        }
    }

    /**
     * Chooses the card layout from the channel count: one channel is always a single card. A
     * 4-channel gateway, or a 4-channel touch NVR when so configured, gets the gateway card;
     * everything else gets the smallest NVR card that fits.
     */
    private void updateDeviceType(DeviceWrapper wrapper) {
        int channelCount = wrapper.getChannelCount();
        int viewType = -1;
        if (channelCount == 1) {
            viewType = ListItemInfo.ITEM_CARD;
        } else if (wrapper.isGateway()) {
            if (!ListConstants.ODM_GW_USE_AS_NVR && channelCount == 4) {
                viewType = ListItemInfo.ITEM_CARD_GW;
            }
        } else if (wrapper.isTouchNVR()) {
            if (ListConstants.ODM_NVR_USE_AS_GW && channelCount == 4) {
                viewType = ListItemInfo.ITEM_CARD_GW;
            }
        }
        if (viewType == -1) {
            // Example: 10 channels gives the 12 card and 13 or more the 16 card; 0 channels falls
            // into the 4 card.
            if (channelCount <= 4) {
                viewType = ListItemInfo.ITEM_CARD_NVR_4;
            } else if (channelCount <= 6) {
                viewType = ListItemInfo.ITEM_CARD_NVR_6;
            } else if (channelCount <= 8) {
                viewType = ListItemInfo.ITEM_CARD_NVR_8;
            } else if (channelCount <= 9) {
                viewType = ListItemInfo.ITEM_CARD_NVR_9;
            } else if (channelCount <= 12) {
                viewType = ListItemInfo.ITEM_CARD_NVR_12;
            } else {
                viewType = ListItemInfo.ITEM_CARD_NVR_16;
            }
        }

        wrapper.setViewType(viewType);
    }

    /**
     * Asks the server for the push nodes of the queued devices and stores each answer on the
     * wrapper and in the global device store.
     */
    private void requestPushNode(final List<String> eseeIds) {
        // Fallback address sent when reading the MAC throws.
        String mac = "02:00:00:00:00:00";
        try {
            mac = NetworkUtil.getAddressMAC(mContext);
        } catch (Exception ignore) {

        }
        OpenAPIManager.getInstance().getDeviceController().getPushNodeServer(eseeIds.toArray(new String[]{}),
                mac, PushNodeInfo.class, new JAResultListener<Integer, PushNodeInfo>() {
                    @Override
                    public void onResultBack(Integer code, PushNodeInfo info, IOException e) {
                        if (mIsClear || code != 1) {
                            return;
                        }
                        List<PushNodeInfo.ListBean> list = info.getList();
                        if (list == null) {
                            return;
                        }
                        for (PushNodeInfo.ListBean bean : list) {
                            Log.d(TAG, "onResultBack: update push node " + bean.getEseeid());
                            // Answered ids are taken out of the queue, so the loop below only sees
                            // devices the server did not answer for.
                            eseeIds.remove(bean.getEseeid());
                            DeviceWrapper wrapper = findDevice(bean.getEseeid());
                            if (wrapper != null) {
                                wrapper.getAlarm().setPMNode(bean.getPmnode());
                            }
                            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(bean.getEseeid(), null, null, null, 0, bean.getPmnode());
                        }
                        // Unanswered devices get an empty node rather than null, so the next
                        // merge's null check no longer queues them again.
                        for (String eseeId : eseeIds) {
                            DeviceWrapper wrapper = findDevice(eseeId);
                            if (wrapper != null) {
                                wrapper.getAlarm().setPMNode("");
                            }
                            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(eseeId, null, null, null, 0, "");
                        }
                    }
                });
    }

    /**
     * Fetches firmware versions for the queued devices, sets them on the wrappers and saves them,
     * with channel count and serial, to the global device store.
     */
    private void requestDevFW(List<String> eseeIds) {
        OpenAPIManager.getInstance().getDeviceController().getDeviceVersion(eseeIds, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo info, IOException e) {
                if (info == null) {
                    return;
                }
                // A response that is not a JSON array carries no versions and is ignored.
                JsonElement element = new JsonParser().parse(info.toString());
                if (!element.isJsonArray()) {
                    return;
                }
                JsonArray array = element.getAsJsonArray();
                for (JsonElement jsonElement : array) {
                    DeviceVersionInfo versionInfo = JAGson.getInstance().fromJson(jsonElement, DeviceVersionInfo.class);
                    DeviceWrapper wrapper = findDevice(versionInfo.getEseeid());
                    String sn = null;
                    if (wrapper != null) {
                        wrapper.setFwVersion(versionInfo.getFwversion());
                        if (!OpenAPIManager.getInstance().isLocalMode()) {
                            sn = wrapper.getSerialID();
                            // Outside local mode the serial is saved only when it has exactly 16
                            // characters; otherwise null is passed.
                            if (sn != null && sn.length() != 16) {
                                sn = null;
                            }
                        }
                    }
                    OpenAPIManager.getInstance().getDeviceController()
                            .saveGlobalDeviceInfo(versionInfo.getEseeid(), sn, null, versionInfo.getFwversion(), versionInfo.getCh_count(), null);
                }
            }
        });
    }

    /**
     * Unpinned pairs (both -1) compare by merge index; any other pair sorts by priority, highest
     * first, which puts pinned devices before unpinned ones. Example: priorities 2, 5 and -1 sort
     * as 5, 2, -1.
     */
    private final Comparator mComparator = new Comparator<DeviceWrapper>() {
        @Override
        public int compare(DeviceWrapper o1, DeviceWrapper o2) {
            if (o2.getSettingTopPriority() == -1 && o1.getSettingTopPriority() == -1) {
                return Integer.compare(o1.getIndex(), o2.getIndex());
            }
            return Integer.compare(o2.getSettingTopPriority(), o1.getSettingTopPriority());
        }
    };

    /**
     * Limits for pre-connection by sorted position: 3 for any device, 8 for single-channel
     * devices.
     */
    private static final int MAX_MULTI_CONNECTION = 3;
    private static final int MAX_SINGLE_CONNECTION = 8;
}
