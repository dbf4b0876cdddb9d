package com.dalvafen.bussiness.utils;

import android.content.Context;

import com.bravora.commonutils.utils.NetworkUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small rules about device ids, passwords and types.
 */
public class DeviceTool {

    /**
     * Device type of the 360° panoramic (fisheye) camera.
     */
    private static final int TYPE_PANORAMA_360 = 46;
    /**
     * Device type of the 180° panoramic camera.
     */
    private static final int TYPE_PANORAMA_180 = 45;

    private DeviceTool() {
    }

    /**
     * The id in a device's hotspot name or serial: "IPC" or "JA" followed by the id, e.g.
     * "IPC1000000001" gives "1000000001". The digits after the prefix must be 9 or 10 long.
     *
     * @return the id, or null when the text holds none
     */
    public static String getEseeIdFromSSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        String rest;
        if (ssid.startsWith("IPC")) {
            rest = ssid.substring(3);
        } else if (ssid.startsWith("JA")) {
            rest = ssid.substring(2);
        } else {
            return null;
        }
        int end = 0;
        while (end < rest.length() && Character.isDigit(rest.charAt(end))) {
            end++;
        }
        return end == 9 || end == 10 ? rest.substring(0, end) : null;
    }

    /**
     * Whether the SSID is the hotspot of a device ("IPC" or "JA" and its ID).
     */
    public static boolean isEseeDevice(String ssid) {
        return getEseeIdFromSSID(ssid) != null;
    }

    /**
     * Whether the phone is on a device's own hotspot rather than a router's Wi-Fi.
     */
    public static boolean isConnectOnIPC(Context context) {
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(context);
        return wifi != null && isEseeDevice((String) wifi[0]);
    }

    /**
     * The password of a device that has its own (monopoly) password: worked out from its id and
     * the password the account keeps, the first 8 hex digits of SHA-256 over "id:password".
     */
    public static String calcDevicePassword(String eseeId, String password) {
        String source = eseeId + ":" + (password == null ? "" : password);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                builder.append(String.format("%02x", digest[i] & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new random password for the device eseeId: 8 hex digits made as calcDevicePassword does,
     * from its id and a random number.
     */
    public static String getRandomPassword(String eseeId) {
        return calcDevicePassword(eseeId, Long.toHexString(new java.security.SecureRandom().nextLong()));
    }

    public static boolean is180Dev(int deviceType) {
        return deviceType == TYPE_PANORAMA_180;
    }

    public static boolean is360Dev(int deviceType) {
        return deviceType == TYPE_PANORAMA_360;
    }
}
