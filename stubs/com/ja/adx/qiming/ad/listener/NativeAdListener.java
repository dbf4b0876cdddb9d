/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad.listener;

import com.ja.adx.qiming.ad.bean.NativeAdInfo;
import com.ja.adx.qiming.ad.error.Error;

import java.util.List;

public interface NativeAdListener {
    void onAdReceive(List<NativeAdInfo> list);

    void onRenderFailed(NativeAdInfo info, Error error);

    void onAdExpose(NativeAdInfo info);

    void onAdClick(NativeAdInfo info);

    void onAdClose(NativeAdInfo info);

    void onAdFailed(Error error);
}
