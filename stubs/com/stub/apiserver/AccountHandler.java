/*
 * Stand-in for the vendor's API server: the base of the endpoints that act for the account of the
 * access token (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.google.gson.JsonObject;

/**
 * An endpoint that acts for the account of the access token; refused for an unknown or expired
 * token.
 */
abstract class AccountHandler extends JsonHandler {

    final ApiState mState;

    AccountHandler(ApiState state) {
        mState = state;
    }

    @Override
    final Reply handle(JsonObject params) throws Missing {
        String token = required(params, "access_token");
        String account = token == null ? null : mState.accountOfToken(token);
        if (account == null) {
            return refuse(ServerErrorCodeToString.ERROR_TOKEN_INVALID,
                    "access token is unknown or expired");
        }
        return handle(account, params);
    }

    abstract Reply handle(String account, JsonObject params) throws Missing;
}
