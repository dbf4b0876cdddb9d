/*
 * Stand-in for the vendor's API server: the user/getResetPwdVerifyCode endpoint (part of the
 * ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

/**
 * Sends a password reset code to the account user (into the outbox), by phone when is_phone is
 * true, else by mail. Answers {}; refused for an unknown account.
 */
final class ResetCodeHandler extends JsonHandler {

    private final ApiState mState;

    ResetCodeHandler(ApiState state) {
        mState = state;
    }

    @Override
    Reply handle(JsonObject params) throws Missing {
        String user = need(params, "user");
        return done(mState.sendResetCode(user, "true".equals(string(params, "is_phone"))));
    }
}
