/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.emv;

/** Which tags the reader returns in plain and which encrypted, under which key and algorithm (AlgorithmTable code). */
public class PBOCEncryConfig {
    private String plainTag;
    private String cipherTag;
    private int keyIndex;
    private byte[] random;
    private byte[] keyPayload;
    private int encryptAlgorithm;

    public PBOCEncryConfig(String plainTag, String cipherTag, int keyIndex, byte[] random, byte[] keyPayload, int encryptAlgorithm) {
        this.plainTag = plainTag;
        this.cipherTag = cipherTag;
        this.keyIndex = keyIndex;
        this.random = random;
        this.keyPayload = keyPayload;
        this.encryptAlgorithm = encryptAlgorithm;
    }

    public String getPlainTag() {
        return plainTag;
    }

    public String getCipherTag() {
        return cipherTag;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public byte[] getRandom() {
        return random;
    }

    public byte[] getKeyPayload() {
        return keyPayload;
    }

    public int getEncryptAlgorithm() {
        return encryptAlgorithm;
    }
}
