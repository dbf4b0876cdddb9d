package com.bravora.commonutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * The phone's network: connection type, addresses and operator, as reported in logs.
 */
public class NetworkUtil {

    private static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    /**
     * Bytes the app has received and sent since the phone started; -1 when unknown.
     */
    public static long getDataTrafficValue(Context context) {
        int uid = context.getApplicationInfo().uid;
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        return rx < 0 || tx < 0 ? -1 : rx + tx;
    }

    /**
     * The kind of the active connection: 0 none, 1 WIFI (also Ethernet), 2 2G, 3 3G, 4 4G (LTE and
     * newer). A mobile connection of an unknown kind counts as 2G.
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_NONE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            default:
                return NETWORK_2G;
        }
    }

    /**
     * Whether there is an active connection that carries data.
     */
    public static boolean isNetworkConnected(Context context) {
        return getNetWorkType(context) != NETWORK_NONE;
    }

    /**
     * Whether the active connection is a mobile (cellular) one.
     */
    public static boolean isMobile(Context context) {
        int type = getNetWorkType(context);
        return type == NETWORK_2G || type == NETWORK_3G || type == NETWORK_4G;
    }

    /**
     * The Wi-Fi network the phone is on, as {SSID without quotes, WifiInfo}; null when not on
     * Wi-Fi or the SSID is unknown.
     */
    public static Object[] getCurrentConnectWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected() || network.getType() != ConnectivityManager.TYPE_WIFI) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.isEmpty() || "<unknown ssid>".equals(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return new Object[]{ssid, info};
    }

    /**
     * Whether the phone is on the Wi-Fi network with this SSID: 1 when it is, else 0.
     */
    public static int isWifiConnected(Context context, String ssid) {
        Object[] wifi = getCurrentConnectWifi(context);
        return wifi != null && wifi[0].equals(ssid) ? 1 : 0;
    }

    /**
     * Whether two SSIDs look like two bands of one router, such as "Home" and "Home_5G".
     */
    public static boolean isLookAsLanNetwork(String ssid, String other) {
        if (ssid == null || other == null) {
            return false;
        }
        String band = "(?i)[-_ ]?(5G|2\\.?4G)$";
        return ssid.replaceAll(band, "").equals(other.replaceAll(band, ""));
    }

    /**
     * The phone's IPv4 address: the Wi-Fi address when on Wi-Fi, otherwise the first IPv4
     * address of an interface that is up and not loopback; "" if there is none.
     */
    public static String getIPAddress(Context context) {
        if (getNetWorkType(context) == NETWORK_WIFI) {
            WifiManager wm = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                return intToIp(wifiInfo.getIpAddress());
            }
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no interface list
        }
        return "";
    }

    /**
     * Name of the mobile network operator, "" without a SIM or telephony.
     */
    public static String getNetWorkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * Hardware address of the Wi-Fi interface as "aa:bb:cc:dd:ee:ff", "" if it cannot be read.
     * Since Android 6.0 WifiInfo reports a fixed placeholder, so the wlan0 interface is read
     * instead.
     */
    public static String getAddressMAC(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            // not readable
        }
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
        String mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * WifiInfo keeps the address in little-endian order.
     */
    private static String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }
}
