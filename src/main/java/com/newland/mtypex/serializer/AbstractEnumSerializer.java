package com.newland.mtypex.serializer;

import java.util.Arrays;

/**
 * Maps an enum to its wire codes: the i-th code stands for the constant of ordinal i. With no code
 * table the ordinal itself is written as the field's single byte.
 */
public abstract class AbstractEnumSerializer implements FieldSerializer {
    private final Class<?> enumType;
    private final byte[][] codes;

    protected AbstractEnumSerializer(Class<?> enumType, byte[][] codes) {
        this.enumType = enumType;
        this.codes = codes;
    }

    @Override
    public byte[] serialize(Object value, int maxLen) {
        int ordinal = ((Enum<?>) value).ordinal();
        if (codes.length == 0) {
            return new byte[]{(byte) ordinal};
        }
        if (ordinal >= codes.length) {
            throw new IllegalArgumentException("no code for " + value);
        }
        return codes[ordinal];
    }

    @Override
    public Object deserialize(byte[] data, Class<?> type) {
        Object[] constants = enumType.getEnumConstants();
        if (codes.length == 0) {
            return constants[data[0] & 0xff];
        }
        for (int i = 0; i < codes.length && i < constants.length; i++) {
            if (Arrays.equals(codes[i], data)) {
                return constants[i];
            }
        }
        throw new IllegalArgumentException("unknown code " + Arrays.toString(data) + " for " + enumType.getSimpleName());
    }
}
