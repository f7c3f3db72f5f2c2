package com.newland.mtypex.command;

import com.newland.mtypex.frame.FrameUnit;
import com.newland.mtypex.frame.FrameUnitBody;

import java.io.ByteArrayOutputStream;

/**
 * A card-reader frame declared with @FrameUnit/@FrameUnitField. encode() writes the command bytes
 * and then each field, in order, through its converter.
 */
public abstract class Frame extends FrameUnitBody {
    public byte[] encode() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(getClass().getAnnotation(FrameUnit.class).command());
        out.write(encodeBody());
        return out.toByteArray();
    }

    /** Reads the device's reply body into this frame's response class. */
    public FrameUnitBody decodeResponse(byte[] body) throws Exception {
        return decode(getClass().getAnnotation(FrameUnit.class).response(), body);
    }
}
