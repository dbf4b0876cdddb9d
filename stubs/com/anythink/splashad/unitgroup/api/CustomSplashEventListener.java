/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): a splash adapter's show events.
 */
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
