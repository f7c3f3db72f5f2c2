package com.newland.me.command.serializer;

import com.newland.mtypex.serializer.FieldSerializer;

/** Writes an int big-endian in the field's maxLen bytes (at most four). */
public class IntSerializer implements FieldSerializer {
    @Override
    public byte[] serialize(Object value, int maxLen) {
        int v = (Integer) value;
        int len = Math.min(maxLen, 4);
        if (len < 4 && (v >>> (8 * len)) != 0) {
            throw new IllegalArgumentException(v + " does not fit in " + len + " byte(s)");
        }
        byte[] out = new byte[len];
        for (int i = len - 1; i >= 0; i--, v >>>= 8) {
            out[i] = (byte) v;
        }
        return out;
    }

    @Override
    public Object deserialize(byte[] data, Class<?> type) {
        int v = 0;
        for (byte b : data) {
            v = (v << 8) | (b & 0xff);
        }
        return v;
    }
}
