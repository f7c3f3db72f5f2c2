package com.newland.me.command.codec;

import com.newland.mtypex.codec.AbstractCodec;

import java.util.Arrays;

/** Byte arrays go out as they are. */
public class BytesCodec extends AbstractCodec {
    @Override
    public Object decode(byte[] buffer, int start, int length) {
        return Arrays.copyOfRange(buffer, start, start + length);
    }

    @Override
    public byte[] encode(Object value) {
        return value == null ? new byte[0] : (byte[]) value;
    }
}
