/*
 * Converts bytes to a single-line Base64 string, since NO_WRAP adds no line breaks, and converts
 * such text back to bytes.
 */
package com.brirebex.smarthome.base.util;

import android.util.Base64;

/**
 * 字节与文本之间的 Base64 编解码
 */
public class CodecUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
