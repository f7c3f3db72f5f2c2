/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.exception;

public class ServiceCallException extends Exception {
    public ServiceCallException(String message) {
        super(message);
    }
}
