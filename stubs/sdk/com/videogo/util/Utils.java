// Stand-in for the EZVIZ SDK's Utils: time text, sizes, the play view's layout, toasts.
package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** "20240102030405" gives that moment; null or unreadable text gives null. */
    public static Calendar convert14Calender(String time) {
        if (time == null || time.length() < 14) {
            return null;
        }
        try {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time.substring(0, 14)));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** The day of the date, "yyyy-MM-dd". */
    public static String date2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The play view's size for a picture of width/height ratio: in portrait it is defaultWidth
     * wide; in landscape it is the largest size of that ratio that fits the screen. A ratio of 0
     * or less gives the default size (portrait) or the whole screen (landscape).
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(float ratio, int orientation, int defaultWidth,
                                                           int defaultHeight, int screenWidth, int screenHeight) {
        int width;
        int height;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = defaultWidth;
            height = ratio > 0 ? Math.round(defaultWidth / ratio) : defaultHeight;
        } else if (ratio <= 0) {
            width = screenWidth;
            height = screenHeight;
        } else if ((float) screenWidth / screenHeight > ratio) {
            height = screenHeight;
            width = Math.round(screenHeight * ratio);
        } else {
            width = screenWidth;
            height = Math.round(screenWidth / ratio);
        }
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
