/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): the custom native adapter base; its ads come
 * back as CustomNativeAd objects through the load or bidding listener.
 */
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
