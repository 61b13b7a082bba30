/*
 * Static helpers for request building and reply checks. Language and version name describe the
 * client, and isNumeric and isHostErrorCode classify the code strings that replies carry.
 */
package com.cydara.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Device and app facts sent with every request, and checks on the server's codes.
 */
public class DeviceInfo2 {

    /**
     * The code with which the server says that it cannot serve the request, so another host
     * should be tried; ProgressSubscriber uses the same code for a host that cannot be reached.
     */
    private static final String HOST_ERROR_CODE = "998";

    /**
     * The language of the system locale, e.g. "zh" or "en".
     */
    public static String getLanguage(Context context) {
        // The language comes from Locale.getDefault(), so a zh_CN locale gives "zh".
        return Locale.getDefault().getLanguage();
    }

    /**
     * "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // The flags value 0 asks for no extra package data. versionName can itself be null if
            // the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True for a non-empty string of decimal digits.
     */
    public static boolean isNumeric(String str) {
        // Both null and "" give false, so an empty code never counts as a number.
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts the decimal digits of every Unicode script, not only 0 to
            // 9.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHostErrorCode(String code) {
        // The constant is on the left, so a null code gives false instead of throwing.
        return HOST_ERROR_CODE.equals(code);
    }
}
