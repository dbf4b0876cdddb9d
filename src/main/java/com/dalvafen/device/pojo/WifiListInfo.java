/*
 * Keeps two lists of Wi-Fi scan results and carries them between Android components as a
 * Parcelable. The public constructor starts both lists empty for a caller to fill. writeToParcel
 * writes the user list and then the 5 GHz list, and the private constructor reads them back
 * through CREATOR in that same order.
 */
package com.dalvafen.device.pojo;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks that a scan found: the user's 2.4 GHz networks, which a device can join, and
 * the 5 GHz ones, which it cannot.
 */
public class WifiListInfo implements Parcelable {

    private final List<ScanResult> userWifiList;
    private final List<ScanResult> fiveGWifiList;

    public WifiListInfo() {
        userWifiList = new ArrayList<>();
        fiveGWifiList = new ArrayList<>();
    }

    /**
     * The read order must match the write order in writeToParcel; if either side were swapped,
     * each band's networks would land in the other list.
     */
    private WifiListInfo(Parcel in) {
        userWifiList = in.createTypedArrayList(ScanResult.CREATOR);
        fiveGWifiList = in.createTypedArrayList(ScanResult.CREATOR);
    }

    public List<ScanResult> getUserWifiList() {
        return userWifiList;
    }

    public List<ScanResult> getFiveGWifiList() {
        return fiveGWifiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(userWifiList);
        dest.writeTypedList(fiveGWifiList);
    }

    public static final Creator<WifiListInfo> CREATOR = new Creator<WifiListInfo>() {
        @Override
        public WifiListInfo createFromParcel(Parcel in) {
            return new WifiListInfo(in);
        }

        @Override
        public WifiListInfo[] newArray(int size) {
            return new WifiListInfo[size];
        }
    };
}
