/*
 * Builds the form parameters for each 4G card call of a device and posts them through the shared
 * JAHttpManager to the endpoint path that VRCamOpenApi gives. The caller's result class and
 * listener are handed straight on, and the method returns the value that post returns. Every
 * method starts a fresh parameter map, so calls share no state.
 */
package com.dalvafen.http.api;

import com.dalvafen.http.api.base.BaseIOTController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * IoT calls sent to the API server.
 */
public class IOTController extends BaseIOTController {

    @Override
    public <T> long getMobileTraffic(String iccid, String eseeid, String phone, Class<T> clazz,
                                     JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("iccid", iccid);
        params.put("eseeid", eseeid);
        // The phone key is left out entirely when no phone is given, rather than sent as null,
        // while iccid and eseeid are put whatever their value.
        if (phone != null) {
            params.put("phone", phone);
        }
        return JAHttpManager.getInstance().post(VRCamOpenApi.getMobileTraffic(), params, clazz, listener);
    }

    @Override
    public <T> long getPackageList(String iccid, String eseeid, Class<T> clazz,
                                   JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("iccid", iccid);
        params.put("eseeid", eseeid);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getPackageList(), params, clazz, listener);
    }

    @Override
    public <T> long getOtherCardImg(String type, String bundle, Class<T> clazz,
                                    JAResultListener<Integer, T> listener) {
        // Unlike the other calls this one names no card or device: only type and bundle go into
        // the map.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("bundle", bundle);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getOtherCardImg(), params, clazz, listener);
    }

    @Override
    public <T> long unlockCard(String iccid, String eseeid, Class<T> clazz,
                               JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("iccid", iccid);
        params.put("eseeid", eseeid);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getUnlockCard(), params, clazz, listener);
    }
}
