package com.zenlenix.utils;

public class Base64Encoder {

    /** Bytes to standard Base64 text, on one line. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
