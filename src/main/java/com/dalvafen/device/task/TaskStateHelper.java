package com.dalvafen.device.task;

/**
 * The sub-codes of failed setup steps, per kind of step.
 */
public final class TaskStateHelper {

    private TaskStateHelper() {
    }

    public static final class COMMON {
        public static final int NO_NETWORK = 1;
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
