/*
 * Works out whether a wrapped device can use cloud storage and runs the cloud-service calls for
 * it: binding and unbinding channels, pushing server state to the device, checking buy and trial
 * eligibility, finding free promotional goods, creating promotion services and loading the
 * account's service list. Every server call goes through the cloud controller from OpenAPIManager
 * with the token from UserCache, and results come back in JAResultListener callbacks, where
 * actionId 1 is handled as success and -2 as an error whose payload carries an error value.
 * Per-channel state lives in the wrapper's CameraInfo objects, which the bind path updates before
 * its listener is told. The buy and trial answers are cached per instance for 20 s, while the
 * goods list and the loading tag are static and shared by every helper. getIdleServices and
 * getChannelServices return null until loadServices has once parsed a non-empty list.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.util.SparseArray;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.CloudResultInfo;
import com.dalvafen.http.pojo.cloud.CloudResultInfoList;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.CloudTrialStatusInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.GoodsListInfo;
import com.dalvafen.http.pojo.cloud.PromoResultInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class CloudHelper implements CloudAPI {

    /**
     * Reuse window for cached buy, trial and goods answers, 20,000 ms: a second check 15 s after
     * the first reuses the answer, and one at 25 s queries the server again.
     */
    private static final int MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS = 1000 * 20;//ms,默认20s

    private DeviceWrapper mWrapper;

    /**
     * Starts at 0, so the first check always queries, because the current time minus 0 is far
     * beyond the window.
     */
    private long mGetCloudBuyStatusTime;
    private boolean mCanBuyCloud = false;
    private long mGetCloudTrialStatusTime;
    private boolean mCanTrialCloud = false;
    /**
     * Static and volatile, so the goods cache is shared by all helpers; a null sGoodsListInfo
     * forces a fetch whatever sGoodsTime holds.
     */
    private static volatile long sGoodsTime;
    private static volatile GoodsListInfo sGoodsListInfo;

    /**
     * Filled by parseCloudList; the same list object is cleared and refilled on each successful
     * load.
     */
    private List<CloudServiceInfo> mIdleCloudServices;
    /**
     * Maps a bound channel to this device's services, each list sorted by start time, earliest
     * first.
     */
    private SparseArray<List<CloudServiceInfo>> mCloudSparseArray;
    /**
     * Non-zero while a list request is outstanding and reset to 0 in its callback; being static,
     * it reflects a request started by any helper.
     */
    private static long sCloudServiceTag;


    public CloudHelper(DeviceWrapper wrapper){
        mWrapper = wrapper;
    }

    /**
     * Shared gate: true when the cloud store is disabled in HabitCache or the wrapper reports any
     * of the listed device kinds, in which case the capability checks answer false and the channel
     * queries answer -1 or an empty array.
     */
    private boolean thisDeviceNotSupportCloud(){
        return !HabitCache.enableCloudStore() || mWrapper.isIPDDNSDev() || mWrapper.isTutkDev() || mWrapper.isTemporaryDev() || mWrapper.isLvDevice()
                || mWrapper.isOneNetDevice();
    }

    @Override
    public boolean isSupport() {
        if (thisDeviceNotSupportCloud()){
            return false;
        }
        // True on the first capability equal to 5, 8, 9, 11 or 17; for example [3, 9] returns true
        // at 9. A null list or no match gives false.
        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if(capabilities != null){
            for(int i : capabilities){
                // 云存储相关能力值
                if(i == 5
                        || i == 8
                        || i == 9
                        || i == 11
                        || i == 17
                ){
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public boolean isSupportSuit() {
        if (thisDeviceNotSupportCloud()){
            return false;
        }
        // Same test as isSupport without 11, so a device whose only cloud capability is 11 passes
        // isSupport and isSupportCard but fails here.
        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if(capabilities != null){
            for(int i : capabilities){
                // 云套餐相关能力值
                if(i == 5
                        || i == 8
                        || i == 9
                        || i == 17
                ){
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public boolean isSupportCard() {
        if (thisDeviceNotSupportCloud()){
            return false;
        }
        // True only when capability 11 is present.
        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if(capabilities != null){
            for(int i : capabilities){
                /*
                 * 11 卡流量功能
                 */
                if(i == 11){
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public int findFirstBoughtChannel() {
        if (thisDeviceNotSupportCloud()){
            return -1;
        }

        // Walks the camera list in order and returns the channel field, not the list index, of the
        // first camera with a cloud id above 0; -1 when there is none.
        List<CameraInfo> camera_list = mWrapper.getInfo().getCameralist();
        for(CameraInfo camera : camera_list){
            if(camera.getCloud_id() > 0){
                return camera.getChannel();
            }
        }

        return -1;
    }

    @Override
    public JSONArray getBoughtChannel(boolean isOnline) {
        JSONArray bind_chal = new JSONArray();
        if (thisDeviceNotSupportCloud()){
            return bind_chal;
        }
        List<CameraInfo> camera_list=this.mWrapper.getInfo().getCameralist();
        for (CameraInfo camera : camera_list) {
            if(camera.getCloud_id() > 0 && (!isOnline || camera.getCloud_status() == 1)){
                bind_chal.put(camera.getChannel());
            }
        }

        return bind_chal;
    }

    @Override
    public boolean hasBought(int channel) {
        // Unlike the channel queries above, hasBought and hasBound skip the support gate and read
        // the channel's CameraInfo directly.
        return this.mWrapper.getCameraInfo(channel).getCloud_id() > 0;
    }

    @Override
    public boolean hasBound(int channel) {
        return this.mWrapper.getCameraInfo(channel).getCloud_status() == 1;
    }

    @Override
    public void operate(boolean bind, int channel, boolean syncDeviceOption, JAResultListener<Integer, BaseInfo> listener,
                        OptionSessionCallback callback) {
        // Wraps one channel as a JSON array string, so channel 3 is sent as "[3]".
        JSONArray array = new JSONArray();
        array.put(channel);
        operate(bind, array.toString(), syncDeviceOption, listener, callback);
    }

    @Override
    public boolean operate(boolean bind, boolean syncDeviceOption, JAResultListener<Integer, BaseInfo> listener,
                           OptionSessionCallback callback) {
        // Acts on every bound, online channel; returns false without any request when there is
        // none, and true once the request is sent, with the result arriving later through
        // listener.
        JSONArray channel_list = getBoughtChannel(true);
        if(channel_list.length() <= 0){
            return false;
        }

        operate(bind, channel_list.toString(), syncDeviceOption, listener, callback);
        return true;
    }

    /**
     * Sends the bind or unbind request for a JSON channel list string and converts the reply into
     * a ChannelStatusInfoList for listener, which is called on every outcome.
     */
    private void operate(boolean bind, String channel_list, boolean syncDeviceOption, JAResultListener<Integer, BaseInfo> listener,
                         OptionSessionCallback callback) {
        BaseCloudController controller = OpenAPIManager.getInstance().getCloudController();
        String access_token = UserCache.getInstance().getAccessToken();
        String deviceId = mWrapper.getUID();
        JAResultListener<Integer, CloudResultInfoList> result = new JAResultListener<Integer, CloudResultInfoList>() {
            @Override
            public void onResultBack(Integer actionId, CloudResultInfoList cloudResultInfoList, IOException e) {
                ChannelStatusInfoList operateResultInfoList = new ChannelStatusInfoList();
                // Error fields are copied whenever a response object exists; on failure the
                // returned list stays unset.
                if (cloudResultInfoList != null) {
                    operateResultInfoList.setError(cloudResultInfoList.getError());
                    operateResultInfoList.setError_description(cloudResultInfoList.getError_description());
                }

                // On success each returned channel gets status 1 for bind or 0 for unbind, and
                // local CameraInfo and optionally the device are updated before listener runs, so
                // listener already sees the new status.
                if (actionId == 1) {
                    List<ChannelStatusInfo> tmpList = new ArrayList<>();
                    operateResultInfoList.setList(tmpList);
                    for (CloudResultInfo resultInfo : cloudResultInfoList.getList()) {
                        ChannelStatusInfo operateResultInfo = new ChannelStatusInfo();
                        operateResultInfo.setChannel(resultInfo.getChannel());
                        operateResultInfo.setStatus(bind ? 1 : 0);
                        tmpList.add(operateResultInfo);
                    }

                    syncDeviceCloudUploadStatus(syncDeviceOption, tmpList, callback);

                }

                listener.onResultBack(actionId, operateResultInfoList, e);
            }
        };

        controller.operate(access_token, deviceId, channel_list, bind, CloudResultInfoList.class, result);
    }

    /**
     * Always writes each entry's status into the local CameraInfo; the device is changed only when
     * syncDeviceOption is true and the camera for the first entry's channel is connected. It reads
     * the first entry in that case, so the list must then hold at least one item, and every
     * entry's channel is written through that one camera's session.
     */
    private void syncDeviceCloudUploadStatus(boolean syncDeviceOption, List<ChannelStatusInfo> tmpList,
                                             OptionSessionCallback callback){
        SetOptionSession optionSession = null;
        if(syncDeviceOption){
            int current_channel = tmpList.get(0).getChannel();
            MonitorCamera monitorCamera=this.mWrapper.getDevice().getCamera(current_channel);
            if(monitorCamera.isConnected()){
                // One set session using the password, closed after it finishes, with a 15,000 ms
                // timeout.
                optionSession =monitorCamera.getOptions()
                        .newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .setTimeout(15000);
            }else{
                optionSession = null;
            }
        }

        for (ChannelStatusInfo operateResultInfo : tmpList) {
            CameraInfo camera = this.mWrapper.getCameraInfo(operateResultInfo.getChannel());
            camera.setCloud_status(operateResultInfo.getStatus());
            if(optionSession != null){
                // Queues the upload flag per channel: status 1 enables, any other value disables.
                // In the bind path setType is never called, so the type is whatever
                // ChannelStatusInfo holds by default.
                optionSession.enableChannelCloudUpload(operateResultInfo.getStatus() == 1, operateResultInfo.getChannel(),
                        operateResultInfo.getType());
            }

        }

        // Commits once after every channel is queued, so all changes travel in a single session;
        // without a session callback is never invoked.
        if (optionSession != null) {
            optionSession.addListener(callback)
                    .commit();
        }
    }

    /**
     * Finds bought channels where the server says bound but the device option is off, or the
     * reverse, fetches those services and pushes their server bind status to the device. Nothing
     * is sent and neither listener nor callback runs when no channel differs; on success the
     * outcome is reported only through callback, and on failure only through listener.
     */
    @Override
    public void syncServerCloudStatus2Device(JAResultListener<Integer, BaseInfo> listener,
                                             OptionSessionCallback callback) {
        Options options = this.mWrapper.getDevice().getOptions();

        JSONArray cloud_id_list = new JSONArray();
        // Loops over the device's cloud channel count and uses the loop index as the channel
        // number for both CameraInfo and the option lookup.
        for (int i = 0; i < options.getCloudChannelCount(); ++i) {
            CameraInfo camera_info = this.mWrapper.getCameraInfo(i);
            if(camera_info.getCloud_id() > 0){
                // == binds tighter than ^, so this is (status is 1) XOR (device enabled): status 1
                // with upload off is included, status 1 with upload on is skipped.
                if(camera_info.getCloud_status() == 1 ^ options.isChannelCloudEnabled(i)){
                    cloud_id_list.put(camera_info.getCloud_id());
                }
            }
        }

        if(cloud_id_list.length() == 0){
            return;
        }
        BaseCloudController controller = OpenAPIManager.getInstance().getCloudController();
        controller.getCloudList(UserCache.getInstance().getAccessToken(), cloud_id_list.toString(), CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer actionId, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                if(actionId == 1){
                    List<ChannelStatusInfo> tmpList = new ArrayList<>();
                    for (CloudServiceInfo serviceInfo : cloudServiceInfoList.getList()) {
                        ChannelStatusInfo operateResultInfo = new ChannelStatusInfo();
                        operateResultInfo.setStatus(serviceInfo.getBind_status().getCloud_status());
                        operateResultInfo.setChannel(serviceInfo.getChal());
                        operateResultInfo.setType(serviceInfo.getCloud_video());
                        tmpList.add(operateResultInfo);
                    }

                    // Forces the device sync and also rewrites each channel's local status from
                    // the server's bind status.
                    syncDeviceCloudUploadStatus(true, tmpList, callback);
                } else {
                    listener.onResultBack(actionId, cloudServiceInfoList, e);
                }
            }
        });
    }

    @Override
    public void checkWhetherCanBuyOrNot(final JAResultListener<Integer, Object> finalListener) {
        // Inside the window the cached answer is returned at once with actionId 1.
        if(System.currentTimeMillis() - mGetCloudBuyStatusTime <= MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS){
            finalListener.onResultBack(1, mCanBuyCloud, null);
            return;
        }

        JAResultListener<Integer, ChannelStatusInfoList> listener = new JAResultListener<Integer, ChannelStatusInfoList>() {
            @Override
            public void onResultBack(Integer actionId, ChannelStatusInfoList channelStatusInfoList, IOException e) {
                // Buying is allowed unless some channel reports status 0: [1,1] gives true, [1,0]
                // gives false, and a missing or empty list gives true. Only this success branch
                // updates the cache.
                if(actionId == 1){
                    boolean can_buy = true;

                    if(channelStatusInfoList != null && channelStatusInfoList.getList() != null){
                        for (ChannelStatusInfo status : channelStatusInfoList.getList()) {
                            if(status.getStatus() == 0){
                                can_buy = false;
                                break;
                            }
                        }
                    }

                    mGetCloudBuyStatusTime = System.currentTimeMillis();
                    mCanBuyCloud = can_buy;

                    finalListener.onResultBack(actionId, can_buy, null);
                }else if(actionId == -2){
                    // -2 passes the payload's error value on; any other failure passes null.
                    finalListener.onResultBack(actionId, channelStatusInfoList.getError(), null);
                }else{
                    finalListener.onResultBack(actionId, null, null);
                }
            }
        };

        OpenAPIManager.getInstance().getCloudController().getCloudStatus(UserCache.getInstance().getAccessToken(),
                this.mWrapper.getInfo().getEseeid(), ChannelStatusInfoList.class, listener);
    }

    /**
     * Same caching as the buy check. Trial is allowed only when the first entry matches this
     * device's id and has trial_status 0, and a device with at most one channel also needs
     * is_single; for example one channel, trial_status 0 and is_single false gives false.
     */
    private void checkWhetherCanTrailOrNot(final JAResultListener<Integer, Object> finalListener) {
        if(System.currentTimeMillis() - mGetCloudTrialStatusTime <= MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS){
            finalListener.onResultBack(1, mCanTrialCloud, null);
            return;
        }

        final String eseeId = this.mWrapper.getInfo().getEseeid();
        // The request takes an array string built by bracketing the id, so an id abc is sent as
        // [abc].
        String eseeIdArray = "[" + eseeId + "]";

        JAResultListener<Integer, CloudTrialStatusInfo> listener = new JAResultListener<Integer, CloudTrialStatusInfo>() {
            @Override
            public void onResultBack(Integer actionId, CloudTrialStatusInfo data, IOException e) {
                if(actionId == 1){
                    boolean can_trial = false;

                    List<CloudTrialStatusInfo.TrialList> trialList = data.getList();
                    if(trialList != null && !trialList.isEmpty()){
                        CloudTrialStatusInfo.TrialList trial = trialList.get(0);
                        if(trial.getEseeid().equals(eseeId)){
                            can_trial = trial.getTrial_status() == 0;

                            if(mWrapper.getChannelCount() <= 1 && !trial.isIs_single()){
                                can_trial = false;
                            }
                        }
                    }

                    mGetCloudTrialStatusTime = System.currentTimeMillis();
                    mCanTrialCloud = can_trial;

                    finalListener.onResultBack(actionId, can_trial, null);
                }else if(actionId == -2){
                    finalListener.onResultBack(actionId, data.getError(), null);
                }else{
                    finalListener.onResultBack(actionId, null, null);
                }
            }
        };

        OpenAPIManager.getInstance().getCloudController().getCloudTrialStatus(UserCache.getInstance().getAccessToken(),
                eseeIdArray, CloudTrialStatusInfo.class, listener);
    }

    /**
     * Chains buy check, then trial check, then free goods. A false answer at either step reports
     * that step's actionId with a null payload, and a non-Boolean payload such as an error value
     * or null is forwarded unchanged; only two true answers reach getFreeGoods.
     */
    @Override
    public void checkWhetherCanBuyPromotionOrNot(final JAResultListener<Integer, Object> finalListener) {
        this.checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer actionId, Object o, IOException e) {
                if(o instanceof Boolean){
                    if((boolean) o){
                        checkWhetherCanTrailOrNot(new JAResultListener<Integer, Object>() {
                            @Override
                            public void onResultBack(Integer actionId, Object o, IOException e) {
                                if(o instanceof Boolean){
                                    if((boolean)o){
                                        getFreeGoods(finalListener);
                                    }else{
                                        finalListener.onResultBack(actionId, null, null);
                                    }
                                }else{
                                    finalListener.onResultBack(actionId, o, e);
                                }
                            }
                        });
                    }else{
                        finalListener.onResultBack(actionId, null, null);
                    }
                }else{
                    finalListener.onResultBack(actionId, o, e);
                }
            }
        });
    }

    /**
     * On a cache hit the listener receives the whole GoodsListInfo with actionId 1, while a fresh
     * fetch reports single GoodsInfo entries through callbackCloudGoodsIfDevMatch.
     */
    private void getFreeGoods(final JAResultListener<Integer, Object> finalListener) {
        if(sGoodsListInfo != null && System.currentTimeMillis() - sGoodsTime < MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS){
            finalListener.onResultBack(1, sGoodsListInfo, null);
            return;
        }

        JAResultListener<Integer, GoodsListInfo> listener = new JAResultListener<Integer, GoodsListInfo>(){
            @Override
            public void onResultBack(Integer actionId, GoodsListInfo goodsInfoList, IOException e) {
                // The list is cached before it is checked, so an empty list is also reused for 20
                // s. When the fetch fails, the list is empty or nothing matches, finalListener is
                // not called.
                if(actionId == 1 && goodsInfoList != null){
                    sGoodsListInfo = goodsInfoList;
                    sGoodsTime= System.currentTimeMillis();

                    List<GoodsInfo> list = goodsInfoList.getList();

                    if(list == null || list.isEmpty()){
                        return;
                    }

                    // Counts cameras without a cloud id, the channels a multi-channel goods item
                    // could still use.
                    int non_bind_count = 0;
                    List<CameraInfo> camera_list = mWrapper.getInfo().getCameralist();
                    for(CameraInfo camera : camera_list){
                        if(camera.getCloud_id() == 0){
                            ++non_bind_count;
                        }
                    }

                    // Only kinds 1 and 2 with stock are considered. One-channel goods match only
                    // on a one-channel device and end the loop; multi-channel goods match when
                    // enough cameras are unbound, for example three unbound cameras fit goods for
                    // 2 but not for 4, and the loop goes on, so the listener may be called more
                    // than once.
                    for(GoodsInfo goodsInfo : list){
                        if((goodsInfo.getType_kind() == 1 || goodsInfo.getType_kind() == 2)
                                && goodsInfo.getGoods_count() > 0){
                            if(goodsInfo.getChannel_count() == 1){
                                if(mWrapper.getChannelCount() == 1){
                                    callbackCloudGoodsIfDevMatch(goodsInfo, finalListener);
                                    break;
                                }
                            }else{
                                if(non_bind_count >= goodsInfo.getChannel_count()){
                                    callbackCloudGoodsIfDevMatch(goodsInfo, finalListener);
                                }
                            }
                        }
                    }
                }
            }
        };

        OpenAPIManager.getInstance().getCloudController().getFreeGoods(GoodsListInfo.class, listener);
    }

    /**
     * An empty or null model list matches any device; otherwise the wrapper's model must be a
     * substring of it. A mismatch still reports actionId 1, with a null payload.
     */
    private void callbackCloudGoodsIfDevMatch(GoodsInfo goodsInfo, JAResultListener<Integer, Object> listener){
        if(goodsInfo.getSpe_type_name() == null || goodsInfo.getSpe_type_name().isEmpty()){
            listener.onResultBack(1, goodsInfo, null);
        }else{
            if(goodsInfo.getSpe_type_name().contains(mWrapper.getModel())){
                listener.onResultBack(1, goodsInfo, null);
            }else{
                listener.onResultBack(1, null, null);
            }
        }
    }

    @Override
    public void createPromotionService(final GoodsInfo goods, final JAResultListener<Integer, BaseInfo> listener) {
        JSONArray channelList = new JSONArray();

        List<CameraInfo> camera_list = this.mWrapper.getInfo().getCameralist();
        // Picks unbound cameras by list index until goods.getChannel_count() are chosen: cloud ids
        // [5,0,0,0] with a count of 2 give [1,2]. With fewer unbound cameras, or a count of 0,
        // which current never equals after its increment, every unbound camera is taken.
        for(int i = 0, current = 0; i < camera_list.size(); ++i){
            CameraInfo camera = camera_list.get(i);
            if(camera.getCloud_id() == 0){
                channelList.put(i);
                ++current;
                if(current == goods.getChannel_count()){
                    break;
                }
            }
        }

        final String channelListStr = channelList.toString();

        JAResultListener<Integer, PromoResultInfo> createResultListener = new JAResultListener<Integer, PromoResultInfo>() {
            @Override
            public void onResultBack(Integer actionId, PromoResultInfo promoResultInfo, IOException e) {
                // On success with a non-empty cloud list, the same channels are bound with device
                // sync and no option callback, and listener then always gets actionId 1 whatever
                // the bind returned. Success with an empty list is reported as -1.
                if (actionId == 1 && promoResultInfo.getCloud_list() != null && !promoResultInfo.getCloud_list().isEmpty()) {
                    CloudHelper.this.operate(true, channelListStr, true,
                            new JAResultListener<Integer, BaseInfo>() {
                                @Override
                                public void onResultBack(Integer actionId, BaseInfo baseInfo, IOException e) {
                                    listener.onResultBack(1, baseInfo, e);
                                }
                            }, null);
                } else {
                    listener.onResultBack(actionId == 1 ? -1 : actionId, null, e);
                }
            }
        };

        OpenAPIManager.getInstance().getCloudController().addServiceByPromo(UserCache.getInstance().getAccessToken(),
                mWrapper.getInfo().getEseeid(), goods.getGoods_id(), channelListStr, mWrapper.getModel(), PromoResultInfo.class,
                createResultListener);
    }

    @Override
    public void checkWhetherCanMigrateCloudOrNot(final JAResultListener<Integer, Object> listener) {
        // Reports true with the load's actionId once loadServices finishes, whether or not the
        // load worked; otherwise false with the buy check's actionId.
        this.checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer actionId, Object o, IOException e) {
                if (o instanceof Boolean && (Boolean) o) {
                    loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
                        @Override
                        public void onResultBack(Integer actionId, CloudServiceInfoList data, IOException e) {
                            listener.onResultBack(actionId, true, e);
                        }
                    });
                } else {
                    listener.onResultBack(actionId, false, e);
                }
            }
        });
    }

    @Override
    public List<CloudServiceInfo> getIdleServices() {
        // Returns the cache list itself, not a copy, so its contents change on the next load; null
        // before the first load that parses data.
        return mIdleCloudServices;
    }

    @Override
    public boolean isServicesLoading() {
        return sCloudServiceTag != 0;
    }

    @Override
    public void loadServices(final JAResultListener<Integer, CloudServiceInfoList> listener) {
        // The controller's return value marks the request as in progress until the callback clears
        // it. The caches are rebuilt only on success with a count above 0; otherwise the previous
        // caches stay, and listener is called in every case.
        sCloudServiceTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(),
                "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(Integer actionId, CloudServiceInfoList data, IOException e) {
                        sCloudServiceTag = 0;
                        if (actionId == 1 && data.getCount() > 0) {
                            parseCloudList(data.getList());
                        }
                        listener.onResultBack(actionId, data, e);
                    }
                });
    }

    @Override
    public List<CloudServiceInfo> getChannelServices(int channel) {
        // Returns a copy, so callers cannot change the cache; a channel with no services gives an
        // empty list, and null means no load has parsed data yet.
        if (mCloudSparseArray != null) {
            List<CloudServiceInfo> result = mCloudSparseArray.get(channel);
            if (result != null) {
                return new ArrayList<>(result);
            } else {
                return new ArrayList<>(1);
            }
        }

        return null;
    }

    /**
     * Rebuilds both caches from one server list. Services belonging to neither group are dropped.
     */
    private void parseCloudList(List<CloudServiceInfo> cloudList) {
        if (mCloudSparseArray != null) {
            mCloudSparseArray.clear();
        } else {
            mCloudSparseArray = new SparseArray<>();
        }
        if (mIdleCloudServices == null) {
            mIdleCloudServices = new ArrayList<>();
        } else {
            mIdleCloudServices.clear();
        }


        for (CloudServiceInfo serviceInfo : cloudList) {
            // Idle means unbound state 0 with no device id, a start time already reached (seconds
            // times 1000 compared with milliseconds, so 100 s becomes 100,000 ms), kind 1 or 2,
            // and cloud_video 0 unless the device has a single channel.
            if (serviceInfo.getBind_status().getState() == 0
                    && serviceInfo.getBind_status().getEseeid() == null
                    && serviceInfo.getCloud_starttime() * 1000L <= System.currentTimeMillis()
                    && (serviceInfo.getType_kind() == 1
                    || serviceInfo.getType_kind() == 2)
                    && (serviceInfo.getCloud_video() == 0
                    || mWrapper.getChannelCount() == 1)) {
                mIdleCloudServices.add(serviceInfo);
            } else if (mWrapper.getUID().equals(serviceInfo.getEsee_id())
                    && serviceInfo.getBind_status() != null) {
                List<CloudServiceInfo> channelCloudList = mCloudSparseArray
                        .get(serviceInfo.getBind_status().getChannel());
                if (channelCloudList == null) {
                    channelCloudList = new ArrayList<>();
                    mCloudSparseArray.put(serviceInfo.getBind_status().getChannel(), channelCloudList);
                }
                channelCloudList.add(serviceInfo);
            }
        }

        // Sorts each channel's list by ascending start time, so index 0 holds the earliest
        // service.
        for (int i = 0; i < mCloudSparseArray.size(); ++i) {
            int channel = mCloudSparseArray.keyAt(i);
            Collections.sort(mCloudSparseArray.get(channel), new Comparator<CloudServiceInfo>() {
                @Override
                public int compare(CloudServiceInfo lhs, CloudServiceInfo rhs) {
                    return Long.compare(lhs.getCloud_starttime(), rhs.getCloud_starttime());
                }
            });
        }
    }

    /**
     * Clears only the static goods cache, so the next getFreeGoods fetches again; the service
     * caches and the buy and trial answers stay.
     */
    public static void clearServicesAndGoods() {
        sGoodsTime = 0;
        sGoodsListInfo = null;
    }
}
