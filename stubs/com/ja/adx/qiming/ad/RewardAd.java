/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad;

import android.content.Context;

import com.ja.adx.qiming.ad.bean.RewardAdInfo;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.RewardAdListener;
import com.stub.ads.PlaceholderAd;

public class RewardAd {
    private RewardAdListener mListener;

    public RewardAd(Context context) {
    }

    public void setListener(RewardAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String slotId) {
        if (PlaceholderAd.isNoFill(slotId)) {
            mListener.onAdFailed(new Error(-1001, "no fill"));
            return;
        }
        mListener.onAdReceive(new RewardAdInfo(mListener));
    }
}
