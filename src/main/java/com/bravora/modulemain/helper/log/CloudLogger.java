/*
 * Gathers cloud-playback statistics for one viewing session and sends them as a "CloudRecord" log
 * entry. Setters and counters fill the fields as the user plays, switches and browses records, and
 * genLogMap turns them into a key/value map. upload sends that map at once and then calls
 * removeLog with the same id, while save hands it to saveData under that id. Both do nothing until
 * setRecordDate has been called at least once.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;

import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * 云录像界面日志收集
 */
public class CloudLogger implements CloudLogCollector {

    private String mDeviceId;
    /** 播放云录像通道 */
    private int mChannel;

    /**
     * Starts at -1, so one addSwitchNums call reports SwitchNum 0 and three calls report 2.
     */
    private int mSwitchNums = -1;

    private long mDataTraffic;
    /**
     * -1 means no baseline was taken, and stopRecordDataTraffic then leaves mDataTraffic at 0.
     */
    private long mStartDataTraffic = -1;

    /**
     * Millisecond stamps from System.currentTimeMillis; mPlaybackDur is their running total, also
     * in milliseconds.
     */
    private long mPlaybackStartTime;
    private long mPlaybackEndTime;
    private long mPlaybackDur;

    /**
     * Stays null until setRecordDate runs, and upload and save use that null to skip logging.
     */
    private String mRecordDate;

    private int mInvalidRecordNums;

    public CloudLogger() {
    }

    @Override
    public void upload(Context context, int id) {
        if (mRecordDate == null) { //若未播放过云录像，则不上传
            return;
        }

        HashMap<String, Object> args = genLogMap(context);

        ApplicationHelper.getLogEventListener().addData("CloudRecord", args);
        ApplicationHelper.getLogEventListener().uploadData();

        OpenAPIManager.getInstance().getDeviceController().removeLog(id, null, null);
    }

    @Override
    public void save(Context context, int id) {
        if (mRecordDate == null) {
            return;
        }

        HashMap<String, Object> args = genLogMap(context);

        ApplicationHelper.getLogEventListener().addData("CloudRecord", args);
        ApplicationHelper.getLogEventListener().saveData(id);
    }

    @Override
    public void saveInMemory() {

    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public void discardFromMemory() {

    }

    @Override
    public void startPlayback() {
        mPlaybackStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopPlayback() {
        mPlaybackEndTime = System.currentTimeMillis();
    }

    @Override
    public void addPlaybackDur() {
        // Expects startPlayback and then stopPlayback before each call, because it reads both
        // stamps as they are and resets neither.
        if (mPlaybackStartTime > 0) {
            mPlaybackDur += mPlaybackEndTime - mPlaybackStartTime;
        }
    }

    @Override
    public void setRecordDate(long timestamp) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device language; the date uses the
        // default time zone.
        mRecordDate = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(timestamp);
    }

    @Override
    public void addInvalidRecordNums() {
        mInvalidRecordNums ++;
    }

    @Override
    public void addSwitchNums() {
        mSwitchNums++;
    }

    @Override
    public void startRecordDataTraffic(Context context) {
        // A null context skips the baseline, which stays -1.
        if (context != null) {
            mStartDataTraffic = NetworkUtil.getDataTrafficValue(context);
        }
    }

    @Override
    public void stopRecordDataTraffic(Context context) {
        if (context != null && mStartDataTraffic != -1) {
            // The difference between two readings of the same counter; a later
            // startRecordDataTraffic call replaces the baseline.
            mDataTraffic = NetworkUtil.getDataTrafficValue(context) - mStartDataTraffic;
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    @Override
    public void setChannel(int channel) {
        mChannel = channel;
    }

    private HashMap<String, Object> genLogMap(Context context) {
        HashMap<String, Object> args = new HashMap<>();

        //设备ID
        args.put("DeviceID", mDeviceId);
        //频道
        args.put("Channel", mChannel);
        //播放录像过程中切换次数
        args.put("SwitchNum", mSwitchNums);
        //云录像播放日期
        args.put("RecordDate", mRecordDate);
        //云录像播放时长 单位秒
        args.put("CloudPlaybackDur", mPlaybackDur / 1000);
        // Integer division drops the remainder, so 5000 reports 4, and a value of 1024 or less
        // omits the key.
        if (mDataTraffic > 1024) {
            //开始记录流量到结束记录流量之间的数据流量 单位为KB
            args.put("DataTraffic", mDataTraffic / 1024);
        }
        //无效录像（不含时间轴）录像次数
        args.put("InvalidRecordNum", mInvalidRecordNums);

        return args;
    }

}
