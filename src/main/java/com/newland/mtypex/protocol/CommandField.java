package com.newland.mtypex.protocol;

import com.newland.mtypex.serializer.FieldSerializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One field of a command or reply, written in index order. A field whose minLen equals maxLen is
 * written as exactly that many bytes; any other field is written as a two-byte big-endian length
 * followed by at most maxLen bytes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CommandField {
    String description();

    int index();

    int maxLen();

    int minLen() default 0;

    Class<? extends FieldSerializer> serializer();
}
