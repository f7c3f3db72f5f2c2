/*
 * Declares a two-way conversion: decode a byte range into an object, and encode an object back
 * into bytes.
 */
package com.newland.mtypex.codec;

public interface Codec {

    @SuppressWarnings("rawtypes")
	public abstract Object decode(byte buffer[], int start, int length)
            throws Exception;

    public abstract byte[] encode(Object cmd) throws Exception;
}
