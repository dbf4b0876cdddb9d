/*
 * Keeps the user's device groups in sync with the server and exposes them as wrappers for the list
 * view. initialize creates the singleton, and getDefault returns null before that. refresh asks
 * the controller for the group list, first from cache (only on the first refresh after
 * construction or clear, outside local mode) and then from the network. Each reply goes through
 * mergeGroupList, which edits mMap and mWriteList in place and then copies mWriteList into
 * mReadList. Group cameras are looked up in DeviceListManager, so the devices must already be
 * listed there.
 */
package com.dalvafen.modulelist.manager;

import com.app.jagles.realDevice.GroupDevice;
import com.app.jagles.realDevice.JADevProperty;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.BaseDevWrapper;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.pojo.wrapper.GroupWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.ListConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GroupListManager {

    private static final String TAG = "GroupManagerV21";

    // ----------
    // 单例管理
    // ----------

    private volatile static GroupListManager sManager;

    /**
     * 获取 GroupListManager 单例对象
     *
     * @return GroupListManager 对象
     */
    public static GroupListManager initialize() {
        // Double-checked locking; sManager is volatile so other threads see a fully constructed
        // instance.
        if (sManager == null) {
            synchronized (GroupListManager.class) {
                if (sManager == null) {
                    sManager = new GroupListManager();
                }
            }
        }
        return sManager;

    }

    public static GroupListManager getDefault() {
        return sManager;
    }

    private GroupListManager() {
        // To do nothing.
    }

    /**
     * Replies that arrive after this are ignored until the next refresh.
     */
    public void clear() {
        // Also resets the cache flag, so the next refresh reads the cache again, and resets
        // mIsRefreshing, so that refresh can start at once.
        mIsClear = true;
        mIsRefreshing = false;
        mHasRefreshGroupFromCache = false;
        mReadList.clear();
        mWriteList.clear();
        mMap.clear();
    }

    // ---------------
    // delegate method
    // ---------------

    /**
     * 通过eseeId查找组列表数据
     *
     * @param eseeId id
     * @return DeviceWrapper
     */
    public DeviceWrapper findGroup(String eseeId) {
        // Groups are keyed by their group id turned into a string.
        return this.mMap.get(eseeId);
    }

    /**
     * 删除列表数据
     *
     * @param wrapper  wrapper
     * @param listener listener
     */
    public void delete(DeviceWrapper wrapper, final OnListChangedListener listener) {
        deleteGroup(wrapper.getGroupInfo().getGroup_id(), listener);
    }

    private void deleteGroup(long groupId, final OnListChangedListener listener) {
        // With a null listener the reply is ignored, which is how mergeGroupList removes empty
        // groups. A group that no longer exists (-2 with ERROR_GROUP_NOT_EXIST) counts as deleted
        // and reports 0; anything else reports -1.
        JAResultListener<Integer, BaseInfo> deleteListener = (listener != null
                ? new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo resultObj, IOException e) {
                if (resultCode == 1 || (resultCode == -2 && resultObj != null && resultObj.getError() == BaseDeviceController.ERROR_GROUP_NOT_EXIST)) {
                    // 成功
                    listener.onCommandResult(0);
                } else {
                    listener.onCommandResult(-1);
                }
            }
        } : null);
        OpenAPIManager.getInstance().getDeviceController()
                .deleteGroup(UserCache.getInstance().getAccessToken(), "" + groupId,
                        BaseInfo.class, deleteListener);
    }

    public boolean isListEmpty() {
        return mReadList.isEmpty();
    }

    /**
     * Returns a copy, so callers cannot change the published list.
     */
    public List<DeviceWrapper> getList() {
        return new ArrayList<>(mReadList);
    }

    /**
     * Volatile because clear sets it while reply callbacks read it.
     */
    private volatile boolean mIsClear = false;
    /**
     * Snapshot given to callers; mWriteList is the working list that mergeGroupList edits before
     * copying it here.
     */
    private List<DeviceWrapper> mReadList = new ArrayList<>();
    private List<DeviceWrapper> mWriteList = new ArrayList<>();
    private ConcurrentHashMap<String, DeviceWrapper> mMap = new ConcurrentHashMap<>();
    private volatile boolean mIsRefreshing = false;
    private boolean mHasRefreshGroupFromCache = false;

    /**
     * While a refresh is running, a new call returns at once and its listener gets no reply. Both
     * the cache and the network requests can be sent, and whichever reply finishes merging first
     * clears mIsRefreshing.
     */
    public void refresh(final OnListChangedListener listener) {
        mIsClear = false;
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        if (!OpenAPIManager.getInstance().isLocalMode() && !mHasRefreshGroupFromCache) {
            // 非本地模式，第一次拉取列表走缓存
            mHasRefreshGroupFromCache = true;
            getGroupList(true, listener);
        }
        getGroupList(false, listener);
    }

    private void getGroupList(final boolean fromCache, final OnListChangedListener listener) {
        OpenAPIManager.getInstance().getDeviceController().getGroupList(UserCache.getInstance().getAccessToken(),
                true, fromCache, DeviceGroupListInfo.class, new JAResultListener<Integer, DeviceGroupListInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, DeviceGroupListInfo resultObj, IOException e) {
                        // After clear, replies are dropped without calling the listener.
                        if (mIsClear) {
                            return;
                        }
                        if (resultCode == 1) {
                            List<DeviceGroupInfo> list = null;
                            if (resultObj != null) {
                                list = resultObj.getList();
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // The server order is reversed before merging, so group indexes follow
                            // the reversed order.
                            Collections.reverse(list);
                            mergeGroupList(list, fromCache, listener);
                        } else {
                            // Cache failures are silent; only a network failure reports -1 and
                            // ends the refresh.
                            if (!fromCache) {
                                listener.onCommandResult(-1);
                                mIsRefreshing = false;
                            }
                        }
                    }
                });
    }

    /**
     * disappeared starts as every known id, and each id in the reply is removed from it; the ids
     * left over were dropped by the server and are removed after the loop.
     */
    private void mergeGroupList(List<DeviceGroupInfo> responseList, boolean fromCache, final OnListChangedListener listener) {
        // 待删列表
        HashMap<String, DeviceWrapper> disappeared = new HashMap<>(mMap);
        // merge group
        for (int i = 0; i < responseList.size(); i++) {
            DeviceGroupInfo info = responseList.get(i);
            String eseeId = "" + info.getGroup_id();
            disappeared.remove(eseeId);
            DeviceWrapper wrapper = mMap.get(eseeId);
            // A group with no cameras is removed locally and, for a network reply only, deleted on
            // the server. Decrementing i keeps the indexes contiguous. Example: A(2), B(0), C(1)
            // gives A index 0 and C index 1.
            if (info.getCamera_count() == 0) {
                // 删除组
                if (!fromCache) {
                    deleteGroup(info.getGroup_id(), null);
                }
                responseList.remove(i);
                i--;
                if (wrapper != null) {
                    mWriteList.remove(wrapper);
                    mMap.remove(eseeId);
                }
                continue;
            }

            if (wrapper == null) {
                wrapper = createGroupWrapper(info);
                // A group whose cameras can't all be found aborts the whole merge with -2. Groups
                // handled earlier in this pass are already changed in mMap and mWriteList, but
                // mReadList keeps the previous snapshot.
                if (wrapper == null) {
                    listener.onCommandResult(-2);
                    mIsRefreshing = false;
                    return;
                }
                mMap.put(eseeId, wrapper);
                mWriteList.add(wrapper);
            } else {
                updateGroupWrapper(wrapper, info);
            }
            // The index is the position after reversal and after empty groups were removed.
            wrapper.setIndex(i);
        }
        // check delete group
        if (!disappeared.isEmpty()) {
            for (String deleteGroupId : disappeared.keySet()) {
                // mMap.remove returns the wrapper, which is then removed from the working list.
                mWriteList.remove(mMap.remove(deleteGroupId));
            }
        }

        // 重新设置组类型
        for (int i = 0; i < mWriteList.size(); i++) {
            DeviceWrapper wrapper = mWriteList.get(i);
            updateDeviceType(wrapper);
        }

        mReadList.clear();
        // The list is published only after the full pass, so getList never sees a half-merged
        // list.
        mReadList.addAll(mWriteList);

        // An empty cache is not reported, so the view does not show an empty list before the
        // network reply; a network reply always reports 0.
        if (fromCache) {
            if (!mReadList.isEmpty()) {
                // 缓存有数据再回本地
                listener.onRefreshCompleted(0, fromCache);
            }
        } else {
            // 这里只回成功，
            listener.onRefreshCompleted(0, fromCache);
        }

        mIsRefreshing = false;
    }

    /**
     * Each camera is resolved by eseeid and channel in DeviceListManager, and one missing camera
     * returns null. The group id string serves as eseeId, and the DeviceGroupInfo is stored as
     * extra.
     */
    private DeviceWrapper createGroupWrapper(DeviceGroupInfo extra) {
        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();

        List<CameraInfo> camList = extra.getCameralist();
        for (CameraInfo camera : camList) {
            MonitorCamera monitorCamera = getGroupCamera(camera.getEseeid(), camera.getChannel());
            if (monitorCamera == null) {
                return null;
            }
            builder.add(monitorCamera);
        }

        JADevProperty property = new JADevProperty();
        property.eseeId = extra.getGroup_id() + "";
        // 自定义额外数据
        property.setExtra(extra);
        builder.setProperty(property);

        return new GroupWrapper(new GroupDevice(builder));
    }

    /**
     * Removes every camera and then adds them again in list order. If a camera is missing, it
     * stops there, keeping only the cameras added before it, and the extra is not updated.
     */
    private void updateGroupWrapper(DeviceWrapper wrapper, DeviceGroupInfo extra) {
        MonitorDevice device = wrapper.getDevice();

        List<CameraInfo> camList = extra.getCameralist();
        // remove all child
        device.removeAllCameras();

        for (int i = 0; i < camList.size(); i++) {
            CameraInfo camera = camList.get(i);
            MonitorCamera monitorCamera = getGroupCamera(camera.getEseeid(), camera.getChannel());
            if (monitorCamera == null) {
                return;
            } else {
                wrapper.getDevice().addCamera(monitorCamera);
            }
        }

        wrapper.getDevice().getProperty().setExtra(extra);
    }

    /**
     * Null when DeviceListManager does not know the device; otherwise returns whatever the device
     * gives for that channel.
     */
    private MonitorCamera getGroupCamera(String eseeId, int channel) {
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(eseeId);
        if (wrapper == null) {
            return null;
        }
        return wrapper.getDevice().getCamera(channel);
    }

    /**
     * One channel gives a single card. A 4-channel gateway (unless ODM_GW_USE_AS_NVR is set) or a
     * 4-channel touch NVR (if ODM_NVR_USE_AS_GW is set) gives the gateway card. Otherwise: up to 4
     * channels gives NVR_4, 5–6 gives NVR_6, 7–8 gives NVR_8, 9 gives NVR_9, 10–12 gives NVR_12,
     * and more gives NVR_16. Example: 7 cameras give NVR_8, and 0 cameras give NVR_4.
     */
    private void updateDeviceType(BaseDevWrapper deviceWrapper) {
        int viewType = -1;
        int channelCount = deviceWrapper.getChannelCount();
        if (channelCount == 1) {
            // IPC
            viewType = ListItemInfo.ITEM_CARD;
        } else if (deviceWrapper instanceof DeviceWrapper && ((DeviceWrapper) deviceWrapper).isGateway()) {
            // 4通道网关使用网关画面
            if (!ListConstants.ODM_GW_USE_AS_NVR && channelCount == 4) {
                viewType = ListItemInfo.ITEM_CARD_GW;
            }
        } else if (deviceWrapper instanceof DeviceWrapper && ((DeviceWrapper) deviceWrapper).isTouchNVR()) {
            // 4通道触摸NVR按配置使用网关画面
            if (ListConstants.ODM_NVR_USE_AS_GW && channelCount == 4) {
                viewType = ListItemInfo.ITEM_CARD_GW;
            }
        }

        if (viewType == -1) {
            // NVR 4通道以下使用4画面;4通道以上6通道以下使用6画面;6通道以上8通道以下使用8画面;
            if (channelCount > 4) {
                if (channelCount <= 6) {
                    viewType = ListItemInfo.ITEM_CARD_NVR_6;
                } else if (channelCount <= 8) {
                    viewType = ListItemInfo.ITEM_CARD_NVR_8;
                } else if (channelCount <= 9) {
                    viewType = ListItemInfo.ITEM_CARD_NVR_9;
                } else if (channelCount <= 12) {
                    // 12画面
                    viewType = ListItemInfo.ITEM_CARD_NVR_12;
                } else {
                    viewType = ListItemInfo.ITEM_CARD_NVR_16;
                }
            } else {
                viewType = ListItemInfo.ITEM_CARD_NVR_4;
            }
        }

        deviceWrapper.setViewType(viewType);
    }

}
