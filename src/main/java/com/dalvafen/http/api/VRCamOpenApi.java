package com.dalvafen.http.api;

/**
 * Server API settings: the app bundles and teaching video addresses that the application fills
 * from its ODM configuration, the API host, and the path of every endpoint (one method each).
 */
public class VRCamOpenApi {

    /**
     * System property that names the API host, e.g. "http://127.0.0.1:8080".
     */
    private static final String HOST_PROPERTY = "vrcam.api.host";

    private static final String DEFAULT_HOST = "https://api.vrcam.example";
    private static final String DEFAULT_BETA_HOST = "https://beta-api.vrcam.example";

    public static String APP_BUNDLE;

    public static String REAL_APP_BUNDLE;

    public static String TEACHING_VIDEO_EN;

    public static String TEACHING_VIDEO_ZH;

    /**
     * True sends the calls to the beta host; the beta host also shows the cloud store to every
     * app.
     */
    public static boolean USE_BETA_HOST = false;

    /** The ODM's company page (about), Chinese and other languages. */
    public static String ODM_company_zh = "http://www.vendor.example/privacypolicy/app/Imperssum_zh.html";
    public static String ODM_company_de = "http://www.vendor.example/privacypolicy/app/Imperssum_de.html";

    /** The ODM's terms of service page, Chinese and other languages. */
    public static String ODM_terms_service_zh = "http://www.terms.example/privacypolicy/app/Decaration_zh.html";
    public static String ODM_terms_service_de = "http://www.terms.example/privacypolicy/app/Decaration_en.html";

    /**
     * The API host, without a trailing slash: the {@link #HOST_PROPERTY} system property when it
     * is set, else the default (beta) host.
     */
    public static String getHostName() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            host = USE_BETA_HOST ? DEFAULT_BETA_HOST : DEFAULT_HOST;
        }
        host = host.trim();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * Advertisements of the app for one position of the app.
     */
    public static String getAdvertisement() {
        return "/user/getAdvertisementUrl";
    }

    /**
     * Login with user name and password.
     */
    public static String getLogin() {
        return "/user/login";
    }

    /**
     * Sending a registration code.
     */
    public static String getRegisterVerifyCode() {
        return "/user/getRegisterVerifyCode";
    }

    /**
     * Sending a registration code again.
     */
    public static String getResendRegisterVerifyCode() {
        return "/user/resendRegisterVerifyCode";
    }

    /**
     * Finishing a registration with its code and the password.
     */
    public static String getSetUserPassword() {
        return "/user/setUserPassword";
    }

    /**
     * Sending a password reset code.
     */
    public static String getResetPwdVerifyCode() {
        return "/user/getResetPwdVerifyCode";
    }

    /**
     * Setting a new password with a reset code.
     */
    public static String getResetPwdByVerifyCode() {
        return "/user/resetPwdByVerifyCode";
    }

    /**
     * The address of the web login page.
     */
    public static String getCognitoUrl() {
        return "/user/getCognitoUrl";
    }

    /**
     * The WeChat user of a WeChat authorization code.
     */
    public static String getWeChatInfo() {
        return "/user/getWeChatInfo";
    }

    /**
     * Login with a WeChat identity.
     */
    public static String getLoginByOAuth() {
        return "/user/loginByOAuth";
    }

    /**
     * The display flags of an app bundle.
     */
    public static String getCustomApp() {
        return "/cloud/customApp";
    }

    /**
     * The account's devices.
     */
    public static String getDeviceListV3() {
        return "/device/getDeviceListV3";
    }

    /**
     * Adds a device to the account.
     */
    public static String getAddDevice() {
        return "/device/addDevice";
    }

    /**
     * The account's temporary devices.
     */
    public static String getTempDeviceList() {
        return "/device/getTempDeviceList";
    }

    /**
     * A QR pairing session of the account.
     */
    public static String getSessionId() {
        return "/device/getSessionId";
    }

    public static String getModifyDevice() {
        return "/device/modifyDevice";
    }

    public static String getModifyCamera() {
        return "/device/modifyCamera";
    }

    public static String getDeleteDevice() {
        return "/device/deleteDevice";
    }

    /**
     * The account's groups.
     */
    public static String getGroupList() {
        return "/device/getGroupList";
    }

    public static String getDeleteGroup() {
        return "/device/deleteGroup";
    }

    /**
     * A new group, or a group's new channels.
     */
    public static String getSaveGroup() {
        return "/device/saveGroup";
    }

    /**
     * The demo centre's sections.
     */
    public static String getVideoDemoList() {
        return "/device/getVideoDemoToList";
    }

    /**
     * Whether newer firmware exists for devices.
     */
    public static String getCheckFWVersion() {
        return "/device/checkFWVersion";
    }

    /**
     * The download address of newer firmware for one device, if there is one.
     */
    public static String getCheckFirmware() {
        return "/device/checkFirmware";
    }

    /**
     * The firmware version and channel count the server knows for devices.
     */
    public static String getDeviceVersion() {
        return "/device/getDeviceVersion";
    }

    /**
     * The push node of each device.
     */
    public static String getPushNodeServer() {
        return "/device/getPushNodeServer";
    }

    public static String getUploadDeviceThirdId() {
        return "/device/uploadDeviceThirdId";
    }

    public static String getUpdateThirdBindStatus() {
        return "/device/updateThirdBindStatus";
    }

    /**
     * The account's private store (IP/DDNS devices, order, at-home states).
     */
    public static String getPrivateStore() {
        return "/device/getPrivateStore";
    }

    public static String getSetPrivateStore() {
        return "/device/setPrivateStore";
    }

    /**
     * Reports the model a device says it is.
     */
    public static String getUploadDeviceModel() {
        return "/device/uploadDeviceModel";
    }

    /**
     * The traffic of a device's 4G card.
     */
    public static String getMobileTraffic() {
        return "/iot/getMobileTraffic";
    }

    /**
     * The packages (used, in use) of a device's 4G card.
     */
    public static String getPackageList() {
        return "/iot/getPackageList";
    }

    /**
     * The promotion picture of the 4G cards of other carriers that a device can take.
     */
    public static String getOtherCardImg() {
        return "/iot/getOtherCardImg";
    }

    /**
     * Unlocks a device's locked 4G card.
     */
    public static String getUnlockCard() {
        return "/iot/unlockCard";
    }

    /**
     * Registers the account as a service provider of the service map.
     */
    public static String getAddServiceProvider() {
        return "/networkmap/addServiceProvider";
    }

    /**
     * Changes the account's service-provider record.
     */
    public static String getEditServiceProvider() {
        return "/networkmap/editServiceProvider";
    }

    /**
     * A service-provider record with its review state.
     */
    public static String getViewServiceProvider() {
        return "/networkmap/viewServiceProvider";
    }

    /**
     * The reviewed service providers of a city.
     */
    public static String getServiceProviderList() {
        return "/networkmap/getServiceProviderList";
    }

    /**
     * Ends a share of a device.
     */
    public static String getDeleteShareDevice() {
        return "/share/deleteDevice";
    }

    /**
     * Shares an own device with another account.
     */
    public static String getShareDevice() {
        return "/share/shareDevice";
    }

    /**
     * The shares of the own devices, or of one of them.
     */
    public static String getShareList() {
        return "/share/getShareList";
    }

    /**
     * The account's cloud storage services.
     */
    public static String getCloudList() {
        return "/cloud/getCloudList";
    }

    /**
     * Whether the channels of a device may get a cloud service.
     */
    public static String getCloudStatus() {
        return "/cloud/getCloudStatus";
    }

    public static String getCloudTrialStatus() {
        return "/cloud/getCloudTrialStatus";
    }

    /**
     * The free cloud offers.
     */
    public static String getFreeGoods() {
        return "/cloud/getFreeGoods";
    }

    /**
     * Binds or unbinds cloud services of channels.
     */
    public static String getCloudOperate() {
        return "/cloud/operate";
    }

    /**
     * The recordings that a channel's cloud service keeps.
     */
    public static String getCloudRecordList() {
        return "/cloud/getRecordList";
    }

    /**
     * A cloud recording's playlist with its segments' links signed.
     */
    public static String getCloudSignContent() {
        return "/cloud/signContent";
    }

    /**
     * The help and feedback page (a web page, opened with the access token and app bundle).
     */
    public static String getHelpAndFeedBack() {
        return "/help/helpAndFeedback";
    }

    public static String getAddServiceByPromo() {
        return "/cloud/addServiceByPromo";
    }

    public static String getSendVerify4BindPhone() {
        return "/user/sendVerify4BindPhone";
    }

    public static String getSendVerify4UnbindPhone() {
        return "/user/sendVerify4UnbindPhone";
    }

    public static String getPhoneOperation() {
        return "/user/phoneOperation";
    }

    public static String getSendVerify4BindMail() {
        return "/user/sendVerify4BindMail";
    }

    public static String getMailOperation() {
        return "/user/mailOperation";
    }

    public static String getModifyPasswordByOld() {
        return "/user/modifyPasswordByOld";
    }
}
