/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad.listener;

import com.ja.adx.qiming.ad.model.INativeVideoAd;

public interface NativeVideoAdListener {
    void onVideoStart(INativeVideoAd ad);

    void onVideoFinish(INativeVideoAd ad);

    void onVideoPause(INativeVideoAd ad);

    void onVideoError(INativeVideoAd ad);
}
