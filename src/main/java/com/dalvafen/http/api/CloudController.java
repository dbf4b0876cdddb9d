/*
 * Builds the parameter map of each cloud call and posts it through the JAHttpManager singleton to
 * the path that VRCamOpenApi gives for that call. The result of post and the listener both go back
 * to the caller unchanged. No call has a local-mode branch, so each one always goes to the server.
 */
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
        // No access token is sent: the only field is the bundle the caller passes.
        Map<String, Object> params = new HashMap<>();
        params.put("app_bundle", bundle);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCustomApp(), params, clazz, listener);
    }

    @Override
    public <T> long getCloudList(String accessToken, String cloudIdList, Class<T> clazz,
                                 JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        // A null cloudIdList is sent as an empty string, so the cloud_id_list key is always
        // present.
        params.put("cloud_id_list", cloudIdList == null ? "" : cloudIdList);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCloudList(), params, clazz, listener);
    }

    @Override
    public <T> long getCloudStatus(String accessToken, String eseeid, Class<T> clazz,
                                   JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("eseeid", eseeid);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCloudStatus(), params, clazz, listener);
    }

    @Override
    public <T> long getCloudTrialStatus(String accessToken, String eseeidList, Class<T> clazz,
                                        JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        // The list is passed through as the caller formatted it, and a null value is put into the
        // map as it is.
        params.put("eseeid_list", eseeidList);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCloudTrialStatus(), params, clazz, listener);
    }

    @Override
    public <T> long getFreeGoods(Class<T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        // The bundle comes from the VRCamOpenApi constant, not from the caller, unlike customApp.
        params.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getFreeGoods(), params, clazz, listener);
    }

    @Override
    public <T> long operate(String accessToken, String eseeid, String channelList, boolean bind,
                            Class<T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("eseeid", eseeid);
        params.put("channel_list", channelList);
        // bind goes into the map as a Boolean; how it is encoded is left to JAHttpManager.
        params.put("bind", bind);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCloudOperate(), params, clazz, listener);
    }

    @Override
    public <T> long addServiceByPromo(String accessToken, String eseeid, String goodsId,
                                      String channelList, String model, Class<T> clazz,
                                      JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("eseeid", eseeid);
        params.put("goods_id", goodsId);
        params.put("channel_list", channelList);
        params.put("model", model);
        // Every field is put into the map even when it is null; nothing is left out the way
        // putIfSet does in the device calls.
        return JAHttpManager.getInstance().post(VRCamOpenApi.getAddServiceByPromo(), params, clazz, listener);
    }

    @Override
    public <T> long getCloudRecordList(String accessToken, String eseeid, int channel,
                                       int startTime, int endTime, Class<T> clazz,
                                       JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("eseeid", eseeid);
        // The channel and both times are ints put in as Integer values. The range between
        // startTime and endTime is passed on without any check here.
        params.put("channel", channel);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCloudRecordList(), params, clazz, listener);
    }

    @Override
    public <T> long signCloudContent(String accessToken, int cloudType, int tokenPrefix,
                                     String path, Class<T> clazz,
                                     JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("cloud_type", cloudType);
        params.put("token_prefix", tokenPrefix);
        params.put("path", path);
        // The cloud type and token prefix are ints sent as they are; the path string is passed
        // through without any change.
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCloudSignContent(), params, clazz, listener);
    }
}
