package com.dalvafen.http.api;

import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Cloud calls sent to the API server.
 */
public class CloudController extends BaseCloudController {

    @Override
    public <T> long customApp(String bundle, Class<T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_bundle", bundle);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCustomApp(), params, clazz, listener);
    }
}
