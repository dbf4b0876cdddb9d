/*
 * Holds a single, process-wide ThirdService that the rest of the app reaches through getInstance,
 * and passes every interface call to the implementation given at creation. The order of calls
 * matters: initialize must run once with a context and a real service before getInstance is used,
 * because getInstance returns null until then. After the first initialize, later calls return the
 * existing instance and their arguments are ignored. So the first service supplied stays in place
 * for the life of the process.
 */
package com.dalvafen.bussiness.thirdService;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.thirdService.listener.LoginCallback;

public class ThirdServiceManager implements ThirdService {

    // 缓存单例
    private static volatile ThirdServiceManager sManager;

    // 三方接口实际实现者
    private ThirdService thirdService;

    // 应用上下文
    private Context mContext;

    /**
     * 单例初始化
     */
    public static ThirdServiceManager initialize(Context context, ThirdService service) {
        if(sManager == null) {
            synchronized (ThirdServiceManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if(sManager == null) {
                    sManager = new ThirdServiceManager(context, service);
                }
            }
        }
        return sManager;
    }

    /**
     * 获取单例
     */
    public static ThirdServiceManager getInstance() {
        // Returns null if initialize has not run yet. Callers get no lazy creation here.
        return sManager;
    }

    /**
     * 私有化构造方法
     */
    private ThirdServiceManager(Context context, ThirdService thirdService) {
        // Keeps the application context rather than the caller's context, so a short-lived
        // component is not held by the static instance.
        this.mContext = context.getApplicationContext();
        this.thirdService = thirdService;
    }

    @Override
    public void initService(Application application) {
        // Every override forwards its arguments unchanged. A null service passed to initialize
        // would only show up here as a NullPointerException.
        thirdService.initService(application);
    }

    @Override
    public void login(String userId, LoginCallback callback) {
        thirdService.login(userId, callback);
    }

    @Override
    public void bindDevice(String userId, String deviceId, String devicePwd, BindDeviceCallback callback) {
        thirdService.bindDevice(userId, deviceId, devicePwd, callback);
    }

    @Override
    public void unbindDevice(String deviceId, BindDeviceCallback callback) {
        thirdService.unbindDevice(deviceId, callback);
    }

    @Override
    public void genShareQRCode(String deviceId, BindDeviceCallback callback) {
        thirdService.genShareQRCode(deviceId, callback);
    }

    @Override
    public void addShareDev(String userId, BindDeviceCallback callback) {
        thirdService.addShareDev(userId, callback);
    }

    @Override
    public void deleteDevOfShareOut(String bindingId, String userId, BindDeviceCallback callback) {
        thirdService.deleteDevOfShareOut(bindingId, userId, callback);
    }

    @Override
    public void listBindingByDev(String deviceId, BindDeviceCallback callback) {
        thirdService.listBindingByDev(deviceId, callback);
    }

    @Override
    public void setNickName(String bindingId, String nickName, BindDeviceCallback callback) {
        thirdService.setNickName(bindingId, nickName, callback);
    }
}
