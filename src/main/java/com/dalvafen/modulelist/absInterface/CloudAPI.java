package com.dalvafen.modulelist.absInterface;

import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.GoodsInfo;

import java.util.List;

import org.json.JSONArray;

/**
 * 设备云服务能力
 *
 */
public interface CloudAPI {

    /**
     * 判断设备可用
     *
     * @return true 设备可用
     */
    boolean isSupport();

    /**
     * 判断设备支持通过激活卡开通云服务
     *
     * @return true 支持
     */
    boolean isSupportCard();

    /**
     * 判断设备有可使用的云服务套餐
     *
     * @return true 有云服务套餐
     */
    boolean isSupportSuit();

    /**
     * 检查是否可以开通或升级套餐，仅用于是否是平台账号，其他身份均使用{@link CloudAPI#checkWhetherCanBuyPromotionOrNot(JAResultListener)}
     *
     * @param listener 监听回调，主线程
     * @see CloudAPI#checkWhetherCanBuyPromotionOrNot(JAResultListener)
     */
    void checkWhetherCanBuyOrNot(JAResultListener<Integer, Object> listener);

    /**
     * 检查是否可以开通或升级套餐，仅用于是否是普通用户、开发者
     *
     * @param listener 监听回调，主线程
     * @see CloudAPI#checkWhetherCanBuyOrNot(JAResultListener)
     */
    void checkWhetherCanBuyPromotionOrNot(JAResultListener<Integer, Object> listener);

    /**
     * 查询设备当年当月是否能迁移云
     *
     * @param listener 监听回调，主线程
     */
    void checkWhetherCanMigrateCloudOrNot(JAResultListener<Integer, Object> listener);

    /**
     * 判断设备中可用子通道的云状态是否正在加载
     *
     * @return true 正在加载
     */
    boolean isServicesLoading();

    /**
     * 加载通道们的云状态
     *
     * @param listener 回调
     */
    void loadServices(JAResultListener<Integer, CloudServiceInfoList> listener);

    /**
     * 返回空闲的可用云
     *
     * @return 可购买、可使用的云信息
     */
    List<CloudServiceInfo> getIdleServices();

    /**
     * 创建并本机保存促销订单
     *
     * @param goods    套餐信息
     * @param listener 监听回调，主线程
     */
    void createPromotionService(GoodsInfo goods, JAResultListener<Integer, BaseInfo> listener);

    /**
     * 查询指定通道关联的云信息
     *
     * @param channel 通道号
     * @return 通道们或设备关联且可用的云信息
     */
    List<CloudServiceInfo> getChannelServices(int channel);

    /**
     * 查询通道是否已经购买云，即一个“Bought”的关联且可用的状态的云可用
     *
     * @param channel 通道号
     * @return true 已购买
     */
    boolean hasBought(int channel);

    /**
     * 查询通道是否与设备（或通道们通用）关联或绑定
     *
     * @param channel 通道号，大于零
     * @return 设备支持且使用的服务中有通道被绑定了
     */
    boolean hasBound(int channel);

    /**
     * 获取布防的通道信息
     *
     * @param withChannel false表示只返回1，true返回具体的通道
     * @return 布防的通道列表
     */
    JSONArray getBoughtChannel(boolean withChannel);

    /**
     * 找到第一个已购买的通道
     *
     * @return 通道值
     */
    int findFirstBoughtChannel();

    /**
     * 操作云套餐
     *
     * @param enable         true 开启布防 false 撤防
     * @param and2ServerCode true 与服务器对象同步命令命令码
     * @param listener       开关返回的结果
     * @param sessionCallback  发送命令的控制返回收
     * @return 参数与当前设备未配置正确时，进行配置
     */
    boolean operate(boolean enable, boolean and2ServerCode, JAResultListener<Integer, BaseInfo> listener, OptionSessionCallback sessionCallback);

    /**
     * 操作云套餐
     *
     * @param enable       true 开启布防，false 正常模式、撤防
     * @param channelId    通道 id
     * @param listener     开关返回的结果
     * @param sessionCallback  发送命令的控制返回收
     * @param defenceCount 云布防周期
     */
    void operate(boolean enable, int channelId, boolean defenceCount, JAResultListener<Integer, BaseInfo> listener, OptionSessionCallback sessionCallback);

    /**
     * 同步服务器的云状态到硬件中
     *
     * @param listener 监听回调
     * @param sessionCallback  发送命令的控制返回收
     */
    void syncServerCloudStatus2Device(JAResultListener<Integer, BaseInfo> listener, OptionSessionCallback sessionCallback);
}
