/*
 * Part of the CameraLibrary stand-in (the native connector library and the cameras behind it):
 * lets a run put a simulated device's TF card into a state ("ok", "no_tfcard", "abnormal").
 */
package com.stub.camera;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimulatedTFCard {

    private SimulatedTFCard() {
    }

    public static void setStatus(SimulatedCamera camera, String status) throws JSONException {
        SimulatedOptionGroups.write(camera, "TFcardManager", new JSONObject().put("Status", status));
    }
}
