/*
 * Stand-in for the mediation SDK core (mediation.sdk, not served): the called members only.
 */
package mediation.sdk.core.internal.storage.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Named in-memory key-value tables.
 */
public class CacheHelper {
    private static final Map<String, CacheHelper> TABLES = new HashMap<>();
    private final Map<String, String> mValues = new HashMap<>();

    public static CacheHelper getInstance() {
        return getCache("default");
    }

    public static synchronized CacheHelper getCache(String table) {
        CacheHelper cache = TABLES.get(table);
        if (cache == null) {
            cache = new CacheHelper();
            TABLES.put(table, cache);
        }
        return cache;
    }

    public synchronized String get(String key) {
        return mValues.get(key);
    }

    public synchronized void put(String key, String value) {
        mValues.put(key, value);
    }
}
