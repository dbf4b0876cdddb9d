package com.dalvafen.http.api;

import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The service-provider map calls sent to the API server: the providers (service outlets and
 * repairmen) shown on the map, and the account's own provider record, registered, edited and
 * viewed.
 */
public class NetworkMapController {

    /**
     * Registers the account as a provider; the record waits for review.
     *
     * @param roleType 1 service outlet, 2 repairman
     * @param mapType  the map the coordinates are taken on
     */
    @SuppressWarnings("unchecked")
    public long addServiceProvider(String accessToken, String name, String mobile, String address,
                                   String province, String city, String description, String operateTime,
                                   int workYear, int roleType, int mapType, String longitude, String latitude,
                                   Class<? extends BaseInfo> clazz, JAResultListener<Integer, BaseInfo> listener) {
        Map<String, Object> params = record(accessToken, name, mobile, address, province, city, description,
                operateTime, workYear, longitude, latitude);
        params.put("role_type", roleType);
        params.put("map_type", mapType);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getAddServiceProvider(), params,
                (Class<BaseInfo>) clazz, listener);
    }

    /**
     * Changes the account's provider record, which then waits for review again.
     */
    @SuppressWarnings("unchecked")
    public long editServiceProvider(String accessToken, int serviceId, int replyId, String name, String mobile,
                                    String address, String province, String city, String description,
                                    String operateTime, int workYear, String longitude, String latitude,
                                    Class<? extends BaseInfo> clazz, JAResultListener<Integer, BaseInfo> listener) {
        Map<String, Object> params = record(accessToken, name, mobile, address, province, city, description,
                operateTime, workYear, longitude, latitude);
        params.put("service_id", serviceId);
        params.put("reply_id", replyId);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getEditServiceProvider(), params,
                (Class<BaseInfo>) clazz, listener);
    }

    /**
     * A provider record with its review state (MapBaseInfo); service id 0 is the account's own.
     */
    public <T> long viewServiceProvider(String accessToken, int serviceId, Class<T> clazz,
                                        JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("service_id", serviceId);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getViewServiceProvider(), params, clazz, listener);
    }

    /**
     * The reviewed providers of a city (ServiceProviderListInfo); an empty city gives all.
     */
    public <T> long getServiceProviderList(String accessToken, String city, Class<T> clazz,
                                           JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("city", city == null ? "" : city);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getServiceProviderList(), params, clazz, listener);
    }

    private static Map<String, Object> record(String accessToken, String name, String mobile, String address,
                                              String province, String city, String description,
                                              String operateTime, int workYear, String longitude,
                                              String latitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("description", description);
        params.put("operate_time", operateTime);
        params.put("work_year", workYear);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        return params;
    }
}
