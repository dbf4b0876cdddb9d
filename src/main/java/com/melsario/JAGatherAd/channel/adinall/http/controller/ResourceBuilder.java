package com.melsario.JAGatherAd.channel.adinall.http.controller;

import com.melsario.JAGatherAd.base.http.controller.BaseResourceBuilder;

/**
 * Builds the AdinAll ad request from the placement's settings.
 */
public class ResourceBuilder extends BaseResourceBuilder {

    /** A AdinAll placement's settings. */
    public static class ResourceRequestParam extends BaseResourceRequestParam {
    }

    public static String url(ResourceRequestParam param) {
        return url("adinall", param);
    }
}
