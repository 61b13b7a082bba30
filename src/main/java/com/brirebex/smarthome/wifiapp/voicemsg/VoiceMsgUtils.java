/*
 * Static helpers for the voice-message screens: delayed posting to a shared Handler, darkening a
 * colour, and formatting second counts as clock text.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.graphics.Color;
import android.os.Handler;

public class VoiceMsgUtils {

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * it throws if that thread has none. runDelayed posts every Runnable to that Looper.
     */
    private static final Handler handler = new Handler();

    public static void runDelayed(int delayMillis, Runnable r) {
        handler.postDelayed(r, delayMillis);
    }

    /**
     * Darkens provided color.
     */
    public static int darkenColor(int color) {
        final int a = Color.alpha(color);
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        // Each colour channel is multiplied by 0.8 and truncated, while alpha is kept. For
        // example, a channel of 200 becomes 160 and 255 becomes 204.
        float osf = 0.8F;
        return Color.argb(a, Math.max((int) ((float) r * osf), 0), Math.max((int) ((float) g * osf), 0), Math.max((int) ((float) b * osf), 0));
    }

    /**
     * Formats time in <code>HH:MM:ss</code> format.
     */
    public static String formatHms(int seconds) {
        // Example: 3725 seconds is 1 hour, 2 minutes and 5 seconds, giving "01:02:05". An hour
        // count above 99 is printed in full, not cut.
        return padZero(seconds / 3600) + ":" + padZero((seconds % 3600) / 60) + ":" + padZero(seconds % 60);
    }

    /**
     * Formats time in <code>MM:ss</code> format or <code>HH:MM:ss</code> if longer than 1 hour.
     */
    public static String formatTime(int seconds) {
        // Example: 125 seconds gives "02:05". Any value from 3600 upward is passed to formatHms
        // and gains an hour field.
        if (seconds / 3600 == 0) {
            return padZero(seconds / 60) + ":" + padZero(seconds % 60);
        } else {
            return formatHms(seconds);
        }
    }

    /**
     * Returns two-digit number in case number lower than 10.
     */
    private static String padZero(int i) {
        // Only values 0 through 9 get a leading zero. A negative value such as -5 comes back as
        // "-5".
        if (i >= 0 && i <= 9) {
            return "0" + i;
        } else {
            return "" + i;
        }
    }
}
