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
    Reply handle(JsonObject params) {
        String user = required(params, "user");
        if (user == null) {
            return missing("user");
        }
        ApiState.Result<ApiState.SentCode> result =
                mState.sendResetCode(user, "true".equals(string(params, "is_phone")));
        return result.isOk() ? ok(new JsonObject()) : refuse(result);
    }
}
