/*
 * Checks that StringDecryptor.decrypt takes a 16-character key, then a 16-character IV, then
 * AES/CBC/PKCS5 ciphertext, all as ISO-8859-1 text, and returns the plaintext decoded as UTF-8.
 * Input that is too short, or ciphertext sealed under another key, must fail with an unchecked
 * exception.
 */
package com.example.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class StringDecryptorTest {
    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    private static String encrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.ISO_8859_1), "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.ISO_8859_1)));
        // ISO-8859-1 maps each byte to one char and back, so ciphertext bytes above 127 survive
        // the trip through a String.
        return new String(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.ISO_8859_1);
    }

    @Test
    void decryptReadsTheKeyAndIvBeforeTheCiphertext() throws Exception {
        assertEquals("Anchor é", StringDecryptor.decrypt(KEY + IV + encrypt(KEY, "Anchor é")));
    }

    @Test
    void shortInputOrBadPaddingThrowsUnchecked() throws Exception {
        assertThrows(RuntimeException.class, () -> StringDecryptor.decrypt(KEY));
        String otherKeysCiphertext = encrypt("ffffffffffffffff", "Anchor");
        // Decrypting under KEY leaves padding that fails its check, because this ciphertext was
        // sealed under another key.
        assertThrows(RuntimeException.class, () -> StringDecryptor.decrypt(KEY + IV + otherKeysCiphertext));
    }
}
