/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.pin;

/** An RSA public key held by the PIN pad. */
public class PublicKey {
    private final int index;
    private final String length;
    private final byte[] modulus;
    private final byte[] exponent;

    public PublicKey(int index, String length, byte[] modulus, byte[] exponent) {
        this.index = index;
        this.length = length;
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public int getIndex() {
        return index;
    }

    public String getLength() {
        return length;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }
}
