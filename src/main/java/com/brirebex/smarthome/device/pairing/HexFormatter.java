/*
 * Formats bytes as spaced upper-case hex text for log lines.
 */
package com.brirebex.smarthome.device.pairing;

/**
 * 报文转十六进制文本(日志用)
 */
public class HexFormatter {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case digits per byte separated by spaces, e.g. "BB 44 0A"; "null" for null.
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Masking with 0xf after the shift removes sign extension, so byte -1 gives "FF"
            // rather than a negative index.
            sb.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
        }
        return sb.toString();
    }
}
