/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): an ad object an adapter hands back with its
 * load.
 */
package com.anythink.core.api;

public class BaseAd {
}
