// Stand-in for the EZVIZ SDK's LogUtil: debug lines to the platform log while DEBUG is on;
// errors always.
package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        debugLog(tag, msg);
    }

    public static void debugLog(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void infoLog(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void errorLog(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
