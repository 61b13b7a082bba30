/*
 * Static holder for a Context, set through setContext and read back as its application context.
 * Every other getter, aliases included, goes through getContext, so all of them throw the same
 * NullPointerException until setContext has run.
 */
package com.brirebex.smarthome.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class BaseContext {

    /**
     * Whatever Context was set is kept here, but callers only ever receive its application
     * context.
     */
    private static Context sContext;

    public static void setContext(Context mContext) {
        BaseContext.sContext = mContext;
    }

    /**
     * 返回ApplicationContext
     */
    public static Context getContext() {
        synchronized (BaseContext.class) {
            if (sContext == null) {
                // Thrown when setContext has not been called yet or was called with null.
                throw new NullPointerException("Call Base.initialize(mContext) within your Application onCreate() method.");
            }
            return sContext.getApplicationContext();
        }
    }

    public static Resources getResources2() {
        return getContext().getResources();
    }

    public static Resources.Theme getTheme2() {
        return getContext().getTheme();
    }

    public static AssetManager getAssets2() {
        return getContext().getAssets();
    }

    public static String getString2(int resId) {
        return getResources2().getString(resId);
    }

    /**
     * formatArgs fill the resource's format placeholders, as Resources.getString(int, Object...)
     * does.
     */
    public static String getStringFormatted(int resId, Object... formatArgs) {
        return getResources2().getString(resId, formatArgs);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return getResources2().getDisplayMetrics();
    }

    /**
     * Same as {@link #getString2(int)}.
     */
    public static String getString(int resId) {
        return getString2(resId);
    }

    /**
     * Same as {@link #getResources2()}.
     */
    public static Resources getResources() {
        return getResources2();
    }

    /**
     * Same as {@link #getDisplayMetrics2()}.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return getDisplayMetrics2();
    }
}
