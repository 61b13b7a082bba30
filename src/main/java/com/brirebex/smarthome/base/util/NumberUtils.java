/*
 * Lenient integer parsing with a fallback value and a digits-only check.
 */
package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

/**
 * 数字相关
 *
 */
@SuppressWarnings("SimplifiableIfStatement")
public class NumberUtils {

  /**
   * Null, empty or non-numeric text and values outside int range return defaultValue, e.g. "12a"
   * or "9999999999".
   */
  public static int parseIntOrDefault(String intStr, int defaultValue) {
    try {
      if (!TextUtils.isEmpty(intStr)) {
        return Integer.parseInt(intStr);
      }
    } catch (NumberFormatException ignore) {
    }

    return defaultValue;
  }

  public static boolean isDigits(String str) {
    if (TextUtils.isEmpty(str)) return false;
    // Only ASCII 0-9 are accepted, so "-1" and "1.5" fail; emptiness is rejected first because the
    // * would otherwise match it.
    return str.matches("^[0-9]*$");
  }

  /**
   * Same as {@link #parseIntOrDefault(String, int)}.
   */
  public static int parseInt(String intStr, int defaultValue) {
    return parseIntOrDefault(intStr, defaultValue);
  }
}
