package com.dalvafen.modulelist.absInterface;

import com.dalvafen.bussiness.listener.CommandResultListener;

/**
 * 手机流量能力
 *
 */
public interface LTEAPI {
    // 查询完成
    int REQUEST_TRAFFIC_COMPLETE = 0;
    // 查询成功
    int REQUEST_TRAFFIC_SUCCESS = 1;

    // 查询出错
    int REQUEST_TRAFFIC_ERROR = -1;
    // 查询未知错误
    int REQUEST_TRAFFIC_UNKNOWN = -2;
    // 查询流量功能不支持
    int REQUEST_TRAFFIC_UNSUPPORTED = -3;

    /**
     * 是否支持流量
     *
     * @return 是否支持流量
     */
    boolean isSupport();

    /**
     * 获得默认通道类型
     *
     * @return 通道类型
     */
    int getChannelType();

    /**
     * 是否可以充流量
     *
     * @return 是否可以充流量
     */
    boolean canRecharge();

    /**
     * 检查流量信息
     *
     * @param isCommand 只有确认过支持流量命令才需要定时获取流量信息
     * @param listener  结果监听器
     */
    void checkMobileTraffic(CommandResultListener listener, boolean isCommand);

    /**
     * 是否是低流量状态
     *
     * @return true 当前是低流量，进行对应的提示
     */
    boolean isLowFlow();

    /**
     * 获得充值地址
     *
     * @return 充值地址
     */
    String getRechargeUrl();

    /**
     * Time value related to traffic queries. Its unit is not given here.
     */
    long getTrafficTime();

    /**
     * 获取手机号
     *
     * @return 手机号
     */
    String getPhoneNumber();

    /**
     * 获取 ICCID
     *
     * @return 当前 ICCID 号
     */
    String getICCID();

    /**
     * 获取服务状态
     *
     * @return 服务状态
     */
    int getCardStatus();

    /**
     * 获取运营商
     *
     * @return 当前运营商
     */
    String getOperatorName();

    /**
     * 获取当前网络状态
     *
     * @return 当前网络状态
     */
    int getOnLineStatus();

    /**
     * 获取流量开始时间
     *
     * @return 流量开始时间
     */
    long getFlowStartTime();

    /**
     * 获取流量到期时间
     *
     * @return 流量截止时间
     */
    long getFlowStopTime();

    /**
     * 获取流量
     */
    float getAllFlow();

    /**
     * 获取已使用流量
     */
    float getUsedFlow();

    /**
     * 获取剩余可用流量大小
     */
    float getLeftFlow();

    /**
     * 获取剩余可用流量百分比
     */
    float getLeftFlowPercent();

    /**
     * 获取信号强度
     */
    int getSignal();

    /**
     * 尝试保存流量相关信息到本地配置中
     */
    void trySaveData();
}
