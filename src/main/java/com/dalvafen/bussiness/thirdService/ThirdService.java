/*
 * Sets out the external account service the app relies on: start-up, user login, binding and
 * unbinding devices, sharing devices with other users, and renaming a binding. Every call except
 * initService returns its result later through a callback: LoginCallback for login and
 * BindDeviceCallback for the rest. ThirdServiceManager holds one implementation and routes calls
 * to it.
 */
package com.dalvafen.bussiness.thirdService;

import android.app.Application;

import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.thirdService.listener.LoginCallback;

public interface ThirdService {

    /**
     * 初始化第三方服务
     */
    void initService(Application application);

    /**
     * 获取用户账户登录
     */
    void login(String userId, LoginCallback callback);

    /**
     *
     * 功能描述:绑定设备到用户帐号
     *
     */
    void bindDevice(String userId, String deviceId, String devicePwd, BindDeviceCallback callback);

    /**
     *
     * 功能描述:解除设备与用户绑定关系
     *
     */
    void unbindDevice(String deviceId, BindDeviceCallback callback);

    /**
     *
     * 功能描述:根据设备标识生成分享二维码
     *
     */
    void genShareQRCode(String deviceId, BindDeviceCallback callback);

    /**
     *
     * 功能描述:添加分享的设备
     *
     */
    void addShareDev(String userId, BindDeviceCallback callback);

    /**
     *
     * 功能描述:删除某个共享
     *
     */
    void deleteDevOfShareOut(String bindingId, String userId,
                             BindDeviceCallback callback);

    /**
     *
     * 功能描述:获取某个设备的所有共享用户
     *
     */
    void listBindingByDev(String deviceId, BindDeviceCallback callback);

    /**
     *
     * 功能描述:修改设备昵称
     *
     */
    void setNickName(String bindingId, String nickName, BindDeviceCallback callback);
}
