package com.welbera.common.util;

/**
 * The byte helpers of util.ByteUtil under the name the frame code uses, and the block-cipher
 * modes a crypto command names.
 */
public class DataUtil extends com.welbera.util.ByteUtil {
    public enum CipherMode {
        ECB, CBC
    }
}
