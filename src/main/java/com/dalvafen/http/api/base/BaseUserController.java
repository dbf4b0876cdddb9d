package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The user calls of the server API: account, login and app-level user data.
 * <p>
 * A server call answers its listener (on a background thread) with 1 and the answer, -2 and the
 * refusal (BaseInfo.getError(), getError_description()), or -1 and the IOException when the
 * server cannot be reached. Each returns the tag of the call.
 */
public abstract class BaseUserController {

    /**
     * Asks for the advertisements of one position of the app ("" is the splash screen).
     *
     * @param version the app's version name
     * @return the tag of the call
     */
    public abstract <T> long getAdvertisementUrl(String version, String position, Class<T> clazz,
                                                 JAResultListener<Integer, T> listener);

    /**
     * Logs in with user name and password. The answer (LoginUserInfo) holds access_token,
     * expires_in (seconds) and esee_user. Refused for an unknown account or a wrong password.
     */
    public abstract <T> long login(String userName, String password, Class<T> clazz,
                                   JAResultListener<Integer, T> listener);

    /**
     * Has the server send a registration code to a new account name (by text message when
     * isPhoneNumber, else by mail). Refused when the account exists.
     */
    public abstract <T> long getRegisterVerifyCode(String userName, boolean isPhoneNumber,
                                                   Class<T> clazz,
                                                   JAResultListener<Integer, T> listener);

    /**
     * Sends a new registration code to the same address as the last one. Refused when the account
     * exists.
     */
    public abstract <T> long resendRegisterVerifyCode(String userName, Class<T> clazz,
                                                      JAResultListener<Integer, T> listener);

    /**
     * Finishes a registration: creates the account with this password when the registration code
     * is right, and logs it in (access_token, expires_in, esee_user).
     */
    public abstract <T> long setUserPassword(String userName, String password, String verifyCode,
                                             Class<T> clazz,
                                             JAResultListener<Integer, T> listener);

    /**
     * Has the server send a password reset code to an existing account. Refused for an unknown
     * account.
     */
    public abstract <T> long getResetPwdVerifyCode(String userName, boolean isPhoneNumber,
                                                   Class<T> clazz,
                                                   JAResultListener<Integer, T> listener);

    /**
     * Gives the account a new password when the reset code is right; its old sessions end.
     */
    public abstract <T> long resetPwdByVerifyCode(String userName, String verifyCode,
                                                  String password, Class<T> clazz,
                                                  JAResultListener<Integer, T> listener);

    /**
     * Asks for the address of the web login page (LoginUserInfo.getPoint_url()). The page ends,
     * after a successful login, in a page whose &lt;pre&gt; holds the login answer as JSON
     * (access_token, expire_in, email).
     */
    public abstract <T> long getCognitoUrl(String bundle, Class<T> clazz,
                                           JAResultListener<Integer, T> listener);

    /**
     * Turns the code of a WeChat authorization (SendAuth) into the WeChat user:
     * wechat_open_access_token, openid, unionid, nickname, headimgurl.
     */
    public abstract <T> long getWeChatInfo(String code, Class<T> clazz,
                                           JAResultListener<Integer, T> listener);

    /**
     * Logs in with a WeChat identity; the first login creates the app account bound to it. The
     * answer holds access_token, expires_in and esee_user, and iotChannelParam when iotChannel is
     * not empty.
     *
     * @param accessToken  the WeChat access token from getWeChatInfo
     * @param refreshToken the WeChat refresh token; may be empty
     * @param iotChannel   the IoT channel to log in to as well; empty for none
     * @param osType       the phone's system, "1" for Android
     */
    public abstract <T> long loginByOAuth(String accessToken, String refreshToken, String unionId,
                                          String openId, String iotChannel, String osType,
                                          Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * Puts an account at the top of the list of accounts that logged in on this phone, which
     * keeps at most maxCount entries. Works on the phone only.
     *
     * @param password null when the password is not to be remembered
     * @param listener may be null
     * @return 0, as nothing is sent
     */
    public abstract <T> long addLoginUser(String user, String password, int maxCount,
                                          Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * The accounts that logged in on this phone, newest first. Works on the phone only.
     */
    public abstract List<UsualLoginUserInfo> getLoginUsers();

    /**
     * Takes an account off the list of accounts that logged in on this phone. Works on the phone
     * only.
     */
    public abstract void deleteLoginUser(String user);

    /**
     * Has the server send a code to a phone number to bind it to the account. The answer
     * (ShareQRCodeInfo) holds the token to hand to phoneOperation with the code. Refused when the
     * number is bound to an account.
     */
    public abstract <T> long sendVerify4BindPhone(String accessToken, String phone, Class<T> clazz,
                                                  JAResultListener<Integer, T> listener);

    /**
     * Has the server send a code to the account's bound phone number to unbind it. The answer
     * (ShareQRCodeInfo) holds the token. Refused when no number is bound.
     */
    public abstract <T> long sendVerify4UnbindPhone(String accessToken, Class<T> clazz,
                                                    JAResultListener<Integer, T> listener);

    /**
     * Binds (bind true) or unbinds the phone number of the token when the code is right.
     */
    public abstract <T> long phoneOperation(String accessToken, String token, String verifyCode,
                                            boolean bind, Class<T> clazz,
                                            JAResultListener<Integer, T> listener);

    /**
     * Has the server send a code to a mail address to bind it to the account; the answer
     * (ShareQRCodeInfo) holds the token to hand to mailOperation with the code.
     */
    public abstract <T> long sendVerify4BindMail(String accessToken, String mail, Class<T> clazz,
                                                 JAResultListener<Integer, T> listener);

    /**
     * Binds (bind true) or unbinds the mail address of the token when the code is right.
     */
    public abstract <T> long mailOperation(String accessToken, String token, String verifyCode,
                                           boolean bind, Class<T> clazz,
                                           JAResultListener<Integer, T> listener);

    /**
     * Gives the account a new password when oldPassword is its password. The answer is empty on
     * success; refused when the old password is wrong.
     */
    public abstract <T> long modifyPasswordByOld(String accessToken, String oldPassword,
                                                 String newPassword, Type type,
                                                 JAResultListener<Integer, T> listener);
}
