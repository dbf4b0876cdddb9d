/*
 * Part of the CameraLibrary stand-in (the native connector library and the cameras behind it):
 * makes a simulated device a fisheye camera (its "FisheyeSetting" group: mount and lens centres),
 * which it then keeps as set, and lets a run read what it keeps.
 */
package com.stub.camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SimulatedFisheye {

    private SimulatedFisheye() {
    }

    /**
     * @param lenses the lens centres and radii in picture pixels, {centerX, centerY, radius} each
     */
    public static void mount(SimulatedCamera camera, String fixMode, int[]... lenses) throws JSONException {
        JSONArray param = new JSONArray();
        for (int[] lens : lenses) {
            param.put(new JSONObject().put("CenterX", lens[0]).put("CenterY", lens[1]).put("Radius", lens[2]));
        }
        SimulatedOptionGroups.add(camera, "FisheyeSetting",
                new JSONObject().put("FixMode", fixMode).put("FixParam", param.toString()));
    }

    /**
     * @return the kept group ("FixMode", "FixParam"), null when the device is no fisheye camera
     */
    public static JSONObject setting(SimulatedCamera camera) throws JSONException {
        return SimulatedOptionGroups.read(camera, "FisheyeSetting");
    }
}
