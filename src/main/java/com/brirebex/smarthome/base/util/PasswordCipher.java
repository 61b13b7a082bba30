/*
 * Wraps DesUtils so that encryption and decryption never throw: any exception is logged and turned
 * into null, so callers must check for null before sending or storing the result.
 */
package com.brirebex.smarthome.base.util;

/**
 * 密码加密(发给服务器和本地保存), DES 加密后 Base64
 */
public class PasswordCipher {

    /**
     * @return 加密后的密码, 加密失败时为 null
     */
    public static String encode(String password) {
        try {
            return DesUtils.encrypt(password);
        } catch (Exception e) {
            WifiLog.logError("PasswordCipher", "encode failed", e);
            return null;
        }
    }

    /**
     * @return 解密后的密码, 解密失败时为 null
     */
    public static String decode(String encoded) {
        try {
            return DesUtils.decrypt(encoded);
        } catch (Exception e) {
            WifiLog.logError("PasswordCipher", "decode failed", e);
            return null;
        }
    }
}
