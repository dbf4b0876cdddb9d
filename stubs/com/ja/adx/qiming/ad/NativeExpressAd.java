/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad;

import android.content.Context;

import com.ja.adx.qiming.ad.bean.NativeExpressAdInfo;
import com.ja.adx.qiming.ad.entity.AdSize;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.NativeExpressAdListener;
import com.stub.ads.PlaceholderAd;

import java.util.Collections;

public class NativeExpressAd {
    private final Context mContext;
    private NativeExpressAdListener mListener;

    public NativeExpressAd(Context context, AdSize adSize) {
        mContext = context;
    }

    public void setListener(NativeExpressAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String slotId) {
        if (PlaceholderAd.isNoFill(slotId)) {
            mListener.onAdFailed(new Error(-1001, "no fill"));
            return;
        }
        mListener.onAdReceive(Collections.singletonList(new NativeExpressAdInfo(mContext, mListener)));
    }
}
