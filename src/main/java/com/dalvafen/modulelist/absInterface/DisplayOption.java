package com.dalvafen.modulelist.absInterface;

/**
 * 改变图像显示操作
 *
 */
public interface DisplayOption {
    /**
     * 判断是否可以获取配置参数
     *
     * @return true 可以重新加载配置选项，false 已经获取到
     */
    boolean canGetDeviceOption();

    /**
     * 设置是否已获取配置参数
     *
     * @param gotOption true 已经加载
     */
    void resetGetDeviceOption(boolean gotOption);

    /**
     * 设置支持云台
     */
    void setSupportPTZ(boolean support);

    /**
     * 判断是否支持云台
     *
     * @return true 支持
     */
    boolean isSupportPTZ();

    /**
     * 设置声音可选
     *
     * @param enable true 打开
     */
    void setAudioEnabled(boolean enable);

    /**
     * 返回声音可选配置
     *
     * @return true 打开
     */
    boolean isAudioEnabled();

    /**
     * 设置巡航可选
     *
     * @param enable true 打开
     */
    void setCruiseEnabled(boolean enable);

    /**
     * 返回巡航可选配置
     *
     * @return true 打开
     */
    boolean isCruiseEnabled();

    /**
     * 设置 channelId 场景
     *
     * @param scene     场景值
     * @param channelId 通道号
     */
    void setScene(int scene, int channelId);

    /**
     * 设置 channelId 显示模式
     *
     * @param displayMode 显示模式
     * @param channelId   通道号
     */
    void setDisplayMode(int displayMode, int channelId);

    /**
     * 设置 channelId 安装模式
     *
     * @param installMode 安装模式
     * @param channelId   通道号
     */
    void setInstallMode(int installMode, int channelId);

    /**
     * 设置画面比例
     *
     * @param aspectMode  画面比例模式
     * @param aspectValue 画面比例值
     */
    void setAspect(int aspectMode, float aspectValue);

    /**
     * 设置时区
     *
     * @param timezone 时区偏移值
     */
    void setTimezone(int timezone);

    /**
     * Play-type value. Its meaning is set by the implementation.
     */
    void setPlayType(int playType);

    /**
     * 获取 channelId 通道场景
     *
     * @return 通道场景
     */
    int getScene(int channelId);

    /**
     * 获取 channelId 通道显示模式
     *
     * @return 显示模式
     */
    int getDisplayMode(int channelId);

    /**
     * 获取 channelId 通道安装模式
     *
     * @return 安装模式
     */
    int getInstallMode(int channelId);


    /**
     * 获取画面比例模式
     *
     * @return 画面比例模式
     */
    int getAspectMode();

    /**
     * 获取画面比例值
     *
     * @return 画面比例值
     */
    float getAspectValue();

    /**
     * 获取当前时区
     *
     * @return 时区偏差值
     */
    int getTimezone();

    /**
     * 获取播放类型
     *
     * @return 播放类型
     */
    int getPlayType();
}
