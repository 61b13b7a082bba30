/*
 * Resolves a single theme attribute to a Drawable.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * 主题属性
 */
public class ThemeUtils {

    /**
     * 取当前主题中 attr 属性对应的 Drawable, 没有时为 null
     */
    public static Drawable getAttrDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // Index 0 is used because the array holds only attr; recycle runs in finally so the
            // TypedArray is released even if getDrawable throws.
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
