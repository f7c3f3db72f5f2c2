package com.welbera.bluetooth.exception;

/**
 * No answer came from the KeyPOS in time (the code of the link's TimeoutException).
 */
public class ReadTimeoutException extends BluetoothException {
    public ReadTimeoutException() {
        super(-601);
    }
}
