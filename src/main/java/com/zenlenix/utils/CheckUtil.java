package com.zenlenix.utils;

public class CheckUtil {

    /** True for null, blank text and the text "null". */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty() || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
