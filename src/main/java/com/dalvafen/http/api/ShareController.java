package com.dalvafen.http.api;

import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Share calls sent to the API server.
 */
public class ShareController extends BaseShareController {

    @Override
    public <T> long deleteDevice(String accessToken, String shareId, int type, Class<T> clazz,
                                 JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("share_id", shareId);
        params.put("type", type);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getDeleteShareDevice(), params, clazz, listener);
    }

    @Override
    public <T> long getShareList(String accessToken, Class<T> clazz,
                                 JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getShareList(), params, clazz, listener);
    }
}
