package com.newland.mtypex.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a PIN-pad command: its two command bytes and the class its reply is read into. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandEntity {
    byte[] code();

    Class<? extends AbstractCommandResponse> responseClass();
}
