package com.newland.me.command.codec;

import com.newland.mtypex.codec.AbstractCodec;

/** An int as four big-endian bytes; the field's singleObjLen keeps the low-order ones. */
public class NumericCodec extends AbstractCodec {
    @Override
    public Object decode(byte[] buffer, int start, int length) {
        int v = 0;
        for (int i = start; i < start + length; i++) {
            v = (v << 8) | (buffer[i] & 0xff);
        }
        return v;
    }

    @Override
    public byte[] encode(Object value) {
        int v = (Integer) value;
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
