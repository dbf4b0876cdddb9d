package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/**
 * The error numbers the API server puts in a refused answer (BaseInfo.getError()), and the
 * message the app shows for each.
 */
public class ServerErrorCodeToString {

    /**
     * A parameter of the call is missing or malformed.
     */
    public static final int ERROR_BAD_PARAMETER = 1001;

    /**
     * The access token (of the app or of WeChat) is unknown or has expired.
     */
    public static final int ERROR_TOKEN_INVALID = 3002;

    /**
     * No account has this user name.
     */
    public static final int ERROR_USER_NOT_EXIST = 3201;

    /**
     * The password does not match the account's.
     */
    public static final int ERROR_PASSWORD_WRONG = 3202;

    /**
     * An account with this user name already exists.
     */
    public static final int ERROR_USER_EXISTS = 3203;

    /**
     * The verification code was right but is no longer valid.
     */
    public static final int ERROR_VERIFY_CODE_OVERDUE = 3216;

    /**
     * The verification code is not the one that was sent (or none was sent).
     */
    public static final int ERROR_VERIFY_CODE_WRONG = 3217;

    /**
     * The WeChat authorization code is unknown, used or expired.
     */
    public static final int ERROR_WECHAT_CODE_INVALID = 3241;

    /**
     * The message for a server error number; a number without its own message shows as the
     * "error code" text followed by the number.
     */
    public static String getBackString(Context context, int errorCode) {
        int resId;
        switch (errorCode) {
            case ERROR_USER_NOT_EXIST:
                resId = SrcStringManager.SRC_devicelist_wrong_user_name_password;
                break;
            case ERROR_PASSWORD_WRONG:
                resId = SrcStringManager.SRC_password_errorAndRetry_again;
                break;
            case ERROR_USER_EXISTS:
                resId = SrcStringManager.SRC_existing_account_now_login;
                break;
            case ERROR_VERIFY_CODE_OVERDUE:
                resId = SrcStringManager.SRC_verify_overdue;
                break;
            case ERROR_VERIFY_CODE_WRONG:
                resId = SrcStringManager.SRC_verify_code_error;
                break;
            case ERROR_WECHAT_CODE_INVALID:
                resId = SrcStringManager.SRC_login_error_wechat_fail;
                break;
            default:
                return context.getString(SrcStringManager.SRC_error_code) + ": " + errorCode;
        }
        return context.getString(resId);
    }
}
