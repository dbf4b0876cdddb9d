/*
 * Part of the CameraLibrary stand-in (the native connector library and the cameras behind it):
 * the password of a simulated camera's own access point (the hotspot it opens), which the app
 * sets with the option group "AccessPoint" ({"Password": Base64 text}); a get does not tell it.
 */
package com.stub.camera;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class AccessPoint {

    private AccessPoint() {
    }

    /**
     * @return the access point's password as last set (empty before), null for an unknown ID
     */
    public static String password(String id) throws JSONException {
        SimulatedCamera camera = SimulatedCameras.get(id);
        if (camera == null) {
            return null;
        }
        String sent = SimulatedOptionGroups.kept(camera, "AccessPoint", "Password");
        return new String(Base64.getMimeDecoder().decode(sent), StandardCharsets.UTF_8);
    }
}
