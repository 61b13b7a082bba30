/*
 * Thin wrapper that passes class tags and error messages straight through to WifiLog without
 * changing them.
 */
package com.brirebex.smarthome.base.util;

/**
 * Tag and error logging on top of WifiLog.
 */
public class LogUtils {

    public static String getTag(Class clazz) {
        return WifiLog.tagFor(clazz);
    }

    public static void error(String tag, String msg) {
        WifiLog.logError(tag, msg);
    }
}
