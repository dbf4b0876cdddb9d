package com.melsario.JAGatherAd.channel.ruangao.http.controller;

import com.melsario.JAGatherAd.base.http.controller.BaseResourceBuilder;

/**
 * Builds the Ruangao ad request from the placement's settings; the Wm channel speaks the same
 * protocol under its own name.
 */
public class ResourceBuilder extends BaseResourceBuilder {

    /** A Ruangao placement's settings. */
    public static class ResourceRequestParam extends BaseResourceRequestParam {
    }

    public static String url(String channel, BaseResourceRequestParam param) {
        return BaseResourceBuilder.url(channel, param);
    }
}
