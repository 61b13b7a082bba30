/*
 * Reads this app's version name and code from PackageManager, and falls back to "" and 0 when the
 * package info cannot be loaded.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppInfoUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 requests no extra sections. A NameNotFoundException becomes null, which both
            // public methods check before reading any fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * @return 版本名, 取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @return 版本号, 取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }
}
