/*
 * Adapts the QiMing interstitial ad to the InterstitialAdapter contract. doLoadAD makes sure the
 * SDK is initialized and starts a load. The listener stores the received ad info and forwards bid
 * price, exposure, click, close, failure and video-finish events to the base class or its
 * listener. doShowAD later shows the stored ad, which is the only state shared between loading and
 * showing, and doDestroy clears it.
 */
package com.dalvafen.moduleadvadx.qm.adapter;

import android.app.Activity;

import com.ja.adx.qiming.ad.InterstitialAd;
import com.ja.adx.qiming.ad.bean.InterstitialAdInfo;
import com.ja.adx.qiming.ad.listener.InterstitialAdListener;
import com.dalvafen.moduleadvadx.qm.AdxQmInitManager;
import com.melsario.JAGatherAd.api.ad.custom.interstitial.InterstitialAdapter;
import com.melsario.JAGatherAd.api.ad.custom.interstitial.InterstitialAdapterEvent;

import java.lang.ref.SoftReference;

public class YrAdxQmInterstitialAdapter extends InterstitialAdapter {

    /**
     * Set by onAdReceive and cleared by doDestroy; while it is null, doShowAD does nothing.
     */
    private InterstitialAdInfo interstitialAdInfo;

    public YrAdxQmInterstitialAdapter(SoftReference<Activity> softReference, InterstitialAdapterEvent listener){
        super(softReference, listener);
    }

    @Override
    public void doLoadAD() {
        // Initialization is requested on every load, and AdxQmInitManager returns early once the
        // SDK is ready.
        AdxQmInitManager.initialize(getAppID(), getActivity());
        InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setListener(obtainInterstitialListener());
        interstitialAd.loadAd(getUnitId());
    }

    private InterstitialAdListener obtainInterstitialListener(){
         return new InterstitialAdListener() {
             @Override
             public void onAdReceive(InterstitialAdInfo interstitialAdInfo) {
                 // Kept so that doShowAD can show this ad later and send its win notice with the
                 // same bid price reported here.
                 YrAdxQmInterstitialAdapter.this.interstitialAdInfo = interstitialAdInfo;
                 handleSucceed(interstitialAdInfo.getBidPrice());
             }

             @Override
             public void onAdExpose(InterstitialAdInfo interstitialAdInfo) {
                 handleExposure();
             }

             @Override
             public void onAdClick(InterstitialAdInfo interstitialAdInfo) {
                 handleClick();
             }

             @Override
             public void onAdClose(InterstitialAdInfo interstitialAdInfo) {
                 if(listener != null){
                     listener.adapterDidClosed(channelInfo);
                 }
             }

             @Override
             public void onAdFailed(com.ja.adx.qiming.ad.error.Error error) {
                 handleFailed(error.getCode(), error.getError());
             }

             // Video start, pause and error are not forwarded; only video finish reaches the
             // listener, as adapterVideoComplete.
             @Override
             public void onVideoStart(InterstitialAdInfo interstitialAdInfo) {

             }

             @Override
             public void onVideoPause(InterstitialAdInfo interstitialAdInfo) {

             }

             @Override
             public void onVideoError(InterstitialAdInfo interstitialAdInfo) {

             }

             @Override
             public void onVideoFinish(InterstitialAdInfo interstitialAdInfo) {
                 if(listener != null){
                     listener.adapterVideoComplete(channelInfo);
                 }
             }
         };
    }

    @Override
    public void doShowAD() {
         // Shows only when an ad was received and the activity is neither finishing nor destroyed;
         // otherwise the call is silently ignored. The win notice is sent just before showing, so
         // it goes out only for ads that are actually displayed.
         if(interstitialAdInfo != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
             interstitialAdInfo.sendWinNotice(interstitialAdInfo.getBidPrice());
             interstitialAdInfo.showInterstitial(getActivity());
         }
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        interstitialAdInfo = null;
    }
}
