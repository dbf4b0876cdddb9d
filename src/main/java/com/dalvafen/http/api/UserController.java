/*
 * Most methods copy their arguments into a new key map and post it through JAHttpManager to the
 * user path that VRCamOpenApi names, passing the caller's result class and listener on. The list
 * of remembered logins is handled on the phone instead. addLoginUser, getLoginUsers and
 * deleteLoginUser each read the JSON array from the shared preferences, change it in memory and
 * write it back. All of this runs under this instance's monitor, so two edits can't overwrite each
 * other. readLoginUsers turns a missing or unreadable entry into an empty list, so callers never
 * get null.
 */
package com.dalvafen.http.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.base.BaseUserController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * User calls: sent to the API server, except the list of accounts that logged in on this phone,
 * which is kept in the module's shared preferences, newest first.
 */
public class UserController extends BaseUserController {

    /**
     * The preference file and key that hold the remembered accounts as one JSON array of
     * UsualLoginUserInfo; changing either leaves already stored lists unreachable.
     */
    private static final String PREFS_NAME = "module_http_users";
    private static final String KEY_LOGIN_USERS = "login_users";

    /**
     * One Gson instance, reused for writing the list, reading it back and building the empty
     * success result.
     */
    private final Gson mGson = new Gson();

    @Override
    public <T> long getAdvertisementUrl(String version, String position, Class<T> clazz,
                                        JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        // The bundle is read from the static VRCamOpenApi field at call time, not taken from an
        // argument, so it must be set before this call; version and position are the caller's.
        params.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
        params.put("app_version", version);
        params.put("position", position);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getAdvertisement(), params, clazz, listener);
    }

    @Override
    public <T> long login(String userName, String password, Class<T> clazz,
                          JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", userName);
        params.put("password", password);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getLogin(), params, clazz, listener);
    }

    @Override
    public <T> long getRegisterVerifyCode(String userName, boolean isPhoneNumber, Class<T> clazz,
                                          JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", userName);
        // Sent as a boolean value in the map, telling the server whether userName is a phone
        // number.
        params.put("is_phone", isPhoneNumber);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getRegisterVerifyCode(), params, clazz, listener);
    }

    @Override
    public <T> long resendRegisterVerifyCode(String userName, Class<T> clazz,
                                             JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", userName);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getResendRegisterVerifyCode(), params, clazz, listener);
    }

    @Override
    public <T> long setUserPassword(String userName, String password, String verifyCode,
                                    Class<T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", userName);
        params.put("password", password);
        params.put("verify_code", verifyCode);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getSetUserPassword(), params, clazz, listener);
    }

    @Override
    public <T> long getResetPwdVerifyCode(String userName, boolean isPhoneNumber, Class<T> clazz,
                                          JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", userName);
        params.put("is_phone", isPhoneNumber);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getResetPwdVerifyCode(), params, clazz, listener);
    }

    @Override
    public <T> long resetPwdByVerifyCode(String userName, String verifyCode, String password,
                                         Class<T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", userName);
        params.put("verify_code", verifyCode);
        params.put("password", password);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getResetPwdByVerifyCode(), params, clazz, listener);
    }

    @Override
    public <T> long getCognitoUrl(String bundle, Class<T> clazz,
                                  JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_bundle", bundle);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCognitoUrl(), params, clazz, listener);
    }

    @Override
    public <T> long getWeChatInfo(String code, Class<T> clazz,
                                  JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getWeChatInfo(), params, clazz, listener);
    }

    @Override
    public <T> long loginByOAuth(String accessToken, String refreshToken, String unionId,
                                 String openId, String iotChannel, String osType, Class<T> clazz,
                                 JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("refresh_token", refreshToken);
        params.put("unionid", unionId);
        params.put("openid", openId);
        params.put("iot_channel", iotChannel);
        params.put("os_type", osType);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getLoginByOAuth(), params, clazz, listener);
    }

    /**
     * An empty user name is not stored and is answered with -2.
     */
    @Override
    public <T> long sendVerify4BindPhone(String accessToken, String phone, Class<T> clazz,
                                         JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("phone", phone);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getSendVerify4BindPhone(), params, clazz, listener);
    }

    @Override
    public <T> long sendVerify4UnbindPhone(String accessToken, Class<T> clazz,
                                           JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getSendVerify4UnbindPhone(), params, clazz, listener);
    }

    @Override
    public <T> long phoneOperation(String accessToken, String token, String verifyCode, boolean bind,
                                   Class<T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("token", token);
        params.put("verify_code", verifyCode);
        // The same call both binds and unbinds, chosen by this flag.
        params.put("bind", bind);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getPhoneOperation(), params, clazz, listener);
    }

    @Override
    public <T> long sendVerify4BindMail(String accessToken, String mail, Class<T> clazz,
                                        JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("mail", mail);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getSendVerify4BindMail(), params, clazz, listener);
    }

    @Override
    public <T> long mailOperation(String accessToken, String token, String verifyCode, boolean bind,
                                  Class<T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("token", token);
        params.put("verify_code", verifyCode);
        params.put("bind", bind);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getMailOperation(), params, clazz, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> long modifyPasswordByOld(String accessToken, String oldPassword, String newPassword,
                                        Type type, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        // Only the raw class of the given type reaches post, so type arguments are dropped: a type
        // of List<Foo> is posted as List.class. The unchecked cast holds for any plain class type.
        Class<T> clazz = (Class<T>) TypeToken.get(type).getRawType();
        return JAHttpManager.getInstance().post(VRCamOpenApi.getModifyPasswordByOld(), params, clazz, listener);
    }

    @Override
    public <T> long addLoginUser(String user, String password, int maxCount, Class<T> clazz,
                                 JAResultListener<Integer, T> listener) {
        // An empty or null user is refused at once: the listener gets -2 with no result, nothing
        // is stored, and 0 is returned just as on success.
        if (TextUtils.isEmpty(user)) {
            if (listener != null) {
                listener.onResultBack(-2, null, null);
            }
            return 0;
        }
        // Read, change and write happen under the same lock as getLoginUsers and deleteLoginUser,
        // so a concurrent edit can't be lost between the read and the write.
        synchronized (this) {
            SharedPreferences prefs = loginUserPrefs();
            List<UsualLoginUserInfo> users = readLoginUsers(prefs);
            // An account that is already listed moves to the top with its new password.
            Iterator<UsualLoginUserInfo> iterator = users.iterator();
            // Removes every entry with this name, not just the first, so duplicates already in the
            // stored list are cleared too.
            while (iterator.hasNext()) {
                if (user.equals(iterator.next().getName())) {
                    iterator.remove();
                }
            }
            // Newest first: for example, with stored [b, a] and user a, the list becomes [a, b].
            users.add(0, new UsualLoginUserInfo(user, password));
            // A maxCount of zero or less means no limit; otherwise the oldest entries are cut from
            // the end. For example, maxCount 3 with 4 entries drops the last one.
            while (maxCount > 0 && users.size() > maxCount) {
                users.remove(users.size() - 1);
            }
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the next readLoginUsers already sees the new list.
            prefs.edit().putString(KEY_LOGIN_USERS, mGson.toJson(users)).apply();
        }
        if (listener != null) {
            // Success is code 1, with a result that Gson builds from an empty JSON object, so it
            // is an instance of clazz with no fields filled from JSON. The listener runs
            // synchronously on the calling thread before the method returns.
            listener.onResultBack(1, mGson.fromJson("{}", clazz), null);
        }
        // No request is started here, so 0 is returned instead of a value from post.
        return 0;
    }

    @Override
    public synchronized List<UsualLoginUserInfo> getLoginUsers() {
        // Each call parses the stored JSON anew, so the returned list belongs to the caller and
        // changing it stores nothing.
        return readLoginUsers(loginUserPrefs());
    }

    @Override
    public synchronized void deleteLoginUser(String user) {
        SharedPreferences prefs = loginUserPrefs();
        List<UsualLoginUserInfo> users = readLoginUsers(prefs);
        Iterator<UsualLoginUserInfo> iterator = users.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            // TextUtils.equals accepts a null user, which then matches only entries whose name is
            // null.
            if (TextUtils.equals(user, iterator.next().getName())) {
                iterator.remove();
                removed = true;
            }
        }
        // Writes back only when something was removed, so deleting an unknown name leaves the
        // preferences untouched.
        if (removed) {
            prefs.edit().putString(KEY_LOGIN_USERS, mGson.toJson(users)).apply();
        }
    }

    private SharedPreferences loginUserPrefs() {
        // Needs ModuleHttp to have its context set before any login-list method runs; MODE_PRIVATE
        // keeps the file to this app.
        return ModuleHttp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private List<UsualLoginUserInfo> readLoginUsers(SharedPreferences prefs) {
        // A missing key yields null here, which falls through to an empty list.
        String json = prefs.getString(KEY_LOGIN_USERS, null);
        List<UsualLoginUserInfo> users = null;
        if (json != null) {
            try {
                // The TypeToken keeps the element type, so entries come back as UsualLoginUserInfo
                // rather than generic maps; a stored JSON null makes Gson return null, which is
                // handled below.
                users = mGson.fromJson(json, new TypeToken<List<UsualLoginUserInfo>>() {
                }.getType());
            } catch (JsonParseException e) {
                // A damaged list is started again.
                users = null;
            }
        }
        // Never returns null: missing, null or unparsable data all become a new empty list, which
        // the next write then replaces.
        return users == null ? new ArrayList<UsualLoginUserInfo>() : users;
    }
}
