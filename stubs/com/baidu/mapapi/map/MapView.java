/*
 * Stand-in for the Baidu map SDK (not served): the map view. It shows a plain area, keeps the
 * point at its centre and its zoom level; no tiles are loaded.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain map area with a centre point and a zoom level (3 to 21).
 */
public class MapView extends FrameLayout {

    private LatLng mCenter = new LatLng(39.915, 116.404);
    private float mZoom = 15;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public void zoomIn() {
        mZoom = Math.min(21, mZoom + 1);
    }

    public void zoomOut() {
        mZoom = Math.max(3, mZoom - 1);
    }
}
