package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's account and session, kept in the "UserCache" preferences file so that a
 * later start can log in again without asking. {@link #initialize(Context)} must run before
 * {@link #getInstance()} is used.
 */
public class UserCache {

    private static final String SP_NAME = "UserCache";

    private static final String KEY_USER_NAME = "UserName";
    private static final String KEY_USER_PASSWORD = "UserPassword";
    private static final String KEY_REMEMBER_PASSWORD = "UserRememberPassword";
    private static final String KEY_ACCESS_TOKEN = "AccessToken";
    private static final String KEY_EXPIRE_IN = "ExpireIn";
    private static final String KEY_LOGIN_TYPE = "LoginType";
    private static final String KEY_USER_LOGIN_MODE = "UserLoginMode";
    private static final String KEY_LAST_TIME = "LastTime";
    private static final String KEY_AUTH_CODE = "AuthCode";
    private static final String KEY_SERVICE_ID = "ServiceId";
    private static final String KEY_FCM_PUSH_REGISTER_ID = "FCMPushRegisterID";
    private static final String KEY_WECHAT_BINDING = "WeChatBinding";
    private static final String KEY_WECHAT_TOKEN = "WeChatToken";
    private static final String KEY_WECHAT_REFRESH_TOKEN = "WeChatRefreshToken";
    private static final String KEY_WECHAT_OPEN_ID = "WeChatOpenId";
    private static final String KEY_WECHAT_UNION_ID = "WeChatUnionId";
    private static final String KEY_WECHAT_NICKNAME = "WeChatNickname";
    private static final String KEY_WECHAT_HEAD_URL = "WeChatHeadUrl";
    private static final String KEY_BIND_MOBILE = "BindMobile";
    private static final String KEY_BIND_MAIL = "BindMail";

    private static UserCache mUserCache;

    private final Context mContext;
    private final SharedPreferences mSP;

    private UserCache(Context context) {
        mContext = context.getApplicationContext();
        mSP = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Binds the cache to the application's preferences; a new application (a new start of the
     * app in the same process) reads its own.
     */
    public static synchronized void initialize(Context context) {
        if (mUserCache == null || mUserCache.mContext != context.getApplicationContext()) {
            mUserCache = new UserCache(context);
        }
    }

    public static UserCache getInstance() {
        return mUserCache;
    }

    /**
     * Login mode recorded for the log upload; 0 is the local (no account) mode, -1 means none
     * was recorded.
     */
    public int getUserLoginMode() {
        return mSP.getInt(KEY_USER_LOGIN_MODE, -1);
    }

    public void setUserLoginMode(int mode) {
        mSP.edit().putInt(KEY_USER_LOGIN_MODE, mode).apply();
    }

    public String getUserName() {
        return mSP.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        mSP.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getUserPassword() {
        return mSP.getString(KEY_USER_PASSWORD, "");
    }

    public void setUserPassword(String password) {
        mSP.edit().putString(KEY_USER_PASSWORD, password).apply();
    }

    /**
     * Whether the user asked the login screen to keep the password; off until chosen.
     */
    public boolean isUserRememberPassword() {
        return mSP.getBoolean(KEY_REMEMBER_PASSWORD, false);
    }

    public void setUserRememberPassword(boolean remember) {
        mSP.edit().putBoolean(KEY_REMEMBER_PASSWORD, remember).apply();
    }

    public String getAccessToken() {
        return mSP.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        mSP.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    /**
     * Absolute expiry of the access token in seconds since the epoch; 0 when there is no session.
     */
    public long getExpireIn() {
        return mSP.getLong(KEY_EXPIRE_IN, 0L);
    }

    /**
     * @param expireIn absolute expiry in seconds since the epoch (login time + the token's
     *                 lifetime)
     */
    public void setExpireIn(long expireIn) {
        mSP.edit().putLong(KEY_EXPIRE_IN, expireIn).apply();
    }

    /**
     * How the session was opened: 0 account, 1 WeChat, 2 third-party web login.
     */
    public int getLoginType() {
        return mSP.getInt(KEY_LOGIN_TYPE, 0);
    }

    public void setLoginType(int loginType) {
        mSP.edit().putInt(KEY_LOGIN_TYPE, loginType).apply();
    }

    /**
     * Time of the last login in milliseconds since the epoch.
     */
    public void setLastTime(long timeMillis) {
        mSP.edit().putLong(KEY_LAST_TIME, timeMillis).apply();
    }

    /**
     * The id of the account's own service-provider record on the service map, 0 when it has none.
     */
    public int getServiceId() {
        return mSP.getInt(KEY_SERVICE_ID, 0);
    }

    public void setServiceId(int serviceId) {
        mSP.edit().putInt(KEY_SERVICE_ID, serviceId).apply();
    }

    /**
     * The code the IoT channel's own service logs the account in with; empty when none.
     */
    public String getAuthCode() {
        return mSP.getString(KEY_AUTH_CODE, "");
    }

    public void setAuthCode(String authCode) {
        mSP.edit().putString(KEY_AUTH_CODE, authCode).apply();
    }

    /**
     * The phone's registration id for push messages; empty until the push service gives one.
     */
    public String getFCMPushRegisterID() {
        return mSP.getString(KEY_FCM_PUSH_REGISTER_ID, "");
    }

    /**
     * Whether the logged-in account is already bound to WeChat; off until recorded.
     */
    public boolean isWeChatBinding() {
        return mSP.getBoolean(KEY_WECHAT_BINDING, false);
    }

    public String getWeChatToken() {
        return mSP.getString(KEY_WECHAT_TOKEN, "");
    }

    public void setWeChatToken(String token) {
        mSP.edit().putString(KEY_WECHAT_TOKEN, token).apply();
    }

    public String getWeChatRefreshToken() {
        return mSP.getString(KEY_WECHAT_REFRESH_TOKEN, "");
    }

    public String getWeChatOpenId() {
        return mSP.getString(KEY_WECHAT_OPEN_ID, "");
    }

    public void setWeChatOpenId(String openId) {
        mSP.edit().putString(KEY_WECHAT_OPEN_ID, openId).apply();
    }

    public String getWeChatUnionId() {
        return mSP.getString(KEY_WECHAT_UNION_ID, "");
    }

    public void setWeChatUnionId(String unionId) {
        mSP.edit().putString(KEY_WECHAT_UNION_ID, unionId).apply();
    }

    public void setWeChatNickname(String nickname) {
        mSP.edit().putString(KEY_WECHAT_NICKNAME, nickname).apply();
    }

    public void setWeChatHeadUrl(String headUrl) {
        mSP.edit().putString(KEY_WECHAT_HEAD_URL, headUrl).apply();
    }

    /** The phone number bound to the account; "" when none. */
    public String getBindMobile() {
        return mSP.getString(KEY_BIND_MOBILE, "");
    }

    public void setBindMobile(String mobile) {
        mSP.edit().putString(KEY_BIND_MOBILE, mobile).apply();
    }

    /** The mail address bound to the account; "" when none. */
    public String getBindMail() {
        return mSP.getString(KEY_BIND_MAIL, "");
    }

    public void setBindMail(String mail) {
        mSP.edit().putString(KEY_BIND_MAIL, mail).apply();
    }
}
