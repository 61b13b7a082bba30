/*
 * Turns a hex string into bytes, two digits per byte.
 */
package com.brirebex.smarthome.base.util;

/**
 * 十六进制字符串与字节数组转换
 */
public class HexUtils {

    /**
     * "fa0b" -> {0xfa, 0x0b}; an odd trailing digit is dropped.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            // Example: "fa" gives high 15 and low 10, and (15 << 4) | 10 = 250, stored as the byte
            // 0xfa.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
