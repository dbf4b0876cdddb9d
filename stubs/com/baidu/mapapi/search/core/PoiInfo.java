/*
 * Stand-in for the Baidu map SDK (not served): a place picked on the map.
 */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * A place: its name, address, city and point.
 */
public class PoiInfo implements Parcelable {

    /**
     * Only name, address, city and point are kept and parcelled here, while the SDK's PoiInfo also
     * holds other fields such as its uid.
     */
    private final String name;
    private final String address;
    private final String city;
    private final LatLng location;

    public PoiInfo(String name, String address, String city, LatLng location) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeParcelable(location, flags);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel source) {
            return new PoiInfo(source.readString(), source.readString(), source.readString(),
                    source.<LatLng>readParcelable(LatLng.class.getClassLoader()));
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
