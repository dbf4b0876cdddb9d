/*
 * Fetches the demo video catalogue from the server and turns it into sections, per-device wrappers
 * and URL entries for display. refresh starts an asynchronous request. On success, mergeDeviceList
 * rebuilds mVideoMaps (section name to section data), groups mode-0 entries by eseeid and channel
 * into wrappers stored in mMap, and publishes them through performComplete. On failure, mReadList
 * is emptied, and the listener is notified in both cases. The section queries read mVideoMaps and
 * mMap, so they return null until a successful refresh has filled them.
 */
package com.dalvafen.modulelist.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.app.jagles.realDevice.DemoDevice;
import com.app.jagles.realDevice.JACamera;
import com.app.jagles.realDevice.JADevProperty;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.VideoDemoListInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.wrapper.DemoWrapper;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.AppVersionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DemoListManager {

    /**
     * Wrappers from the last completed refresh; performComplete replaces the whole list, and
     * entries can be null when creating a wrapper threw.
     */
    private List<DeviceWrapper> mReadList = new ArrayList<>();
    /**
     * DemosInfo objects built for URL entries (ddns_mode 2), keyed by URL, so repeated section
     * queries return the same objects; emptied on each successful merge.
     */
    private Map<String, DemosInfo> mReadUrlMap = new HashMap<>();

    /**
     * Flattens every channel of every wrapper into one list, skipping null wrappers and channels
     * without info. Example: wrappers with 2 and 4 channels, where one channel of the second has
     * no info, give 5 items. Never returns null.
     */
    public List<DemosInfo> getList() {
        if (mReadList.isEmpty()) {
            return new ArrayList<>();
        }
        List<DemosInfo> list = new ArrayList<>();
        for (DeviceWrapper wrapper : mReadList) {
            if (wrapper == null) {
                continue;
            }
            for (int i = 0; i < wrapper.getChannelCount(); i++) {
                DemosInfo info = wrapper.getDemoInfo(i);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * Section names in the order the server sent them, because mVideoMaps is a LinkedHashMap; null
     * before the first successful refresh.
     */
    public List<String> getVideoSectionList(){
        if (mVideoMaps!=null){
            return new ArrayList<>(mVideoMaps.keySet());
        }

        return null;
    }

    public String getVideoSectionIcon(String sectionName){
        if (!TextUtils.isEmpty(sectionName) && mVideoMaps!=null){
            VideoDemoListInfo.DataBean dataBean = mVideoMaps.get(sectionName);
            if (dataBean!=null){
                return dataBean.getSection_icon();
            }
        }

        return null;
    }

    /**
     * URL entries come first, in section order, followed by the channels of each referenced
     * device. Returns null for an empty name, no data yet, an unknown section or a section without
     * entries.
     */
    public List<DemosInfo> getVideoDemoBySection(String sectionName){
        if (TextUtils.isEmpty(sectionName)){
            return null;
        }

        if (mVideoMaps == null || mVideoMaps.isEmpty()){
            return null;
        }

        VideoDemoListInfo.DataBean dataBean = mVideoMaps.get(sectionName);
        if (dataBean == null || dataBean.getSection_data() == null || dataBean.getSection_data().isEmpty()){
            return null;
        }

        // Several entries of one section can name the same eseeid, one per channel; keying by
        // eseeid adds each device's channels once, in first-seen order.
        Map<String, DeviceWrapper> demoDevice = new LinkedHashMap<>();
        List<DemosInfo> demos = new ArrayList<>();

        for (VideoDemoListInfo.DataBean.SectionDataBean data : dataBean.getSection_data()) {
            // Mode-0 entries point to devices built during the merge; if the eseeid is not in mMap
            // the entry is dropped, and continue keeps it from being read as a URL entry.
            if (!TextUtils.isEmpty(data.getEseeid()) && data.getDdns_mode()==0){
                DeviceWrapper wrapper = findDevice(data.getEseeid());
                if (wrapper!=null){
                    demoDevice.put(data.getEseeid(), wrapper);
                }
                continue;
            }

            // Entries of any other mode, or mode 2 without a URL, are ignored.
            if (data.getDdns_mode()==2 && !TextUtils.isEmpty(data.getUrl())){
                if (mReadUrlMap.containsKey(data.getUrl())){
                    demos.add(mReadUrlMap.get(data.getUrl()));
                }else {
                    //URL 设备
                    DemosInfo info = new DemosInfo();
                    info.setShareid(data.getShareid());
                    info.setDesc(data.getDesc());
                    info.setDdns_mode(data.getDdns_mode());
                    info.setUrl(data.getUrl());
                    info.setPlaycount(data.getPlaycount());
                    info.setPraisecount(data.getPraisecount());
                    demos.add(info);
                    mReadUrlMap.put(data.getUrl(), info);
                }
            }
        }

        // Device channels are appended only after every URL entry, so a mixed section always lists
        // its URL demos first.
        if (!demoDevice.isEmpty()){
            for (String key : demoDevice.keySet()) {
                DeviceWrapper wrapper = demoDevice.get(key);
                if (wrapper!=null){
                    for (int i = 0; i < wrapper.getChannelCount(); i++) {
                        DemosInfo info = wrapper.getDemoInfo(i);
                        if (info != null) {
                            demos.add(info);
                        }
                    }
                }
            }
        }

        demoDevice.clear();

        return demos;
    }

    /**
     * Returns null for an unknown id and also for an id whose wrapper creation failed, since that
     * null is stored too.
     */
    public DeviceWrapper findDevice(String eseeId) {
        return mMap.get(eseeId);
    }


    /**
     * The request is asynchronous; true only means it was sent, and the outcome reaches the
     * listener later.
     */
    public boolean refresh(OnListChangedListener listener, Context context) {
        getDemoList(listener, context.getApplicationContext());
        return true;
    }

    /**
     * Sends the app version and the current language; a result code of 1 means success.
     */
    private void getDemoList(final OnListChangedListener listener, final Context context) {
        OpenAPIManager.getInstance().getDeviceController().getVideoDemoToList(AppVersionUtil.getAppVersionName(context),
                LanguageUtil.getCurrentLanguage(), VideoDemoListInfo.class, new JAResultListener<Integer, VideoDemoListInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, VideoDemoListInfo resultObj, IOException e) {
                        //resultCode == 1表示成功
                        if (resultCode == 1 && resultObj.getData() != null) {
                            // Only a successful reply with a non-null data list is merged.
                            mergeDeviceList(resultObj.getData(), listener);
                        }else{
                            // A failure empties the list but still reports code 0, so the listener
                            // sees the same call as for an empty catalogue.
                            mReadList.clear();
                            performComplete(mReadList, listener);
                        }
                    }
                });
    }

    /**
     * Section name to section data; null until the first successful merge, then cleared and
     * refilled on each one.
     */
    private Map<String, VideoDemoListInfo.DataBean> mVideoMaps;
    /**
     * eseeid to wrapper; each merge adds or replaces entries, and values can be null.
     */
    private final HashMap<String, DeviceWrapper> mMap = new HashMap<>();

    /**
     * The first pass records sections and groups mode-0 entries by eseeid, then by channel id; the
     * second pass builds one wrapper per eseeid.
     */
    private void mergeDeviceList(List<VideoDemoListInfo.DataBean> dataBeans, final OnListChangedListener listener) {
        if (mVideoMaps == null) {
            mVideoMaps = new LinkedHashMap<>();
        }else {
            mVideoMaps.clear();
        }

        mReadUrlMap.clear();

        Map<String, SparseArray<VideoDemoListInfo.DataBean.SectionDataBean>> map = new LinkedHashMap<>();

        for (VideoDemoListInfo.DataBean dataBean : dataBeans) {
            // A repeated section name replaces the earlier data but keeps its original position in
            // the LinkedHashMap.
            mVideoMaps.put(dataBean.getSection_name(), dataBean);
            if (dataBean.getSection_data()!=null){
                for (VideoDemoListInfo.DataBean.SectionDataBean data : dataBean.getSection_data()) {
                    if (data.getDdns_mode()==0){
                        SparseArray<VideoDemoListInfo.DataBean.SectionDataBean> array = map.get(data.getEseeid());
                        if (array == null) {
                            array = new SparseArray<>();
                            map.put(data.getEseeid(), array);
                        }
                        // If the same eseeid and channel appear twice, the later entry wins.
                        array.put(data.getChannelid(), data);
                    }
                }
            }
        }

        List<DeviceWrapper> wrapperList = new ArrayList<>(map.size());
        for (String eseeId : map.keySet()) {
            SparseArray<VideoDemoListInfo.DataBean.SectionDataBean> array = map.get(eseeId);
            // valueAt(0) is the entry with the lowest channel id; the array is never empty because
            // it is created only when an entry is put.
            VideoDemoListInfo.DataBean.SectionDataBean baseInfo = array.valueAt(0);
            DeviceWrapper wrapper;
            try {
                wrapper = createDeviceWrapper(array);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed build is kept as null in mMap and in the list; getList and
                // getVideoDemoBySection skip such entries.
                wrapper = null;
            }
            mMap.put(baseInfo.getEseeid(), wrapper);
            wrapperList.add(wrapper);
        }
        performComplete(wrapperList, listener);
    }

    /**
     * The channel count is the highest channel id plus one, so gaps become channels with no extra.
     * Example: channels 0 and 3 give 4 channels, and channels 1 and 2 carry a null extra. eseeId
     * and verify come from the lowest-channel entry.
     */
    private DeviceWrapper createDeviceWrapper(SparseArray<VideoDemoListInfo.DataBean.SectionDataBean> array) {
        int maxChannel = 0;
        for (int i = 0; i < array.size(); i++) {
            maxChannel = Math.max(array.keyAt(i), maxChannel);
        }
        int channelCount = maxChannel + 1;

        VideoDemoListInfo.DataBean.SectionDataBean baseInfo = array.valueAt(0);
        JADevProperty property = new JADevProperty();
        property.eseeId = baseInfo.getEseeid();
        property.verify = baseInfo.getVerify();

        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();
        builder.setProperty(property);
        for (int i = 0; i < channelCount; i++) {
            CamProperty camProperty = new CamProperty();
            camProperty.channel = i;
            DemosInfo extra = null;
            VideoDemoListInfo.DataBean.SectionDataBean camInfo = array.get(i);
            if (camInfo != null) {
                extra = new DemosInfo();
                extra.setShareid(camInfo.getShareid());
                extra.setDesc(camInfo.getDesc());
                extra.setDdns_mode(camInfo.getDdns_mode());
                extra.setDevicetype(camInfo.getDevicetype());
                extra.setVerify(camInfo.getVerify());
                extra.setDemo_mode(camInfo.getDemo_mode());
                extra.setEseeid(camInfo.getEseeid());
                extra.setChannelid(camInfo.getChannelid());
                extra.setPlaycount(camInfo.getPlaycount());
                extra.setPraisecount(camInfo.getPraisecount());
                extra.setStatus(camInfo.getStatus());
            }
            camProperty.setExtra(extra);
            JACamera camera = new JACamera(camProperty);
            builder.add(camera);
        }
        return new DemoWrapper(new DemoDevice(builder));
    }


    /**
     * Stores the given list itself, not a copy, and always reports code 0 with false.
     */
    private void performComplete(List<DeviceWrapper> wrapperList, OnListChangedListener listener) {
        this.mReadList = wrapperList;
        if (listener != null) {
            listener.onRefreshCompleted(0, false);
        }
    }

}
