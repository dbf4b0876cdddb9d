/*
 * Stand-in for the vendor's API server: the user/login endpoint (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

/**
 * Logs in with user and password: {"access_token":..., "expires_in":seconds, "esee_user":...}.
 * Refused for an unknown account or a wrong password.
 */
final class LoginHandler extends JsonHandler {

    private final ApiState mState;

    LoginHandler(ApiState state) {
        mState = state;
    }

    /**
     * The answer of every login: the session's token, its lifetime and the account.
     */
    static JsonObject answer(ApiState.Session session) {
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", session.token);
        answer.addProperty("expires_in", ApiState.TOKEN_LIFETIME_SECONDS);
        answer.addProperty("esee_user", session.userName);
        return answer;
    }

    @Override
    Reply handle(JsonObject params) throws Missing {
        String user = need(params, "user");
        String password = need(params, "password");
        ApiState.Result<ApiState.Session> result = mState.login(user, password);
        return result.isOk() ? ok(answer(result.value)) : refuse(result);
    }
}
