package com.newland.mtypex.codec;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Field layout shared by both command frameworks: a fixed-length field is written as exactly its
 * length, any other field as a two-byte big-endian length and then its bytes.
 */
public final class FieldBytes {
    private FieldBytes() {
    }

    public static void write(ByteArrayOutputStream out, byte[] data, int fixedLen, int maxLen, String name) {
        if (fixedLen > 0) {
            if (data.length != fixedLen) {
                throw new IllegalArgumentException(name + ": " + data.length + " bytes, needs " + fixedLen);
            }
        } else {
            if (data.length > maxLen) {
                throw new IllegalArgumentException(name + ": " + data.length + " bytes, at most " + maxLen);
            }
            out.write(data.length >> 8);
            out.write(data.length);
        }
        out.write(data, 0, data.length);
    }

    public static byte[] read(ByteBuffer in, int fixedLen, int maxLen, String name) {
        int len = fixedLen > 0 ? fixedLen : in.getShort() & 0xffff;
        if (len > maxLen || len > in.remaining()) {
            throw new IllegalArgumentException(name + ": length " + len + " with " + in.remaining() + " bytes left");
        }
        byte[] data = new byte[len];
        in.get(data);
        return data;
    }

    /** The fields of a class carrying the given annotation, sorted by the order it names (stable). */
    public static <A extends java.lang.annotation.Annotation> List<Field> fields(Class<?> type, Class<A> annotation,
                                                                                 final Comparator<A> order) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (f.isAnnotationPresent(annotation)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        Collections.sort(fields, (a, b) -> order.compare(a.getAnnotation(annotation), b.getAnnotation(annotation)));
        return fields;
    }
}
