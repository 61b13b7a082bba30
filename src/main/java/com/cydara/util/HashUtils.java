/*
 * Hashes text to a lower-case hex MD5 string, with UTF-8 as the fixed byte encoding.
 */
package com.cydara.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String hash(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The 16-byte digest becomes 32 characters, which is why the builder is sized at twice its
        // length.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff, and %02x pads 10
            // to 0a.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
