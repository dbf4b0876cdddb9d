package com.melsario.JAGatherAd.channel.fancy.http.controller;

import com.melsario.JAGatherAd.base.http.controller.BaseResourceBuilder;

/**
 * Builds the Fancy ad request from the placement's settings.
 */
public class ResourceBuilder extends BaseResourceBuilder {

    /** A Fancy placement's settings. */
    public static class ResourceRequestParam extends BaseResourceRequestParam {
    }

    public static String url(ResourceRequestParam param) {
        return url("fancy", param);
    }
}
