/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.exception;

/** A failure inside the SDK: where (tag, method) and which error code. */
public class MiuraException extends Exception {
    private final String tag;
    private final String method;

    public MiuraException(String tag, String method, String message) {
        super(message);
        this.tag = tag;
        this.method = method;
    }

    public String getTag() {
        return tag;
    }

    public String getMethod() {
        return method;
    }
}
