package com.melsario.JAGatherAd.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.melsario.JAGatherAd.api.initialize.YrSdk;

import java.util.UUID;

/**
 * Device identifiers that the ad requests carry. The OAID (the advertising id) is made once per
 * install and kept in the "YrMobileInfo" preferences file.
 */
public class MobileInfo {

    private static String sOaid;

    public interface OaidObtainListener {
        void obtain(String oaid);
    }

    /**
     * Hands the listener the OAID, on the calling thread.
     */
    public static synchronized void obtainOaid(Context context, OaidObtainListener listener) {
        if (sOaid == null) {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences("YrMobileInfo", Context.MODE_PRIVATE);
            sOaid = sp.getString("oaid", "");
            if (sOaid.isEmpty()) {
                sOaid = UUID.randomUUID().toString();
                sp.edit().putString("oaid", sOaid).apply();
            }
        }
        if (listener != null) {
            listener.obtain(sOaid);
        }
    }

    /**
     * @return the OAID once obtained, "" before
     */
    public static String getOaId() {
        return sOaid != null ? sOaid : "";
    }

    /**
     * @return the Android id, "" before the SDK is initialised
     */
    public static String getAndroidId() {
        Context context = YrSdk.getApplication();
        String id = context != null ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
        return id != null ? id : "";
    }

    public static String getWebUa() {
        return System.getProperty("http.agent", "");
    }
}
