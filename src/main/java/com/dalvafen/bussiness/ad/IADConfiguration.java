package com.dalvafen.bussiness.ad;

import java.util.List;
import java.util.Map;

/**
 * One ad platform's settings: app id and key, placement ids by placement name (a prefix such as
 * "splash_") and each placement's frequency limits.
 */
public interface IADConfiguration {

    boolean isReady();

    String getAppId();

    String getAppKey();

    String getPlacementViaName(String placementName);

    String getSplashSource();

    String getPlacementIcon(String name);

    String getPlacementUrl(String name);

    int getAdFormats();

    int getNativeSize();

    int getAlarmNativeSize();

    int getPlacementTimeInterval(String placementName);

    int getPlacementLimitNum(String name);

    int getPlacementEcpm(String name);

    int getPlacementNoDeviceGet(String name);

    int getPlacementPayCloudGet(String name);

    List<String> getPlacementBlackList(String name);

    Map<String, Integer> getPlacementDevInBlackList(String name);
}
