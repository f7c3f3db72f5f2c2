package com.newland.me.command.serializer;

import com.newland.mtypex.serializer.FieldSerializer;

/** Writes a byte array as it is. */
public class ByteArraySerializer implements FieldSerializer {
    @Override
    public byte[] serialize(Object value, int maxLen) {
        return value == null ? new byte[0] : (byte[]) value;
    }

    @Override
    public Object deserialize(byte[] data, Class<?> type) {
        return data;
    }
}
