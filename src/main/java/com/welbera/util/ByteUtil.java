package com.welbera.util;

/**
 * Byte helpers of the KeyPOS code: the two bytes of a 16-bit value, hex text, and a 16-bit
 * number from its high and low bytes.
 */
public class ByteUtil {
    public static byte highByte(int value) {
        return (byte) (value >> 8);
    }

    public static byte lowByte(int value) {
        return (byte) value;
    }

    public static String toHexString(byte[] data) {
        StringBuilder text = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                text.append(String.format("%02X", b));
            }
        }
        return text.toString();
    }

    public static int toInt(byte high, byte low) {
        return (high & 0xff) << 8 | (low & 0xff);
    }
}
