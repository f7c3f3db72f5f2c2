package com.ralvario.finosdk.helpers;

public class ByteUtils {

    /**
     * @param hex hex digits, two per byte (e.g. "8ac992045f").
     * @return the bytes they stand for.
     */
    public static byte[] toBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
