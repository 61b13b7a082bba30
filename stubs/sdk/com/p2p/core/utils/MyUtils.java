// Stand-in for the Yoosee P2P SDK's MyUtils: identity of the phone, number check.
package com.p2p.core.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class MyUtils {

    /** The device's ANDROID_ID, the id apps may read without a phone permission. */
    public static String getIMEI(Context context) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getLocalMacAddress(Context context) {
        final WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
        return info != null && info.getMacAddress() != null ? info.getMacAddress() : "";
    }

    public static boolean isNumeric(String text) {
        return text != null && !text.isEmpty() && text.matches("\\d+");
    }
}
