/*
 * Compares the running SDK_INT with fixed version codes. Every named check, and each alias of one,
 * reduces to isAtLeast, so isAtLeast(M) is true on API 23 and every later level.
 */
package com.brirebex.smarthome.base.util.os;

import android.os.Build;

/**
 * 系统版本判断
 */
public class AndroidVersion {

    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static boolean isAtLeastKitKat() {
        return isAtLeast(Build.VERSION_CODES.KITKAT);
    }

    public static boolean isAtLeastLollipop() {
        return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean hasLollipop() {
        return isAtLeastLollipop();
    }

    public static boolean isMarshmallowOrAbove() {
        return isAtLeast(Build.VERSION_CODES.M);
    }

    public static boolean isMarshmallow() {
        return isMarshmallowOrAbove();
    }

    /**
     * 悬浮窗权限(Settings.canDrawOverlays)从 Android 6.0 开始才需要检查
     */
    public static boolean supportsOverlayCheck() {
        // Both overlay checks share the M threshold, so they always agree.
        return isMarshmallowOrAbove();
    }

    /**
     * 能否打开系统的悬浮窗权限设置页, 同样从 Android 6.0 开始
     */
    public static boolean canManageOverlayPermission() {
        return isMarshmallowOrAbove();
    }
}
