package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * The cloud calls of the server API: cloud storage services and app customisation.
 */
public abstract class BaseCloudController {

    /**
     * Asks which optional parts (e.g. the cloud store) the app with this bundle shows.
     *
     * @return the tag of the call
     */
    public abstract <T> long customApp(String bundle, Class<T> clazz,
                                       JAResultListener<Integer, T> listener);
}
