package com.melsario.JAGatherAd.channel.wm.ad;

/**
 * A Wm splash ad: the Wm exchange speaks the Ruangao protocol, so this is the Ruangao splash ad
 * under the Wm channel name.
 */
public class SplashAd extends com.melsario.JAGatherAd.channel.ruangao.ad.SplashAd {

    public SplashAd() {
        super("wm");
    }
}
