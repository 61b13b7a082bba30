/*
 * Converts dp to whole px using the display density; the other two methods are aliases.
 */
package com.brirebex.smarthome.base.util2;

import android.content.Context;

public class DensityUtils {

    /**
     * dp 转为 px, 四舍五入
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results: 10.3 dp at density 3 is 30.9,
        // plus 0.5 is 31.4, giving 31.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Same conversion as {@link #dp2px(Context, float)}.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Same conversion as {@link #dp2px(Context, float)}.
     */
    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
