/*
 * Stand-in for the vendor's API server: the user/resetPwdByVerifyCode endpoint (part of the
 * ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

/**
 * Gives the account user the new password when verify_code is its reset code; the account's
 * access tokens end. Answers {}; refused for an unknown account or a wrong or expired code.
 */
final class ResetPasswordHandler extends JsonHandler {

    private final ApiState mState;

    ResetPasswordHandler(ApiState state) {
        mState = state;
    }

    @Override
    Reply handle(JsonObject params) {
        String user = required(params, "user");
        if (user == null) {
            return missing("user");
        }
        String code = required(params, "verify_code");
        if (code == null) {
            return missing("verify_code");
        }
        String password = required(params, "password");
        if (password == null) {
            return missing("password");
        }
        ApiState.Result<ApiState.Account> result = mState.resetPassword(user, code, password);
        return result.isOk() ? ok(new JsonObject()) : refuse(result);
    }
}
