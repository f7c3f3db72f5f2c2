package com.newland.mtypex.frame;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a card-reader frame: its two command bytes and the body class its reply is read into. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FrameUnit {
    byte[] command();

    Class<? extends FrameUnitBody> response();
}
