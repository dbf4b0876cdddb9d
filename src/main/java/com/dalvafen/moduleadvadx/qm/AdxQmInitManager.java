/*
 * Starts the QiMing ADX SDK once per process for the ad adapters in this module, which call
 * initialize before every load. The setup runs inside a lambda passed to Utils.switchMainThread.
 * It supplies device identifiers through a custom controller and copies the personalized-ads state
 * from YrSdk into the SDK.
 */
package com.dalvafen.moduleadvadx.qm;

import android.content.Context;

import com.ja.adx.qiming.QiMingADXSDK;
import com.ja.adx.qiming.config.CustomController;
import com.ja.adx.qiming.config.InitConfig;
import com.ja.adx.qiming.config.LocationProvider;
import com.melsario.JAGatherAd.api.MobileInfo;
import com.melsario.JAGatherAd.api.initialize.YrSdk;
import com.melsario.JAGatherAd.api.utils.Utils;

public class AdxQmInitManager {

    /**
     * Becomes true only after the lambda has finished init and setPersonalizedAds, and it is never
     * reset. After that, every later call returns at once.
     */
    private static boolean isReady;

    public static void initialize(String appID, Context context){
        // A null context returns without initializing and without setting isReady, so a later call
        // with a valid context can still start the SDK.
        if(isReady || context == null){
            return;
        }
        Utils.switchMainThread(()->{
            QiMingADXSDK.getInstance().init(context, new InitConfig.Builder()
                    .setCustomController(new CustomController() {
                        @Override
                        public String getDevImei() {
                            return super.getDevImei();
                        }

                        @Override
                        public String getAndroidId() {
                            return MobileInfo.getAndroidId();
                        }

                        @Override
                        public LocationProvider getLocation() {
                            return super.getLocation();
                        }

                        @Override
                        public String getMacAddress() {
                            return super.getMacAddress();
                        }

                        @Override
                        public String getDevOaid() {
                            return MobileInfo.getOaId();
                        }

                        @Override
                        public String getDevVaid() {
                            return super.getDevVaid();
                        }
                    })
                    .appId(appID)
                            .agreePrivacyStrategy(true)
                            .isCanUsePhoneState(true)
                            .isCanUseLocation(true)
                            .debug(true)
                            .build());
            // Personalized ads are enabled only when YrSdk reports PERSONAL_ENABLE. Any other
            // state, including null, turns them off, because equals on the enum constant returns
            // false.
            QiMingADXSDK.setPersonalizedAds(YrSdk.PersonalStateEnum.PERSONAL_ENABLE.equals(YrSdk.getPersonalizedState()));
            isReady = true;
        });
    }
}
