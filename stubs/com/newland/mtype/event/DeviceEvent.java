/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.event;

/** Outcome of a reader operation: success, failure (with its exception) or cancelled by the user. */
public class DeviceEvent {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int USER_CANCELED = 2;

    private final int state;
    private final Exception exception;

    public DeviceEvent(int state, Exception exception) {
        this.state = state;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return state == SUCCESS;
    }

    public boolean isFailed() {
        return state == FAILED;
    }

    public boolean isUserCanceled() {
        return state == USER_CANCELED;
    }

    public Exception getException() {
        return exception;
    }
}
