/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.miura.errorHandling;

/** One recorded error: what caused it and the exception. */
public class Errors {
    private final String cause;
    private final Exception error;

    public Errors(String cause, Exception error) {
        this.cause = cause;
        this.error = error;
    }

    public String getCause() {
        return cause;
    }

    public Exception getError() {
        return error;
    }
}
