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

    private static UserCache mUserCache;

    private final SharedPreferences mSP;

    private UserCache(Context context) {
        mSP = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void initialize(Context context) {
        if (mUserCache == null) {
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

    public String getUserPassword() {
        return mSP.getString(KEY_USER_PASSWORD, "");
    }

    /**
     * Whether the user asked the login screen to keep the password; off until chosen.
     */
    public boolean isUserRememberPassword() {
        return mSP.getBoolean(KEY_REMEMBER_PASSWORD, false);
    }

    public String getAccessToken() {
        return mSP.getString(KEY_ACCESS_TOKEN, "");
    }

    /**
     * Absolute expiry of the access token in seconds since the epoch; 0 when there is no session.
     */
    public long getExpireIn() {
        return mSP.getLong(KEY_EXPIRE_IN, 0L);
    }

    /**
     * How the session was opened: 0 account, 1 WeChat, 2 third-party web login.
     */
    public int getLoginType() {
        return mSP.getInt(KEY_LOGIN_TYPE, 0);
    }

    /**
     * Time of the last login in milliseconds since the epoch.
     */
    public void setLastTime(long timeMillis) {
        mSP.edit().putLong(KEY_LAST_TIME, timeMillis).apply();
    }
}
