package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.LogCollector;

/**
 * 实时预览界面日志收集
 */
public interface DisplayLogCollector extends LogCollector {

    /** 设置日志是来自哪台设备 */
    void id(String id);

    /** 对讲 */
    void talk();

    /** 抓图 */
    void capture();

    /** 录像 */
    void record();

    /** 控制灯 */
    void lightCtrl();

    /** 控制ptz */
    void ptzControl();

    /**
     * 设置OOB弹出状态
     */
    void oob(int oob);

    /** 屏幕分割数 */
    void split(int screenSplitMode);

    /** 设置设备添加方式 */
    void install(int installMode);

    /** 设置声音是否打开 */
    void soundOn(boolean open);

    /** 开始联网 */
    void connect();

    /** 命令联网完成 */
    void connectFinish();

    /** 开始取流 */
    void startLive();

    /** 停止取流 */
    void stopLive();

    /** 开始播放录像 */
    void startPlayback();

    /** 停止播放录像 */
    void stopPlayback();

    /**
     * 开始推流
     *
     * always await next step -> streamSuccess();
     */
    void startStream();

    /**
     * 推流成功了
     *
     * always come from startStream();
     */
    void streamSuccess();

    /** 是否从组列表界面进入*/
    void fromGroup(boolean fromGroup);
}
