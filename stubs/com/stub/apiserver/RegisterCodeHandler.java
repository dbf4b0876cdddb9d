/*
 * Stand-in for the vendor's API server: the user/getRegisterVerifyCode and
 * user/resendRegisterVerifyCode endpoints (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

/**
 * Sends a registration code to user (into the outbox), by phone when is_phone is true, else by
 * mail; a resend goes the way the last one went. Answers {}; refused when the account exists.
 */
final class RegisterCodeHandler extends JsonHandler {

    private final ApiState mState;
    private final boolean mResend;

    RegisterCodeHandler(ApiState state, boolean resend) {
        mState = state;
        mResend = resend;
    }

    @Override
    Reply handle(JsonObject params) throws Missing {
        String user = need(params, "user");
        Boolean byPhone = mResend ? null : Boolean.valueOf("true".equals(string(params, "is_phone")));
        return done(mState.sendRegisterCode(user, byPhone));
    }
}
