package com.welbera.bluetooth.exception;

/**
 * The KeyPOS is still busy with another command.
 */
public class DeviceBusyException extends BluetoothException {
    public DeviceBusyException() {
        super(-301);
    }
}
