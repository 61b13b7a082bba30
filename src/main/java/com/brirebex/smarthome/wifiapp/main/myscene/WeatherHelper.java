package com.brirebex.smarthome.wifiapp.main.myscene;

import android.app.Activity;

/**
 * Holds the activity of the scenes tab for its weather display; the weather itself is requested
 * through the app component's weather manager.
 */
public class WeatherHelper {

    private final Activity activity;

    public WeatherHelper(Activity activity) {
        this.activity = activity;
    }
}
