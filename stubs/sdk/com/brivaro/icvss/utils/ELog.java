// Stand-in for the Brivaro ICVSS (cat eye) SDK's ELog: error lines to the platform log.
package com.brivaro.icvss.utils;

import android.util.Log;

public class ELog {

    public static void e(String tag, String msg) {
        Log.e(tag == null || tag.isEmpty() ? "ICVSS" : tag, msg);
    }
}
