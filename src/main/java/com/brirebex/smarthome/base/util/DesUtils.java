/*
 * Encrypts and decrypts UTF-8 strings with DES under a fixed key built into the class, turning
 * ciphertext bytes into text and back through CodecUtils. A string round-trips only when both
 * directions use the same key bytes and the same CodecUtils encoding.
 */
package com.brirebex.smarthome.base.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密
 *
 */
public class DesUtils {

  public static String encrypt(String strMing) throws Exception {

	final String strMi;
      strMi=CodecUtils.encode(encryptBytes(strMing.getBytes("UTF-8"), "CHANGEME".getBytes("UTF-8"))) ;
    return strMi;
  }

    /**
     * A null input returns null; text not produced by encrypt makes decoding or doFinal throw.
     */
    public static String decrypt(String strMi) throws Exception {
        if(strMi==null){
            return null;
        }
        byte[] dec = CodecUtils.decode(strMi);
        byte[] enRet = decryptBytes(dec, "CHANGEME".getBytes("UTF-8"));
        String strMing= new String(enRet,"UTF-8");
        return strMing;
    }

  /**
   * DESKeySpec uses the first 8 key bytes and throws if fewer are given; the plain "DES"
   * transformation takes the provider's default mode and padding.
   */
  private static byte[] encryptBytes(byte[] datasource, byte[] password)
      throws Exception {
    SecureRandom random = new SecureRandom();
    // --------------- 这里是DES的JDK实现
    DESKeySpec desKey = new DESKeySpec(password);

    // 创建一个密匙工厂，然后用它把DESKeySpec转换成
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
    SecretKey securekey = keyFactory.generateSecret(desKey);

    // Cipher对象实际完成加密操作
    Cipher cipher = Cipher.getInstance("DES");

    // 用密匙初始化Cipher对象
    cipher.init(Cipher.ENCRYPT_MODE, securekey, random);

    return cipher.doFinal(datasource);
  }

  /**
   * Mirror of encryptBytes in DECRYPT_MODE; the key and transformation must match the ones used
   * for encryption.
   */
  private static byte[] decryptBytes(byte[] src, byte[] password) throws Exception {
    SecureRandom random = new SecureRandom();
    DESKeySpec desKey = new DESKeySpec(password);
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
    SecretKey securekey = keyFactory.generateSecret(desKey);
    Cipher cipher = Cipher.getInstance("DES");
    cipher.init(Cipher.DECRYPT_MODE, securekey, random);
    return cipher.doFinal(src);
  }

}
