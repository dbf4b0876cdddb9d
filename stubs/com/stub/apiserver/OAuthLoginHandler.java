/*
 * Stand-in for the vendor's API server: the user/loginByOAuth endpoint (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.google.gson.JsonObject;

/**
 * Logs in with a WeChat identity: access_token (the WeChat token from getWeChatInfo) and its
 * openid (and unionid when given) must belong together. The first login creates the app account
 * bound to the WeChat user. Answers the login answer, with "iotChannelParam":{"authCode":...} when
 * iot_channel is not empty. Refused when the WeChat token is unknown, expired or not the user's.
 */
final class OAuthLoginHandler extends JsonHandler {

    private final ApiState mState;

    OAuthLoginHandler(ApiState state) {
        mState = state;
    }

    @Override
    Reply handle(JsonObject params) throws Missing {
        String token = need(params, "access_token");
        String openId = need(params, "openid");
        String unionId = required(params, "unionid");
        ApiState.WeChatUser user = mState.weChatUserOfToken(token);
        if (user == null || !user.openId.equals(openId)
                || (unionId != null && !user.unionId.equals(unionId))) {
            return refuse(ServerErrorCodeToString.ERROR_TOKEN_INVALID, "WeChat token is not valid");
        }
        JsonObject answer = LoginHandler.answer(mState.loginWeChatUser(user));
        if (required(params, "iot_channel") != null) {
            JsonObject iot = new JsonObject();
            iot.addProperty("authCode", mState.randomHex(32));
            answer.add("iotChannelParam", iot);
        }
        return ok(answer);
    }
}
