package com.welbera.bluetooth.util;

/**
 * Array helpers of the KeyPOS commands: concat() from ByteUtil, and toByte() for a length byte.
 */
public class ArrayUtil extends ByteUtil {
    public static byte toByte(int value) {
        return (byte) value;
    }
}
