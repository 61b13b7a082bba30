/*
 * Hashes bytes or strings with MD5 and renders the 16-byte digest as 32 lowercase hex characters,
 * in two separate ways. md5Hex builds on md5 and returns null when MD5 is unavailable. md5Text
 * computes its own digest and returns an empty string in that case.
 */
package com.brirebex.smarthome.base.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * Returns a MessageDigest for the given algorithm
     *
     * @param algorithm
     *            Algorithm of message digest
     * @return A MessageDigest for the given algorithm
     * @throws NoSuchAlgorithmException
     *             If algorithm is not known
     */
    public static MessageDigest getDigest(String algorithm)
            throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    /**
     * Md5
     *
     * @param source
     * @return
     */
    public static String md5Hex(String source) {
        // Encodes with the platform default charset. A null source throws.
        byte[] md5 = md5(source.getBytes());
        if (md5 == null) {
            return null;
        } else {
            StringBuilder buf = new StringBuilder("");
            int len = md5.length;
            int i;
            int b;

            for (i = 0; i < len; i++) {
                b = md5[i];
                // Turns a signed byte into the range 0-255. For example, -1 becomes 255, written
                // "ff".
                if (b < 0) {
                    b += 256;
                }
                // Pads one-digit values so each byte takes two characters. For example, 10 gives
                // "0a".
                if (b < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(b));
            }
            return buf.toString();
        }
    }

    /**
     * MD5
     *
     * @param source
     * @return
     */
    public static  byte[] md5(byte[] source) {
        byte[] digest = null;
        try {
            MessageDigest md5 = getDigest("MD5");
            md5.update(source);
            digest = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }
    /**
     * MD5 encoder
     * @param string
     * @return 返回MD5的十六进制字符串
     */
    public static String md5Text(String string) {
        StringBuilder sb = new StringBuilder();
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(string.getBytes());
            for (byte b : bs) {
                // Masking with 0xFF gives the same 0-255 value as the +256 step in md5Hex.
                String block = Integer.toHexString(b & 0xFF);
                if (block.length() == 1) {
                    block = "0" + block;
                }
                sb.append(block);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "" + sb.toString();
    }
}
