package com.newland.mtypex.serializer;

/** Turns one command field's value into its bytes and back. */
public interface FieldSerializer {
    byte[] serialize(Object value, int maxLen) throws Exception;

    Object deserialize(byte[] data, Class<?> type) throws Exception;
}
