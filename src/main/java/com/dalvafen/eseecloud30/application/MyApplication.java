/*
 * Bootstraps the app process. In the main process only, onCreate runs init, which fills static
 * settings from ODM configuration and then starts caches, HTTP, routing, log and crash collection,
 * push, and the device connectors in a fixed order. Then it registers lifecycle callbacks that
 * count started activities. Several steps are linked through shared static fields: initAPI sets
 * VRCamOpenApi.REAL_APP_BUNDLE, which initCustom and the kp2p log upload listener read later. The
 * activity count is used to reset FileUtil's root path each time the app comes back from the
 * background.
 */
package com.dalvafen.eseecloud30.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.app.jagles.Jagles;
import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.helper.upload.Kp2pUploadHelper;
import com.app.jagles.listener.OnUploadListener;
import com.chenenyu.router.Configuration;
import com.chenenyu.router.Router;
import com.dalvafen.eseecloud30.service.PushIntentService;
import com.dalvafen.eseecloud30.thread.LogReadThread;
import com.dalvafen.eseecloud30.utils.CrashLogUtil;
import com.dalvafen.eseecloud30.utils.LogCollectionManager;
import com.dalvafen.eseecloud30.utils.PushManager;
import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.nonce.ConfusionManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CustomInfo;
import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.onenet.moduleonenet.connector.OneNetConnector;
import com.dalvafen.onenet.moduleonenet.device.OneNetDevice;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.debug.LeakCanaryHelper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.NativeCrashManager;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.LogUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.ModuleMain;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    /**
     * Set only in initLeakCanary and handed on to LeakCanaryHelper.
     */
    private RefWatcher mRefWatcher;

    /**
     * Number of activities that are started and not yet stopped; it reaches 0 when all of the
     * app's activities are stopped.
     */
    private int mRunningActivityCount = 0;
    /**
     * Set when the started count falls to 0 and cleared by the next onActivityStarted, so FileUtil
     * is re-initialized once for each return to the foreground.
     */
    private boolean isBackgroundToForeGround = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        MultiDex.install(this);
        // Android creates the Application and calls onCreate in every process of the app, so this
        // check keeps init and the lifecycle counting to the main process.
        if (isMainProcess()) {
            init();

            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    mRunningActivityCount++;

                    // Example: A starts (count 1), B starts (2), A stops (1), B stops (0, flag
                    // set), C starts (1): the flag is cleared and FileUtil is initialized again.
                    if(isBackgroundToForeGround){
                        isBackgroundToForeGround = false;
                        //前后台转换，重新设置APP文件的Root路径
                        FileUtil.initialize(FileUtil.APP_FILE_PATH, activity.getApplication());
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    mRunningActivityCount--;

                    if(mRunningActivityCount == 0){
                        isBackgroundToForeGround = true;
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /**
     * 判断是否是主进程
     */
    private boolean isMainProcess() {
        // Looks for the entry with this process's pid and a name equal to the package name, which
        // is the main process's default name; a process named like "pkg:remote" gives false, as
        // does a list with no match.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            Log.d(TAG, "isInMainProcess: process = " + info);
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order matters where steps share state: ODM data is loaded before initAPI reads it,
     * initAPI runs before initCustom uses REAL_APP_BUNDLE, and initCache runs before
     * initLogCollection reads UserCache.
     */
    private void init() {
        ODMUtil.initODM(this);

        initAPI();

        ApplicationHelper.initialize(this);

        initFileUtil();

        initCache();

        ModuleHttp.initialize(getApplicationContext());

        //Router初始化
        initRouter();

        initLogCollection();

        NativeCrashManager.getInstance().init(this);

        TimeoutManager.initialize();

        initPush();
        initCustom();

        LocalCacheManager.init(getApplicationContext());

        Jagles.initialize(getApplicationContext());

        initJAConnector();

        initOneNetConnector();

        ModuleList.initialize(getApplicationContext());
        ModuleMain.initialize(getApplicationContext());
    }

    private void initLogCollection() {
        Kp2pUploadHelper.initHelper(this);

        LogCollectionManager.getInstance().init(this);
        // A login mode of -1 is not uploaded; any other value is sent once at startup under
        // category "User".
        int userLoginMode = UserCache.getInstance().getUserLoginMode();
        if (userLoginMode != -1) {
            LogCollectionManager.getInstance().asyncUploadLog("User", "UserLoginMode",
                    userLoginMode);
        }

        //注册全局的crash handler
        CrashLogUtil.handleCrash(getApplicationContext());

        //设置log事件的处理器
        ApplicationHelper.setLogEventListener(new ApplicationHelper.LogEventListener() {
            // Every callback forwards to the LogCollectionManager singleton; uploadData() uses
            // asyncUploadLog, but uploadData(category, action) calls syncUploadLog, so that
            // overload runs the upload on the caller's thread.
            @Override
            public void addData(String category, Map<String, Object> value) {
                LogCollectionManager.getInstance().addData(category, value);
            }

            @Override
            public void resetLogData(){
                LogCollectionManager.getInstance().resetData();
            }

            @Override
            public void uploadData() {
                LogCollectionManager.getInstance().asyncUploadLog();
            }

            @Override
            public void uploadData(String category, String action) {
                LogCollectionManager.getInstance().syncUploadLog(category, action);
            }

            @Override
            public void saveData(int deviceIndex) {
                LogCollectionManager.getInstance().asyncSaveLog(deviceIndex);
            }

            @Override
            public Map<String, Object> getLogData() {
                return LogCollectionManager.getInstance().getLogData();
            }
        });
    }

    /**
     * Fills static settings in two passes: first from JAODMConfigInfo, then from JAGeneral, and
     * the second pass overwrites any field it also assigns. For fields both passes set
     * unconditionally, the first-pass values end up overwritten.
     */
    private void initAPI() {
        JAODMConfigInfo odmConfigInfo =  JAODMManager.mJAODMManager.getJaodmConfigInfo();
        VRCamOpenApi.APP_BUNDLE = odmConfigInfo.getAppBundle();
        VRCamOpenApi.REAL_APP_BUNDLE = odmConfigInfo.getRealBundle();
        ConfusionManager.JAPSS = odmConfigInfo.getVerifyMixStr();
        ConfusionManager.ESEE_CLOUD = odmConfigInfo.getVerifyEseeCloudStr();
        ApplicationHelper.WECHAT_APP_ID = odmConfigInfo.getWechatId();
        if(odmConfigInfo.getPersonalSettings() != null){
            for (JAODMConfigInfo.PersonalSettingsBean personalSettingsDesc:odmConfigInfo.getPersonalSettings()) {
                // The default becomes true only when the value equals "true" exactly; "True" or
                // "1" gives false. Types other than "shake" and "findNewDevice" are ignored.
                if(personalSettingsDesc.getType().equals("shake")){
                    SettingSharePreferencesManager.shake_default_value = personalSettingsDesc.getDefaultValue().equals("true");
                }else if("findNewDevice".equals(personalSettingsDesc.getType())){
                    SettingSharePreferencesManager.findNewDevice_default_value = personalSettingsDesc.getDefaultValue().equals("true");
                }
            }
        }
        String packName = JAODMManager.mJAODMManager.getJaBuildConfig().getBuildConfig().getApplicationId();
        // For an application ID "x.y" this gives the action "x.y.push.MESSAGE_HANDLE" and the
        // permission "x.y.permission.HANDLE_PUSH".
        ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION = packName + ".push" + ".MESSAGE_HANDLE";
        ApplicationHelper.HANDLE_PUSH_PERMISSION = packName + ".permission" + ".HANDLE_PUSH";
        Log.d(TAG, "initAPI: ----->" + ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION + "\t" + ApplicationHelper.HANDLE_PUSH_PERMISSION);
        // Only "MIPUSH" and "FLYME" entries are read; if two entries have the same type, the later
        // one's ID and key win.
        for (JAODMConfigInfo.PushManagerBean  pushManagerBean : odmConfigInfo.getPushManager()) {
            if(pushManagerBean.getType().equals("MIPUSH")){
                PushManager.MIPUSH_APP_ID = pushManagerBean.getId();
                PushManager.MIPUSH_APP_KEY = pushManagerBean.getKey();
            }else if(pushManagerBean.getType().equals("FLYME")){
                PushManager.FLYME_PUSH_APP_ID = pushManagerBean.getId();
                PushManager.FLYME_PUSH_APP_KEY = pushManagerBean.getKey();
            }
        }



        if(JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo() != null) {
            for (JAODMConfigInfo.DemoVideoBean demoVideoBean : JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo()) {
                // This pass matches upper-case language codes "EN" and "CH".
                if(demoVideoBean.getLanguage().equals("EN")){
                    VRCamOpenApi.TEACHING_VIDEO_EN = demoVideoBean.getUrl();
                }else if(demoVideoBean.getLanguage().equals("CH")){
                    VRCamOpenApi.TEACHING_VIDEO_ZH = demoVideoBean.getUrl();
                }
            }
        }




        // Second pass: these four assignments run whatever the first pass set.
        JAGeneral jaGeneral = JAODMManager.mJAODMManager.getJaGeneral();
        VRCamOpenApi.APP_BUNDLE = jaGeneral.getAPPInfo().getAppBundle();
        VRCamOpenApi.REAL_APP_BUNDLE = jaGeneral.getAPPInfo().getRealBundle();
        ConfusionManager.JAPSS = jaGeneral.getAPPInfo().getAppBundleConfusing();
        ConfusionManager.ESEE_CLOUD = jaGeneral.getAPPInfo().getRealBundleConfusing();

        // Third-party IDs are replaced only when user settings exist; otherwise WECHAT_APP_ID
        // keeps its first-pass value.
        if(jaGeneral.getUserSettings()!=null) {
            for (JAGeneral.UserSettingsBean.ThirdpartyBean bean : jaGeneral.getUserSettings().getThirdparty()) {
                //type  (0:WECHAT、3:LINE)
                if(bean.getType() == 0){
                    ApplicationHelper.WECHAT_APP_ID = bean.getId();
                }else if(bean.getType() == 3){
                    ApplicationHelper.LINE_CHANNELID = bean.getId();
                }
            }
        }

        // These overwrite the personal-setting defaults from the first pass every time, whether or
        // not that pass found "shake" or "findNewDevice".
        SettingSharePreferencesManager.shake_default_value = jaGeneral.getPersonSetting().isShakeIfOff();
        SettingSharePreferencesManager.findNewDevice_default_value = jaGeneral.getPersonSetting().isFindNewDev();

        ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION = jaGeneral.getBuildConfig().getApplicationId() + ".push" + ".MESSAGE_HANDLE";
        ApplicationHelper.HANDLE_PUSH_PERMISSION = jaGeneral.getBuildConfig().getApplicationId() + ".permission" + ".HANDLE_PUSH";
        for (JAGeneral.PushInfoBean  pushManagerBean : jaGeneral.getPushInfo()) {
            // Here the push type is read from getValue(), not getType() as in the first pass.
            if(pushManagerBean.getValue().equals("MIPUSH")){
                PushManager.MIPUSH_APP_ID = pushManagerBean.getId();
                PushManager.MIPUSH_APP_KEY = pushManagerBean.getKey();
            }else if(pushManagerBean.getValue().equals("FLYME")){
                PushManager.FLYME_PUSH_APP_ID = pushManagerBean.getId();
                PushManager.FLYME_PUSH_APP_KEY = pushManagerBean.getKey();
            }
        }

        List<JAGeneral.TemoVideoBean> demoVideos = JAODMManager.mJAODMManager.getJaGeneral().getTemoVideo();
        // This pass matches lower-case "en" and "zh"; if the list is null or empty, the first-pass
        // video URLs stay.
        if (demoVideos != null && demoVideos.size() > 0) {
            for (JAGeneral.TemoVideoBean demoVideoBean : demoVideos) {
                if(demoVideoBean.getLanguage().equals("en")){
                    VRCamOpenApi.TEACHING_VIDEO_EN = demoVideoBean.getUrl();
                }else if(demoVideoBean.getLanguage().equals("zh")){
                    VRCamOpenApi.TEACHING_VIDEO_ZH = demoVideoBean.getUrl();
                }
            }
        }

        Log.d(TAG, "initAPI: App bundle: " + VRCamOpenApi.APP_BUNDLE + "\t Real App Bundle: " + VRCamOpenApi.REAL_APP_BUNDLE + "\t wechat: " + ApplicationHelper.WECHAT_APP_ID);
    }

    //路由初始化
    private void initRouter() {

        Configuration.Builder builder = new Configuration.Builder();
        // Lists the module names whose route tables Router loads, so the path strings used by
        // Router.build elsewhere can resolve.
        builder
                .registerModules("app", "ModuleMain", "ModuleLogin", "ModuleDevice", "ModulePerson");
        Router.initialize(builder.build());

    }

    private void initLeakCanary() {
        // Returns at once in LeakCanary's heap-analysis process, so that process installs no
        // watcher.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        mRefWatcher = LeakCanary.install(this);
        //设置观察者
        LeakCanaryHelper.setRefWatcher(mRefWatcher);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any class from them is loaded.
        MultiDex.install(this);
    }

    private void initFileUtil() {
        Log.i(TAG, "initFileUtil: ------>" + AppVersionUtil.getAppPackageName(this));
        // Any package other than "com.dalvafen.eseecloud30" uses its own package name as the app
        // file root, so branded builds get separate directories.
        if (!AppVersionUtil.getAppPackageName(this).equals("com.dalvafen.eseecloud30")) {
            FileUtil.APP_FILE_PATH = AppVersionUtil.getAppPackageName(this);
        }

        //保证FileUtil只有当有读写权限的时候才进行初始化
        if (PermissionUtil.isHasSDCardWritePermission(this)) {
            // Without SD card write permission FileUtil is left uninitialized here; the lifecycle
            // callback calls FileUtil.initialize again later without checking permission.
            FileUtil.modifyFileName(this);
            FileUtil.initialize(FileUtil.APP_FILE_PATH, this);
        }
    }

    private void initStrictMode() {
    }

    /**
     * 初始化系统Log，然后通过线程不停的流入，存储到指定的文件夹中
     */
    private void initLog() {
        // Runs logcat through a shell and keeps only lines matching the grep pattern;
        // LogReadThread reads that stream into a file.
        ProcessBuilder processBuilder = new ProcessBuilder("sh", "-c", "logcat -v time | grep -E \"KP2P*|com.dalvafen.EseeNetProj\"");
        Process p = null;
        //执行上面的命令，返回Process实例
        try {
            p = processBuilder.start();
            //获取输入流
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");
            // The file is named after the current time in the pattern yyyy-MM-dd_HH:mm:ss.SSS plus
            // ".txt" in the logs directory; if the process cannot start, the IOException is
            // printed and no thread is started.
            String fileName = FileUtil.getLogsDir() + sdf.format(new Date()) + ".txt";
            LogReadThread logReadThread = new LogReadThread("LogInputStream", p.getInputStream(), fileName);
            logReadThread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void initCustom() {
        OpenAPIManager.getInstance().getCloudController().customApp(VRCamOpenApi.REAL_APP_BUNDLE, CustomInfo.class, new JAResultListener<Integer, CustomInfo>() {
            @Override
            public void onResultBack(Integer code, CustomInfo customInfo, IOException e) {
                // Only result code 1 changes the cache; on any other code the stored cloud-store,
                // pay-way and IOT4G values stay as they were.
                if (code.intValue() == 1) {
                    // Cloud store is first reset to false and turned back on only if
                    // custom_display contains "cloud" (e.g. "cloud,share" gives true) or the beta
                    // host is in use.
                    HabitCache.setEnableCloudStore(false);
                    if (customInfo != null && customInfo.getCustom_display().contains("cloud")) {
                        HabitCache.setEnableCloudStore(true);
                    }

                    if (VRCamOpenApi.USE_BETA_HOST) {
                        HabitCache.setEnableCloudStore(true);
                    }

                    if (customInfo != null) {
                        // The pay way is stored only when cloud_pay is present, but IOT4G is
                        // stored whenever customInfo is not null.
                        if (customInfo.getCloud_pay() != null) {
                            HabitCache.setPayWay(customInfo.getCloud_pay().toString());
                        }
                        HabitCache.setIOT4G(customInfo.getIOT4G());
                    }
                }

            }
        });

        // Runs right away, before the request above returns, and does not depend on its result.
        HabitCache.setCheckFWVersion(true);
    }

    private void initJAConnector() {
        // Each kp2p log file the connector reports is uploaded with a map of device, OS, app and
        // network details.
        JAConnectorV2.getInstance().addLogUploadListener(new OnUploadListener() {
            @Override
            public void onUpLoadCallback(String filePath, int type) {
                String protocol = "kp2p";
                String address = NetworkUtil.getIPAddress(MyApplication.this);
                HashMap<String, String> extraMap = new HashMap<>();
                // In local mode the user key is sent with an empty value instead of the cached
                // user name.
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    extraMap.put("user", "");
                } else {
                    extraMap.put("user", UserCache.getInstance().getUserName());
                }

                extraMap.put("pmod", Build.MODEL);
                extraMap.put("sysn", "Android");
                extraMap.put("sysb", Build.BRAND);
                extraMap.put("sysv", Build.VERSION.SDK_INT + "");
                extraMap.put("apprb", VRCamOpenApi.REAL_APP_BUNDLE);
                extraMap.put("appv", AppVersionUtil.getAppVersionName(MyApplication.this));
                // Network types other than Wi-Fi, 2G, 3G and 4G leave "WIFI" as the value; for
                // example NETWORK_3G gives "3G".
                String netType = "WIFI";
                switch (NetworkUtil.getNetWorkType(MyApplication.this)) {
                    case NetworkUtil.NETWORK_WIFI:
                        netType = "WIFI";
                        break;
                    case NetworkUtil.NETWORK_2G:
                        netType = "2G";
                        break;
                    case NetworkUtil.NETWORK_3G:
                        netType = "3G";
                        break;
                    case NetworkUtil.NETWORK_4G:
                        netType = "4G";
                        break;
                    default:
                        break;
                }
                extraMap.put("nett", netType);
                extraMap.put("netp", NetworkUtil.getNetWorkOperatorName(MyApplication.this));
                extraMap.put("pma", NetworkUtil.getAddressMAC(MyApplication.this));
                Kp2pUploadHelper.asyncUploadLog(protocol, address, filePath, extraMap);
            }
        });
    }

    //初始化OneNet的连接器
    private void initOneNetConnector(){
        // The connector is initialized before getInstance is bound to OneNetDevice.
        OneNetConnector.initialize();
        OneNetDevice.bindConnector(OneNetConnector.getInstance());
    }

    /**
     * 初始化本地缓存
     */
    private void initCache() {
        // Both caches are set up here, before initLogCollection and initCustom read UserCache and
        // write HabitCache.
        UserCache.initialize(this);
        HabitCache.initialize(this);
    }

    private void initPush(){
        //JPush
        initJPush();
    }

    private void initJPush(){
        ApplicationHelper.setPushIntentServiceListener(new ApplicationHelper.PushIntentServiceListener() {
            @Override
            public void startPushIntentService() {
                LogUtil.d("MyApplication.startPushIntentService() # ");
                // From Android 8.0 (API 26) a service started while the app may be in the
                // background must use startForegroundService, and the platform then expects that
                // service to call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(MyApplication.this, PushIntentService.class));
                } else {
                    startService(new Intent(MyApplication.this, PushIntentService.class));
                }
            }

            @Override
            public void unBindPush(String userName) {
                Log.i(TAG, "unBindPush: ------->" + userName);
                // Unbinding is passed to PushManager with the given user name.
                PushManager.getInstance().unBindPush(userName);
            }
        });
    }

}
