// Stand-in for the EZVIZ SDK's MD5Util: lower-case hex MD5.
package com.videogo.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String getMD5String(byte[] bytes) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            final StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
