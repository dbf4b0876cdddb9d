/*
 * Routes numbered data requests to one process-wide DataAdapter. Callers pick a RequestTag
 * constant and pass loose parameters, and the adapter decides what each tag means and which
 * parameters it expects. initialize must be called before any request, because request and
 * requestForResult use sAdapter directly. The first adapter that is set is kept, and later calls
 * are ignored.
 */
package com.dalvafen.bussiness.bus;

public class DataBus {

    /**
     * volatile so that an adapter set by initialize on one thread is visible to requests made on
     * other threads.
     */
    private volatile static DataAdapter sAdapter;

    /**
     * Tags are plain ints matched by the adapter, so they only need to be unique; the numbering
     * has gaps, with 28 and 36 to 49 unused.
     */
    public static class RequestTag {

        public static final int ADD_DEVICE_WITH_TYPE = 0;
        public static final int ADD_GROUP_DEVICES = 1;
        public static final int DELETE_DEVICE = 2;
        public static final int GET_DEVICE_LIST = 3;
        public static final int GET_TEMP_DEVICE_LIST = 4;
        public static final int MODIFY_DEVICE = 5;
        public static final int MODIFY_CAMERA = 6;
        public static final int SET_PRIVATE_STORE = 7;
        public static final int GET_PRIVATE_STORE = 8;
        public static final int ADD_GROUP = 9;
        public static final int DELETE_GROUP = 10;
        public static final int MODIFY_GROUP = 11;
        public static final int GET_GROUP_LIST = 12;
        public static final int UPDATE_GROUP_TUTK = 13;
        public static final int GET_DATA_FROM_CACHE = 14;
        public static final int SET_DATA_TO_CACHE = 15;
        public static final int GET_THUMB = 16;
        public static final int UPDATE_THUMB = 17;
        public static final int UPDATE_THUMBS = 18;
        public static final int PUT_FISH_PARAM = 19;
        public static final int GET_MSG_READ_COUNT = 20;
        public static final int UPDATE_MSG_READ_COUNT = 21;
        public static final int SAVE_OSS_LOG = 22;
        public static final int READ_OSS_LOG = 23;
        public static final int REMOVE_OSS_LOG = 24;
        public static final int SAVE_PRESET_CACHE = 25;
        public static final int READ_PRESET_CACHE = 26;
        public static final int DEL_PRESET_CACHE = 27;
        public static final int SAVE_CLOUD_VIDEO_INFO = 29;
        public static final int READ_CLOUD_VIDEO_INFO = 30;
        public static final int DEL_CLOUD_VIDEO_INFO = 31;
        public static final int SAVE_GLOBAL_DEVICE_INFO = 32;
        public static final int READ_GLOBAL_DEVICE_INFO = 33;
        public static final int DEL_GLOBAL_DEVICE_INFO = 34;
        public static final int GET_GLOBAL_DEVICE_INFO = 35;
        public static final int ADD_LOGIN_USER = 50;
        public static final int GET_LOGIN_USER = 51;
        public static final int REMOVE_LOGIN_USER = 52;
        public static final int READ_SETTING_TOP_CACHE = 53;
        public static final int SET_SETTING_TOP = 54;
        public static final int CANCEL_SETTING_TOP = 55;

    }

    public static void initialize(DataAdapter adapter) {
        // Only the first non-null adapter is kept; passing null leaves sAdapter unset, so a later
        // call can still set it.
        if (null == sAdapter) {
            sAdapter = adapter;
        }
    }

    public static void request(int tag, Object... param) {
        // Sends the request with no callback; the varargs array goes to the adapter as it is, and
        // with no parameters it is an empty array, not null.
        sAdapter.doRequest(tag, param);
    }

    public static void requestForResult(int tag, BusCallback callback, Object... param) {
        // Same as request, but the adapter is also given the callback so it can report the outcome
        // for this tag.
        sAdapter.doRequestForResult(tag, callback, param);
    }

}
