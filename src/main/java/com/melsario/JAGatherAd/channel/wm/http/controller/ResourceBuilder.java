package com.melsario.JAGatherAd.channel.wm.http.controller;

import com.melsario.JAGatherAd.base.http.controller.BaseResourceBuilder;

/**
 * Builds the Wm ad request from the placement's settings.
 */
public class ResourceBuilder extends BaseResourceBuilder {

    /** A Wm placement's settings. */
    public static class ResourceRequestParam extends BaseResourceRequestParam {
    }
}
