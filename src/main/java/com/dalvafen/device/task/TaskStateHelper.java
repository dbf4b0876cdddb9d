package com.dalvafen.device.task;

/**
 * The sub-codes of failed setup steps, per kind of step.
 */
public final class TaskStateHelper {

    private TaskStateHelper() {
    }

    public static final class COMMON {
        public static final int NO_NETWORK = 1;
        /** The step was not needed and passed over. */
        public static final int SKIP = 5;
    }

    /** Where the phone is after the device took the network. */
    public static final class WIFI {
        /** On the network the device was given. */
        public static final int CONNECTED = 6;
        /** On another band of that network. */
        public static final int OTHER_FREQ = 7;
        /** On another network. */
        public static final int OTHER_WIFI = 8;
        /** Still on a device's hotspot. */
        public static final int DEVICE_AP = 9;
    }

    /** The third-party platform's binding of the device. */
    public static final class LINKVISUAL {
        public static final int BIND_DEVICE_SUCCESS = 6;
        public static final int BIND_DEVICE_FAILED = 7;
        public static final int UPLOAD_THIRD_ID_FAILED = 8;
        public static final int UPDATE_STATUS_SUCCESS = 9;
        public static final int UPDATE_STATUS_FAILED = 10;
    }

    public static final class CONNECT {
        /** The camera did not answer in time. */
        public static final int TIMEOUT = 2;
        /** The camera refused the user or password. */
        public static final int AUTH_FAILED = 3;
        /** The camera is offline or unknown. */
        public static final int FAILED = 4;
    }

    public static final class BLUETOOTH {
        public static final int INTERRUPT = 2;
        public static final int SEND_FAILED = 3;
        public static final int NO_RESPONSE = 4;
        public static final int RECEIVE_ERROR = 5;
    }

    public static final class VCON {
        public static final int AUTH_FAILED = 3;
    }
}
