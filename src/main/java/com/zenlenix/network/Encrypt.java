/*
 * Provides the AES helpers used by the network layer. encrypt and decryptResult delegate to
 * AesUtil and Base64Encoder, while encodeToBase64String and decodeFromBase64String run
 * AES/CBC/PKCS5Padding through getCipher with java.util.Base64. OkGoUtil.post encrypts request
 * bodies and JsonCallback.convertSuccess decrypts replies with the second pair, using KEY and IV
 * for the two login paths; encrypt serves the device registration request.
 */
package com.zenlenix.network;

import com.zenlenix.utils.Base64Encoder;
import com.zenlenix.utils.AesUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrypt {

    public static final String URL_REFRESH_TK = "/authentication/refresh/token";
    public static final String URL_AUTHORIZE_REGISTER = "/app/authorize/register";

    /**
     * Fixed key and IV for the unauthenticated login paths; each is 16 ASCII characters, so UTF-8
     * yields the 16 bytes that AES-128 and the CBC IV need.
     */
    public static final String KEY = "c7e2a9f41b6d3085";
    public static final String IV = "ba87f4643ef76b4f";

    /**
     * String.getBytes() here uses the platform default charset, unlike the explicit UTF-8 in
     * encodeToBase64String.
     */
    public static String encrypt(String plainText, String key) throws Exception {
        byte[] encrypt = AesUtil.encrypt(plainText.getBytes(), key.getBytes());
        return Base64Encoder.encode(encrypt);
    }

    public static String decryptResult(String plainText, String key) throws Exception{
        byte[] decrypt = AesUtil.decrypt(AesUtil.decode(plainText), key.getBytes());
        return new String(decrypt);
    }

    /**
     * Shared by both Base64 methods, with opmode choosing the direction. A key that is not 16, 24
     * or 32 bytes, or an IV that is not 16 bytes, makes init throw; a wrong key or altered data
     * usually makes doFinal throw on the padding check.
     */
    private static byte[] getCipher(byte[] bytes, byte[] secretKey, byte[] iv, int opmode) throws Exception{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        cipher.init(opmode, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(bytes);
    }

    /**
     * 加密：返回加密后的base64字符串
     * @param plainText
     * @param secretKey
     * @param iv
     * @return
     * @throws Exception
     */
    public static String encodeToBase64String(String plainText, byte[] secretKey, byte[] iv) throws Exception{
        return java.util.Base64.getEncoder().encodeToString(getCipher(plainText.getBytes(StandardCharsets.UTF_8), secretKey, iv, Cipher.ENCRYPT_MODE));
    }
    /**
     * 解密：返回解密后的原文
     * @param base64Text
     * @param secretKey
     * @param iv
     * @return
     * @throws Exception
     */
    public static String decodeFromBase64String(String base64Text, byte[] secretKey, byte[] iv)throws Exception{
        byte[] encryptData = java.util.Base64.getDecoder().decode(base64Text);
        return new String(getCipher(encryptData, secretKey, iv, Cipher.DECRYPT_MODE));
    }


}
