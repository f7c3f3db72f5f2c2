package com.newland.mtype.tlv;

/** One BER-TLV element. */
public interface TLVMsg {
    int getTag();

    byte[] getValue();

    byte[] getL();

    byte[] pack();

    String toHexString();
}
