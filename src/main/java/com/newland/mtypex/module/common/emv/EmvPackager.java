package com.newland.mtypex.module.common.emv;

import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Packs the EMV data objects (transaction request, terminal config, issuer response) into BER-TLV
 * from their @EmvTag fields, and unpacks the reader's TLV back into such an object.
 */
public class EmvPackager {
    public byte[] pack(Object data) {
        TLVPackage tlv = new TLVPackage();
        try {
            for (Class<?> c = data.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    EmvTag tag = f.getAnnotation(EmvTag.class);
                    if (tag == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    Object v = f.get(data);
                    if (v instanceof byte[]) {
                        tlv.append(tag.value(), (byte[]) v);
                    } else if (v != null) {
                        tlv.append(tag.value(), tag.ascii() ? ((String) v).getBytes(StandardCharsets.US_ASCII) : ISOUtils.hex2byte((String) v));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return tlv.pack();
    }

    /** Sets the tagged fields found in the data on target, or on a new object when target is null. */
    public <T> T unpack(byte[] data, Class<T> type, T target) {
        TLVPackage tlv = new TLVPackage();
        tlv.unpack(data);
        try {
            if (target == null) {
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                target = ctor.newInstance();
            }
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    EmvTag tag = f.getAnnotation(EmvTag.class);
                    byte[] v = tag == null ? null : tlv.getValue(tag.value());
                    if (v == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(target, f.getType() == byte[].class ? v
                            : tag.ascii() ? new String(v, StandardCharsets.US_ASCII) : ISOUtils.hexString(v));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }
}
