package com.newland.me.command.crypto;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's encryption settings by algorithm code (PBOCEncryConfig.getEncryptAlgorithm()):
 * algorithm byte (1 DES, 2 triple DES, 3 SM4, 4 RSA), mode byte (0 ECB, 1 CBC) and the public key
 * index the reader uses (RSA only).
 */
public final class AlgorithmTable {
    public static final int TDES_ECB = 1;
    public static final int TDES_CBC = 2;
    public static final int SM4_ECB = 3;
    public static final int RSA = 4;

    public static final Map<Integer, CipherAlgorithmSpec> specs = new HashMap<>();

    static {
        specs.put(TDES_ECB, new CipherAlgorithmSpec(2, 0, 0));
        specs.put(TDES_CBC, new CipherAlgorithmSpec(2, 1, 0));
        specs.put(SM4_ECB, new CipherAlgorithmSpec(3, 0, 0));
        specs.put(RSA, new CipherAlgorithmSpec(4, 0, 1));
    }

    private AlgorithmTable() {
    }

    public static final class CipherAlgorithmSpec {
        public final int algorithm;
        public final int mode;
        public final int publicKeyIndex;

        CipherAlgorithmSpec(int algorithm, int mode, int publicKeyIndex) {
            this.algorithm = algorithm;
            this.mode = mode;
            this.publicKeyIndex = publicKeyIndex;
        }
    }
}
