package com.welbera.bluetooth.util;

/**
 * The byte helpers of util.ByteUtil for the Bluetooth link, with concat() for collecting the
 * pieces of a frame (a null first part counts as empty).
 */
public class ByteUtil extends com.welbera.util.ByteUtil {
    public static byte[] concat(byte[] first, byte[] second) {
        if (first == null) {
            return second;
        }
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
