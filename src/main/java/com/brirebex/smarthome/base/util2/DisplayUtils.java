/*
 * Reads screen size, orientation and system bar heights in pixels from the resources and theme
 * that BaseContext supplies; a lookup that finds nothing returns 0 instead of failing.
 */
package com.brirebex.smarthome.base.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brirebex.smarthome.base.BaseContext;

public class DisplayUtils {

    /**
     * 取得屏幕宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = BaseContext.getResources2().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * 取得屏幕高度
     */
    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = BaseContext.getResources2().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * 是否为竖屏
     */
    public static boolean isPortrait() {
        // A square screen, where height equals width, counts as portrait, so exactly one of
        // isPortrait and isLandscape is true.
        return getScreenHeight() >= getScreenWidth();
    }

    /**
     * 是否为横屏
     */
    public static boolean isLandscape() {
        return getScreenHeight() < getScreenWidth();
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight() {
        Resources res = BaseContext.getResources2();

        // getIdentifier returns 0 when the platform defines no such dimension, and the next line
        // turns that into a height of 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");

        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 获取toolbar的高度
     */
    public static int getActionBarHeight() {
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();

        // When the theme resolves actionBarSize, the packed dimension in tv.data is converted to
        // pixels with the current display metrics; otherwise the result is 0.
        return BaseContext.getTheme2().resolveAttribute(android.R.attr.actionBarSize, tv, true) ?
                TypedValue.complexToDimensionPixelSize(tv.data, BaseContext.getDisplayMetrics2()) : 0;

    }

    /**
     * 获取navigation bar的高度
     */
    public static int getNavigationBarHeight() {
        Resources res = BaseContext.getResources2();

        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");

        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 是否为大屏设备（Android官方定义的，用于兼容性判断）
     *
     * @param context
     */
    public static boolean isLargeScreen(Context context) {
        // Only the size bits of screenLayout are compared, so the large and xlarge classes return
        // true, and small, normal and undefined return false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
