/*
 * Stand-in for the vendor's API server: the user/getWeChatInfo endpoint, with the WeChat side of
 * the exchange done by the ApiState (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

/**
 * Uses up a WeChat authorization code (from ApiServer.authorizeWeChat, as the WeChat app would
 * hand it over) and answers its WeChat user: {"wechat_open_access_token":..., "openid":...,
 * "unionid":..., "nickname":..., "headimgurl":""}. Refused when the code is unknown, used or
 * expired.
 */
final class WeChatInfoHandler extends JsonHandler {

    private final ApiState mState;

    WeChatInfoHandler(ApiState state) {
        mState = state;
    }

    @Override
    Reply handle(JsonObject params) throws Missing {
        String code = need(params, "code");
        ApiState.Result<String> result = mState.weChatToken(code);
        if (!result.isOk()) {
            return refuse(result);
        }
        ApiState.WeChatUser user = mState.weChatUserOfToken(result.value);
        JsonObject answer = new JsonObject();
        answer.addProperty("wechat_open_access_token", result.value);
        answer.addProperty("openid", user.openId);
        answer.addProperty("unionid", user.unionId);
        answer.addProperty("nickname", user.nickname);
        // the stand-in's WeChat users have no head image
        answer.addProperty("headimgurl", "");
        return ok(answer);
    }
}
