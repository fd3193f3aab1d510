/*
 * Decrypts a string whose characters each carry one byte under ISO-8859-1. The first 16 bytes are
 * the AES key, the next 16 are the CBC IV, and the remaining bytes are PKCS5-padded ciphertext,
 * whose plaintext is read as UTF-8. Any failure, including an input shorter than 32 characters or
 * bad padding, is rethrown as an unchecked RuntimeException.
 */
package com.example.mod;

public final class StringDecryptor {
    private StringDecryptor() {}
    public static String decrypt(String src) {
        try {
            byte[] input = src.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            byte[] keyBytes = new byte[16];
            System.arraycopy(input, 0, keyBytes, 0, 16);
            byte[] iv = new byte[16];
            System.arraycopy(input, 16, iv, 0, 16);
            // A 48-character input leaves 16 bytes of ciphertext, which is one AES block.
            int dataLen = input.length - 32;
            byte[] data = new byte[dataLen];
            System.arraycopy(input, 32, data, 0, dataLen);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(keyBytes, "AES");
            javax.crypto.spec.IvParameterSpec ivSpec = new javax.crypto.spec.IvParameterSpec(iv);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] result = cipher.doFinal(data);
            return new String(result, java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
