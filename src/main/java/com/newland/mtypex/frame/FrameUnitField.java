package com.newland.mtypex.frame;

import com.newland.mtypex.codec.Codec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One field of a frame, written in order through its converter. A field with singleObjLen is
 * written as exactly that many bytes; any other field as a two-byte big-endian length followed by
 * at most bodyLen bytes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FrameUnitField {
    int order();

    int bodyLen();

    int singleObjLen() default 0;

    String fieldName();

    Class<? extends Codec> converter();
}
