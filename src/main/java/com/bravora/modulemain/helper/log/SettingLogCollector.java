package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.LogCollector;

/**
 * 设置界面日志收集
 */
public interface SettingLogCollector extends LogCollector {

    /** 设置日志是来自哪台设备 */
    void id(String id);

    void channel(int channel);

    /** WiFi切换 */
    void changeWifi();

    /** 模式切换 */
    void mode(String mode);

    /** 格式化存储卡 */
    void formatTFCard();

    /**
     * 修改时间
     */
    void syncTime();

    /** 固件升级提示 */
    void upgradeFirmware();

    /** 时区调节 */
    void timezone(String timezone);

    /** 便捷设置 */
    void setConvenientSetting(String convenientSetting);

    /**
     * 亮度、对比度、饱和度
     * @param imageStyle 0：正常，1：亮度，2：对比度，3：饱和度
     */
    void imageStyle(String imageStyle);

    /**
     * 语音提示
     * @param isOn 1.on 0.off
     */
    void enablePromptSound(boolean isOn);

    /**
     * 音视频
     * @param isAudio 1.音频 0.视频
     */
    void enableAudio(boolean isAudio);

    /**
     * 移动侦测
     * @param isOn 1.on 0.off
     */
    void enableMotion(boolean isOn);

    /**
     * 触发移动侦测之后录像
     * @param isOn 1.on 0.off
     */
    void enableMotionRecord(boolean isOn);

    /**
     * 触发移动侦测之后推送
     * @param isOn 1.on 0.off
     */
    void enableMotionPush(boolean isOn);

    /**
     * 夏令时
     * @param isOn 1.on 0.off
     */
    void enableDayLightTime(boolean isOn);

    /** 定时录像 */
    void enableTimeRecord(boolean isOn);

    /** 固件版本号 */
    void firmwareVersion(String version);

    /**
     * 操作定时录像计划
     */
    void operateTimeRecordSchedule();

    /**
     * 修改PIR延迟录像时长
     * @param time PIR延迟录像时长
     * */
    void setPIRRecordDelayTime(int time);

    /**
     * 修改PIR录像录制时长
     * @param time 录制时长
     */
    void setPIRRecordDuration(int time);

    /**
     * 修改PIR设置
     */
    void modifyPIRSchedule();

    /**
     * Sensitivity value for humanoid detection, passed as a string.
     */
    void  setHumanoidSensitivity(String sensitivity);

    /**
     * Sensitivity value for motion detection, passed as a string.
     */
    void setMotionSensitivity(String sensitivity);

    /**
     * 设置夏令时地区
     * @param country 地区
     * */
    void setDayLightTimeCountry(String country);

    /**
     * 清空日志，不保存
     */
    void clearLogNotSave();

    /**
     * 设置视频质量
     * @param definition 视频质量
     * */
    void setVideoDefinition(String definition);

    /**
     * 设置日期格式
     * @param format 日期格式
     * */
    void setDateFormat(String format);

    /** 提示音播报语言 */
    void setPromptLanguage(String language);

}
