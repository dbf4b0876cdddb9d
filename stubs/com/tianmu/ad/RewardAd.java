/*
 * Stand-in for the Tianmu ad SDK (not served): the called members only. Loads the plain
 * placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.tianmu.ad;

import android.content.Context;

import com.stub.ads.PlaceholderAd;
import com.tianmu.ad.bean.RewardAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.RewardAdListener;

public class RewardAd {
    private RewardAdListener mListener;

    public RewardAd(Context context) {
    }

    public void setListener(RewardAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String slotId) {
        if (PlaceholderAd.isNoFill(slotId)) {
            mListener.onAdFailed(new TianmuError(-2001, "no fill"));
            return;
        }
        mListener.onAdReceive(new RewardAdInfo(mListener));
    }
}
