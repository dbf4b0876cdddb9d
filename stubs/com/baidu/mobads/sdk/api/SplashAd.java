/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so; a bidding token is the slot with its price.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.stub.ads.PlaceholderAd;

import java.util.LinkedHashMap;

public class SplashAd {
    private final Context mContext;
    private final String mAdPlaceId;
    private final SplashInteractionListener mListener;
    private LinkedHashMap<String, Object> mBiddingResult;
    private boolean mBiddingWon;
    private ViewGroup mShownIn;
    private View mShown;

    /**
     * The request parameters are ignored in this stub, so no width or height reaches the
     * placeholder view.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        mContext = context;
        mAdPlaceId = adPlaceId;
        mListener = listener;
    }

    public String getBiddingToken() {
        return mAdPlaceId + ":" + PlaceholderAd.PRICE;
    }

    /**
     * Answers at once on the calling thread, with onADLoaded then onAdCacheSuccess or else
     * onAdFailed, whereas the SDK loads over the network and calls back later.
     */
    public void load() {
        if (PlaceholderAd.isNoFill(mAdPlaceId)) {
            mListener.onAdFailed("no fill");
            return;
        }
        mListener.onADLoaded();
        mListener.onAdCacheSuccess();
    }

    public void loadBiddingAd(String biddingSource) {
        load();
    }

    public int getECPMLevel() {
        return PlaceholderAd.PRICE;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
        mBiddingWon = true;
        mBiddingResult = info;
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        mBiddingWon = false;
        mBiddingResult = info;
    }

    public boolean isBiddingWon() {
        return mBiddingWon;
    }

    public void show(ViewGroup container) {
        mShownIn = container;
        mShown = PlaceholderAd.view(mContext, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                destroy();
                mListener.onAdDismissed();
            }
        });
        container.addView(mShown);
        mListener.onAdExposed();
        mListener.onAdPresent();
    }

    public void destroy() {
        if (mShownIn != null) {
            mShownIn.removeView(mShown);
            mShownIn = null;
        }
    }
}
