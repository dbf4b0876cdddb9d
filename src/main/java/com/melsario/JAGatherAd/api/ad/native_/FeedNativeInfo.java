package com.melsario.JAGatherAd.api.ad.native_;

import java.util.List;

/**
 * What a self-rendered (feed) native ad offers the app to draw: texts, pictures, price and the
 * app download details.
 */
public interface FeedNativeInfo {
    String getTitle();

    String getText();

    String getIconUrl();

    List<String> getImageUrl();

    int getAdActionType();

    String getEcpm();

    String getAdLogoUrl();

    String getVideoUrl();

    int getWidth();

    int getHeight();

    long getAppSize();

    String getAppVersion();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getAppFunctionLink();

    String getPublisher();

    String getAppPackage();
}
