package com.newland.me.command.serializer;

import com.newland.mtypex.serializer.FieldSerializer;

import java.nio.charset.StandardCharsets;

/** Writes a string as its ASCII characters. */
public class StringSerializer implements FieldSerializer {
    @Override
    public byte[] serialize(Object value, int maxLen) {
        return value == null ? new byte[0] : ((String) value).getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    public Object deserialize(byte[] data, Class<?> type) {
        return new String(data, StandardCharsets.US_ASCII);
    }
}
