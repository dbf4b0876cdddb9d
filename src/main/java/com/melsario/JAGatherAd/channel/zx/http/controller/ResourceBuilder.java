package com.melsario.JAGatherAd.channel.zx.http.controller;

import com.melsario.JAGatherAd.base.http.controller.BaseResourceBuilder;

/**
 * Builds the Zx ad request from the placement's settings.
 */
public class ResourceBuilder extends BaseResourceBuilder {

    /** A Zx placement's settings. */
    public static class ResourceRequestParam extends BaseResourceRequestParam {
    }

    public static String url(ResourceRequestParam param) {
        return url("zx", param);
    }
}
