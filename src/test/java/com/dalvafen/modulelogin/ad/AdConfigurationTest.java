/*
 * Fills two global caches and reads the result back through AdConfiguration. serverSetting writes
 * a 59-entry string array into GlobalCache as the ad setting of one factory. splashBidding stores
 * Gson-parsed bidding parameters in SplashBiddingCache under a platform number. Each test writes
 * the caches first and only then builds the configuration for a factory and platform, reading
 * placements by the prefix splash_.
 */
package com.dalvafen.modulelogin.ad;

import com.bravora.commonutils.cache.GlobalCache;
import com.dalvafen.http.pojo.user.DetailParameter;
import com.dalvafen.modulelogin.ad.bean.SplashBiddingCache;
import com.dalvafen.modulelogin.ad.config.AdConfiguration;
import com.generalcomp.paisan.AppTestBase;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The ad configuration as the ad code reads it: from the server's ad setting with the splash
 * bidding parameters on top, or from the ODM file's advert list.
 */
public class AdConfigurationTest extends AppTestBase {

    private static void serverSetting(String factoryName, String appId, String splash, String splashLimit) {
        // Unused slots hold empty strings rather than null. Per the assertions, slot 0 is read as
        // the app id, 2 as the splash placement, 15 as its limit and 19 as its JSON black list.
        String[] config = new String[59];
        Arrays.fill(config, "");
        config[0] = appId;
        config[2] = splash;
        config[15] = splashLimit;
        config[19] = "[\"ABC\",\"DEF\"]";
        GlobalCache.getADSetting().putConfiguration4(factoryName, config);
    }

    private static void splashBidding(int platform, String json) {
        // The JSON is parsed into DetailParameter and stored under the platform number; only a
        // configuration built for that same platform picks it up.
        SplashBiddingCache.getInstance().storeServerCache(platform, new Gson().fromJson(json, DetailParameter.class));
    }

    /** Example: the server's TopOn setting, with the splash bidding parameters of TopOn on top. */
    @Test
    public void example() {
        serverSetting(AdConstants.FACTORY_TOPON, "server-app", "server-splash", "3");
        splashBidding(AdConstants.PLATFORM_TOPON, "{\"unitId\":\"bidding-splash\",\"limitNum\":5,"
                + "\"timeInterval\":30,\"deviceInBlackList\":{\"DEV1\":1},\"deviceBlackStatus\":1}");

        AdConfiguration configuration = new AdConfiguration(true, AdConstants.FACTORY_TOPON, AdConstants.PLATFORM_TOPON);
        System.out.println("ad configuration: app id " + configuration.getAppId()
                + ", splash " + configuration.getPlacementViaName("splash_")
                + ", limit " + configuration.getPlacementLimitNum("splash_")
                + ", interval " + configuration.getPlacementTimeInterval("splash_")
                + ", black list " + configuration.getPlacementBlackList("splash_")
                + ", devices in black list " + configuration.getPlacementDevInBlackList("splash_"));

        // The app id stays the server's, while the bidding's unit id, limit 5 and interval 30
        // replace the server's splash placement and limit 3 and add an interval the server lacks.
        assertEquals("server-app", configuration.getAppId());
        assertEquals("bidding-splash", configuration.getPlacementViaName("splash_"));
        assertEquals(5, configuration.getPlacementLimitNum("splash_"));
        assertEquals(30, configuration.getPlacementTimeInterval("splash_"));
        assertEquals(Arrays.asList("ABC", "DEF"), configuration.getPlacementBlackList("splash_"));
        // The device black-list map holds Integer values, so the key DEV1 yields 1.
        assertEquals(Integer.valueOf(1), configuration.getPlacementDevInBlackList("splash_").get("DEV1"));
        // The global switch is keyed splash, without the trailing underscore, and reads 1,
        // matching the deviceBlackStatus given in the bidding.
        assertEquals(1, GlobalCache.getADSetting().getDeviceBlackListSwitchOf("splash"));
        // A placement with nothing configured reports -1.
        assertEquals(-1, configuration.getPlacementEcpm("native_"));
    }

    @Test
    public void biddingParametersOfAnotherPlatformAreNotApplied() {
        serverSetting(AdConstants.FACTORY_TOPON, "server-app", "server-splash", "3");
        splashBidding(AdConstants.PLATFORM_YR, "{\"unitId\":\"yr-splash\",\"limitNum\":5}");

        AdConfiguration configuration = new AdConfiguration(true, AdConstants.FACTORY_TOPON, AdConstants.PLATFORM_TOPON);

        // Parameters stored for another platform leave the server's splash and limit in place and
        // no interval, which reads -1.
        assertEquals("server-splash", configuration.getPlacementViaName("splash_"));
        assertEquals(3, configuration.getPlacementLimitNum("splash_"));
        assertEquals(-1, configuration.getPlacementTimeInterval("splash_"));
    }

    @Test
    public void withoutServerIdsTheOdmAdvertEntryIsUsed() {
        // With an empty server app id, the app id, key and placements come from the advert list
        // instead, and the server's splash and limit are ignored. A placement missing there reads
        // null, and a limit reads -1.
        serverSetting(AdConstants.FACTORY_TOPON, "", "server-splash", "3");

        AdConfiguration configuration = new AdConfiguration(true, AdConstants.FACTORY_TOPON, AdConstants.PLATFORM_TOPON);

        assertEquals("topon-app-id", configuration.getAppId());
        assertEquals("topon-app-key", configuration.getAppKey());
        assertEquals("splash-placement", configuration.getPlacementViaName("splash_"));
        assertNull(configuration.getPlacementViaName("interstitial_"));
        assertEquals(-1, configuration.getPlacementLimitNum("splash_"));
    }
}
