/*
 * Static AES and Base64 helpers: encrypt and decrypt both go through aes with the raw key bytes,
 * and decode reads Base64 text.
 */
package com.zenlenix.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES (ECB, PKCS5 padding) with a raw key, and Base64 decoding. */
public class AesUtil {

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return aes(Cipher.DECRYPT_MODE, data, key);
    }

    /** Standard Base64 text to bytes. */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // init rejects keys whose length is not 16, 24 or 32 bytes with InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        // Padding makes the output a multiple of 16 bytes, e.g. 20 bytes encrypt to 32; decrypting
        // with a wrong key usually fails on the padding check.
        return cipher.doFinal(data);
    }
}
