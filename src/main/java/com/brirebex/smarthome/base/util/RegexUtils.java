/*
 * Regex checks for email addresses and for mainland China mobile numbers, with or without a +86
 * prefix.
 */
package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则相关
 */
@SuppressWarnings("WeakerAccess")
public class RegexUtils {

  /**
   * Compiles the pattern on every call and requires the whole input to match; a null input throws
   * from matcher.
   */
  public static boolean matchesPattern(String pattern, CharSequence input) {
    Pattern p = Pattern.compile(pattern);
    Matcher m = p.matcher(input);
    return m.matches();
  }

  public static boolean isEmail(String email) {
    String expression = "^[a-zA-Z0-9]+([\\_|\\-|\\.]?[a-zA-Z0-9])*\\@[a-zA-Z0-9]+([\\_|\\-|\\.]?[a-zA-Z0-9])*\\.[a-zA-Z]{2,3}$";
    return matchesPattern(expression, email);
  }

  /**
   * Accepts eleven digits that start with 1 followed by 3, 4, 5, 7 or 8, e.g. 13812345678.
   */
  public static boolean isChinaMobile(String input) {
    if (TextUtils.isEmpty(input)) return false;
    return input.matches("[1][34578]\\d{9}");
  }

  public static boolean isChinaMobileWithPrefix(String input) {
    if (TextUtils.isEmpty(input)) return false;
    return input.matches("[+][8][6][1][34578]\\d{9}");
  }

  /**
   * Strips "+86" from a prefixed number, e.g. +8613812345678 becomes 13812345678; any other input
   * returns null.
   */
  public static String stripCountryCode(final String input) {
    if (TextUtils.isEmpty(input)) return null;
    if (input.matches("[+][8][6][1][34578]\\d{9}")) {
      return input.substring(3);
    }

    return null;
  }

}
