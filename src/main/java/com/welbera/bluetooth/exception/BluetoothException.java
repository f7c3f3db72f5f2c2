package com.welbera.bluetooth.exception;

/**
 * A failure of the Bluetooth link to the KeyPOS, with its code (-401 send failed, -501 receive
 * failed, 0xffff a bad frame).
 */
public class BluetoothException extends Exception {
    private final int code;

    public BluetoothException(int code) {
        super("bluetooth error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
