/*
 * Hashes a text to Base64 of the SHA-256 digest of its UTF-8 bytes, so equal inputs always give
 * equal results.
 */
package com.ralvario.finosdk.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way hash of the transaction details (PbsCommon.computeHash): Base64 of their SHA-256.
 */
public class HashEncryptor {

    public static String encrypt(String text) {
        try {
            // With Base64.DEFAULT the 44-character result ends in a line break.
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
