package com.newland.mtypex.module.common.emv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The EMV tag a field travels under in EmvPackager's TLV. byte[] fields go as they are; String
 * fields as hex digits, or as their characters when ascii is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EmvTag {
    int value();

    boolean ascii() default false;
}
