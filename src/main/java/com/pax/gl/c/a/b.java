/*
 * Byte helpers of the GL layer (the obfuscated name is kept, as its callers use it): a(byte[])
 * gives a byte array as hex text, b(data, offset, order) reads a 16-bit number from two bytes.
 */
package com.pax.gl.c.a;

public class b {
    public enum a {
        BIG_ENDIAN, LITTLE_ENDIAN
    }

    public static String a(byte[] data) {
        StringBuilder text = new StringBuilder();
        if (data != null) {
            for (byte v : data) {
                text.append(String.format("%02X", v));
            }
        }
        return text.toString();
    }

    public static int b(byte[] data, int offset, a order) {
        int first = data[offset] & 0xff;
        int second = data[offset + 1] & 0xff;
        return order == a.BIG_ENDIAN ? first << 8 | second : second << 8 | first;
    }
}
