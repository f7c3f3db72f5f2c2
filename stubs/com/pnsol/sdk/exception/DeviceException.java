/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.exception;

public class DeviceException extends Exception {
    public DeviceException(String message) {
        super(message);
    }
}
