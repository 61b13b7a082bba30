/*
 * Builds tags prefixed with "wifi_" and forwards messages to android.util.Log, all gated by the
 * public enabled flag.
 */
package com.brirebex.smarthome.base.util;

import android.text.TextUtils;
import android.util.Log;

public class WifiLog {

    private static final int prefixLength = "wifi_".length();

    public static boolean enabled = true;

    public static String prefixTag(String tag) {
        String ret = null;
        // Keeps the tag at most 23 characters. A tag over 18 characters keeps only its first 17,
        // so the result is 22 characters: a 20-character name becomes "wifi_" plus 17 characters.
        if (tag.length() > 23 - prefixLength) {
            ret = "wifi_" + tag.substring(0, (23 - prefixLength - 1));
        } else {
            ret = "wifi_" + tag;
        }

        return ret;
    }

    public static String tagFor(Class clazz) {
        return prefixTag(clazz.getSimpleName());
    }

    public static void logDebug(String tag, String msg) {
        if (WifiLog.enabled) {
            // A null or empty message is logged as "NULL".
            Log.d(tag, TextUtils.isEmpty(msg) ? "NULL" : msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (WifiLog.enabled) {
            Log.w(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (WifiLog.enabled) {
            Log.e(tag, msg);
        }
    }


    public static void logError(String tag, String msg, Throwable throwable) {
        if (WifiLog.enabled) {
            Log.e(tag, msg, throwable);
        }
    }
}
