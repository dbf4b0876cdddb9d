/*
 * Stand-in for the vendor's API server: the user/setUserPassword endpoint, which finishes a
 * registration (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

/**
 * Creates the account user with password when verify_code is its registration code, and logs it
 * in (the login answer). Refused when the account exists or the code is wrong or expired.
 */
final class SetUserPasswordHandler extends JsonHandler {

    private final ApiState mState;

    SetUserPasswordHandler(ApiState state) {
        mState = state;
    }

    @Override
    Reply handle(JsonObject params) throws Missing {
        String user = need(params, "user");
        String password = need(params, "password");
        String code = need(params, "verify_code");
        ApiState.Result<ApiState.Session> result = mState.register(user, password, code);
        return result.isOk() ? ok(LoginHandler.answer(result.value)) : refuse(result);
    }
}
