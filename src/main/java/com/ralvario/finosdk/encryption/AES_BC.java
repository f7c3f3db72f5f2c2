package com.ralvario.finosdk.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC/PKCS5 of texts under a text key (the key's SHA-256 is the AES key). The result is
 * Base64 of a random 16-byte IV followed by the cipher text.
 */
public class AES_BC {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static AES_BC instance;
    private final SecureRandom random = new SecureRandom();

    public static AES_BC getInstance() {
        if (instance == null)
            instance = new AES_BC();
        return instance;
    }

    private SecretKeySpec keyOf(String key) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    /**
     * @return the Base64 cipher text, or "" when it cannot be made.
     */
    public String encryptEncode(String plainText, String key) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return the plain text, or "" when the text is not a cipher text of this key.
     */
    public String decryptDecode(String encodedText, String key) {
        try {
            byte[] data = Base64.decode(encodedText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
