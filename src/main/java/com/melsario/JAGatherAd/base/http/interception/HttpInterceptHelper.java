/*
 * Process-wide holder for interception data. A lazily created singleton owns two concurrent maps:
 * one of ExtraData entries keyed by string and one of raw values. The maps exist only after
 * getInstance has run. release clears and drops them, and the next getInstance then builds fresh
 * ones. ExtraData wraps its own concurrent map with string-friendly accessors.
 */
package com.melsario.JAGatherAd.base.http.interception;

import com.melsario.JAGatherAd.api.utils.Opt;

import java.util.concurrent.ConcurrentHashMap;

public class HttpInterceptHelper {
    public static HttpInterceptHelper instance;
    public static ConcurrentHashMap<String, ExtraData> extraDataMap;
    public static ConcurrentHashMap<String, Object> valueMap;

    /**
     * Synchronized so that concurrent first calls create one instance and one pair of maps; the
     * maps are static, so they are reset together with instance.
     */
    public static synchronized HttpInterceptHelper getInstance() {
        if (instance == null) {
            instance = new HttpInterceptHelper();
            valueMap = new ConcurrentHashMap<>();
            extraDataMap = new ConcurrentHashMap<>();
        }
        return instance;
    }

    public void putExtraData(String key, ExtraData extraData) {
        extraDataMap.put(key, extraData);
    }

    public ConcurrentHashMap<String, ExtraData> getExtraDataMap() {
        return extraDataMap;
    }

    public ConcurrentHashMap<String, Object> getValueMap() {
        return valueMap;
    }

    /**
     * Clears the maps before nulling them so that anyone holding a reference from getExtraDataMap
     * or getValueMap also sees them emptied.
     */
    public void release() {
        synchronized (HttpInterceptHelper.class) {
            Opt.ofNullable(valueMap).ifPresent(ConcurrentHashMap::clear);
            Opt.ofNullable(extraDataMap).ifPresent(ConcurrentHashMap::clear);
            extraDataMap = null;
            valueMap = null;
            instance = null;
        }
    }

    public static class ExtraData {
        public ConcurrentHashMap<String, Object> extra;

        public ExtraData() {
            extra = new ConcurrentHashMap<>();
        }

        public Object get(String key) {
            return extra.get(key);
        }

        public String getString(String key) {
            // Returns "" when the key is absent; otherwise the value is rendered with
            // String.valueOf, so 42 becomes "42".
            if (!extra.containsKey(key)) return "";
            if (extra.get(key) != null) {
                return String.valueOf(extra.get(key));
            } else {
                return "";
            }
        }


        public void put(String key, Object value) {
            extra.put(key, value);
        }

        public void putString(String key, String value) {
            extra.put(key, value);
        }
    }

    public enum InterceptEnum {
        REQUEST_ADDRESS(0),
        REQUEST_PARAM(1),
        RESULT_CONTENT(2),
        RESULT_STATUS_CODE(3),
        EXTRA_DATA(4),
        ;
        public int key;

        InterceptEnum(int key) {
            this.key = key;
        }
    }
}
