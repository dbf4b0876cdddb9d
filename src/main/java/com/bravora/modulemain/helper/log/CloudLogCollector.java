package com.bravora.modulemain.helper.log;

import android.content.Context;

import com.dalvafen.bussiness.LogCollector;

/**
 * 云录像界面日志收集
 */
public interface CloudLogCollector extends LogCollector {

    /**
     * 设置日志是来自哪台设备
     *
     * @param deviceId 设备id
     */
    void setDeviceId(String deviceId);

    /**
     * 设置日志是来自哪个云录像通道
     *
     * @param channel 通道
     */
    void setChannel(int channel);

    /**
     * 开始云录像播放
     */
    void startPlayback();

    /**
     * 停止云录像播放
     */
    void stopPlayback();

    /**
     * 增加一次云录像播放时长
     */
    void addPlaybackDur();

    /**
     * 设置播放的当前云录像日期
     *
     * @param timestamp 时间戳
     */
    void setRecordDate(long timestamp);

    /**
     * 增加一次无效录像（没有时间轴）
     */
    void addInvalidRecordNums();

    /**
     * 记录一次通道切换
     */
    void addSwitchNums();

    /**
     * 开始记录流量
     */
    void startRecordDataTraffic(Context context);

    /**
     * 结束记录流量
     */
    void stopRecordDataTraffic(Context context);

}
