/*
 * Three independent checks, each on its own signal. The first compares the manufacturer string
 * ignoring case, the second searches the lowercased display build string for a marker, and the
 * third asks whether a given package is installed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Which vendor ROM the phone runs; those ROMs keep their own switch for floating windows.
 */
public class RomUtils {

    public static boolean isMiuiRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlymeRom() {
        // A null display string gives false instead of failing on toLowerCase.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * EMUI is known by Huawei's system manager, which holds its floating window switch.
     */
    public static boolean isEmuiRom(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that
        // exception is turned into false.
        try {
            context.getPackageManager().getPackageInfo("com.huawei.systemmanager", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
