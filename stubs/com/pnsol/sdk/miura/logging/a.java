/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.miura.logging;

/** A log entry (the SDK's own short name); only used as a list element type. */
public class a {
    private final String message;

    public a(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
