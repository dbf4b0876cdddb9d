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
    Reply handle(JsonObject params) throws Missing {
        String user = need(params, "user");
        String code = need(params, "verify_code");
        String password = need(params, "password");
        return done(mState.resetPassword(user, code, password));
    }
}
